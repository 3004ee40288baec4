/*
 * A runtime exception that carries a numeric errorCode beside its message. Every constructor ends
 * in the (cause, code, message) form. codeOf and messageOf pull a code and a text out of any
 * Throwable, with 700 as the code for exceptions of other types.
 */
package app.text;
import nts.ErrorText;

import java.net.UnknownHostException;

public class CodecException extends RuntimeException {
    public int errorCode;

    public CodecException(int code, String message) {
        this((Throwable) null, code, message);
    }

    public CodecException(String message) {
        this(0, message);
    }

    public CodecException(Throwable cause) {
        // Wrapping a CodecException keeps its message. Any other cause gets a fixed prefix plus
        // messageOf(cause). The code then comes from codeOf, so it is 700 for such a cause.
        this(cause, cause instanceof CodecException ? ((CodecException) cause).getMessage() : ErrorText.xorDecode("", 23, 14, 44) + CodecException.messageOf(cause));
    }

    public CodecException(Throwable t, int code, String message) {
        super(message, t);
        this.errorCode = code;
    }

    public CodecException(Throwable cause, String message) {
        this(cause, CodecException.codeOf(cause), message);
    }

    public static int codeOf(Throwable t) {
        if (t instanceof CodecException) {
            return ((CodecException) t).errorCode;
        }
        return 700;
    }

    public static String messageOf(Throwable t) {
        // An unknown-host failure gets an extra prefix in front of its own message.
        if (t instanceof UnknownHostException) {
            return ErrorText.xorDecode("", 0, 23, 119) + t.getMessage();
        }
        return t.getMessage();
    }
}
