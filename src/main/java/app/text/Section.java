/*
 * Encodes a list of Asn1SequenceCodec items as one constructed element. Each item writes itself
 * into a separate RecordWriter, which is then tagged with tagValue and appended raw to the
 * caller's writer.
 */
package app.text;

import nts.RecordWriter;

public class Section extends ChunkedBase {
    public Section() {
        // 48 is 0x30, the ASN.1 tag for a constructed SEQUENCE.
        tagValue = 48;
    }

    @Override
    public RecordBase newItem() {
        return new Asn1SequenceCodec();
    }

    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        RecordWriter sequenceWriter = new RecordWriter();
        for (int i = 0; i < this.items.size(); i++) {
            if (!(this.items.get(i) instanceof Asn1SequenceCodec)) {
                // An item of any other type aborts with CodecException 222.
                throw new CodecException(222, Messages.formatTripleG(38, 38, 109));
            }
            ((Asn1SequenceCodec) this.items.get(i)).writeTo(sequenceWriter);
        }
        sequenceWriter.headerTag = this.tagValue;
        writer.appendRaw(sequenceWriter.encode());
    }
}
