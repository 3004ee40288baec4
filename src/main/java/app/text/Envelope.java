package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class Envelope extends RecordBase {
    public Envelope() {
        tagValue = 48;
    }
}
