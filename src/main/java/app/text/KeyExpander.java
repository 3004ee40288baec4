package app.text;

/** IDEA, the CipherMode side of JarScheme: the forward schedule and JarScheme.cipherBlock. */
public class KeyExpander extends CipherMode {
    public short[] subkeys = new short[6 * 8 + 4];

    public KeyExpander(byte[] key, byte[] iv, int cipherMode, int paddingMode, int paddingLength) {
        super(iv, 8, 8, cipherMode, paddingMode, paddingLength);
        JarScheme.expandKey(key, subkeys);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        JarScheme.cipherBlock(counter, subkeys);
    }
}
