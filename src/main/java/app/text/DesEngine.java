package app.text;

/**
 * A block cipher with 8-byte blocks and a fixed 32-word subkey table.
 */
public class DesEngine extends CipherMode {

    public int[] subkeys = new int[8 * 4];

    /**
     * Creates the cipher and expands the key into the round subkeys.
     *
     * @param privateKeySplit the raw key
     * @param initialVector the initialization vector
     */
    public DesEngine(byte[] privateKeySplit, byte[] initialVector, int cipherMode, int paddingMode, int paddingLength) {

        super(initialVector, 8, 8, cipherMode, paddingMode, paddingLength);

        DesCore.expandKey(privateKeySplit, 0, subkeys);
        initialized = true;
    }


    @Override
    public void encryptBlock() throws Exception {
        DesCore.decryptBlock(counter, subkeys);
    }
}
