package app.text;

import nts.BaseCipher;

/** Block cipher on 8-byte blocks with per-round keys and masks. */

public class Cast128Cipher extends BaseCipher {

    public int[] roundKeys = new int[16];
    public byte[] roundMask = new byte[16];
    public int roundCount = 16;

    public Cast128Cipher(byte[] tagList, byte[] key, int n, int i, int n2) {
        super(key, 8, 8, n, i, n2);
        // Expanding the key sets roundCount, so the loop below runs as many rounds as the schedule
        // produced.
        roundCount = Cast128Core.expandKey(tagList, roundKeys, roundMask);
        this.initialized = true;
    }

    /**
     * Processes one 64-bit block: modes 3 and 4 use the forward transform,
     * other modes run the rounds in reverse order.
     */
    @Override
    public void processBlock() throws Exception {
        // Modes 3 and 4 use the forward transform. Every other mode runs the rounds backwards.
        if (mode == 4 || mode == 3) {
            Cast128Core.transform(counter, roundKeys, roundMask, roundCount);
            return;
        }

        byte[] data = counter;
        int[] roundKeys = this.roundKeys;
        byte[] roundMask = this.roundMask;
        int count = this.roundCount;

        int hashPrev = Cast128Core.readWord(data, 0);
        int hashCurr = Cast128Core.readWord(data, 4);

        // This is a Feistel round run in reverse. Example: with roundCount 16, i goes from 15 to 0
        // and i % 3 picks the mix variant.
        for (int i = count - 1; i >= 0; i--) {
            int subkeyContrib = Cast128Core.mix(i % 3, hashCurr, roundKeys[i], roundMask[i]);
            int newHash = hashPrev ^ subkeyContrib;
            hashPrev = hashCurr;
            hashCurr = newHash;
        }

        // The halves are written back swapped, which undoes the final swap of the forward pass.
        Cast128Core.writeWord(hashCurr, data, 0);
        Cast128Core.writeWord(hashPrev, data, 4);
    }
}
