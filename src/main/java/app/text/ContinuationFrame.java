package app.text;

import java.util.Vector;

public class ContinuationFrame extends TaggedBase {
    public Http2Connection codec;
    public byte[] content = null;
    public Vector entries = new Vector();

    public ContinuationFrame(Http2Connection ioh2OutputHandler) {
        this.codec = ioh2OutputHandler;
    }

    @Override
    public byte[] toBytes() {
        DataBuffer data = new DataBuffer();
        data.writeBytes(content);

        // Type 0x09 is set just before the base class encodes.
        major = 0x09;
        payload = data.toByteArray();
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] data) {
        // The base class fills payload and total first; the entries are decoded from content using
        // that total.
        super.fromBytes(data);

        DataBuffer saveData = new DataBuffer(payload);
        content = saveData.readRemaining();
        this.entries = HeaderBlock.decodeBlock(content, 0, total, codec);
    }
}
