/*
 * A repeated-item record with tag 49 (0x31) whose items are decoded as OidValueSequence values and
 * encoded back in order.
 */
package app.text;

import nts.RecordWriter;

public class SequenceNode extends ChunkedBase {
	public SequenceNode() {
		super();
		this.tagValue = 49;
	}
	@Override
	public RecordBase newItem() {
		return new OidValueSequence();
	}
	@Override
	public void writeTo(RecordWriter out) throws CodecException {
		RecordWriter tmp= new RecordWriter();
		for(int i=0; i< items.size(); i++) {
			// Any other item type aborts encoding with a CodecException.
			if(!(items.get(i) instanceof OidValueSequence)) {
				throw new CodecException(222,Messages.formatTripleR(92, 37, 58));
			}
			((OidValueSequence)items.get(i)).writeTo(tmp);
		}
		tmp.headerTag= tagValue;
		out.appendRaw(tmp.encode());
	}
}
