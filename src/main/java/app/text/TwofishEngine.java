package app.text;

/**
 * Block cipher with a 40-word subkey table and a 1024-word S-box table, both built from the key.
 */
public class TwofishEngine extends CipherMode
{
//****************************************************************************************************

    public int[] subkeys;
    public int[] sBoxes;

//****************************************************************************************************

    public TwofishEngine(byte[] key, byte[] iv,
                final int keyBits, final int blockLen, final int mode)
    {
        // Block size and IV length are both 16.
        super(iv, 16, 16, keyBits, blockLen, mode);

        // The tables are allocated inline so initTables fills the fields themselves before the
        // instance is marked ready.
        TwofishCore.initTables(key, subkeys = new int[40], sBoxes = new int[1024]);

        initialized = true;
    }

//****************************************************************************************************

    @Override
    public void encryptBlock() throws Exception
    {
        TwofishCore.crypt(counter, subkeys, sBoxes); 
    }

//****************************************************************************************************
}
