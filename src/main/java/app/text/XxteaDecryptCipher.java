/*
 * Block cipher built on BaseCipher with a 4-word key, whose block and IV sizes equal the IV
 * length. processBlock runs XXTEA decryption on the counter buffer, except in modes 3 and 4, where
 * it uses the same bteaProcess routine as the encrypting class.
 */
package app.text;

import nts.BaseCipher;

public class XxteaDecryptCipher extends BaseCipher {
   public int[] key;

   public XxteaDecryptCipher(byte[] keyBytes, byte[] iv, int first, int second, int blockLength) {
      super(iv, iv.length, iv.length, first, second, blockLength);
      this.key = new int[4];
      XxteaSpec.readKey(keyBytes, this.key);
      this.initialized = true;
   }

   public void processBlock() throws Exception {
      int currentMode = this.mode;
      if (currentMode != 4 && currentMode != 3) {
         // XXTEA block decryption
         byte[] block = this.counter;
         int[] key = this.key;
         int wordCount = block.length >>> 2;
         // The round count is 6 plus 52 divided by the word count, and the running sum starts at
         // that count times the round constant. For example, an 8-byte block has 2 words and gets
         // 32 rounds.
         int sum = (52 / wordCount + 6) * -1640531527;
         int[] words = new int[wordCount];
         int index = 0;
         for (int i = 0; i < wordCount; ++i) {
            words[i] = XxteaSpec.readInt(block, i * 4);
         }

         int y = words[0];
         for (; sum != 0; sum -= -1640531527) {
            int e = sum >>> 2 & 3;
            int p;
            int last = p = wordCount - 1;
            // Each round walks the words from last to second, undoing the encryption in reverse.
            for (; p > 0; --p) {
               int z = words[p - 1];
               y = words[p] - ((y ^ sum) + (key[p & 3 ^ e] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
               words[p] = y;
            }

            int z = words[last];
            // Word 0 is finished last, using the last word as its neighbour.
            y = words[0] - ((y ^ sum) + (key[e ^ p & 3] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));
            words[0] = y;
         }

         for (; index < wordCount; ++index) {
            XxteaSpec.writeInt(words[index], block, index * 4);
         }
      } else {
         XxteaSpec.bteaProcess(this.counter, this.key);
      }
   }
}
