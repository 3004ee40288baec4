package app.text;

/**
 * CMS SignedData: the SEQUENCE is kept as read and written back unchanged;
 * the certificates field is read out of the content.
 */
public class ExtendedCodec extends RecordBase {
    // certificates [0] IMPLICIT SET OF CertificateChoices
    public ChunkedBase values = new ChunkedBase() {
        @Override
        public RecordBase newItem() {
            return new CertificateEntry();
        }
    };

    public ExtendedCodec(AccessMarker marker) {
        tagValue = 48;
        values.tagValue = 160;
    }

    @Override
    public void onHeaderParsed() {
        int pos = 0;
        // version, digestAlgorithms, encapContentInfo
        for (int i = 0; i < 3; i++) {
            RecordBase skipped = new RecordBase();
            skipped.strictTag = false;
            pos = skipped.parseValue(content, pos);
        }
        if (peekTag(content, pos) == 160) {
            values.parseValue(content, pos);
        }
    }
}
