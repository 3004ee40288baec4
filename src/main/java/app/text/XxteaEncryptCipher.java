/*
 * Cipher mode whose per-block work is bteaProcess on the counter buffer, with a 4-word key read
 * from the key bytes. Its block and IV sizes equal the IV length.
 */
package app.text;

public class XxteaEncryptCipher extends CipherMode {
   public int[] key = new int[4];

   public XxteaEncryptCipher(byte[] keyBytes, byte[] iv, int first, int second, int blockLength) {
      super(iv, iv.length, iv.length, first, second, blockLength);
      XxteaSpec.readKey(keyBytes, this.key);
      this.initialized = true;
   }

   public void encryptBlock() throws Exception {
      XxteaSpec.bteaProcess(this.counter, this.key);
   }
}
