/*
 * Models a tag-48 structure made of three sections, handled in one fixed order: headerSection,
 * bodySection, then trailerSection. The trailer's content and tag are written as a bit string.
 * Writing and parsing follow the same order, so reordering any step changes the encoding.
 */
package app.text;

public class CompositeRecord extends TlvParser {

	public TripleSerializer headerSection = new TripleSerializer();
	public NullSessionHandler bodySection = new NullSessionHandler();
	public BinaryNode trailerSection = new BinaryNode();

	@Override
	public void writeTo(BerNode out) throws TlsException {

		BerNode contents = new BerNode();

		headerSection.writeTo(contents);

		bodySection.writeTo(contents);

		TlvParser trailer = trailerSection;
		contents.writeBitString(trailer.content,
				trailer.tagValue);

		// Serialize the container
		contents.headerTag = tagValue;
		out.appendRaw(contents.encode());

	}

	// Parses the three sections in turn, stopping at the first incomplete one
	@Override
	public int readContent(byte data[], int offset) {

		// Each parse returns the offset after its section, and that offset feeds the next section.
		// If a section is incomplete, its offset is returned straight away and the later sections
		// are not touched.
		int stageOffset = headerSection.parse(data, offset);
		if (headerSection.complete == false) {
			return stageOffset;
		}

		stageOffset = bodySection.parse(data, stageOffset);
		if (bodySection.complete == false) {
			return stageOffset;
		}

		stageOffset = trailerSection.parse(data, stageOffset);
		if (trailerSection.complete == false) {
			return stageOffset;
		}

		// This is reached only after all three sections complete, and the final offset passes
		// through skipEndOfContents.
		return skipEndOfContents(data, stageOffset);
	}

	public CompositeRecord() {
		tagValue = 48; // ASN1Tag.SEQUENCE;
	}
}
