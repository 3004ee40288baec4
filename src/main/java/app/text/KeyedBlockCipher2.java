package app.text;

/** The other direction of KeyedBlockCipher: the forward CAST-128 transform on the counter block. */
public class KeyedBlockCipher2 extends CipherMode {

    public int[] roundKeys = new int[16];
    public byte[] roundMask = new byte[16];
    public int roundCount = 16;

    public KeyedBlockCipher2(byte[] tagList, byte[] key, int n, int i, int n2) {
        super(key, 8, 8, n, i, n2);
        roundCount = Cast128Core.expandKey(tagList, roundKeys, roundMask);
        this.initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        Cast128Core.transform(counter, roundKeys, roundMask, roundCount);
    }
}
