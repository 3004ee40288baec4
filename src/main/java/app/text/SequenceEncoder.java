/*
 * Holds SequenceNode items created through newItem, and writes them in order as one block whose
 * header tag is tagValue, which the constructor sets to 48.
 */
package app.text;

import nts.RecordWriter;

public class SequenceEncoder extends ChunkedBase {

    public SequenceEncoder() {
        tagValue = 48;
    }

    @Override
    public RecordBase newItem() {
        return new SequenceNode();
    }

    @Override
    public void writeTo(RecordWriter ds) throws CodecException {
        // Items go into a separate writer first, so an invalid item throws code 222 before
        // anything reaches ds.
        RecordWriter  dsAll = new RecordWriter();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SequenceNode == false) {
                throw new CodecException(222, MessageTable.lookup(129, 37, 23));
            }

            SequenceNode dr = (SequenceNode) items.get(i);
            dr.writeTo(dsAll);
        }

        //  All elements are written as one block carrying this sequence's type
        dsAll.headerTag = tagValue;
        ds.appendRaw(dsAll.encode());
    }
}
