package app.text;

import nts.Codecs;

public class ChaCha20Spec extends BaseCipherSpec
{
    /**
     * Counter value passed to every cipher created by this spec.
     */
    public long nonce = 0L;
    // ===============================================
    // Constructor
    // ===============================================
    /**
     * Constructs the parameter set with 512-bit keys and a 256-bit IV.
     */
    public ChaCha20Spec()
    {
        super();
        // Block range and block size describe the 256-bit IV and 512-bit key; every created cipher
        // gets these fixed sizes.
        this.blockRanges = new KeySpec2[] { new KeySpec2(256, 256, 0) };
        this.keyRanges = new KeySpec2[] { new KeySpec2(512, 512, 0) };
        this.keyBits = 512;
        this.blockBits = 512;
        this.ivBits = 256;
        this.variant = 0x01;
    }

    // ===============================================
    // Key generation
    // ===============================================
    /** {@inheritDoc} */
    @Override
    public void setKey(byte[] k)
    {
        // The key is cloned so later changes to the caller's array do not affect this spec; a null
        // key throws.
        this.key = k.clone();
    }
    /** {@inheritDoc} Generates random bytes of {@code keyBits / 8} length. */
    @Override
    public
    // ===============================================
    void generateKey() throws CodecException2
    {
        // With keyBits 512 this draws 64 random bytes.
        byte[] k = Codecs.randomBytes(this.keyBits / 8);
        this.setKey(k);
    }
    /**
     * Generates a random {@code ivBits / 8}-byte IV.
     *
     * @throws CodecException2 if random byte generation fails
     */
    @Override
    public
    // ===============================================
    void generateIv() throws CodecException2
    {
        // With ivBits 256 this draws 32 random bytes.
        byte[] iv = Codecs.randomBytes(this.ivBits / 8);
        this.setIv(iv);
    }

    // ===============================================
    // Cipher creation
    // ===============================================
    /**
     * Returns a {@link CounterModeCipher} configured with {@link #mode},
     * {@link #variant} and {@link #nonce}.
     *
     * @param key the raw key bytes
     * @param iv  the raw IV bytes
     * @return a configured {@link CounterModeCipher}
     * @throws CodecException2 if the cipher parameters are invalid
     */
    @Override
    public Cipher2 doDecrypt(byte[] key, byte[] iv) throws CodecException2
    {
        // Every cipher created by this spec receives the same nonce value held in the field.
        return new CounterModeCipher(key, iv, this.mode, this.variant, nonce);
    }

    /**
     * Returns a {@link ChaCha20Cipher} configured with {@link #mode},
     * {@link #variant} and {@link #nonce}.
     *
     * @param key the raw key bytes
     * @param iv  the raw IV bytes
     * @return a configured {@link ChaCha20Cipher}
     * @throws CodecException2 if the cipher parameters are invalid
     */
    @Override
    public Cipher2 doEncrypt(byte[] key, byte[] iv) throws CodecException2
    {
        // The encrypting side builds a different engine from the decrypting side but with
        // identical parameters.
        return new ChaCha20Cipher(key, iv, this.mode, this.variant, nonce);
    }
}
