package app.text;

/**
 * SEQUENCE OF bags, each read as an Asn1SequenceCodec.
 */
public class SequenceList extends ChunkedBase {
    public SequenceList() {
        tagValue = 48;
    }

    @Override
    public RecordBase newItem() {
        return new Asn1SequenceCodec();
    }
}
