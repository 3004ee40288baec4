package app.text;

/** Triple DES, the encrypting direction (TripleDesSpec.encryptBlock over three DES keys). */
public class TripleDesEngine extends CipherMode {
    public int[] key1 = new int[32];
    public int[] key2 = new int[32];
    public int[] key3 = new int[32];

    public TripleDesEngine(byte[] key, byte[] iv, int mode, int rounds, int blockBits) {
        super(iv, 8, 8, mode, rounds, blockBits);
        DesCore.expandKey(key, 0, key1);
        DesCore.expandKey(key, 8, key2);
        DesCore.expandKey(key, key.length >= 24 ? 16 : 0, key3);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        TripleDesSpec.encryptBlock(counter, key3, key2, key1);
    }
}
