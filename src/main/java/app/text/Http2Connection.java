package app.text;

import java.util.Vector;

/**
 * One stream of an OutboundStream. States: 0 idle, 1 open, 4 closed by the peer, 5 closed by us,
 * 6 closed.
 */
public class Http2Connection {
    // Hidden string (the tag the frame reports carry), absent here.
    public static final String TAG = null;

    public OutboundStream writer;
    public int streamId;
    public int state = 0;
    public int windowSize;
    public TextBuffer buffer = new TextBuffer();
    public Vector pendingHeaders = new Vector();

    public Http2Connection(OutboundStream writer) {
        this.writer = writer;
        this.windowSize = writer.maxPacket;
    }

    public void sendState(RstStreamFrame frame) {
        this.writer.send(frame.toBytes());
    }

    /**
     * One header frame (type 1, end of headers) holding HeaderField entries as literal fields
     * without indexing; endStream also closes our side.
     */
    public void sendHeaders(Vector headers, boolean endStream) {
        DataBuffer block = new DataBuffer();
        for (int i = 0; i < headers.size(); i++) {
            HeaderField pair = (HeaderField) headers.get(i);
            block.writeByte(0);
            writeString(block, pair.name);
            writeString(block, pair.value == null ? "" : pair.value);
        }
        TaggedBase frame = new TaggedBase();
        frame.major = 1;
        frame.minor = endStream ? 5 : 4;
        frame.streamId = this.streamId;
        frame.payload = block.toByteArray();
        this.writer.send(frame.toBytes());
        this.state = endStream ? 5 : 1;
    }

    // Length with a 7-bit prefix (no Huffman coding), then the UTF-8 bytes.
    public static void writeString(DataBuffer out, String text) {
        byte[] bytes = Base64Codec.getBytesUtf8(text);
        int n = bytes.length;
        if (n < 127) {
            out.writeByte(n);
        } else {
            out.writeByte(127);
            for (n -= 127; n >= 128; n >>= 7) {
                out.writeByte((n & 127) | 128);
            }
            out.writeByte(n);
        }
        out.writeBytes(bytes);
    }

    // The names of the frame types and error codes are hidden strings; reports give the number.
    public String describeFrameType(int type) {
        return Integer.toString(type);
    }

    public String describeError(int code) {
        return Integer.toString(code);
    }
}
