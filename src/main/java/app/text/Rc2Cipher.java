/*
 * Block cipher over BaseCipher with 8-byte blocks, whose key schedule is expanded once in the
 * constructor; processBlock transforms the counter buffer in place.
 */
package app.text;

import nts.BaseCipher;

public class Rc2Cipher extends BaseCipher {

    public int[] roundKeys;

    public Rc2Cipher(byte[] key, byte[] iv, int feedbackBits, int blockSize, int cipherMode) {
        super(iv, 8, 8, feedbackBits, blockSize, cipherMode);
        roundKeys = Rc2Core.expandKey(key);
        initialized = true;
    }

    @Override
    public void processBlock() throws Exception {
        // Modes 3 and 4 hand the block to encryptBlock; other modes run the round sequence below.
        if (mode == 4 || mode == 3) {
            Rc2Core.encryptBlock(counter, roundKeys);
            return;
        }
        byte[] scaleKeys = counter;
        int[] roundKeys = this.roundKeys;
        int[] blocks = new int[4];
        for (int i = 0; i < 4; i++)
            blocks[i] = Rc2Core.loadWord(scaleKeys, i * 2);
        // Five mixRound calls, a mixFinal, six rounds, another mixFinal, then five rounds, with
        // key starting at 0x3F and carried through each round.
        int key = 0x3F;
        for (int i = 0; i < 5; i++)
            key = Rc2Core.mixRound(blocks, roundKeys, key);
        Rc2Core.mixFinal(blocks, roundKeys);
        for (int i = 0; i < 6; i++)
            key = Rc2Core.mixRound(blocks, roundKeys, key);
        Rc2Core.mixFinal(blocks, roundKeys);
        for (int i = 0; i < 5; i++)
            key = Rc2Core.mixRound(blocks, roundKeys, key) & 0xFF;
        for (int i = 0; i < 4; i++)
            Rc2Core.storeWord(blocks[i], scaleKeys, i * 2);

    }
}
