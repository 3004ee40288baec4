package app.text;

/**
 * Base of the digests. Subclasses override one name of each pair (update/processBlocks,
 * reset/initCiphers, digest/doFinal/exportKey); the other names hand on to it.
 */
public abstract class Factory2 {
    public static final String ALIAS_A = null;
    public static final String ALIAS_B = null;

    public int keySize;
    public int keyBits;
    public int digestBits;
    public int blockSize;
    public int length;
    public int bits;
    public int digestLength;
    public byte[] digestOutput;
    public byte[] bytes;
    public byte[] output;
    public byte[] result;
    public byte[] digest;

    public void update(byte[] data, int offset, int len) throws CodecException2 {
        processBlocks(data, offset, len);
    }

    public void processBlocks(byte[] data, int offset, int len) throws CodecException2 {
        update(data, offset, len);
    }

    public void reset() throws CodecException2 {
        initCiphers();
    }

    public void initCiphers() throws CodecException2 {
        reset();
    }

    public byte[] digest() throws CodecException2 {
        return doFinal();
    }

    public byte[] doFinal() throws CodecException2 {
        return exportKey();
    }

    public byte[] exportKey() throws CodecException2 {
        return digest();
    }

    /** Feeds the last part and keeps the digest in output (also result, bytes and digest). */
    public byte[] finish(byte[] data, int offset, int len) throws CodecException2 {
        update(data, offset, len);
        output = result = bytes = digest = digest();
        return output;
    }

    public byte[] doFinal(byte[] data, int offset, int len) throws CodecException2 {
        return finish(data, offset, len);
    }

    public void write(byte[] data, int offset, int len) throws CodecException2 {
        finish(data, offset, len);
    }

    public void absorb(byte[] data, int offset, int len) throws CodecException2 {
        finish(data, offset, len);
    }

    public byte[] digest(byte[] data, int offset, int len) throws CodecException2 {
        return finish(data, offset, len);
    }

    public byte[] digest(byte[] data) throws CodecException2 {
        return finish(data, 0, data.length);
    }

    public byte[] hash(byte[] data) throws CodecException2 {
        return finish(data, 0, data.length);
    }

    public byte[] transform(byte[] data) throws CodecException2 {
        return finish(data, 0, data.length);
    }

    public byte[] rehash(byte[] data) throws CodecException2 {
        return finish(data, 0, data.length);
    }

    public void processBlock(byte[] data, int offset, int len, byte[] out, int outOffset) throws CodecException2 {
        update(data, offset, len);
    }
}
