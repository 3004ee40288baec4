package app.text;

public class CryptoException extends CodecException2 {

    public CryptoException(String message) {
        super(message);
    }
}
