package app.text;

/**
 * SEQUENCE kept as read and written back unchanged.
 */
public class NullSessionHandler extends TlvParser {
    public NullSessionHandler() {
        tagValue = 48;
    }
}
