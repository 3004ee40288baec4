package app.text;

public class RstStreamFrame
  extends TaggedBase
{
  public int count = 0;
  
  @Override
  public byte[] toBytes()
  {
    DataBuffer dataBuffer = new DataBuffer();
    dataBuffer.writeIntTag(this.count);
    this.major = 3;
    this.payload = dataBuffer.toByteArray();
    return super.toBytes();
  }
  
  @Override
  public void fromBytes(byte[] source)
  {
    super.fromBytes(source);
    DataBuffer dataBuffer = new DataBuffer(this.payload);
    this.count = dataBuffer.readInt();
  }
}
