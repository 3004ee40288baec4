package app.text;

/** Twofish, the CipherMode side of CipherFactory (SubkeyBlockCipher is the other side). */
public class BlockDecryptor extends CipherMode {
    public int[] subkeys = new int[40];
    public int[] sBox = new int[1024];

    public BlockDecryptor(byte[] key, byte[] iv, int mode, int blockSize, int variant) {
        super(iv, 16, 16, mode, blockSize, variant);
        SftpScheme.expandKey(key, subkeys, sBox);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        SftpScheme.encryptWithTables(counter, subkeys, sBox);
    }
}
