package app.text;

import nts.RecordWriter;

/**
 * List of {@link RecordBase} items, encoded under tag 0x31.
 */
public class BlockList extends ChunkedBase {
    @Override
    public RecordBase newItem() {
        return new RecordBase();
    }

    /**
     * Constructor. Initializes the object.
     */
    public BlockList() {
        tagValue = 0x31;
    }

    /**
     * Writes the value to the ASN.1 output stream.
     *
     * @param writer The output stream to which the data is to be written.
     * @throws CodecException Thrown if the method fails.
     */
    @Override
    public void writeTo(RecordWriter writer) throws CodecException {
        RecordWriter writer2 = new RecordWriter();
        for (int i = 0; i < items.size(); ++i) {
            if (!(items.get(i) instanceof RecordBase)) {
                throw new CodecException(0xde, Messages.formatTripleR(
                    0, 0x2e, 0x55));
            }
            ((RecordBase)items.get(i)).writeTo(writer2);
        }
        writer2.headerTag = tagValue;
        writer.appendRaw(writer2.encode());
    }
}
