package app.text;

/**
 * A block cipher with 16-byte blocks whose round count comes from the key expansion.
 */
public class AesBlockEngine extends CipherMode {

    public int[] subkeys = new int[16 * 4];
    public int rounds = 16 - 6;

    /**
     * Creates the cipher and expands the key into the round subkeys.
     *
     * @param privateKeySplit the raw key
     * @param initialVector the initialization vector
     */
    public AesBlockEngine(byte[] privateKeySplit, byte[] initialVector, int cipherMode, int paddingMode, int paddingLength) {

        super(initialVector, 16, 16, cipherMode, paddingMode, paddingLength);

        int i = privateKeySplit.length;
        // The expansion returns the round count for this key length, which replaces the default of
        // 10.
        rounds = AesCore.expandKey(privateKeySplit, 0, i, subkeys, new int[subkeys.length]);
        initialized = true;
    }


    @Override
    public void encryptBlock() throws Exception {
        AesCore.encryptBlock(counter, subkeys, rounds);
    }
}
