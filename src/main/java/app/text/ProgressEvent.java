package app.text;

import java.util.EventObject;

/**
 * Event object carrying a server certificate to accept: its encoding, subject, host names and
 * fingerprint, and the accept decision.
 */
public class ProgressEvent extends EventObject {
    public byte[] data;
    public String name;
    public String type;
    public String value;
    public boolean complete;

    public ProgressEvent(Object source) {
        super(source);
    }
}
