/*
 * Cipher specification that fixes 128-bit keys, 256-bit IVs and 128-bit tweaks, and builds
 * AesBlockCipher objects for encryption and AesEngine objects for decryption.
 */
package app.text;

import nts.Codecs;

public class BlockCipherFactory
  extends BaseCipherSpec
{
  public BlockCipherFactory()
  {
    this.encryptParams = new KeySpec2[]{ new KeySpec2(128, 256, 64) };
    this.decryptParams = new KeySpec2[]{ new KeySpec2(128, 256, 64) };

    keyLenExp = 128;
    fullKeyLenExp = 256;
    tweakLenExp = 128;
    costFactor = 1;
    parallelFactor = 1;
  }

  @Override
  public Cipher2 doEncrypt(byte[] key, byte[] tweak)
    throws CodecException2
  {
    return new AesBlockCipher(key, tweak, costFactor, parallelFactor, tweakLenExp);
  }

  @Override
  public void generateKey() throws CodecException2
  {
    // keyLenExp / 8 gives 16 random key bytes.
    setKey(Codecs.randomBytes(keyLenExp / 8));
  }

  @Override
  public void generateIv() throws CodecException2
  {
    // The IV is sized from fullKeyLenExp: 256 / 8 = 32 bytes.
    setIv(Codecs.randomBytes(fullKeyLenExp / 8));
  }

  @Override
  public Cipher2 doDecrypt(byte[] key, byte[] tweak)
    throws CodecException2
  {
    // Decryption also passes the key length in bytes, 128 / 8 = 16.
    return new AesEngine(key, tweak, costFactor, parallelFactor, keyLenExp / 8, tweakLenExp);
  }
}
