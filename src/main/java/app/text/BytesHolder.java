package app.text;

/**
 * Keyed digest: setBytes sets the key, transform digests a whole input.
 */
public abstract class BytesHolder extends Digest {

    public abstract void setBytes(byte[] key);

    public byte[] transform(byte[] input) {
        return process(input, 0, input.length);
    }
}
