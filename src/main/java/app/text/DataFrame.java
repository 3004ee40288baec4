package app.text;

/**
 * Implements a tagged object whose payload may be preceded by a padding length
 * and followed by that many zero bytes.
 */
public class DataFrame extends TaggedBase {
	public int length = 0;
	public byte [] payload3 = null;

	/**
	 * Generates the object as a byte array.
	 * @return the object as a byte array.
	 */
	@Override
	public byte [] toBytes() {
		DataBuffer buffer = new DataBuffer();
		if (length > 0) {
			buffer.writeByte((byte) length);
			minor |= 8;
		}
		buffer.writeBytes(payload3);
		if (length > 0) {
			buffer.writeBytes(new byte [length]);
		}
		major = 0;
		payload = buffer.toByteArray();
		return super.toBytes();
	}

	/**
	 * Determines whether the low flag bit is set.
	 *
	 * @return true if the low flag bit is set; false otherwise.
	 */
	public boolean isExtended() {
		return ((minor & 1) == 1);
	}

	/**
	 * Parses the object from a byte array.
	 * @param target the byte array.
	 */
	@Override
	public void fromBytes(byte [] target) {
		super.fromBytes(target);
		DataBuffer reader = new DataBuffer(payload);
		int remaining = total;
		if ((minor & 8) == 8) {
			length = reader.readByte() & 0xFF;
			remaining--;
			remaining -= length;
			if (length >= total) {
				throw new CodecException(1, StringDecoder.build(24, 50, 56) + length + StringDecoder.build(74, 19, 27) + remaining + ".");
			}
		}
		payload3 = reader.readBytes(remaining);
	}
}
