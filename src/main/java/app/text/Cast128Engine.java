package app.text;

/** The other direction of Cast128Cipher: the forward CAST-128 transform on the counter block. */
public class Cast128Engine extends CipherMode {

    public int[] roundKeys = new int[16];
    public byte[] roundMask = new byte[16];
    public int roundCount = 16;

    public Cast128Engine(byte[] tagList, byte[] key, int n, int i, int n2) {
        super(key, 8, 8, n, i, n2);
        roundCount = Cast128Core.expandKey(tagList, roundKeys, roundMask);
        this.initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        Cast128Core.transform(counter, roundKeys, roundMask, roundCount);
    }
}
