package app.text;

import java.util.EventObject;

/**
 * Event object carrying a numeric code and a message.
 */
public class ErrorEvent extends EventObject {

    /** Numeric error code. */
    public int code = 0;

    /** Error message, or null. */
    public String message = null;

    /**
     * Create a new error event.
     *
     * @param source the event source
     */
    public ErrorEvent(Object source) {
        super(source);
    }
}
