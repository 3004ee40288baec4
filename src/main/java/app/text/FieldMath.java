package app.text;

import java.math.BigInteger;

/**
 * Field and curve-point arithmetic over BigNum values: prime fields (mod p) and binary fields
 * (polynomials reduced by p). A point with an empty x (length 0) is the point at infinity.
 */
public class FieldMath {

    public static BigInteger big(BigNum n) {
        return BigNum.toBig(n);
    }

    public static void addMod(BigNum a, BigNum b, BigNum p, BigNum out) {
        BigNum.set(out, big(a).add(big(b)).mod(big(p)));
    }

    public static void subMod(BigNum a, BigNum b, BigNum p, BigNum out) {
        BigNum.set(out, big(a).subtract(big(b)).mod(big(p)));
    }

    public static void mulMod(BigNum a, BigNum b, BigNum p, BigNum t1, BigNum t2, int mode, BigNum out) {
        BigNum.set(out, big(a).multiply(big(b)).mod(big(p)));
    }

    public static void divMod(BigNum a, BigNum b, BigNum p, BigNum out) {
        BigInteger m = big(p);
        BigNum.set(out, big(a).multiply(big(b).modInverse(m)).mod(m));
    }

    public static boolean isZero(BigNum a, BigNum p) {
        return big(a).mod(big(p)).signum() == 0;
    }

    public static int compare(BigNum a, BigNum b, BigNum p) {
        return big(a).compareTo(big(b));
    }

    public static byte[] encodeFieldElement(BigNum n, int length) {
        byte[] b = big(n).toByteArray();
        byte[] out = new byte[length];
        int copy = Math.min(b.length, length);
        System.arraycopy(b, b.length - copy, out, length - copy, copy);
        return out;
    }

    public static byte[] toBytes(BigNum n, int length) {
        return encodeFieldElement(n, length);
    }

    /**
     * Product of two polynomials over GF(2), reduced by m.
     */
    public static BigInteger polyMulMod(BigInteger a, BigInteger b, BigInteger m) {
        BigInteger r = BigInteger.ZERO;
        for (int i = b.bitLength() - 1; i >= 0; i--) {
            r = r.shiftLeft(1);
            if (b.testBit(i)) {
                r = r.xor(a);
            }
        }
        return polyMod(r, m);
    }

    public static BigInteger polyMod(BigInteger a, BigInteger m) {
        int d = m.bitLength();
        while (a.bitLength() >= d) {
            a = a.xor(m.shiftLeft(a.bitLength() - d));
        }
        return a;
    }

    /**
     * Inverse by a^(2^k - 2), where k is the degree of m.
     */
    public static BigInteger polyInverse(BigInteger a, BigInteger m) {
        BigInteger r = BigInteger.ONE;
        BigInteger s = polyMod(a, m);
        for (int i = 1; i < m.bitLength() - 1; i++) {
            s = polyMulMod(s, s, m);
            r = polyMulMod(r, s, m);
        }
        return r;
    }

    public static void binaryAdd(BigNum a, BigNum b, BigNum p, BigNum out) {
        BigNum.set(out, big(a).xor(big(b)));
    }

    public static void binaryMultiply(BigNum a, BigNum b, BigNum p, int mode, BigNum temp, BigNum out) {
        BigNum.set(out, polyMulMod(big(a), big(b), big(p)));
    }

    public static void binarySquare(BigNum a, BigNum p, int mode, BigNum out) {
        BigNum.set(out, polyMulMod(big(a), big(a), big(p)));
    }

    public static void binaryDivide(BigNum a, BigNum b, BigNum p, BigNum out) {
        BigInteger m = big(p);
        BigNum.set(out, polyMulMod(big(a), polyInverse(big(b), m), m));
    }

    /**
     * k * (x, y) on y^2 = x^3 + a*x + b mod p; null stands for the point at infinity.
     */
    public static void pointLadder(BigNum x, BigNum y, BigNum p, BigNum a, BigNum k, int mode, BigNum outX, BigNum outY) {
        BigInteger m = big(p), ca = big(a);
        BigInteger[] q = {big(x), big(y)};
        BigInteger[] r = null;
        BigInteger e = big(k);
        for (int i = e.bitLength() - 1; i >= 0; i--) {
            r = primeAdd(r, r, ca, m);
            if (e.testBit(i)) {
                r = primeAdd(r, q, ca, m);
            }
        }
        setPoint(r, outX, outY);
    }

