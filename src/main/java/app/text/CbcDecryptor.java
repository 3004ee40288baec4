package app.text;

public class CbcDecryptor extends CipherMode {
  public int[] keyWords;

  //----------------------------------------------------------------------------------------------
  public CbcDecryptor(byte[] pass, byte[] synchronizationVector, int cipherMode, int blockSize, int padding) {
    // 8-byte blocks; the key is turned into words once here and reused for every block.
    super(synchronizationVector, 8, 8, cipherMode, blockSize, padding);
    this.keyWords = HttpsScheme.expandKey(pass);
    this.initialized = true;
  }


  //----------------------------------------------------------------------------------------------
  @Override
  public void encryptBlock() throws Exception {
    HttpsScheme.encryptBlock(counter, keyWords);
  }

}
