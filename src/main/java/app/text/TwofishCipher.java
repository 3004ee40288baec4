package app.text;

import nts.BaseCipher;

public class TwofishCipher extends BaseCipher {
    public int[] sBox;
    public int[] subkeys;

    /**
     * The counter/IV buffer is handed to the base class with fixed 16 and 16 sizes; 40 subkeys and
     * a 1024-entry table are filled from mKey.
     */
    public TwofishCipher(byte[] mKey, byte[] mCounter, int mode, int blockSize, int variant) {
        super(mCounter, 16, 16, mode, blockSize, variant);
        this.subkeys = new int[40];
        this.sBox = new int[1024];
        TwofishCore.initTables(mKey, this.subkeys, this.sBox);
        this.initialized = true;
    }

    @Override
    public void processBlock() throws Exception {
        int i = this.mode;
        // Modes 3 and 4 use the table-driven routine instead of the inline rounds.
        if (i == 4 || i == 3) {
            TwofishCore.crypt(this.counter, this.subkeys, this.sBox);
            return;
        }
        byte[] state = this.counter;
        int[] sk = this.subkeys;
        int[] sb = this.sBox;
        int s0 = TwofishCore.readWord(state, 0);
        int s1 = TwofishCore.readWord(state, 4);
        int s2 = TwofishCore.readWord(state, 8);
        int s3 = TwofishCore.readWord(state, 12);
        // Input whitening uses subkeys 4 to 7; output whitening uses 0 to 3.
        s0 ^= sk[4];
        s1 ^= sk[5];
        s2 ^= sk[6];
        s3 ^= sk[7];
        // Round subkeys are consumed from index 39 down, four per iteration, ending at index 8.
        int ki = 39;
        // Two Feistel rounds per iteration, consuming subkeys from the end
        for (int round = 0; round < 16; round += 2) {
            int g0 = TwofishCore.sboxLookup(sb, s0, 0);
            int g1 = TwofishCore.sboxLookup(sb, s1, 3);
            int ki2 = ki - 1;
            int s32 = s3 ^ (((g1 * 2) + g0) + sk[ki]);
            s3 = (s32 << 31) | (s32 >>> 1);
            int ki3 = ki2 - 1;
            int s22 = ((s2 << 1) | (s2 >>> 31)) ^ ((g0 + g1) + sk[ki2]);
            s2 = s22;
            int g02 = TwofishCore.sboxLookup(sb, s22, 0);
            int g12 = TwofishCore.sboxLookup(sb, s3, 3);
            int ki4 = ki3 - 1;
            int s12 = s1 ^ (((g12 * 2) + g02) + sk[ki3]);
            s1 = (s12 << 31) | (s12 >>> 1);
            ki = ki4 - 1;
            s0 = ((s0 << 1) | (s0 >>> 31)) ^ ((g02 + g12) + sk[ki4]);
        }
        // Halves are swapped on output, with s2 and s3 written first.
        int t0 = s2 ^ sk[0];
        int t1 = s3 ^ sk[1];
        int t2 = s0 ^ sk[2];
        int t3 = s1 ^ sk[3];
        TwofishCore.writeWord(t0, state, 0);
        TwofishCore.writeWord(t1, state, 4);
        TwofishCore.writeWord(t2, state, 8);
        TwofishCore.writeWord(t3, state, 12);
    }
}
