package app.text;

/**
 * BIT STRING kept with its unused-bits octet.
 */
public class BinaryNode extends TlvParser {
    public BinaryNode() {
        tagValue = 3;
    }
}
