/*
 * Holds a list of items under tag 49 and creates each new item as a CompositeBlock. writeTo writes
 * every item into one nested container and appends that container's encoding raw to the output.
 * readContent keeps a copy of the content bytes before the inherited parsing runs.
 */
package app.text;

public class ChunkedRecord extends ItemSequence {

	@Override
	public TlvParser newItem() {
		return new CompositeBlock();
	}
	@Override
	public void writeTo(BerNode parser) throws TlsException {
		BerNode certContainer = new BerNode();

		for (int i = 0; i < items.size(); i++) {
			if (!(items.get(i) instanceof CompositeBlock)) {
				throw new TlsException(222, MessageTable.text(46,
						46, 24));
			}
			((CompositeBlock) items.get(i))
					.writeTo(certContainer);
		}
		certContainer.headerTag = this.tagValue;
		parser.appendRaw(
		        certContainer.encode());
	}
	
	@Override
	public int readContent(byte dataStream[], int offset)
	{
		content = ByteUtils.copyRange(
				dataStream, offset,
						contentLength);
		return super.readContent(dataStream, offset);
	}
	
	public ChunkedRecord()
	{
		tagValue = 49;
	}
}
