package app.text;

/**
 * Edwards-curve limb arithmetic (25519 and 448 forms). Every step needs the curve's own
 * constants (field prime, group order, base point), which this tree does not hold, so each one
 * throws.
 */
public class FieldOps {
    public static final String CONSTANTS_ABSENT = "curve constant absent";

    public static CodecException absent() {
        return new CodecException(CONSTANTS_ABSENT);
    }

    public static void reduceScalar(byte[] s) {
        throw absent();
    }

    public static void combine(byte[] out, int offset, byte[] k, byte[] s, byte[] r) {
        throw absent();
    }

    public static void scalarBaseMult(TableSet p, byte[] scalar) {
        throw absent();
    }

    public static void encodePoint(byte[] out, TableSet p) {
        throw absent();
    }

    public static boolean decodePoint(TableSet p, byte[] in) {
        throw absent();
    }

    public static void encodeScalar(byte[] out, TokenBuffers t) {
        throw absent();
    }

    public static void doubleScalarMult(TokenBuffers out, byte[] a, TableSet p, byte[] b) {
        throw absent();
    }

    public static void scalarMult32(byte[] scalar, byte[] point, byte[] out) {
        throw absent();
    }

    public static void scalarMult56(byte[] scalar, byte[] point, byte[] out) {
        throw absent();
    }

    public static int unpackLimbs(int[] limbs, byte[] in) {
        throw absent();
    }

    public static void decodeLimbs(int[] limbs, byte[] in, int length) {
        throw absent();
    }

    public static void addLimbs(int[] a, int aLen, int[] b, int bLen, int[] out, int outLen, int carry) {
        throw absent();
    }

    public static void packLimbs(byte[] out, int[] limbs, int length) {
        throw absent();
    }

    public static boolean decodeExtended(ExtendedPoint p, byte[] in) {
        throw absent();
    }

    public static void encodeExtended(byte[] out, ExtendedPoint p) {
        throw absent();
    }

    public static void setFromLimbs(ExtendedPoint p, int[] limbs) {
        throw absent();
    }

    public static void setFromLimbsBits(KeyBuffers p, int[] limbs, int bits) {
        throw absent();
    }

    public static void copyPointX(KeyBuffers p, ExtendedPoint q) {
        throw absent();
    }

    public static void loadLimbs(KeyBuffers p, int[] limbs) {
        throw absent();
    }

    public static void addPoint(KeyBuffers p, LengthCodeSet q) {
        throw absent();
    }

    public static void convertPoint(LengthCodeSet q, KeyBuffers p) {
        throw absent();
    }

    public static void normalize(KeyBuffers p) {
        throw absent();
    }

    public static boolean equalElements(KeyBuffers a, KeyBuffers b) {
        throw absent();
    }
}
