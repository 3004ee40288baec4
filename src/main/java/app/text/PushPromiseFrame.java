package app.text;

import java.util.Vector;

/**
 * Record serialised with major type 5; bit 8 of minor marks a one-byte padding length before the
 * sequence number.
 */
public class PushPromiseFrame extends TaggedBase {
    public int extLength;
    public int sequenceNumber;
    public byte[] payload4;
    public Vector entries;
    public Http2Connection context;

    public PushPromiseFrame(Http2Connection connection) {
        this.extLength = 0;
        this.sequenceNumber = 0;
        this.payload4 = null;
        this.entries = new Vector();
        this.context = connection;
    }

    @Override
    public byte[] toBytes() {
        DataBuffer buffer = new DataBuffer();
        if (this.extLength > 0) {
            buffer.writeByte(this.extLength);
            // Sets the flag fromBytes checks before reading the padding length byte.
            this.minor |= 8;
        }
        buffer.writeIntTag(this.sequenceNumber);
        buffer.writeBytes(this.payload4);
        int extLen = this.extLength;
        if (extLen > 0) {
            buffer.writeBytes(new byte[extLen]);
        }
        this.major = 5;
        this.payload = buffer.toByteArray();
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        super.fromBytes(bytes);
        DataBuffer buffer = new DataBuffer(this.payload);
        // remaining starts at the frame length and loses 1 byte for the length field plus the pad
        // when the flag is set.
        int remaining = this.total;
        if ((this.minor & 8) == 8) {
            this.extLength = buffer.readByte() & 255;
            remaining = remaining - 1 - this.extLength;
        }
        // 4 bytes go to the int sequence number; e.g. total 20, flag set, extLength 5: remaining
        // 14, remaining2 10.
        int remaining2 = remaining - 4;
        // Rejects frames too short for the sequence number, or whose pad is longer than what is
        // left.
        if (remaining2 < 0) {
            throw new IllegalArgumentException("Padding length exceeds frame length");
        }
        this.sequenceNumber = buffer.readInt();
        this.payload4 = buffer.readBytes(remaining2);
        this.entries = HeaderBlock.decodeBlock(this.payload4, 0, this.payload4.length, this.context);
    }
}
