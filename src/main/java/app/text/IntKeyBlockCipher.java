/*
 * Cipher mode with an 8-sized block whose keystream comes from XteaCore. It uses four key words
 * read from the key bytes, plus a configurable round count and start value.
 */
package app.text;

public class IntKeyBlockCipher extends CipherMode {
   public int[] keyWords = new int[4];
   public int rounds = 32;
   public int startValue = 0;

   public IntKeyBlockCipher(byte[] keyBytes, byte[] iv, int first, int second, int rounds, int startValue, int blockLength) {
      super(iv, 8, 8, first, second, blockLength);
      XteaCore.readWords(keyBytes, this.keyWords);
      this.rounds = rounds;
      this.startValue = startValue;
      this.initialized = true;
   }

   public void encryptBlock() throws Exception {
      // Transforms the counter buffer in place using the stored key words, rounds and start value.
      XteaCore.xteaBlock(this.counter, this.keyWords, this.rounds, this.startValue);
   }
}
