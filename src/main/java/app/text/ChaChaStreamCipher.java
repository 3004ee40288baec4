package app.text;

public class ChaChaStreamCipher extends CipherMode {
	public ChaChaKeyStream keyParams;

	public ChaChaStreamCipher(byte[] expanded, byte check[], int blockSize,
			int rounds, long counter, int nonce, int verify)
			throws CodecException2 {
		// Initialize the cipher mode.
		super(check, 64, 64, blockSize, rounds,
				64);

		keyParams = new ChaChaKeyStream();
		keyParams.configure(expanded, check, counter, nonce, verify);

		// Set the initialized flag.
		streaming = true;
		initialized = true;
	}

	/**
	 * Processes the current counter with the key parameters.
	 */
	@Override
	public void encryptBlock() throws Exception {
		keyParams.configure(counter);
	}
}
