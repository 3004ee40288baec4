package app.text;

import nts.RecordWriter;

/**
 * BER element whose subclasses encode over a BerNode; a write over a plain
 * RecordWriter goes through a BerNode so that their writeTo is the one run.
 */
public class TlvParser extends RecordBase {

    public void writeTo(BerNode out) {
        super.writeTo(out);
    }

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        BerNode node = new BerNode();
        writeTo(node);
        out.appendRaw(node.toBytes());
    }

    public int parse(byte[] data, int offset) {
        return parseValue(data, offset);
    }
}
