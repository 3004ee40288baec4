/*
 * Encodes the list of ContainerDecoder items as one record: each item writes into a separate
 * writer, which is given tag 49 and appended raw to the caller's writer.
 */
package app.text;

import nts.RecordWriter;

public class ArrayNode extends ChunkedBase
{
	public ArrayNode() {
		this.tagValue = 49;
	}

	@Override
	public RecordBase newItem() {
		return new ContainerDecoder();
	}

	@Override
	public void writeTo(RecordWriter writer) throws CodecException {
		RecordWriter scoped = new RecordWriter();
		for (int i = 0; i < this.items.size(); i++)
		{
			if (!(this.items.get(i) instanceof ContainerDecoder)) {
				throw new CodecException(222, Messages.formatTripleR(261, 37, 11));
			}
			((ContainerDecoder)this.items.get(i)).writeTo(scoped);
		}
		scoped.headerTag = this.tagValue;
		writer.appendRaw(scoped.encode());
	}
}
