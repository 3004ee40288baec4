/*
 * Holds an EC private scalar together with its public point coordinates, curve parameters and
 * curve name, and exposes them through the ECPrivateKey interface. getEncoded places the scalar, x
 * and y into an EcKeyMaterial set to the named curve, padding each one to that curve's encoded
 * size, and serializes the result with KeyDataWriter.
 */
package app.text;
import nts.EcKeyMaterial;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

/**
 * Elliptic curve (EC) private key.
 */
public class EcAgreementPrivateKey implements ECPrivateKey {
    public BigInteger scalar;
    public BigInteger publicX;
    public BigInteger publicY;
    public ECParameterSpec curveParams;
    public String curveName;

    public EcAgreementPrivateKey(BigInteger s, BigInteger x, BigInteger y,
                          ECParameterSpec params, String curveName) {
        this.scalar = s;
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
        // The format is reported as an empty string rather than a named encoding.
        return "";
    }

    @Override
    public byte[] getEncoded() {
        // Write out key material to bytes
        KeyDataWriter keyDataWriter = new KeyDataWriter();
        keyDataWriter.keyData = new EcKeyMaterial();
        // The curve is set first, so every getEncodedSize call below is made for that curve.
        keyDataWriter.keyData.setStateByName(curveName);

        // Encode private key components
        keyDataWriter.keyData.messageHash = EcKeyMaterial.padTo(scalar.toByteArray(),
                keyDataWriter.keyData.getEncodedSize());
        // BigInteger.toByteArray varies in length with the value and adds a leading zero byte when
        // the top bit is set, so each component goes through padTo with the encoded size. x is
        // stored in scalarR and y in scalarS.
        keyDataWriter.keyData.scalarR = EcKeyMaterial.padTo(publicX.toByteArray(),
                keyDataWriter.keyData.getEncodedSize());
        keyDataWriter.keyData.scalarS = EcKeyMaterial.padTo(publicY.toByteArray(),
                keyDataWriter.keyData.getEncodedSize());
        return keyDataWriter.encodeBytes();
    }

    @Override
    public BigInteger getS() {
        return scalar;
    }

    @Override
    public ECParameterSpec getParams() {
        return curveParams;
    }
}
