/*
 * Encodes and decodes a record with tag value 48 that holds two `ConstrainedTlvParser` children,
 * first then second. `writeTo` encodes both children into a fresh `RecordWriter`, sets its header
 * tag and appends the result raw to the caller's writer.
 */
package app.text;

import nts.RecordWriter;

public class SequencePairCodec extends RecordBase {
    public ConstrainedTlvParser firstStage;
    public ConstrainedTlvParser secondStage;

    public SequencePairCodec() {
        this.firstStage = new ConstrainedTlvParser();
        this.secondStage = new ConstrainedTlvParser();
        this.tagValue = 48;
    }

    @Override
    public void writeTo(RecordWriter recordWriter) throws CodecException {
        RecordWriter writer = new RecordWriter();
        this.firstStage.writeTo(writer);
        this.secondStage.writeTo(writer);
        writer.headerTag = this.tagValue;
        recordWriter.appendRaw(writer.encode());
    }

    @Override
    public int readContent(byte[] buffer, int offset) {
        // Each stage must report `complete` before the next is tried; otherwise the offset reached
        // so far is returned and end-of-contents is not consumed.
        offset = this.firstStage.parseAt(buffer, offset);
        if (!this.firstStage.complete) {
            return offset;
        }
        offset = this.secondStage.parseAt(buffer, offset);
        if (!this.secondStage.complete) {
            return offset;
        }
        return skipEndOfContents(buffer, offset);
    }
}
