/*
 * Configures the SHA-3 sponge with a 168-byte rate and digestBits of 256.
 */
package app.text;

public class Shake128Digest extends Sha3Digest {
   public Shake128Digest() {
      this.digestBits = 256;
      this.rate = 168;
   }
}
