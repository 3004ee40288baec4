package app.text;

/**
 * Header carrying a count and a flags byte as its payload.
 */
public class PriorityFrame extends TaggedBase {
    public int count;
    public int flags3;
    
    /**
     * Initializes all members to zero.
     */
    public PriorityFrame() {
        count = 0;
        flags3 = 0;
    }
    
    /**
     * Converts this header to a byte array.
     * 
     * @return the byte [], the header as byte array
     */
    @Override
    public byte[] toBytes() {
        DataBuffer buf = new DataBuffer();
        buf.writeIntTag(count);
        buf.writeByte((byte)flags3);      
        
        major = 2;
        this.payload = buf.toByteArray();
        return super.toBytes();
    }
    
    @Override
    public void fromBytes(byte[] data) {
        super.fromBytes(data);
        DataBuffer buf = new DataBuffer(this.payload);
        count = buf.readInt();
        flags3 = ((buf.readByte()) & 0xff);      
    }
}
