package app.text;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

/**
 * Elliptic curve (EC) public key: the point (x, y) with the curve's name and parameters.
 */
public class EcAgreementPublicKey implements ECPublicKey {
    public BigInteger publicX;
    public BigInteger publicY;
    public ECParameterSpec curveParams;
    public String curveName;

    public EcAgreementPublicKey(BigInteger x, BigInteger y, ECParameterSpec params, String curveName) {
        this.publicX = x;
        this.publicY = y;
        this.curveParams = params;
        this.curveName = curveName;
    }

    @Override
    public String getAlgorithm() {
        return Source.TYPE_KIND_THREE;
    }

    @Override
    public String getFormat() {
        return "";
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }

    @Override
    public ECPoint getW() {
        return new ECPoint(publicX, publicY);
    }

    @Override
    public ECParameterSpec getParams() {
        return curveParams;
    }
}
