package app.text;

import nts.Codecs;
import nts.PlainOptions;

/**
 * Dispatches key operations either to the provider-based engine or to the
 * plain engine, depending on {@link BufferPool#providerEnabled}.
 */
public class EngineWrapper {
    public BaseOptions engine;
    
    
    /**
     * Constructor. Creates and initializes an instance.
     */
    public EngineWrapper(BaseOptions engine, int hash) {
        this.engine = engine;
    }
    

    /**
     * Returns the value computed by {@link Codecs} for the engine.
     */
    public int getCode() {
        int n;
        try {
            n = Codecs.getEncodedLength(engine);
        } catch (CodecException2 ex) {
            throw new CodecException(ex);
        }
        return n;
    }

    
    /**
     * Clears the key's parameters.
     */
    public void reset() {
        if (BufferPool.providerEnabled) {
            AsymmetricKeyHandler p = (AsymmetricKeyHandler)engine;
            p.privateKey = null;
            p.publicKey = null;
        } else { // plain Java engine
            PlainOptions p = (PlainOptions)engine;
            p.modulus = null;
            p.publicExponent = null;
            p.privateExponent = null;
            p.prime1 = null;
            p.prime2 = null;
            p.crtCoefficient = null;
            p.exponent1 = null;
            p.exponent2 = null;
        }        
    }

    
    /**
     * Initializes the engine with the given key.
     */
    public void init(CrtPrivateKey key) throws CodecException2 {
        if (BufferPool.providerEnabled) {
            ((AsymmetricKeyHandler)engine).setKey(key);
        } else { // plain Java engine
            ((PlainOptions)engine).initKey(key);
        }
    }

    
    /**
     * Runs the engine's inverse transform on the content.
     *
     * @throws CodecException2 Thrown if the operation fails.
     */
    public byte[] transform(byte[] hash, boolean c, byte[] content, Object key, String type)
    throws CodecException2 {
        if (BufferPool.providerEnabled) {
            return ((AsymmetricKeyHandler)engine).unwrapKey(hash, c, content, key, type);
        } else { // plain Java engine
            return ((PlainOptions)engine).decryptWithPadding(hash, c, content, key, type);
        }
    }


    /**
     * Verifies the signature.
     *
     * @throws CodecException2 Thrown if verification fails for any reason.
     */
    public boolean verify(byte[] reference, String canonicalizer, byte[] c, boolean sk, int bits, boolean always) 
    throws CodecException2 {
        if (BufferPool.providerEnabled) {
            return ((AsymmetricKeyHandler)engine).verifyDigest(reference, canonicalizer, c, sk);
        } else {
            return ((PlainOptions)engine).verify(reference, canonicalizer, c, sk, canonicalizer, bits, always);
        }
    }


    /**
     * Runs the engine's forward transform on the content.
     *
     * @throws CodecException2 Thrown if the operation fails for any reason.
     */
    public byte[] finish(byte[] hash, boolean c, byte[] content, Object key, String type) throws CodecException2 {
        if (BufferPool.providerEnabled) {
            return ((AsymmetricKeyHandler)engine).wrapKey(hash, c, content, key, type);
        } else { // plain Java engine
            return ((PlainOptions)engine).encryptWithPadding(hash, c, content, key, type);
        }
    }
}
