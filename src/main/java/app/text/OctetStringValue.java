package app.text;

import nts.RecordWriter;

/**
 * Represents a byte array in an octet string.
 */
public class OctetStringValue extends ConstrainedTlvParser {
	/**
	 * Gets the byte array value.
	 */
	public byte [] value = null;

	/**
	 * Instantiates a new octet string value.
	 */
	public OctetStringValue() {
	}

	/**
	 * Writes this content to the specified writer.
	 *
	 * @param writer the writer.
	 * @throws CodecException on I/O error
	 */
	@Override
	public void writeTo(RecordWriter writer) throws CodecException {
		if (value != null) {
			writer.writeRawTagged(value, tagValue);
		}
		else {
			writer.writeTaggedBytes(content, tagValue);
		}
	}

	/**
	 * Called when the content of this object is read from a stream.
	 * @param target the byte array.
	 * @param limit the offset of the content.
	 * @return the result of the base implementation.
	 */
	@Override
	public int readContent(byte [] target, int limit) {
		if (contentLength > 0) {
			value = Base64Codec.copyRange(target, limit, contentLength);
		}
		return super.readContent(target, limit);
	}
}
