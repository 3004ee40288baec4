package app.text;

/**
 * Element of any tag: the content is kept as read and written back under
 * the tag that was read.
 */
public class ConstrainedTlvParser extends RecordBase {

    public ConstrainedTlvParser() {
        strictTag = false;
    }

    @Override
    public int readContent(byte[] data, int pos) {
        captureTag();
        return super.readContent(data, pos);
    }

    public int parseAt(byte[] data, int offset) {
        return parseValue(data, offset);
    }
}
