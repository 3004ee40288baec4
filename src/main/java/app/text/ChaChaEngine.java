package app.text;

/** The ChaCha20 block function and key stream (RFC 8439). */
public class ChaChaEngine {
    public int[] state = new int[16];
    public int[] work = new int[16];
    public byte[] keyStream = new byte[64];
    public int offset;

    /** 32-byte key; a 12-byte nonce takes a 32-bit counter, an 8-byte nonce a 64-bit one. */
    public void init(byte[] key, byte[] nonce, long counter) {
        state[0] = 0x61707865;
        state[1] = 0x3320646e;
        state[2] = 0x79622d32;
        state[3] = 0x6b206574;
        for (int i = 0; i < 8; i++)
            state[4 + i] = readWord(key, (i * 4) % key.length);
        state[12] = (int) counter;
        if (nonce.length == 12) {
            for (int i = 0; i < 3; i++)
                state[13 + i] = readWord(nonce, i * 4);
        } else {
            state[13] = (int) (counter >>> 32);
            state[14] = readWord(nonce, 0);
            state[15] = readWord(nonce, 4);
        }
        offset = 0;
    }

    public void reset() {
        offset = 0;
    }

    /** XORs the key stream into data in place, going on from where the last call stopped. */
    public void process(byte[] data) {
        transform(data, state, work, keyStream, offset, 20);
        offset = (offset + data.length) % 64;
    }

    public static void transform(byte[] data, int[] state, int[] work, byte[] keyStream, int offset) {
        transform(data, state, work, keyStream, offset, 20);
    }

    public static void transform(byte[] data, int[] state, int[] work, byte[] keyStream, int offset, int rounds) {
        for (int i = 0; i < data.length; i++) {
            if (offset == 0) {
                block(state, work, keyStream, rounds);
                if (++state[12] == 0 && state[13] != 0)
                    state[13]++;
            }
            data[i] ^= keyStream[offset];
            offset = (offset + 1) % 64;
        }
    }

    public static void block(int[] state, int[] work, byte[] out, int rounds) {
        System.arraycopy(state, 0, work, 0, 16);
        for (int i = 0; i < rounds / 2; i++) {
            quarterRound(work, 0, 4, 8, 12);
            quarterRound(work, 1, 5, 9, 13);
            quarterRound(work, 2, 6, 10, 14);
            quarterRound(work, 3, 7, 11, 15);
            quarterRound(work, 0, 5, 10, 15);
            quarterRound(work, 1, 6, 11, 12);
            quarterRound(work, 2, 7, 8, 13);
            quarterRound(work, 3, 4, 9, 14);
        }
        for (int i = 0; i < 16; i++) {
            int w = work[i] + state[i];
            for (int j = 0; j < 4; j++)
                out[i * 4 + j] = (byte) (w >>> (8 * j));
        }
    }

    public static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }

    public static int readWord(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
