/*
 * Fills each array passed to update with random bytes from a SecureRandom created once per
 * instance.
 */
package app.text;

import java.security.SecureRandom;

public class Utf8Charset extends CharsetSpec {
    public SecureRandom random;
    public Utf8Charset() {
        this.random = null;
        this.random = new SecureRandom();
    }

    @Override
    public void update(byte[] output) {
        this.random.nextBytes(output);
    }
}
