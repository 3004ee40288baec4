package app.text;

/** IDEA, the CipherMode side of IdeaSpec: the forward schedule and IdeaSpec.cipherBlock. */
public class IdeaEngine extends CipherMode {
    public short[] subkeys = new short[6 * 8 + 4];

    public IdeaEngine(byte[] key, byte[] iv, int cipherMode, int paddingMode, int paddingLength) {
        super(iv, 8, 8, cipherMode, paddingMode, paddingLength);
        IdeaSpec.expandKey(key, subkeys);
        initialized = true;
    }

    @Override
    public void encryptBlock() throws Exception {
        IdeaSpec.cipherBlock(counter, subkeys);
    }
}
