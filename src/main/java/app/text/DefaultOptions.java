package app.text;

import nts.EcKeyMaterial;

/**
 * The built-in key handler over nts.EcKeyMaterial. Its byte-array helpers are those of
 * EdDsaSigner, which does the same work over KeyContainer.
 */
public class DefaultOptions extends BaseOptions {
    /** The placeholder name is a hidden string that is absent here. */
    public static final byte[] EMPTY_BYTES_NAME_PLACEHOLDER = null;

    public EcKeyMaterial keyData;
    public int keyType;
    public boolean closed;
    public byte[] context;

    /** DER pair of integers to raw r || s of the state's length; other input is returned as is. */
    public static byte[] padWithBlock(byte[] array, int state) {
        return EdDsaSigner.padWithBlock(array, state);
    }

    /** Raw r || s to a DER pair of integers. */
    public static byte[] unpadWithBlock(byte[] array) {
        return EdDsaSigner.combineHalves(array);
    }

    public static byte[] concatFive(byte[] k, byte[] v, byte[] z, byte[] t, byte[] prefix) throws CodecException2 {
        return EdDsaSigner.concatFive(k, v, z, t, prefix);
    }

    public static byte[] deriveKeyBytes(int algorithm, byte[] k, byte[] v, byte[] z, byte[] label) throws CodecException2 {
        return EdDsaSigner.digestByAlgorithm(algorithm, k, v, z, label);
    }
}
