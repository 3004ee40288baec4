package app.text;

import nts.BaseCipher;

/** Triple DES, the BaseCipher side: modes 3 and 4 run the forward cipher, the rest the inverse. */
public class TripleDesCipher extends BaseCipher {
    public int[] key1 = new int[32];
    public int[] key2 = new int[32];
    public int[] key3 = new int[32];

    public TripleDesCipher(byte[] key, byte[] iv, int mode, int rounds, int blockBits) {
        super(iv, 8, 8, mode, rounds, blockBits);
        DesCore.expandKey(key, 0, key1);
        DesCore.expandKey(key, 8, key2);
        DesCore.expandKey(key, key.length >= 24 ? 16 : 0, key3);
        initialized = true;
    }

    @Override
    public void processBlock() throws Exception {
        if (mode == 4 || mode == 3) {
            TripleDesSpec.encryptBlock(counter, key3, key2, key1);
        } else {
            TripleDesSpec.decryptBlock(counter, key3, key2, key1);
        }
    }
}
