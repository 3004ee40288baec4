package app.text;

/**
 * Output is 224 bits; the eight 64-bit words below replace the base initial state.
 */
public class Sha512t224Digest extends Sha512Core {

  public Sha512t224Digest() {
    this.digestBits = 224;
    this.reset();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Created as this class so the clone keeps this initial state and length.
    Sha512t224Digest sha512Digest2 = new Sha512t224Digest();
    this.copyTo(sha512Digest2);
    return sha512Digest2;
  }

  @Override
  public void reset() {
    // Base reset clears counters before these words replace the state.
    super.reset();
    this.state[0] = 0x8C3D37C819544DA2L;
    this.state[1] = 0x73E1996689DCD4D6L;
    this.state[2] = 0x1DFAB7AE32FF9C82L;
    this.state[3] = 0x679DD514582F9FCFL;
    this.state[4] = 0xF6D2B697BD44DA8L;
    this.state[5] = 0x77E36F7304C48942L;
    this.state[6] = 0x3F9D85A86A1D36C8L;
    this.state[7] = 0x1112E6AD91D692A1L;
  }
}
