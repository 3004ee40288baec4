/*
 * Fills the shared BaseCipherSpec settings with fixed size ranges and defaults at construction,
 * draws random keys and IVs sized from those defaults, and builds encrypt and decrypt engines from
 * a given key and IV using the stored mode, padding and block width.
 */
package app.text;

import nts.Codecs;

@SuppressWarnings("all")
public class BlowfishSpec extends BaseCipherSpec
{
    /**
     * Constructs a new {@code BlowfishSpec}.
     */
    public BlowfishSpec() {
		// The static flag is read once, here, so it fixes the first key-size bound for this
		// instance: 32 when set and 112 otherwise.
		if (BufferPool.sessionCacheEnabled) {
		   keySizes	= new KeySpec2 [] {new KeySpec2( 32, 448, 1)};
		} else {
		   keySizes	= new KeySpec2 [] {new KeySpec2(112, 448, 1)};
		}
		blockSizes	= new KeySpec2 [] {new KeySpec2(64, 64, 0)};

		keyBits			= 64;
		blockBits		= 64;
		ivBits			= 128;
		mode			= 1;
		padding			= 1;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Cipher2 doEncrypt(byte [] key, byte [] iv) throws CodecException2 {
        return(new BlowfishCipher(key, iv, mode, padding, blockBits));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void generateKey() throws CodecException2 {
        // keyBits of 64 gives 64 / 8 = 8 random key bytes.
        setKey(Codecs.randomBytes(keyBits / 8));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void generateIv() throws CodecException2 {
	   // ivBits of 128 gives 16 random bytes, passed straight to the superclass setter.
	   super.setIv(Codecs.randomBytes(ivBits / 8));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Cipher2 doDecrypt(byte [] key, byte [] iv) throws CodecException2 {
        return(new BlowfishEngine(key, iv, mode, padding, blockBits));
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setIv(byte [] iv) throws CodecException2 {
	   super.setIv(iv);
    }
}
