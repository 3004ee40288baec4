/*
 * Writes three AsnInteger fields in a fixed order as the body of a record tagged 48, and parses
 * them back in the same order.
 */
package app.text;

import nts.RecordWriter;

/**
 * Record of three integer fields, written and read as one tagged sequence.
 */
public class ThreeSectionCodec extends RecordBase {

	public AsnInteger mantissa = new AsnInteger();
	public AsnInteger exponent = new AsnInteger();
	public AsnInteger precision = new AsnInteger();

	public ThreeSectionCodec() {
		super();
		tagValue = 48;
	}

	@Override
	public void writeTo(RecordWriter writer)
			throws CodecException {
		RecordWriter bodyWriter;

		// The fields go into a separate writer so the body can carry the record's own tag before
		// being appended to writer.
		bodyWriter = new RecordWriter();
		bodyWriter.writeTaggedInt(mantissa.value, mantissa.tagValue);
		bodyWriter.writeTaggedInt(exponent.value, exponent.tagValue);
		bodyWriter.writeTaggedInt(precision.value, precision.tagValue);
		bodyWriter.headerTag = tagValue;
		writer.appendRaw(bodyWriter.encode());
	}

	@Override
	public int readContent(byte[] data, int startIndex) {
		int idx;

		// Parsing stops at the first incomplete field and returns its index; only after all three
		// does skipEndOfContents run.
		idx = startIndex;
		idx = mantissa.parseValue(data, idx);
		if (!mantissa.complete) {
			return idx;
		}
		idx = exponent.parseValue(data, idx);
		if (!exponent.complete) {
			return idx;
		}
		idx = precision.parseValue(data, idx);
		if (!precision.complete) {
			return idx;
		}
		idx = skipEndOfContents(data, idx);
		return idx;
	}

}
