package app.text;

/**
 * BLAKE2b digest (unkeyed) of bufferSize bytes, 1 to 64.
 */
public class Blake2bDigest extends Factory2 {

    public static final byte[][] SIGMA = {
        {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
        {14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3},
        {11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4},
        {7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8},
        {9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13},
        {2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9},
        {12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11},
        {13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10},
        {6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5},
        {10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0}
    };

    public static final long[] IV = {
        0x6A09E667F3BCC908L, 0xBB67AE8584CAA73BL, 0x3C6EF372FE94F82BL, 0xA54FF53A5F1D36F1L,
        0x510E527FADE682D1L, 0x9B05688C2B3E6C1FL, 0x1F83D9ABFB41BD6BL, 0x5BE0CD19137E2179L
    };

    public int bufferSize = 64;
    public long[] state = new long[8];
    public byte[] buffer = new byte[128];
    public int bufferLength;
    public long byteCount;

    public Blake2bDigest() {
        reset();
    }

    @Override
    public void reset() {
        System.arraycopy(IV, 0, state, 0, 8);
        state[0] ^= 0x01010000L ^ bufferSize;
        bufferLength = 0;
        byteCount = 0;
    }

    // The last block is kept back until digest, which compresses it with the final flag.
    @Override
    public void update(byte[] data, int offset, int len) {
        for (int i = 0; i < len; i++) {
            if (bufferLength == 128) {
                byteCount += 128;
                compress(false);
                bufferLength = 0;
            }
            buffer[bufferLength++] = data[offset + i];
        }
    }

    public void write(byte[] data, int offset, int len) {
        update(data, offset, len);
    }

    public void transform(byte[] data, int offset, int len, byte[] out, int outOffset) {
        update(data, offset, len);
    }

    @Override
    public byte[] digest() {
        byteCount += bufferLength;
        while (bufferLength < 128) {
            buffer[bufferLength++] = 0;
        }
        compress(true);
        result = new byte[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            result[i] = (byte) (state[i >> 3] >>> (8 * (i & 7)));
        }
        reset();
        return result;
    }

    public final void compress(boolean last) {
        long[] m = new long[16];
        long[] v = new long[16];
        for (int i = 0; i < 16; i++) {
            long w = 0;
            for (int j = 7; j >= 0; j--) {
                w = w << 8 | (buffer[i * 8 + j] & 0xFF);
            }
            m[i] = w;
        }
        System.arraycopy(state, 0, v, 0, 8);
        System.arraycopy(IV, 0, v, 8, 8);
        v[12] ^= byteCount;
        if (last) {
            v[14] = ~v[14];
        }
        for (int r = 0; r < 12; r++) {
            byte[] s = SIGMA[r % 10];
            mix(v, m, 0, 4, 8, 12, s[0], s[1]);
            mix(v, m, 1, 5, 9, 13, s[2], s[3]);
            mix(v, m, 2, 6, 10, 14, s[4], s[5]);
            mix(v, m, 3, 7, 11, 15, s[6], s[7]);
            mix(v, m, 0, 5, 10, 15, s[8], s[9]);
            mix(v, m, 1, 6, 11, 12, s[10], s[11]);
            mix(v, m, 2, 7, 8, 13, s[12], s[13]);
            mix(v, m, 3, 4, 9, 14, s[14], s[15]);
        }
        for (int i = 0; i < 8; i++) {
            state[i] ^= v[i] ^ v[i + 8];
        }
    }

    public final void mix(long[] v, long[] m, int a, int b, int c, int d, int x, int y) {
        v[a] += v[b] + m[x];
        v[d] = Long.rotateRight(v[d] ^ v[a], 32);
        v[c] += v[d];
        v[b] = Long.rotateRight(v[b] ^ v[c], 24);
        v[a] += v[b] + m[y];
        v[d] = Long.rotateRight(v[d] ^ v[a], 16);
        v[c] += v[d];
        v[b] = Long.rotateRight(v[b] ^ v[c], 63);
    }
}
