package app.text;

import nts.BaseCipher;

public class CbcEncryptor extends BaseCipher {

    public int[] roundKeys;

    /**
     * The super call fixes an 8-byte block and 8-byte IV length; the key is expanded once here.
     */
    public CbcEncryptor(byte[] key, byte[] iv, int feedbackBits, int blockSize, int cipherMode) {
        super(iv, 8, 8, feedbackBits, blockSize, cipherMode);
        roundKeys = HttpsScheme.expandKey(key);
        initialized = true;
    }

    @Override
    public void processBlock() throws Exception {
        // Modes 3 and 4 use the library block encryption; other modes use the local mixing rounds
        // below.
        if (mode == 4 || mode == 3) {
            HttpsScheme.encryptBlock(counter, roundKeys);
            return;
        }
        byte[] scaleKeys = counter;
        int[] roundKeys = this.roundKeys;
        int[] blocks = new int[4];
        for (int i = 0; i < 4; i++)
            blocks[i] = HttpsScheme.loadWord(scaleKeys, i * 2);
        // Round counter runs through 5, 6 and 5 mixing rounds with a final mix between groups, and
        // the block is written back in place as four words.
        int key = 0x3F;
        for (int i = 0; i < 5; i++)
            key = HttpsScheme.mixRound(blocks, roundKeys, key);
        HttpsScheme.mixFinal(blocks, roundKeys);
        for (int i = 0; i < 6; i++)
            key = HttpsScheme.mixRound(blocks, roundKeys, key);
        HttpsScheme.mixFinal(blocks, roundKeys);
        for (int i = 0; i < 5; i++)
            key = HttpsScheme.mixRound(blocks, roundKeys, key) & 0xFF;
        for (int i = 0; i < 4; i++)
            HttpsScheme.storeWord(blocks[i], scaleKeys, i * 2);

    }
}
