/*
 * Plugs an Rc4Cipher, keyed in the constructor, into CipherMode, marking the mode as streaming and
 * ready so encryptBlock feeds the counter through it.
 */
package app.text;

public class KeyedCipher extends CipherMode {

    public Rc4Cipher cipherState;

    public KeyedCipher(byte[] key, byte[] initVector, int offset, int length) {
        super(initVector, 8, 8, offset, length, 8);
        cipherState = new Rc4Cipher();
        cipherState.setKey(key);
        streaming = true;
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        CipherCore.processWith(counter, cipherState);
    }
}
