package app.text;

/**
 * Provides Blowfish encryption and block-wise processing via a buffered cipher mode.
 */
public class BlowfishEngine extends CipherMode {
	public int [] pArray = new int [18];
	public int [] sbox0 = new int [256];
	public int [] sbox1 = new int [256];
	public int [] sbox2 = new int [256];
	public int [] sbox3 = new int [256];

	/**
	 * Instantiates a new Blowfish engine.
	 *
	 * @param key        the key to use.
	 * @param iv         the initialization vector to use.
	 * @param rounds1    the rounds parameter of the cipher mode
	 * @param mode       the cipher mode
	 * @param macSize    the mac size parameter of the cipher mode
	 */
	public BlowfishEngine(byte[] key, byte[] iv, int rounds1, int mode, int macSize) {
		super(iv, 8, 8, rounds1, mode, macSize);
		BlowfishBcrypt.initTables(pArray, sbox0, sbox1, sbox2, sbox3);
		BlowfishBcrypt.expandKey(key, null, pArray, sbox0, sbox1, sbox2, sbox3);
		initialized = true;
	}

	/**
	 * Encrypts one block at a time.
	 * @throws Exception on security error
	 */
	@Override
	public void encryptBlock() throws Exception {
		BlowfishBcrypt.cryptBlock(counter, pArray, sbox0, sbox1, sbox2, sbox3);
	}
}
