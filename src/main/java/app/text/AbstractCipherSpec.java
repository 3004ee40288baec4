/*
 * Holds the key, salt, IV and key-size settings shared by concrete cipher specs, and turns them
 * into Cipher2 objects through its two abstract factories. encrypt and doEncrypt go through
 * createCipherWithIv with the stored iv2, while decrypt and doDecrypt go through createCipher
 * without an IV. decrypt calls initialize first when algorithmId is still null, and encrypt does
 * not.
 */
package app.text;

public abstract class AbstractCipherSpec extends BaseAlgorithm {

  public int keySize;
  public byte[] iv2 = new byte[0];
  public byte[] salt = new byte[0];
  public KeySpec2[] keySizes = null;

  static {
    StringDecoder.formatTripleAlt(0, 7, 35);
    StringDecoder.formatTripleAlt(7, 17, 24);
    StringDecoder.formatTripleAlt(24, 7, 7);
  }


  @Override
  public void setKey(byte[] key) {
    // Cloning the array means later changes to the caller's array do not alter the stored key.
    this.key = (byte[])key.clone();
  }

  public void setSalt(byte[] salt) {
    this.salt = (byte[])salt.clone();
  }

  public boolean setKey2(byte[] key) {
    // key.length * 8 converts bytes to bits, so a 16-byte key is checked as 128.
    if(this.supportsKeyBits(key.length * 8)) {
      this.key = (byte[])key.clone();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public Cipher2 decrypt() throws CodecException2{
    if(this.algorithmId == null) {
      this.initialize();
    }
    return (this.createCipher(this.algorithmId, this.key, this.salt));
  }

  @Override
  public Cipher2 encrypt() throws CodecException2{
    return this.createCipherWithIv(this.algorithmId, this.key, this.salt, this.iv2);
  }

  public boolean supportsKeyBits(int bits) {
    return true;
  }

  /**
   * A size of 0 is accepted without any check. Any other size must equal min + n * step inside one
   * of the keySizes ranges. For example, a range of 40 to 128 with step 8 accepts 64 and rejects
   * 60.
   */
  public void setKeySize(int size) throws CodecException2{
    if(size != 0) {
      boolean supported = false;

      // The labelled break leaves both loops at the first matching candidate.
      label53:
      for(int specIndex = 0; specIndex < this.keySizes.length; ++specIndex) {
        KeySpec2 spec = this.keySizes[specIndex];

        for(int candidate = spec.min; candidate <= spec.max; candidate += spec.step) {
          if(candidate == size) {
            supported = true;
            break label53;
          }
        }
      }

      if(!supported) {
        throw new CodecException2(StringDecoder.formatTripleAlt(31, 24, 125));
      }
    }

    this.keySize = size;
  }

  public abstract ByteContainer createCipherWithIv(byte[] algorithm, byte[] key, byte[] salt, byte[] iv) throws CodecException2;

  @Override
  public Cipher2 doEncrypt(byte[] algorithm, byte[] key) throws CodecException2{
    return this.createCipherWithIv(algorithm, key, this.salt, this.iv2);
  }

  @Override
  public Cipher2 doDecrypt(byte[] algorithm, byte[] key) throws CodecException2{
    return this.createCipher(algorithm, key, this.salt);
  }

  public abstract ByteContainer createCipher(byte[] algorithm, byte[] key, byte[] salt) throws CodecException2;
}
