package app.text;

/**
 * A frame of an OutboundStream connection: 3-byte payload length, type (major), flags and 31-bit
 * stream id, then the payload. tag holds the type as the reports show it.
 */
public class Header {
    public int major;
    public int flags;
    public int streamId;
    public byte[] payload = BufferPool.emptyBytes;
    public String tag = "";

    public byte[] toBytes() {
        tag = Integer.toString(major);
        byte[] out = new byte[9 + payload.length];
        Base64Codec.writeLongBE(payload.length, out, 0, 3);
        out[3] = (byte) major;
        out[4] = (byte) flags;
        Base64Codec.writeLongBE(streamId & 0x7fffffff, out, 5, 4);
        System.arraycopy(payload, 0, out, 9, payload.length);
        return out;
    }

    public void fromBytes(byte[] data) {
        major = data[3] & 0xff;
        flags = data[4] & 0xff;
        streamId = Base64Codec.readInt(data, 5, 4) & 0x7fffffff;
        payload = Base64Codec.copyRange(data, 9, Base64Codec.readInt(data, 0, 3));
        tag = Integer.toString(major);
    }
}
