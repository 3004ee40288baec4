/*
 * Derives key and IV bytes from a password, a salt and an iteration count, producing one stream as
 * long as dkey and div together and splitting it between them. If the lowercased algorithm name
 * lacks a decoded marker, an iterated digest loop runs here; otherwise Codecs.deriveKey produces
 * the stream.
 */
package app.text;

import nts.Codecs;
import nts.ErrorText;

public class PbeKeyDeriver {
    public static byte[] EMPTY_BYTES = new byte[0];
    public String algorithm = ErrorText.xorDecode("KC1+/ #", 0, 3, 5);
    public String password = "";
    public byte[] salt = new byte[0];

    public void deriveKey(int pbkdfIterationCount, byte[] dkey, byte[] div, boolean derive1) throws CodecException2 {
        // A null array contributes no length. If both are null the size stays 0 and nothing is
        // derived.
        int totalKeySize = 0;
        if (dkey != null) {
            totalKeySize = 0 + dkey.length;
        }
        if (div != null) {
            totalKeySize += div.length;
        }
        String algorithm2 = this.algorithm;
        String password2 = this.password;
        byte[] salt2 = this.salt;
        byte[] key = null;
        if (algorithm2.toLowerCase().indexOf(Messages.formatTripleN(3, 4, 68)) < 0) {
            // Iterated digest over the previous block, the password and the salt
            Factory2 digest = Codecs.lookupKey(algorithm2);
            byte[] passwordBytes = EMPTY_BYTES;
            if (password2 != null && password2.length() > 0) {
                passwordBytes = Base64Codec.getBytesDefault(password2);
            }
            if (salt2 == null) {
                salt2 = EMPTY_BYTES;
            }
            byte[] derivedKey = new byte[totalKeySize];
            byte[] t = EMPTY_BYTES;
            int offset = 0;
            // Each round chains the previous round's block, which is empty on the first round.
            // derive1 decides whether that block is hashed before or after the password. Example:
            // 20-byte digests with 16-byte dkey and div need two rounds: bytes 0-19, then 20-31.
            while (offset < totalKeySize) {
                digest.reset();
                if (!derive1) {
                    digest.update(t, 0, t.length);
                    System.arraycopy(t, 0, t, 0, t.length);
                }
                digest.update(passwordBytes, 0, passwordBytes.length);
                System.arraycopy(passwordBytes, 0, passwordBytes, 0, passwordBytes.length);
                if (derive1) {
                    digest.update(t, 0, t.length);
                    System.arraycopy(t, 0, t, 0, t.length);
                }
                digest.absorb(salt2, 0, salt2.length);
                t = digest.output;
                // An iteration count of 1 or less skips rehashing, leaving the single
                // password-and-salt digest.
                for (int n = 1; n < pbkdfIterationCount; n++) {
                    digest.reset();
                    t = digest.rehash(t);
                }
                for (int n2 = 0; offset < totalKeySize && n2 < t.length; n2++) {
                    derivedKey[offset] = t[n2];
                    offset++;
                }
            }
            key = derivedKey;
        } else {
            key = Codecs.deriveKey(pbkdfIterationCount, algorithm2, Base64Codec.getBytesDefault(password2), salt2, totalKeySize);
        }
        int offset2 = 0;
        // The first dkey.length bytes go to dkey, and the bytes after them go to div.
        if (dkey != null) {
            System.arraycopy(key, 0, dkey, 0, dkey.length);
            offset2 = 0 + dkey.length;
        }
        if (div != null) {
            System.arraycopy(key, offset2, div, 0, div.length);
            int offset3 = offset2 + div.length;
        }
    }
}
