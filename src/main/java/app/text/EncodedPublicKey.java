/*
 * Wraps raw key bytes and their parameters as a java.security.PublicKey. On request it encodes
 * them as a DER key structure whose identifier comes from the parameters' version.
 */
package app.text;

import java.security.PublicKey;
import java.util.Arrays;

public class EncodedPublicKey implements PublicKey {
   public VersionSpec params;
   public byte[] keyBytes;

   public EncodedPublicKey(byte[] keyBytes, VersionSpec params) {
      this.params = params;
      this.keyBytes = keyBytes;
   }

   @Override
   public boolean equals(Object other) {
      // Equality depends only on the key bytes, so keys with different params but equal bytes are
      // equal.
      if (!(other instanceof EncodedPublicKey)) {
         return false;
      } else {
         EncodedPublicKey otherKey = (EncodedPublicKey)other;
         return BufferHolder.contentEquals(this.keyBytes, otherKey.keyBytes);
      }
   }

   @Override
   public String getAlgorithm() {
      return Algorithms.KEY_ALGORITHM;
   }

   @Override
   public byte[] getEncoded() {
      DerEncodedKey encodedKey = new DerEncodedKey();
      // params must be non-null here, because the algorithm name is looked up from its version.
      encodedKey.identifier = EncodedKeyPair.algorithmName(this.params.version);
      encodedKey.keyBits = this.keyBytes;
      return encodedKey.encodeBytes();
   }

   @Override
   public int hashCode() {
      // The hash is derived from the key bytes, matching equals.
      return Arrays.hashCode(this.keyBytes);
   }

   @Override
   public String getFormat() {
      // No format name is reported; the value is an empty string.
      return "";
   }
}
