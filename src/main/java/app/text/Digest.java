package app.text;

/**
 * Base of the hand-written digests: subclasses feed update, reset and doFinal; the result is
 * kept in output.
 */
public abstract class Digest {
    public byte[] output;
    public int byteLength;
    public int bits;

    public abstract void update(byte[] input, int offset, int length);

    public abstract void reset();

    public abstract byte[] doFinal();

    public void finish(byte[] input, int offset, int length) {
        update(input, offset, length);
        output = doFinal();
    }

    public byte[] process(byte[] input, int offset, int length) {
        finish(input, offset, length);
        return output;
    }

    public byte[] processAll(byte[] input) {
        return process(input, 0, input.length);
    }

    public void processBlock(byte[] input, int offset, int length, byte[] out, int outOffset) {
        update(input, offset, length);
        System.arraycopy(input, offset, out, outOffset, length);
    }
}
