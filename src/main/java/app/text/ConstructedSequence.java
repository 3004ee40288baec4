/*
 * Writes a DER SET (tag 0x31) by encoding every `SpecHolder2` item into a separate buffer and then
 * appending that buffer, tagged, to the output stream.
 */
package app.text;

import nts.RecordWriter;

/**
 * Set (DER)
 *
 */
public class ConstructedSequence extends ChunkedBase {
	public ConstructedSequence() {
		tagValue = 0x31;
	}

	public RecordBase newItem() {
		return new SpecHolder2();
	}

	public void writeTo(RecordWriter os) throws CodecException {	
		RecordWriter contents = new RecordWriter();
		for (int i = 0; i < items.size(); i++) {
			// Only `SpecHolder2` items can be encoded, so any other item type aborts the write
			// with a `CodecException`.
			if (items.get(i) instanceof SpecHolder2) {
				((SpecHolder2)items.get(i)).writeTo(contents);
			} else {
				throw new CodecException(222, Messages.formatTripleR(612, 52, 12));
			}
		}
		// The tag is set on the inner writer before it encodes the collected items.
		contents.headerTag = tagValue;
		os.appendRaw(contents.encode());
	}
}
