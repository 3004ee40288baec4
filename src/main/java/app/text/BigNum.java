package app.text;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Unsigned big number held as 32-bit words, lowest word first; the arithmetic hands on to
 * BigInteger.
 */
public class BigNum {
    public static final String OVERFLOW_MESSAGE = "overflow message text absent";
    public static SecureRandom random = new SecureRandom();

    public int[] words = new int[768];
    public int length;

    public static BigInteger toBig(BigNum n) {
        BigInteger v = BigInteger.ZERO;
        for (int i = n.length - 1; i >= 0; i--) {
            v = v.shiftLeft(32).or(BigInteger.valueOf(n.words[i] & 0xffffffffL));
        }
        return v;
    }

    public static void set(BigNum out, BigInteger v) {
        int n = (v.bitLength() + 31) >>> 5;
        if (n > out.words.length) {
            throw new CodecException(OVERFLOW_MESSAGE);
        }
        for (int i = 0; i < n; i++) {
            out.words[i] = v.shiftRight(i * 32).intValue();
        }
        out.length = n;
    }

    public static void fromBytes(byte[] b, int off, int len, BigNum out) {
        set(out, new BigInteger(1, java.util.Arrays.copyOfRange(b, off, off + len)));
    }

    public static void loadBytes(byte[] b, int off, int len, BigNum out) {
        fromBytes(b, off, len, out);
    }

    public static void loadBytes(byte[] b, BigNum out) {
        fromBytes(b, 0, b.length, out);
    }

    public static int bitLength(BigNum n) {
        return toBig(n).bitLength();
    }

    public static int sizeInBits(BigNum n) {
        return bitLength(n);
    }

    public static void copy(BigNum dst, BigNum src) {
        System.arraycopy(src.words, 0, dst.words, 0, src.length);
        dst.length = src.length;
    }

    public static boolean isZero(BigNum n) {
        return toBig(n).signum() == 0;
    }

    public static boolean isEqual(BigNum a, BigNum b) {
        return toBig(a).equals(toBig(b));
    }

    public static boolean sameValue(BigNum a, BigNum b) {
        return isEqual(a, b);
    }

    public static boolean isGreaterOrEqual(BigNum a, BigNum b) {
        return toBig(a).compareTo(toBig(b)) >= 0;
    }

    public static void add(BigNum a, BigNum b, BigNum out) {
        set(out, toBig(a).add(toBig(b)));
    }

    public static void multiply(BigNum a, BigNum b, BigNum out) {
        set(out, toBig(a).multiply(toBig(b)));
    }

    public static void mod(BigNum a, BigNum m, BigNum out) {
        set(out, toBig(a).mod(toBig(m)));
    }

    public static void modInverse(BigNum a, BigNum m, BigNum temp, BigNum out) {
        set(out, toBig(a).modInverse(toBig(m)));
    }

    public static void truncateBits(BigNum n, int bits) {
        set(n, toBig(n).shiftRight(bits));
    }

    public static void randomize(BigNum n, int count) {
        set(n, new BigInteger(count * 32, random));
    }
}