    public static BigInteger[] primeAdd(BigInteger[] s, BigInteger[] t, BigInteger a, BigInteger m) {
        if (s == null) {
            return t;
        }
        if (t == null) {
            return s;
        }
        BigInteger l;
        if (s[0].equals(t[0])) {
            if (s[1].add(t[1]).mod(m).signum() == 0) {
                return null;
            }
            l = s[0].pow(2).multiply(BigInteger.valueOf(3)).add(a).multiply(s[1].shiftLeft(1).modInverse(m)).mod(m);
        } else {
            l = t[1].subtract(s[1]).multiply(t[0].subtract(s[0]).modInverse(m)).mod(m);
        }
        BigInteger x = l.pow(2).subtract(s[0]).subtract(t[0]).mod(m);
        return new BigInteger[]{x, l.multiply(s[0].subtract(x)).subtract(s[1]).mod(m)};
    }

    /**
     * k * (x, y) on y^2 + x*y = x^3 + a*x^2 + b over the binary field reduced by p.
     */
    public static void pointLadderWide(BigNum x, BigNum y, BigNum a, BigNum b, BigNum p, BigNum k, int mode, BigNum outX, BigNum outY) {
        BigInteger m = big(p), ca = big(a);
        BigInteger[] q = {big(x), big(y)};
        BigInteger[] r = null;
        BigInteger e = big(k);
        for (int i = e.bitLength() - 1; i >= 0; i--) {
            r = binaryPointAdd(r, r, ca, m);
            if (e.testBit(i)) {
                r = binaryPointAdd(r, q, ca, m);
            }
        }
        setPoint(r, outX, outY);
    }

    public static BigInteger[] binaryPointAdd(BigInteger[] s, BigInteger[] t, BigInteger a, BigInteger m) {
        if (s == null) {
            return t;
        }
        if (t == null) {
            return s;
        }
        BigInteger l, x;
        if (s[0].equals(t[0])) {
            if (!s[1].equals(t[1]) || s[0].signum() == 0) {
                return null;
            }
            l = s[0].xor(polyMulMod(s[1], polyInverse(s[0], m), m));
            x = polyMulMod(l, l, m).xor(l).xor(a);
        } else {
            l = polyMulMod(s[1].xor(t[1]), polyInverse(s[0].xor(t[0]), m), m);
            x = polyMulMod(l, l, m).xor(l).xor(s[0]).xor(t[0]).xor(a);
        }
        return new BigInteger[]{x, polyMulMod(l, s[0].xor(x), m).xor(x).xor(s[1])};
    }

    public static void setPoint(BigInteger[] r, BigNum outX, BigNum outY) {
        if (r == null) {
            outX.length = 0;
            outY.length = 0;
        } else {
            BigNum.set(outX, r[0]);
            BigNum.set(outY, r[1]);
        }
    }

    /**
     * Recovers y from x on the prime curve, choosing the root whose low bit equals bit.
     */
    public static boolean verifyDecode(int bit, BigNum x, BigNum a, BigNum b, BigNum p, int mode, BigNum outY) {
        BigInteger m = big(p), px = big(x);
        BigInteger c = px.pow(3).add(big(a).multiply(px)).add(big(b)).mod(m);
        BigInteger y = sqrt(c, m);
        if (y == null) {
            return false;
        }
        if (y.testBit(0) != (bit == 1)) {
            y = m.subtract(y).mod(m);
        }
        BigNum.set(outY, y);
        return true;
    }

    public static BigInteger sqrt(BigInteger c, BigInteger m) {
        if (c.signum() == 0) {
            return c;
        }
        BigInteger one = BigInteger.ONE, q = m.subtract(one);
        if (!c.modPow(q.shiftRight(1), m).equals(one)) {
            return null;
        }
        int s = q.getLowestSetBit();
        q = q.shiftRight(s);
        BigInteger z = BigInteger.valueOf(2);
        while (z.modPow(m.subtract(one).shiftRight(1), m).equals(one)) {
            z = z.add(one);
        }
        BigInteger g = z.modPow(q, m), y = c.modPow(q.add(one).shiftRight(1), m), t = c.modPow(q, m);
        while (!t.equals(one)) {
            int i = 0;
            for (BigInteger u = t; !u.equals(one); u = u.multiply(u).mod(m)) {
                i++;
            }
            BigInteger w = g.modPow(one.shiftLeft(s - i - 1), m);
            y = y.multiply(w).mod(m);
            g = w.multiply(w).mod(m);
            t = t.multiply(g).mod(m);
            s = i;
        }
        return y;
    }

