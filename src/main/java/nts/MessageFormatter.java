package nts;

import app.text.CodecException;

/**
 * The SDK's message formatter: its format text is one of the SDK's hidden strings, absent here.
 */
public class MessageFormatter {

    public static String formatWithCode(int code, String message, String extra) {
        throw new CodecException(code, "message format text absent");
    }
}
