package app.text;

/**
 * Base of the SDK's plain data classes: they copy themselves with super.clone().
 */
public class Model implements Cloneable {

    public void decrypt(byte[] key, byte[] ciphertext, JweParts token) {
        throw new UnsupportedOperationException();
    }
}
