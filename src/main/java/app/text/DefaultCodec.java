package app.text;

/**
 * Codec that writes and reads long values through
 * {@link Base64Codec}.
 */
public class DefaultCodec extends CodecBase {

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeAt(long offset, byte[] data, int pos, int len) {
        Base64Codec.writeLongBE(offset, data, pos, len);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long read(byte[] data, int pos, int len) {
        return Base64Codec.readLongBE(data, pos, len);
    }
}
