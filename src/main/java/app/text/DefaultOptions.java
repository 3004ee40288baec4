package app.text;

import nts.EcKeyMaterial;

/**
 * The built-in key handler as the nts callers use it: the EdDsaSigner, taking nts.EcKeyMaterial
 * keys too.
 */
public class DefaultOptions extends EdDsaSigner {
    /** The placeholder name is a hidden string that is absent here. */
    public static final byte[] EMPTY_BYTES_NAME_PLACEHOLDER = null;

    /** Raw r || s to a DER pair of integers. */
    public static byte[] unpadWithBlock(byte[] array) {
        return EdDsaSigner.combineHalves(array);
    }

    public static byte[] deriveKeyBytes(int algorithm, byte[] k, byte[] v, byte[] z, byte[] label) throws CodecException2 {
        return EdDsaSigner.digestByAlgorithm(algorithm, k, v, z, label);
    }

    public static KeyContainer toContainer(EcKeyMaterial key) {
        if (key instanceof KeyContainer) return (KeyContainer) key;
        KeyContainer container = new KeyContainer();
        container.copyFrom(key, true);
        return container;
    }

    public void importKey(EcKeyMaterial key) throws CryptoException2 {
        importKey(toContainer(key));
    }

    public static byte[] deriveKeyBytes(byte[] value, EcKeyMaterial key, boolean shared) throws CryptoException2 {
        return EdDsaSigner.deriveKeyBytes(value, toContainer(key), shared);
    }
}
