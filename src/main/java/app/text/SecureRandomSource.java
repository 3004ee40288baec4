/*
 * Fills each caller-supplied byte array completely with random bytes from one `SecureRandom`
 * created at construction.
 */
package app.text;

import java.security.SecureRandom;

public class SecureRandomSource extends CharsetSpec {
    public SecureRandom random;
    public SecureRandomSource() {
        this.random = null;
        this.random = new SecureRandom();
    }

    @Override
    public void update(byte[] output) {
        this.random.nextBytes(output);
    }
}
