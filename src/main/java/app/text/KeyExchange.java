package app.text;

import java.math.BigInteger;
import nts.Codecs;

/**
 * The key agreement of a pending TLS state: the own key pair, the peer's public value and the
 * shared secret. This base holds the finite-field (DH) form; EcPrivateKeyParams the curve form.
 */
public class KeyExchange {
    public int keySize; // the group id of a key share, or the modulus size in bits
    public BigInteger modulus;
    public BigInteger generator;
    public BigInteger privateValue;
    public BigInteger peerValue;

    public static DhAgreement createPlain() {
        return new EcPrivateKeyParams();
    }

    public static DhAgreement createSideOne() {
        return new DhAgreement();
    }

    public static DhAgreement createSideTwo() {
        return new DhAgreement();
    }

    public void setSecondBytes(byte[] peer) {
        this.peerValue = new BigInteger(1, peer);
    }

    public byte[] getModulusBytes() {
        return Codecs.toUnsignedBytes(this.modulus);
    }

    // the own public value, the private one drawn on first use
    public byte[] toValueBytes() {
        if (this.privateValue == null) {
            this.privateValue = new BigInteger(1, Codecs.randomBytes(this.modulus.bitLength() / 8 - 1));
        }
        return Codecs.toUnsignedBytes(this.generator.modPow(this.privateValue, this.modulus));
    }

    public byte[] getSecretBytes() {
        if (this.privateValue == null) {
            toValueBytes();
        }
        return Codecs.toUnsignedBytes(this.peerValue.modPow(this.privateValue, this.modulus));
    }
}
