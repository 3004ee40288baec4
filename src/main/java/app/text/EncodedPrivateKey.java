package app.text;

import java.security.PrivateKey;

/**
 * A private key whose encoded form is built from the raw key data.
 *
 * @see PrivateKey
 */

public class EncodedPrivateKey implements PrivateKey
{
  /**
   * Describes the key's algorithm; its version selects the encoded algorithm name.
   */

  public VersionSpec algorithm;


  /**
   * <p>
   * The raw private key data.
   * </p>
   * <p>
   * This field should not be modified.
   * </p>
   *
   */

  public byte[] privateKeyBytes;


  /**
   * <p>
   * The accompanying public key data.
   * </p>
   * <p>
   * This field should not be modified.
   * </p>
   */

  public byte[] publicKeyBytes;


  /**
   * The what argument is not stored; both arrays are kept by reference.
   */
  public EncodedPrivateKey(
    byte[] privateKeyBytes_,
    byte[] publicKeyBytes_,
    String what,
    VersionSpec algorithm_)
  {
    algorithm       = algorithm_;
    privateKeyBytes = privateKeyBytes_;
    publicKeyBytes     = publicKeyBytes_;
  }



  public String getAlgorithm()
  {
    return Source.TYPE_KIND_FOUR;
  }



  public byte[] getEncoded()
  {
    SessionBlock encodedSecretKey = new SessionBlock();

    // The name depends on algorithm.version, so algorithm must be set before encoding.
    encodedSecretKey.name = EncodedKeyPair.algorithmName(algorithm.version);
    encodedSecretKey.hash = privateKeyBytes;
    encodedSecretKey.extraData = publicKeyBytes;

    // A fresh encoding is built from the current arrays on every call.
    return encodedSecretKey.encodeBytes();
  }



  public String getFormat()
  {
    return "";
  }
}
