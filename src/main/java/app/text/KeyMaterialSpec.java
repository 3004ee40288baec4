/*
 * A java.security KeySpec constructed from encoded key bytes and a VersionSpec.
 */
package app.text;

import java.security.spec.KeySpec;

public class KeyMaterialSpec implements KeySpec {
    public KeyMaterialSpec(byte[] encoded, VersionSpec algorithm) {
    }
}
