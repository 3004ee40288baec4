package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class SkipCodec extends RecordBase {
    public SkipCodec() {
        tagValue = 48;
    }
}
