package app.text;

/** Triple DES, the encrypting direction (Cipher128Spec.encryptBlock over three DES keys). */
public class DecryptorImpl extends CipherMode {
    public int[] key1 = new int[32];
    public int[] key2 = new int[32];
    public int[] key3 = new int[32];

    public DecryptorImpl(byte[] key, byte[] iv, int mode, int rounds, int blockBits) {
        super(iv, 8, 8, mode, rounds, blockBits);
        KeyScheduler32.expandKey(key, 0, key1);
        KeyScheduler32.expandKey(key, 8, key2);
        KeyScheduler32.expandKey(key, key.length >= 24 ? 16 : 0, key3);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        Cipher128Spec.encryptBlock(counter, key3, key2, key1);
    }
}
