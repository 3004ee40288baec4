package app.text;

public class CryptoException2 extends Exception {

    public CryptoException2(String message) {
        super(message);
    }
}
