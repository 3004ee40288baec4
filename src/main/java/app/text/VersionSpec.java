/*
 * An algorithm parameter spec that carries a version number. The constructor accepts only 3, 4, 5
 * or 6 and throws a CodecException with code 280 for any other value.
 */
package app.text;

import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;

public class VersionSpec implements AlgorithmParameterSpec, Serializable {
    public int version;

    public VersionSpec(int version) {
        if (version == 3 || version == 4 || version == 5 || version == 6) {
            this.version = version;
            return;
        }
        throw new CodecException(280, StringDecoder.formatInts2(19751, 24, 58));
    }
}
