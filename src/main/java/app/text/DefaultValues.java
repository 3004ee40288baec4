package app.text;

/**
 * Element holding an INTEGER (value) or an OBJECT IDENTIFIER (oid), taken by
 * the tag that was read.
 */
public class DefaultValues extends RecordBase {
    public int value = 0;
    public String oid = "";

    public DefaultValues() {
        strictTag = false;
    }

    @Override
    public void onHeaderParsed() {
        captureTag();
        if (rawTag == 2) {
            AsnInteger number = new AsnInteger();
            number.content = content;
            number.contentLength = contentLength;
            number.onHeaderParsed();
            value = number.value;
        } else if (rawTag == 6) {
            ObjectIdentifier id = new ObjectIdentifier();
            id.content = content;
            id.contentLength = contentLength;
            id.onHeaderParsed();
            oid = id.oid;
        }
    }
}