    /**
     * Recovers y from x on the binary curve: z^2 + z = x + a + b/x^2 is solved by the half-trace
     * and y = x*z, choosing z by its low bit.
     */
    public static boolean verifyDecodeAlt(int bit, BigNum x, BigNum a, BigNum b, BigNum p, int mode, BigNum outY) {
        BigInteger m = big(p), px = big(x);
        int degree = m.bitLength() - 1;
        if (px.signum() == 0) {
            BigInteger y = big(b);
            for (int i = 1; i < degree; i++) {
                y = polyMulMod(y, y, m);
            }
            BigNum.set(outY, y);
            return true;
        }
        BigInteger beta = px.xor(big(a)).xor(polyMulMod(big(b), polyInverse(polyMulMod(px, px, m), m), m));
        BigInteger z = beta, t = beta;
        for (int i = 0; i < (degree - 1) / 2; i++) {
            t = polyMulMod(polyMulMod(t, t, m), polyMulMod(t, t, m), m);
            z = z.xor(t);
        }
        if (!polyMulMod(z, z, m).xor(z).equals(beta)) {
            return false;
        }
        if (z.testBit(0) != (bit == 1)) {
            z = z.xor(BigInteger.ONE);
        }
        BigNum.set(outY, polyMulMod(px, z, m));
        return true;
    }

    /**
     * Low bit of y/x on the binary curve, the selector of the compressed form; 0 when x is zero.
     */
    public static int computeSize(BigNum x, BigNum y, BigNum p, int mode) {
        BigInteger px = big(x);
        if (px.signum() == 0) {
            return 0;
        }
        return polyMulMod(big(y), polyInverse(px, big(p)), big(p)).testBit(0) ? 1 : 0;
    }

    /**
     * Builds the reduction polynomial x^m + x^k3 + x^k2 + x^k1 + 1 (k2 and k3 zero for a
     * trinomial).
     */
    public static void fillParams(BigNum out, int m, int k1, int k2, int k3) {
        BigInteger v = BigInteger.ONE.setBit(m).setBit(k1).setBit(k2).setBit(k3);
        BigNum.set(out, v);
    }

    public static void fillParamArrays(BigNum poly, int[] m, int[] k1, int[] k2, int[] k3) {
        BigInteger v = big(poly);
        int[] bits = new int[3];
        int n = 0;
        for (int i = v.bitLength() - 2; i > 0 && n < 3; i--) {
            if (v.testBit(i)) {
                bits[n++] = i;
            }
        }
        m[0] = v.bitLength() - 1;
        if (n == 1) {
            k1[0] = bits[0];
            k2[0] = 0;
            k3[0] = 0;
        } else {
            k1[0] = bits[2];
            k2[0] = bits[1];
            k3[0] = bits[0];
        }
    }

    public static void decodeLimbs(int[] limbs, byte[] in) {
        throw FieldOps.absent();
    }

    public static void decodePoint(CurvePoint p, int[] limbs) {
        throw FieldOps.absent();
    }

    public static void encodePoint(byte[] out, CurvePoint p) {
        throw FieldOps.absent();
    }

    public static void decodeTable(TableSet t, byte[] in) {
        throw FieldOps.absent();
    }

    public static void encodeTable(byte[] out, TableSet t) {
        throw FieldOps.absent();
    }

    public static void scalarMultiply(byte[] scalar, byte[] point, byte[] out) {
        throw FieldOps.absent();
    }

    public static void scalarMultiplyTwisted(byte[] scalar, byte[] point, byte[] out) {
        throw FieldOps.absent();
    }

    /**
     * 448-bit field elements as sixteen 28-bit limbs, reduced mod 2^448 - 2^224 - 1.
     */
    public static final BigInteger P448 = BigInteger.ONE.shiftLeft(448).subtract(BigInteger.ONE.shiftLeft(224)).subtract(BigInteger.ONE);

    public static BigInteger fromLimbs(int[] a) {
        BigInteger v = BigInteger.ZERO;
        for (int i = 15; i >= 0; i--) {
            v = v.shiftLeft(28).add(BigInteger.valueOf(a[i]));
        }
        return v.mod(P448);
    }

    public static void toLimbs(int[] out, BigInteger v) {
        v = v.mod(P448);
        for (int i = 0; i < 16; i++) {
            out[i] = v.intValue() & 0xFFFFFFF;
            v = v.shiftRight(28);
        }
    }

