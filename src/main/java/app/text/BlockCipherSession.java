/*
 * Wraps an Rc4Cipher keyed at construction inside BaseCipher, marked streaming and initialized,
 * and each processBlock hands counter to CipherCore.processWith.
 */
package app.text;

import nts.BaseCipher;

public class BlockCipherSession extends BaseCipher {

  public Rc4Cipher engine;

  public BlockCipherSession(byte[] key, byte[] iv, int headerSize, int headerSize_) {
    super(iv, 8, 8, headerSize, headerSize_, 8);
    engine = new Rc4Cipher();
    engine.setKey(key);
    streaming = true;
    initialized = true;
  }

  @Override
  public void processBlock() throws Exception {
    CipherCore.processWith(counter, engine);
  }
}
