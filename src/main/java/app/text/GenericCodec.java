package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class GenericCodec extends RecordBase {
    public GenericCodec() {
        tagValue = 48;
    }
}
