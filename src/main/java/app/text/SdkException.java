package app.text;

/** Checked exception of the SDK's public-facing classes; carries the engine's error code. */
public class SdkException extends Exception {
    public int code;

    public SdkException(CodecException cause) {
        super(cause.getMessage(), cause);
        this.code = cause.errorCode;
    }
}
