/*
 * Sets the inherited Sha3Digest to a 256-bit output with a rate of 168.
 */
package app.text;

public class HuffmanFilter extends Sha3Digest {
   public HuffmanFilter() {
      this.digestBits = 256;
      this.rate = 168;
   }
}
