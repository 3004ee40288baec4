/*
 * Encodes up to six optional int fields into payload as pairs of a 2-byte field number and a
 * 4-byte value. Fields left at -1 are skipped, then Header frames the result with major set to 4.
 * fromBytes reverses this after Header has filled payload, assigning values by field number. A
 * field that really holds -1 looks absent and is not written.
 */
package app.text;

public class TaggedRecord extends Header {
	public int version = -1;
	public int flags2 = -1;
	public int sequence = -1;
	public int length = -1;
	public int checksum = -1;
	public int offset = -1;
	
	 @Override
	 public byte[] toBytes() {
		 DataBuffer buf = new DataBuffer();
		 if(version != -1)
		 {
			buf.writeShortTag(1); buf.writeIntTag(version);
		 }
		 if(flags2 != -1)
		 {
			 buf.writeShortTag(2); buf.writeIntTag(flags2);
		 }
		 if(sequence != -1)
		 {
		 	buf.writeShortTag(3); buf.writeIntTag(sequence);
		 }
		 if(length != -1)
		 {
		 	buf.writeShortTag(4); buf.writeIntTag(length);
		 }
		 if(checksum != -1)
		 {
			buf.writeShortTag(5); buf.writeIntTag(checksum);
		 }
		 if(offset != -1)
		 {
			 buf.writeShortTag(6); buf.writeIntTag(offset);
		 }
		major = 4;
		// super.toBytes is called last, so it sees the new major and payload.
		payload = buf.toByteArray();
		return super.toBytes();
	 }
	
	@Override
	public void fromBytes(byte data[])
	{
		super.fromBytes(data);
		
		DataBuffer buf = new DataBuffer(payload);
		while (buf.remaining() > 0) {
			// The loop runs until the payload is used up; a trailing fragment shorter than a full
			// pair makes readShort or readInt throw.
			int field = buf.readShort();
            switch(field)
            {
                case 1:
                    version = buf.readInt();
                    break;

                case 2:
                	flags2 = buf.readInt();
                    break;
                    
                case 3:
                	sequence = buf.readInt();
                    break;

                case 4:
                	length = buf.readInt();
                    break;
                
                case 5:
                	checksum = buf.readInt();
                    break;
                    
                case 6:
                	offset = buf.readInt();
                    break;
                    
                default:{
                	// Unknown field: skip its value
                	buf.readInt();
                }
            }
		}
	}
};
