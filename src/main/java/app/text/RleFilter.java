package app.text;

/**
 * A Sha3Digest with a bit length of 512 and a rate of 136.
 */

public class RleFilter extends Sha3Digest
{
  public RleFilter()
  {
    // These assignments run after the Sha3Digest constructor has finished.
    digestBits = 512;
    rate = 136;
  }
}
