package app.text;

/**
 * Keccak-f[1600] sponge (FIPS 202). Lane (x, y) is state[x][y]; input bytes fill lane x + 5y,
 * lowest byte first. The base output pads with 0x01 ... 0x80 (original Keccak).
 */
public class KeccakSponge extends Factory2 {
    public static final long[] ROUND_CONSTANTS = {
            0x0000000000000001L, 0x0000000000008082L, 0x800000000000808AL, 0x8000000080008000L,
            0x000000000000808BL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
            0x000000000000008AL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000AL,
            0x000000008000808BL, 0x800000000000008BL, 0x8000000000008089L, 0x8000000000008003L,
            0x8000000000008002L, 0x8000000000000080L, 0x000000000000800AL, 0x800000008000000AL,
            0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L
    };
    public static final int[][] ROTATIONS = {
            {0, 36, 3, 41, 18}, {1, 44, 10, 45, 2}, {62, 6, 43, 15, 61}, {28, 55, 25, 21, 56}, {27, 20, 39, 8, 14}
    };

    public long[][] state;
    public byte[] buffer;
    public int bufferLength;
    public int rate;
    public int digestBits;
    public byte[] digestOut;

    public KeccakSponge() {
        reset();
    }

    @Override
    public void reset() {
        state = new long[5][5];
        buffer = new byte[200];
        bufferLength = 0;
    }

    public void copyTo(KeccakSponge copy) {
        for (int x = 0; x < 5; x++) {
            System.arraycopy(state[x], 0, copy.state[x], 0, 5);
        }
        System.arraycopy(buffer, 0, copy.buffer, 0, buffer.length);
        copy.bufferLength = bufferLength;
        copy.rate = rate;
        copy.digestBits = digestBits;
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        while (length > 0) {
            int n = Math.min(length, rate - bufferLength);
            System.arraycopy(input, offset, buffer, bufferLength, n);
            bufferLength += n;
            offset += n;
            length -= n;
            if (bufferLength == rate) {
                absorbBlocks(buffer, rate);
                bufferLength = 0;
            }
        }
    }

    @Override
    public byte[] doFinal() {
        return getDigest();
    }

    public byte[] getDigest() {
        byte[] block = new byte[rate];
        System.arraycopy(buffer, 0, block, 0, bufferLength);
        block[bufferLength] ^= 0x01;
        block[rate - 1] ^= (byte) 0x80;
        digestOut = new byte[digestBits / 8];
        int outIndex = 0;
        while (outIndex < digestOut.length) {
            absorbBlocks(block, rate);
            for (int i = 0; i < rate / 8 && outIndex < digestOut.length; i++) {
                long lane = state[i % 5][i / 5];
                for (int b = 0; b < 8 && outIndex < digestOut.length; b++) {
                    digestOut[outIndex++] = (byte) lane;
                    lane >>>= 8;
                }
            }
            block = new byte[rate];
        }
        return digestOut;
    }

    /**
     * XORs each rate-sized block of input into the state and runs the permutation after each.
     */
    public void absorbBlocks(byte[] input, int length) {
        for (int off = 0; off + rate <= length; off += rate) {
            for (int i = 0; i < rate / 8; i++) {
                long lane = 0;
                for (int b = 7; b >= 0; b--) {
                    lane = (lane << 8) | (input[off + i * 8 + b] & 0xFF);
                }
                state[i % 5][i / 5] ^= lane;
            }
            permute(state);
        }
    }

    public static void permute(long[][] a) {
        long[] c = new long[5];
        long[][] b = new long[5][5];
        for (int round = 0; round < 24; round++) {
            for (int x = 0; x < 5; x++) {
                c[x] = a[x][0] ^ a[x][1] ^ a[x][2] ^ a[x][3] ^ a[x][4];
            }
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 5; y++) {
                    a[x][y] ^= d;
                }
            }
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y][(2 * x + 3 * y) % 5] = Long.rotateLeft(a[x][y], ROTATIONS[x][y]);
                }
            }
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    a[x][y] = b[x][y] ^ (~b[(x + 1) % 5][y] & b[(x + 2) % 5][y]);
                }
            }
            a[0][0] ^= ROUND_CONSTANTS[round];
        }
    }
}
