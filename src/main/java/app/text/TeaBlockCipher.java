package app.text;

public class TeaBlockCipher extends CipherMode
{
	/** Expanded key words, set once at construction. */
	public int[] roundKeys = new int[4];

	/** Round count, taken from the constructor argument. */
	public int rounds = 32;

	public TeaBlockCipher(byte[] key, byte[] Iv, int mode, int format, int rounds, int isMac)
	{
		// Blocks are 8 bytes, the TEA block size.
		super(Iv, 8, 8, mode, format, isMac);
		TeaCore.readKey(key, roundKeys);
		// The constructor argument overrides the default of 32 rounds.
		this.rounds = rounds;
		this.initialized = true;
	}

	/**
	 * Processes {@link #block} in-place with {@link #roundKeys} and
	 * {@link #rounds}.
	 */
	@Override
	public void encryptBlock() throws Exception
	{
		TeaCore.encryptBlock(counter, roundKeys, rounds);
	}
}
