package app.text;

/**
 * The SDK engine's checked error: the code and message of the {@link CodecException} it carries.
 */
public class SdkException extends Exception {
    public int code;

    public SdkException(CodecException ex) {
        super(ex.getMessage(), ex);
        this.code = ex.errorCode;
    }
}
