package app.text;

/**
 * Callback interface for routing log events.
 */
public interface LogSink
{
    /**
     * Fires a log event.
     *
     * @param severity the numeric level
     * @param msg      the log message
     * @param result   additional text
     */
    void fireLog(int severity, String msg, String result);

    /**
     * Reports a message with a numeric level.
     *
     * @param severity the numeric level
     * @param message  the log message body
     */
    public void logMessage(int severity, String message);

    /**
     * Reports a detail message with a numeric level.
     *
     * @param severity the numeric level
     * @param message  the log message body
     */
    void logDetail(int severity, String message);
}
