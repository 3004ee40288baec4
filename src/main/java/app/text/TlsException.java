package app.text;

public class TlsException extends RuntimeException {
    public int errorCode;

    public TlsException(int code, String message) {
        this(null, code, message);
    }

    public TlsException(String message) {
        this(0, message);
    }

    public TlsException(Throwable cause) {
        this(cause, cause instanceof TlsException ? ((TlsException) cause).errorCode : 0, cause.getMessage());
    }

    public TlsException(Throwable cause, int code, String message) {
        super(message, cause);
        this.errorCode = code;
    }

    public static String messageOf(Throwable t) {
        return t.getMessage();
    }
}
