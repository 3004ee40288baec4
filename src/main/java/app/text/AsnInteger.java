/*
 * Decodes a DER INTEGER of at most four content bytes into a signed int, and encodes `value` back
 * with tag 2.
 */
package app.text;

import nts.RecordWriter;

/**
 * Integer (DER)
 *
 */
public class AsnInteger extends RecordBase {
	public int value;

	public AsnInteger() {
		tagValue = 2;
	}

	public void writeTo(RecordWriter os) throws CodecException {
		os.writeTaggedInt(value, tagValue);
	}

	@Override
	public void onHeaderParsed() {
		if (contentLength > 4) {
			throw new CodecException(446, StringDecoder.makeLabel(147, 15, 61));
		}
		// Seeding with -1 when the top bit is set sign-extends the value. For example, bytes FF 7F
		// give (-1<<8|0xFF)<<8|0x7F = -129.
		value = (content[0] & 0x80) != 0 ? -1 : 0;
		for (int i = 0; i < contentLength; i++) {
			value = value << 8 | (content[i] & 0xff);
		}
	}
}
