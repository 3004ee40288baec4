/*
 * Holds raw bytes and writes them through the writer's bit-string method under tag 3; the
 * no-argument constructor leaves content unset.
 */
package app.text;

import nts.RecordWriter;

public class TrailerSection extends RecordBase
{
	public TrailerSection() {
		this.tagValue = 3;
	}

	@Override
	public void writeTo(RecordWriter writer) throws CodecException {
		writer.writeBitString(this.content, this.tagValue);
	}

	public TrailerSection(byte[] data) {
		this.tagValue = 3;
		this.content = data;
	}

}
