package app.text;

public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }
}
