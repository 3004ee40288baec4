package app.text;

/**
 * SHA-224: the SHA-256 engine with a 224-bit output and its own initial state.
 */
public class Sha224Digest extends Sha256Digest {

  public Sha224Digest() {
    this.digestBits = 224;
    this.reset();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Built as this class so the copy keeps the 224-bit state and size.
    Sha256Digest copy = new Sha224Digest();
    this.copyTo(copy);
    return copy;
  }

  @Override
  public void reset() {
    // The base reset runs first, then these words replace its initial state.
    super.reset();
    this.state[0] = 0xC1059ED8;
    this.state[1] = 0x367CD507;
    this.state[2] = 0x3070DD17;
    this.state[3] = 0xF70E5939;
    this.state[4] = 0xFFC00B31;
    this.state[5] = 0x68581511;
    this.state[6] = 0x64F98FA7;
    this.state[7] = 0xBEFA4FA4;
  }
}