    public static void multiply(int[] out, int[] a, int[] b) {
        toLimbs(out, fromLimbs(a).multiply(fromLimbs(b)));
    }

    public static void add(int[] out, int[] a, int[] b) {
        toLimbs(out, fromLimbs(a).add(fromLimbs(b)));
    }

    public static void subtract(int[] out, int[] a, int[] b) {
        toLimbs(out, fromLimbs(a).subtract(fromLimbs(b)));
    }

    public static void reduce(int[] a) {
        toLimbs(a, fromLimbs(a));
    }

    public static void setOne(int[] a) {
        toLimbs(a, BigInteger.ONE);
    }

    public static void set(int[] out, int[] a) {
        System.arraycopy(a, 0, out, 0, 16);
    }

    /**
     * out = 1 / a.
     */
    public static void copy(int[] out, int[] a) {
        toLimbs(out, fromLimbs(a).modInverse(P448));
    }

    public static int isZero(int[] a) {
        return fromLimbs(a).signum() == 0 ? 1 : 0;
    }

    public static void set(CurvePoint out, CurvePoint p) {
        set(out.x, p.x);
        set(out.y, p.y);
        set(out.z, p.z);
        set(out.t, p.t);
        set(out.w, p.w);
    }

    public static void set(FieldElement out, CurvePoint p) {
        set(out.x, p.x);
        set(out.y, p.y);
        set(out.z, p.z);
        set(out.ta, p.t);
        set(out.tb, p.w);
    }

    public static void copy(FieldElement out, FieldElement p) {
        set(out.x, p.x);
        set(out.y, p.y);
        set(out.z, p.z);
        set(out.ta, p.ta);
        set(out.tb, p.tb);
    }

    public static void set(WindowEntry out, WindowEntry e) {
        set(out.counts, e.counts);
        set(out.values, e.values);
        set(out.marks, e.marks);
    }

    /**
     * Doubles p in place (x^2 + y^2 = 1 + d*x^2*y^2, t = ta * tb), as CurveTables.buildPoints does.
     */
    public static void init(FieldElement p) {
        BigInteger x = fromLimbs(p.x), y = fromLimbs(p.y), z = fromLimbs(p.z);
        BigInteger a = x.multiply(x), b = y.multiply(y), c = z.multiply(z).shiftLeft(1);
        BigInteger e = x.add(y).pow(2).subtract(a).subtract(b), g = a.add(b), f = g.subtract(c), h = a.subtract(b);
        toLimbs(p.x, e.multiply(f));
        toLimbs(p.y, g.multiply(h));
        toLimbs(p.z, f.multiply(g));
        toLimbs(p.ta, e);
        toLimbs(p.tb, h);
    }

    public static void init(FieldContext c) {
        throw FieldOps.absent();
    }

    public static void set(Accumulator out, FieldElement p) {
        throw FieldOps.absent();
    }

    public static void set(FieldElement out, Accumulator a) {
        throw FieldOps.absent();
    }

    /**
     * x = (x[0..len) + carry) mod n, n = 2^(32 * (keyBits - 1) + ivBits) - words[0..tagBits).
     */
    public static void addWords(int[] x, int len, int carry, ScalarParams n) {
        BigInteger order = BigInteger.ONE.shiftLeft(32 * (n.keyBits - 1) + n.ivBits).subtract(fromWords(n.words, 0, n.tagBits));
        toWords(x, 0, len, fromWords(x, 0, len).add(BigInteger.valueOf(carry)).mod(order));
    }

    /**
     * out[off..off+aLen) = a + m * b, modulo 2^(32 * aLen).
     */
    public static void multiplyWords(int[] out, int off, int[] a, int aLen, int[] b, int bLen, int m) {
        toWords(out, off, aLen, fromWords(a, 0, aLen).add(fromWords(b, 0, bLen).multiply(BigInteger.valueOf(m))));
    }

    public static BigInteger fromWords(int[] a, int off, int len) {
        BigInteger v = BigInteger.ZERO;
        for (int i = off + len - 1; i >= off; i--) {
            v = v.shiftLeft(32).or(BigInteger.valueOf(a[i] & 0xFFFFFFFFL));
        }
        return v;
    }

    public static void toWords(int[] out, int off, int len, BigInteger v) {
        for (int i = 0; i < len; i++) {
            out[off + i] = v.intValue();
            v = v.shiftRight(32);
        }
    }
}
