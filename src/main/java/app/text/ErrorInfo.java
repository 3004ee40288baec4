package app.text;

/**
 * The error that a protocol error event carries: the transaction, the error code, its detail
 * and its message.
 */
public class ErrorInfo {
    public final String transactionId;
    public final String code;
    public final String detail;
    public final String message;

    public ErrorInfo(String transactionId, String code, String detail, String message) {
        this.transactionId = transactionId;
        this.code = code;
        this.detail = detail;
        this.message = message;
    }
}
