/*
 * Cipher mode whose per-block keystream comes from a ChaChaEngine. It is created already
 * initialized, in streaming mode, with 64-sized parameters.
 */
package app.text;

public class CounterModeCipher extends CipherMode {
   public ChaChaEngine cipher;

   public CounterModeCipher(byte[] keyBytes, byte[] nonce, int first, int second, long counter) {
      super(nonce, 64, 64, first, second, 64);
      this.cipher = new ChaChaEngine();
      this.cipher.init(keyBytes, nonce, counter);
      this.streaming = true;
      this.initialized = true;
   }

   public void encryptBlock() throws Exception {
      // The engine output is written into the counter buffer owned by CipherMode.
      this.cipher.process(this.counter);
   }
}
