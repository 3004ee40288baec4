package nts;

import app.text.CodecException2;

/**
 * Loads a curve's field modulus (data) from its hex text, left-padded to length bytes.
 */
public class CurveParams {

    public static void load(boolean binary, String hex, int length, NamedCurve curve) throws CodecException2 {
        curve.setData(NamedCurve.hexToBytes(hex, length));
    }
}
