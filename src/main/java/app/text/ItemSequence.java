package app.text;

import nts.RecordWriter;

/**
 * Chunked list whose items encode over a BerNode; a write over a plain
 * RecordWriter goes through a BerNode so that the subclass writeTo is run.
 */
public abstract class ItemSequence extends ChunkedBase {

    public abstract void writeTo(BerNode out);

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        BerNode node = new BerNode();
        writeTo(node);
        out.appendRaw(node.toBytes());
    }
}
