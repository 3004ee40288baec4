package app.text;

import nts.RecordWriter;

/**
 * The optional TLS options of ConnectionSettings: an element that is absent until decoded.
 */
public class TlsOptions {
    public DerPolymorphicElement element;

    public void decode(byte[] data) {
        element = new DerPolymorphicElement();
        element.decode(data);
    }

    public void writeTo(RecordWriter out) throws CodecException {
        element.writeTo(out);
    }
}
