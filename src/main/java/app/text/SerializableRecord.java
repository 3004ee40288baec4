/*
 * Record holding two integers and an optional trailing byte block, stored as the payload of a
 * Header with major 7; toBytes and fromBytes mirror each other over that payload.
 */
package app.text;

public class SerializableRecord extends Header
{
    public int version, count;
    public byte[] payload2;

    public SerializableRecord()
    {
        this.version = 0;
        this.count = 0;
        this.payload2 = null;
    }

    @Override
    public byte[] toBytes()
    {
        DataBuffer v = new DataBuffer();
        v.writeIntTag(version);
        v.writeIntTag(count);
        if (payload2 != null)
            v.writeBytes(payload2);
        this.major = 7;
        this.payload = v.toByteArray();
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] record)
    {

        super.fromBytes(record);

        DataBuffer v = new DataBuffer(payload);
        version = v.readInt();
        count = v.readInt();
        // Only bytes left after both integers become payload2; when none remain, payload2 keeps
        // its earlier value.
        if (v.remaining() > 0)
            payload2 = v.readRemaining();

    }

}
