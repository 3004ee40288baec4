package nts;

import app.text.BigNum;
import app.text.FieldMath;

import java.math.BigInteger;

/**
 * Curve equation checks and point multiplication over BigNum values, the same arithmetic as
 * FieldMath.
 */
public class FieldArith {

    public static int compareMod(BigNum a, BigNum b, BigNum p) {
        return FieldMath.compare(a, b, p);
    }

    /**
     * Checks y^2 = x^3 + a*x + b mod p.
     */
    public static boolean checkEquation(BigNum x, BigNum y, BigNum a, BigNum b, BigNum p, int mode) {
        BigInteger px = BigNum.toBig(x), m = BigNum.toBig(p);
        BigInteger right = px.pow(3).add(BigNum.toBig(a).multiply(px)).add(BigNum.toBig(b));
        return BigNum.toBig(y).pow(2).subtract(right).mod(m).signum() == 0;
    }

    /**
     * Checks y^2 + x*y = x^3 + a*x^2 + b over the binary field reduced by p.
     */
    public static boolean checkEquationB(BigNum x, BigNum y, BigNum a, BigNum b, BigNum p, int mode) {
        BigInteger px = BigNum.toBig(x), py = BigNum.toBig(y), m = BigNum.toBig(p);
        BigInteger x2 = FieldMath.polyMulMod(px, px, m);
        BigInteger left = FieldMath.polyMulMod(py, py, m).xor(FieldMath.polyMulMod(px, py, m));
        BigInteger right = FieldMath.polyMulMod(x2, px, m).xor(FieldMath.polyMulMod(BigNum.toBig(a), x2, m)).xor(BigNum.toBig(b));
        return left.equals(right);
    }

    public static void computeEquation(BigNum x, BigNum y, BigNum p, BigNum a, BigNum k, int mode, BigNum outX, BigNum outY) {
        FieldMath.pointLadder(x, y, p, a, k, mode, outX, outY);
    }

    public static void computeEquationWide(BigNum x, BigNum y, BigNum a, BigNum b, BigNum p, BigNum k, int mode, BigNum outX, BigNum outY) {
        FieldMath.pointLadderWide(x, y, a, b, p, k, mode, outX, outY);
    }

    public static byte[] toFixedBytes(BigNum n, int length) {
        return FieldMath.encodeFieldElement(n, length);
    }
}
