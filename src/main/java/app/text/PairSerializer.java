package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class PairSerializer extends RecordBase {
    public PairSerializer() {
        tagValue = 48;
    }
}
