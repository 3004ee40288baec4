package app.text;

import java.math.BigInteger;
import nts.Codecs;

/**
 * A finite-field key agreement: either fresh parameters of a given size, or a named group.
 */
public class DhAgreement extends KeyExchange {
    public static final String GROUPS_ABSENT = "named group parameters absent";

    // A named group's prime is a hidden string absent here; otherwise a fresh prime of
    // sizeOrGroup bits (512 for export) with generator 2 is made.
    public void initParams(boolean export, int sizeOrGroup, boolean named) {
        if (named) {
            throw new CodecException(GROUPS_ABSENT);
        }
        int bits = export ? 512 : sizeOrGroup;
        this.modulus = BigInteger.probablePrime(bits, new java.security.SecureRandom());
        this.generator = BigInteger.valueOf(2);
        this.keySize = bits;
    }

    // the own public value left-padded to the modulus length, as a key share carries it
    public byte[] getPaddedLocalValue() {
        byte[] v = toValueBytes();
        byte[] out = new byte[(this.modulus.bitLength() + 7) / 8];
        System.arraycopy(v, 0, out, out.length - v.length, v.length);
        return out;
    }
}
