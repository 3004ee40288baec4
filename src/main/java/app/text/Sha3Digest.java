/*
 * Finishes a sponge hash by padding the buffered bytes, absorbing them and squeezing state lanes
 * into a 64-byte digest.
 */
package app.text;

public class Sha3Digest extends KeccakSponge {

  public Sha3Digest() {
    this.digestBits = 512;
    this.rate = 136;
  }

  @Override
  public byte[] getDigest() {
    byte[] buffered = this.buffer;
    int length = this.bufferLength;
    int padLength = this.rate;
    // Pads up to the next rate boundary. For example, 10 buffered bytes get 126 more, filling one
    // 136-byte block.
    padLength -= length % padLength;
    byte[] block = new byte[length + padLength];
    System.arraycopy(buffered, 0, block, 0, length);
    block[length] = 0x1F;
    // The byte-narrowing compound XOR only flips bit 0x80 of that byte.
    block[this.rate - 1] ^= 0xFFFFFF80;
    this.digestOut = new byte[this.digestBits / 8];
    int outIndex = 0;
    // squeeze lanes until the requested digest length is filled
    while(outIndex < this.digestBits / 8) {
      this.absorbBlocks(block, this.rate);

      for(int y = 0; y < 5; ++y) {
        for(int x = 0; x < 5; ++x) {
          // Only the first rate/8 = 17 lanes are output, each with its low byte first.
          if(y * 5 + x < this.rate / 8) {
            long lane = this.state[x][y];

            for(int b = 0; b < 8 && outIndex < this.digestBits / 8; ++b) {
              this.digestOut[outIndex] = (byte)((int)lane);
              ++outIndex;
              lane >>= 8;
            }
          }
        }
      }

      block = new byte[this.rate];
    }

    return this.digestOut;
  }
}
