package app.text;

import nts.RecordWriter;

/**
 * Explicitly tagged element: the outer tag wraps one inner element, which
 * the caller gives before the parse (header, or decodeWith).
 */
public class ChainedDecoder extends RecordBase {
    public RecordBase header = null;

    public ChainedDecoder(int tag) {
        tagValue = tag;
    }

    // a resumed parse keeps the element given first
    public int decodeWith(byte[] data, int pos, RecordBase element) {
        if (header == null) {
            header = element;
        }
        return parseValue(data, pos);
    }

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        RecordWriter body = new RecordWriter();
        header.writeTo(body);
        body.headerTag = tagValue;
        out.appendRaw(body.encode());
    }

    @Override
    public int readContent(byte[] data, int pos) {
        pos = header.parseValue(data, pos);
        if (!header.complete) {
            return pos;
        }
        return skipEndOfContents(data, pos);
    }
}
