package app.text;

import nts.RecordWriter;

/**
 * Record holding an integer value followed by a list of blocks.
 */
public class RecordEntry extends RecordBase {
    public DefaultValues defaults;
    public BlockList blocks;

    /**
     * Constructor. Initializes the object.
     */
    public RecordEntry() {
        defaults = new DefaultValues();
        blocks = new BlockList();
        tagValue = 0x30;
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
        writer2.writeInteger(defaults.value);
        blocks.writeTo(writer2);
        writer2.setSequenceTag();
        writer.appendRaw(writer2.encode());
    }

    /**
     * Reads the value from the ASN.1 stream.
     *
     * @param buf    The byte array containing the data stream.
     * @param offset The starting offset within the byte array.
     * @return The new offset value.
     */
    @Override
    public int readContent(byte[] buf, int offset) {
        offset = defaults.parseValue(buf, offset);
        if (!defaults.complete)
            return offset;
        offset = blocks.parseValue(buf, offset);
        if (!blocks.complete)
            return offset;
        return skipEndOfContents(buf, offset);
    }
}
