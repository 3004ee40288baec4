package app.text;

import nts.BaseCipher;

/**
 * Twofish, the BaseCipher side of TwofishSpec (TwofishEngine is the other side): modes 3
 * and 4 run the forward cipher, the rest the inverse rounds.
 */
public class TwofishCipher extends BaseCipher {
    public int[] subkeys = new int[40];
    public int[] sBoxes = new int[1024];

    public TwofishCipher(byte[] key, byte[] iv, int mode, int blockSize, int variant) {
        super(iv, 16, 16, mode, blockSize, variant);
        TwofishCore.initTables(key, subkeys, sBoxes);
        initialized = true;
    }

    @Override
    public void processBlock() throws Exception {
        if (mode == 4 || mode == 3) {
            TwofishCore.crypt(counter, subkeys, sBoxes);
            return;
        }
        int[] r = new int[4];
        for (int i = 0; i < 4; i++)
            r[i] = TwofishCore.readWord(counter, 4 * i) ^ subkeys[4 + i];
        for (int round = 15; round >= 0; round--) {
            int t0 = TwofishCore.sboxLookup(sBoxes, r[0], 0);
            int t1 = TwofishCore.sboxLookup(sBoxes, r[1], 3);
            r[2] = Integer.rotateLeft(r[2], 1) ^ (t0 + t1 + subkeys[2 * round + 8]);
            r[3] = Integer.rotateRight(r[3] ^ (t0 + 2 * t1 + subkeys[2 * round + 9]), 1);
            int a = r[0], b = r[1];
            r[0] = r[2];
            r[1] = r[3];
            r[2] = a;
            r[3] = b;
        }
        for (int i = 0; i < 4; i++)
            TwofishCore.writeWord(r[(i + 2) % 4] ^ subkeys[i], counter, 4 * i);
    }
}
