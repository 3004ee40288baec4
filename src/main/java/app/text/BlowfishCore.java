package app.text;

import java.math.BigInteger;

/**
 * Blowfish tables and rounds. The P-array and S-boxes start from the hex digits of pi, worked
 * out once here (Machin's formula) instead of being written out.
 */
public class BlowfishCore {
    public static final int[] PI_WORDS = new int[18 + 1024];

    static {
        int bits = PI_WORDS.length * 32 + 64;
        BigInteger one = BigInteger.ONE.shiftLeft(bits);
        BigInteger pi = arctan(5, one).shiftLeft(4).subtract(arctan(239, one).shiftLeft(2));
        for (int i = 0; i < PI_WORDS.length; i++)
            PI_WORDS[i] = pi.shiftRight(bits - 32 * (i + 1)).intValue();
    }

    /** arctan(1/x) scaled by one. */
    public static BigInteger arctan(int x, BigInteger one) {
        BigInteger term = one.divide(BigInteger.valueOf(x));
        BigInteger sum = term;
        BigInteger x2 = BigInteger.valueOf((long) x * x);
        for (int k = 1; term.signum() != 0; k++) {
            term = term.divide(x2);
            BigInteger t = term.divide(BigInteger.valueOf(2 * k + 1));
            sum = (k & 1) == 1 ? sum.subtract(t) : sum.add(t);
        }
        return sum;
    }

    public static void initTables(int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        System.arraycopy(PI_WORDS, 0, p, 0, 18);
        System.arraycopy(PI_WORDS, 18, s0, 0, 256);
        System.arraycopy(PI_WORDS, 274, s1, 0, 256);
        System.arraycopy(PI_WORDS, 530, s2, 0, 256);
        System.arraycopy(PI_WORDS, 786, s3, 0, 256);
    }

    /** The key schedule; with a salt, its words are mixed in before each encryption (eksblowfish). */
    public static void expandKey(byte[] key, byte[] salt, int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        int[] pos = {0};
        for (int i = 0; i < 18; i++)
            p[i] ^= streamWord(key, pos);
        int[] lr = {0, 0};
        int[] saltPos = {0};
        int[][] tables = {p, s0, s1, s2, s3};
        for (int[] t : tables) {
            for (int i = 0; i < t.length; i += 2) {
                if (salt != null) {
                    lr[0] ^= streamWord(salt, saltPos);
                    lr[1] ^= streamWord(salt, saltPos);
                }
                encrypt(lr, p, s0, s1, s2, s3);
                t[i] = lr[0];
                t[i + 1] = lr[1];
            }
        }
    }

    public static int streamWord(byte[] data, int[] pos) {
        int w = 0;
        for (int i = 0; i < 4; i++) {
            w = w << 8 | (data[pos[0]] & 0xff);
            pos[0] = (pos[0] + 1) % data.length;
        }
        return w;
    }

    public static void encrypt(int[] lr, int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        int l = lr[0] ^ p[0];
        int r = lr[1];
        for (int n = 1; n < 17; n += 2) {
            r = round(p, s0, s1, s2, s3, r, l, n);
            l = round(p, s0, s1, s2, s3, l, r, n + 1);
        }
        lr[0] = r ^ p[17];
        lr[1] = l;
    }

    public static void cryptBlock(byte[] block, int[] p, int[] s0, int[] s1, int[] s2, int[] s3) {
        int[] lr = {readWord(block, 0), readWord(block, 4)};
        encrypt(lr, p, s0, s1, s2, s3);
        writeWord(lr[0], block, 0);
        writeWord(lr[1], block, 4);
    }

    /** x ^ F(y) ^ P[n]. */
    public static int round(int[] p, int[] s0, int[] s1, int[] s2, int[] s3, int x, int y, int n) {
        return x ^ (((s0[y >>> 24] + s1[y >>> 16 & 0xff]) ^ s2[y >>> 8 & 0xff]) + s3[y & 0xff]) ^ p[n];
    }

    public static int readWord(byte[] b, int off) {
        return TeaCore.readInt(b, off);
    }

    public static void writeWord(int w, byte[] b, int off) {
        TeaCore.writeInt(w, b, off);
    }
}
