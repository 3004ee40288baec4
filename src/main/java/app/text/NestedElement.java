package app.text;

import nts.RecordWriter;

/**
 * Holds one DerPolymorphicElement, read and written in its place.
 */
public class NestedElement extends RecordBase {
    public DerPolymorphicElement element = new DerPolymorphicElement();

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        element.writeTo(out);
    }

    @Override
    public int parseValue(byte[] data, int offset) {
        offset = element.parseValue(data, offset);
        complete = element.complete;
        return offset;
    }
}
