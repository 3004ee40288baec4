package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class TripleSerializer extends TlvParser {
    public TripleSerializer() {
        tagValue = 48;
    }
}
