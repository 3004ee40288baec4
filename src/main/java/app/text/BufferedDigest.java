package app.text;

public class BufferedDigest extends DataBuffer {
    public BufferedDigest() {
        super();
    }

    /**
     * Creates the buffer and reads the given bytes into it.
     *
     * @param in Bytes to read.
     */
    public BufferedDigest(byte[] in) {
        super();

        int len = in.length;
        assignRange(in, 0, len);
    }

    /**
     * Creates the codec used by this buffer.
     *
     * @return A new codec.
     */
    @Override
    public CodecBase createCodec() {
        return new LongWordAccessor();
    }
}
