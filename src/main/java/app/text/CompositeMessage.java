/*
 * Encodes a list of DerGeneralName items, in order, inside one record tagged 0x30. newItem
 * supplies DerGeneralName instances, and any item of another type stops encoding with
 * CodecException code 0xDE.
 */
package app.text;

import nts.RecordWriter;

public class CompositeMessage extends ChunkedBase {

    public CompositeMessage() {
        tagValue = 0x30;
    }

    @Override
    public RecordBase newItem() {
        return new DerGeneralName();
    }

    @Override
    public void writeTo(RecordWriter docWriter) throws CodecException {
        RecordWriter writer = new RecordWriter();

        for (int pos = 0; pos < items.size(); pos++) {
            if (!(items.get(pos) instanceof DerGeneralName)) {
                throw new CodecException(0xDE, Messages.formatTripleR(765, 36, 75));
            }
            ((DerGeneralName) items.get(pos)).writeTo(writer);
        }

        writer.headerTag = tagValue;
        docWriter.appendRaw(writer.encode());
    }
}
