/*
 * A KeySpec whose constructor ignores its data and version arguments and stores nothing.
 */
package app.text;

import java.security.spec.KeySpec;

public class SecretKeyParams implements KeySpec {

    public SecretKeyParams(byte[] data, VersionSpec algSpec) {
    }
}
