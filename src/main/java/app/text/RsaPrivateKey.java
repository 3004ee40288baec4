package app.text;

/**
 * RSA private key: a SEQUENCE of a version and eight integers.
 */
public class RsaPrivateKey extends RecordBase {
    public ConstrainedTlvParser version = new ConstrainedTlvParser();
    public ConstrainedTlvParser modulus = new ConstrainedTlvParser();
    public ConstrainedTlvParser publicExponent = new ConstrainedTlvParser();
    public ConstrainedTlvParser privateExponent = new ConstrainedTlvParser();
    public ConstrainedTlvParser primeP = new ConstrainedTlvParser();
    public ConstrainedTlvParser primeQ = new ConstrainedTlvParser();
    public ConstrainedTlvParser primeExponentP = new ConstrainedTlvParser();
    public ConstrainedTlvParser primeExponentQ = new ConstrainedTlvParser();
    public ConstrainedTlvParser crtCoefficient = new ConstrainedTlvParser();

    public RsaPrivateKey() {
        tagValue = 48;
    }

    @Override
    public int readContent(byte[] data, int pos) {
        RecordBase[] parts = {version, modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient};
        for (RecordBase part : parts) {
            pos = part.parseValue(data, pos);
            if (!part.complete) {
                return pos;
            }
        }
        return skipEndOfContents(data, pos);
    }
}
