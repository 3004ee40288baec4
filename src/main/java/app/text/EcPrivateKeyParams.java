package app.text;

import nts.Codecs;
import nts.EcKeyMaterial;

/**
 * A curve key agreement: the own key (privatePart) and the peer's key (exchangeKey), each an
 * EcKeyMaterial whose state names the curve.
 */
public class EcPrivateKeyParams extends DhAgreement {
    public EcKeyMaterial privatePart;
    public EcKeyMaterial exchangeKey;

    // EcKeyMaterial state to TLS named group: 0..2 the NIST curves, 3/5 the 25519 and 4/6 the 448 forms
    public static int curveForCode(int state) {
        switch (state) {
            case 0: return 23;
            case 1: return 24;
            case 2: return 25;
            case 3: case 5: return 29;
            case 4: case 6: return 30;
            default: return -1;
        }
    }

    public void setCurveId(int group, boolean generate) {
        this.privatePart = new EcKeyMaterial();
        this.privatePart.state = group == 29 ? 5 : group == 30 ? 6 : group - 23;
        this.keySize = group;
        if (generate) {
            this.privatePart.encodedKey = Codecs.randomBytes(this.privatePart.getEncodedSize());
        }
    }

    public void refreshPublic() {
        this.privatePart.computePublicKey();
    }

    @Override
    public void setSecondBytes(byte[] peer) {
        this.exchangeKey = new EcKeyMaterial();
        this.exchangeKey.state = this.privatePart.state;
        this.exchangeKey.publicKey = peer;
    }

    @Override
    public byte[] toValueBytes() {
        refreshPublic();
        return this.privatePart.publicKey;
    }

    @Override
    public byte[] getPaddedLocalValue() {
        return toValueBytes();
    }

    @Override
    public byte[] getSecretBytes() {
        try {
            return Codecs.computeSharedSecret(this.privatePart, this.exchangeKey);
        } catch (CodecException2 e) {
            throw new CodecException(e);
        }
    }
}
