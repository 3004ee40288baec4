package app.text;

public class PingFrame extends TaggedBase {

    public byte[] remainder = null;

    @Override
    public byte[] toBytes() {
        DataBuffer buf = new DataBuffer();
        buf.writeBytes(this.remainder);
        // The type is set to 6 before the base class serializes it.
        this.major = 6;
        this.payload = buf.toByteArray();
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] data) {
        super.fromBytes(data);
        DataBuffer buf = new DataBuffer(this.payload);
        this.remainder = buf.readRemaining();
    }
}
