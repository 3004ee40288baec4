package app.text;

import nts.Codecs;

/**
 * Base of the cipher specs: key, IV, sizes and modes, and the dispatch from encrypt()/decrypt() to
 * the subclass's cipher. Subclasses override createEncryptor/createDecryptor or
 * doEncrypt/doDecrypt; each hands on to the other.
 */
public abstract class Factory {
    public byte[] key = new byte[0];
    public byte[] iv = new byte[0];
    public KeySpec2[] keySizes;
    public KeySpec2[] blockSizes;
    public KeySpec2[] keyRanges;
    public KeySpec2[] blockRanges;
    public KeySpec2[] ivRanges;
    public KeySpec2[] encryptParams;
    public KeySpec2[] decryptParams;
    public KeySpec2[] macParams;
    public KeySpec2[] encKeySizes;
    public KeySpec2[] macKeySizes;
    public byte[] algorithmId;
    public int keyBits;
    public int ivBits;
    public int defaultIvBits;
    public int blockBits;
    public int keyLength;
    public int ivLength;
    public int bitLength;
    public int bitSize;
    public int mode;
    public int rounds;
    public int encryptMode;
    public int paddingMode;
    public int variant;
    public int padding;
    public int maxKeyBits;
    public int roundCount;
    public int roundMask;
    public int keyLenExp;
    public int fullKeyLenExp;
    public int tweakLenExp;
    public int costFactor;
    public int parallelFactor;
    public boolean aead;

    public void setKey(byte[] key) throws CodecException2 {
        this.key = (byte[]) key.clone();
    }

    public void setIv(byte[] iv) throws CodecException2 {
        this.iv = (byte[]) iv.clone();
    }

    public void setKeyLength(int bits) {
        this.keyLength = bits;
    }

    public void generateKey() throws CodecException2 {
        setKey(Codecs.randomBytes(keyBits / 8));
    }

    public void generateIv() throws CodecException2 {
        setIv(Codecs.randomBytes(ivBits / 8));
    }

    public void initialize() throws CodecException2 {
        generateKey();
    }

    public Cipher2 encrypt() throws CodecException2 {
        return createEncryptor(key, iv);
    }

    public Cipher2 decrypt() throws CodecException2 {
        return createDecryptor(key, iv);
    }

    public Cipher2 createEncryptor(byte[] key, byte[] iv) throws CodecException2 {
        return doEncrypt(key, iv);
    }

    public Cipher2 createDecryptor(byte[] key, byte[] iv) throws CodecException2 {
        return doDecrypt(key, iv);
    }

    public Cipher2 doEncrypt(byte[] key, byte[] iv) throws CodecException2 {
        return createEncryptor(key, iv);
    }

    public Cipher2 doDecrypt(byte[] key, byte[] iv) throws CodecException2 {
        return createDecryptor(key, iv);
    }
}
