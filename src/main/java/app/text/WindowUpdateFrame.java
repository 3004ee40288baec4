package app.text;

/**
 * The window update frame (type 8) OutboundStream sends on open: the window increment as 4 bytes.
 */
public class WindowUpdateFrame extends Header {
    public int window;

    @Override
    public byte[] toBytes() {
        major = 8;
        payload = Base64Codec.intToBytes(window & 0x7fffffff);
        return super.toBytes();
    }
}
