package app.text;

/**
 * SEQUENCE OF bags, each read as an Asn1SequenceCodec.
 */
public class BagList extends ChunkedBase {
    public BagList() {
        tagValue = 48;
    }

    @Override
    public RecordBase newItem() {
        return new Asn1SequenceCodec();
    }
}
