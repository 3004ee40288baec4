/*
 * RC2 block engine on CipherMode; the password is expanded into key words once, in the
 * constructor.
 */
package app.text;

public class Rc2Engine extends CipherMode {
  public int[] keyWords;

  //----------------------------------------------------------------------------------------------
  public Rc2Engine(byte[] pass, byte[] synchronizationVector, int cipherMode, int blockSize, int padding) {
    super(synchronizationVector, 8, 8, cipherMode, blockSize, padding);
    this.keyWords = Rc2Core.expandKey(pass);
    this.initialized = true;
  }


  //----------------------------------------------------------------------------------------------
  @Override
  public void encryptBlock() throws Exception {
    // Each block call hands the inherited counter and the stored key words to Rc2Core.
    Rc2Core.encryptBlock(counter, keyWords);
  }

}
