package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class ContentCodec extends RecordBase {
    public ContentCodec() {
        tagValue = 48;
    }
}
