/*
 * Converts between this codec's small curve numbers and NamedCurve.profiles ids: getCurveSpec
 * builds a standard ECParameterSpec from a profile's stored bytes, and getCurveId rebuilds a
 * NamedCurve from a spec's values to find its id again. The two number mappings mirror each other.
 */
package app.text;
import nts.NamedCurve;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcCurveCodec extends CurveBase {

    public BigInteger keyA = null;
    public BigInteger keyB = null;
    public BigInteger keyC = null;
    public int curveType = -1;

    public EcCurveCodec() {
        this.keyBits = 3;
    }

    /**
     * Numbers 0, 1, 2 and 7 keep their value as profile ids, 8, 9 and 10 map to 10, 12 and 14, and
     * anything else looks up id -1, which throws if no profile exists.
     */
    public static ECParameterSpec getCurveSpec(int name) throws CodecException2 {
        int profileId = -1;
        if (name == 0) {
            profileId = 0;
        } else if (name == 1) {
            profileId = 1;
        } else if (name == 2) {
            profileId = 2;
        } else if (name == 10) {
            profileId = 14;
        } else if (name == 9) {
            profileId = 12;
        } else if (name == 8) {
            profileId = 10;
        } else if (name == 7) {
            profileId = 7;
        } else {
            profileId = -1;
        }
        NamedCurve profile = (NamedCurve) NamedCurve.profiles.get(profileId);
        if (profile == null) {
            throw new CodecException2(StringDecoder.formatInts2(19986, 41, 29));
        }
        // BigInteger(1, bytes) reads each stored field as an unsigned big-endian magnitude; the
        // curve is built with no seed.
        EllipticCurve curve = new EllipticCurve(new ECFieldFp(new BigInteger(1, profile.data)), new BigInteger(1, profile.header), new BigInteger(1, profile.trailer), (byte[]) null);
        return new ECParameterSpec(curve, new ECPoint(new BigInteger(1, profile.keyBytes), new BigInteger(1, profile.saltBytes)), new BigInteger(1, profile.labelBytes), profile.version);
    }

    /**
     * Rethrows the checked error as CodecException code 280 with the same message, for callers
     * that can't declare it.
     */
    public static ECParameterSpec getCurveSpecUnchecked(int curveType) {
        try {
            return getCurveSpec(curveType);
        } catch (CodecException2 e) {
            throw new CodecException(280, e.getMessage());
        }
    }

    @Override
    public int getKeyType() {
        // Bit length of keyC when set, else of keyA, else 0.
        int rv = 0;
        if (this.keyC != null) {
            rv = this.keyC.bitLength();
        } else if (this.keyA != null) {
            rv = this.keyA.bitLength();
        }
        return rv;
    }

    public static int parseCurveName(String oid) {
        if (oid == null) {
            return -1;
        }
        if (oid.equalsIgnoreCase(StringDecoder.formatInts2(20027, 8, 40))) {
            return 0;
        }
        if (oid.equalsIgnoreCase(StringDecoder.formatInts2(20035, 8, 117))) {
            return 1;
        }
        return oid.equalsIgnoreCase(StringDecoder.formatInts2(20043, 8, 127)) ? 2 : -1;
    }

    public static int getCurveId(ECParameterSpec spec) {
        if (spec == null) {
            return -1;
        }
        // Only prime-field curves are handled; a spec over another field type fails this cast.
        ECFieldFp curveField = (ECFieldFp) spec.getCurve().getField();
        NamedCurve info = new NamedCurve(toByteArray(curveField.getP()), toByteArray(spec.getCurve().getA()), toByteArray(spec.getCurve().getB()), toByteArray(spec.getGenerator().getAffineX()), toByteArray(spec.getGenerator().getAffineY()), toByteArray(spec.getOrder()), spec.getCurve().getSeed());
        int id = info.findProfileId();
        if (id == 0) {
            return 0;
        }
        if (id == 1) {
            return 1;
        }
        if (id == 2) {
            return 2;
        }
        if (id == 14) {
            return 10;
        }
        if (id == 12) {
            return 9;
        }
        if (id == 10) {
            return 8;
        }
        if (id == 7) {
            return 7;
        }
        return -1;
    }

    /**
     * toByteArray may add a leading zero byte for a positive value whose top bit is set; null
     * passes through as null.
     */
    public static byte[] toByteArray(BigInteger value) {
        if (value == null) {
            return null;
        }
        return value.toByteArray();
    }
}
