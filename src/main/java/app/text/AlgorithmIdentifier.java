/*
 * Models a SEQUENCE record (tag 48) with two child elements, algorithm then parameters. Writing
 * encodes both children under this record's tag. Reading parses the children in that order and
 * then skips any end-of-contents bytes.
 */
package app.text;

import nts.RecordWriter;

public class AlgorithmIdentifier extends RecordBase {
    public ConstrainedTlvParser algorithm;
    public ConstrainedTlvParser parameters;

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        // The children go into a separate writer first, so that its encode() can wrap them under
        // tagValue before the result is appended to the caller's writer.
        RecordWriter s = new RecordWriter();
        this.algorithm.writeTo(s);
        this.parameters.writeTo(s);
        s.headerTag = this.tagValue;
        writer.appendRaw(s.encode());
    }

    public AlgorithmIdentifier() {
        this.algorithm = new ConstrainedTlvParser();
        this.parameters = new ConstrainedTlvParser();
        this.tagValue = 48;
    }

    @Override
    public int readContent(byte[] data, int index) {
        int q = this.algorithm.parseValue(data, index);
        // An unfinished algorithm stops the read at the position reached so far, and the
        // parameters are not touched.
        if (!this.algorithm.complete) {
            return q;
        }
        int q2 = this.parameters.parseValue(data, q);
        if (!this.parameters.complete) {
            return q2;
        }
        return skipEndOfContents(data, q2);
    }
}
