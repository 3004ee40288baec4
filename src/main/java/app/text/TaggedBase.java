package app.text;

/**
 * Frame with a 9-octet header: 24-bit payload length (total), type (major),
 * flags (minor) and a 31-bit stream id, followed by the payload.
 */
public class TaggedBase {
    public int major = 0;
    public int minor = 0;
    public int streamId = 0;
    public int total = 0;
    public byte[] payload = BufferPool.emptyBytes;

    public byte[] toBytes() {
        total = payload.length;
        byte[] out = new byte[9 + total];
        out[0] = (byte) (total >>> 16);
        out[1] = (byte) (total >>> 8);
        out[2] = (byte) total;
        out[3] = (byte) major;
        out[4] = (byte) minor;
        out[5] = (byte) ((streamId >>> 24) & 127);
        out[6] = (byte) (streamId >>> 16);
        out[7] = (byte) (streamId >>> 8);
        out[8] = (byte) streamId;
        System.arraycopy(payload, 0, out, 9, total);
        return out;
    }

    public void fromBytes(byte[] data) {
        total = ((data[0] & 255) << 16) | ((data[1] & 255) << 8) | (data[2] & 255);
        major = data[3] & 255;
        minor = data[4] & 255;
        streamId = ((data[5] & 127) << 24) | ((data[6] & 255) << 16) | ((data[7] & 255) << 8) | (data[8] & 255);
        payload = new byte[total];
        System.arraycopy(data, 9, payload, 0, total);
    }
}
