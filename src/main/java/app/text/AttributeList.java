/*
 * Encodes a SEQUENCE (tag 48) whose items must all be Asn1Attribute records. newItem supplies an
 * empty Asn1Attribute whenever a new item is needed.
 */
package app.text;

import nts.RecordWriter;

public class AttributeList extends ChunkedBase {
    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        RecordWriter sw = new RecordWriter();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof Asn1Attribute) {
                ((Asn1Attribute) this.items.get(i)).writeTo(sw);
            } else {
                // Any other item type stops encoding with error code 222 instead of being skipped.
                throw new CodecException(222, Messages.formatTripleG(0, 38, 73));
            }
        }
        sw.headerTag = this.tagValue;
        writer.appendRaw(sw.encode());
    }

    @Override
    public RecordBase newItem() {
        return new Asn1Attribute();
    }

    public AttributeList() {
        this.tagValue = 48;
    }
}
