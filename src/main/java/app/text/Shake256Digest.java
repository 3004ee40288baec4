package app.text;

/**
 * A Sha3Digest with a bit length of 512 and a rate of 136.
 */

public class Shake256Digest extends Sha3Digest
{
  public Shake256Digest()
  {
    // These assignments run after the Sha3Digest constructor has finished.
    digestBits = 512;
    rate = 136;
  }
}
