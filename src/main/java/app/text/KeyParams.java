package app.text;

/** Key stream of SmbScheme's cipher: the ChaCha block function with 8, 12 or 20 rounds. */
public class KeyParams extends ChaChaEngine {
    public int rounds = 20;

    public void configure(byte[] key, byte[] iv, long counter, int rounds, int mode) {
        init(key, iv, counter);
        this.rounds = rounds;
    }

    /** XORs the key stream into data in place, going on from where the last call stopped. */
    public void configure(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (offset == 0) {
                System.arraycopy(state, 0, work, 0, 16);
                for (int r = 0; r < rounds; r += 2) {
                    quarterRound(work, 0, 4, 8, 12);
                    quarterRound(work, 1, 5, 9, 13);
                    quarterRound(work, 2, 6, 10, 14);
                    quarterRound(work, 3, 7, 11, 15);
                    quarterRound(work, 0, 5, 10, 15);
                    quarterRound(work, 1, 6, 11, 12);
                    quarterRound(work, 2, 7, 8, 13);
                    quarterRound(work, 3, 4, 9, 14);
                }
                for (int j = 0; j < 64; j++)
                    keyStream[j] = (byte) ((work[j / 4] + state[j / 4]) >>> (8 * (j % 4)));
                if (++state[12] == 0 && state[13] != 0)
                    state[13]++;
            }
            data[i] ^= keyStream[offset];
            offset = (offset + 1) % 64;
        }
    }
}
