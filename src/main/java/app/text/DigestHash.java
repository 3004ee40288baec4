package app.text;
import nts.Codecs;

import java.security.MessageDigest;

public class DigestHash extends Factory2 {
	// Message digest object.
	public MessageDigest digest = null;

	// Cryptographic provider.
	public String provider;

	// Digest algorithm.
	public String algorithm;

	/**
	 * Constructor
	 *
	 * @param algorithm Digest algorithm.
	 * @param provider Cryptographic provider.
	 */
	public DigestHash(String algorithm, String provider) throws CodecException2 {
		// Initialize constructor options.
		this.provider = provider;
		keySize = Codecs.keySizeOf(algorithm);
		this.algorithm = algorithm.toUpperCase();

		// Initialize engine.
		reset();
	}

	/**
	 * Updates the digest using the specified buffer of data.
	 *
	 * @param buffer Buffer of data.
	 * @param offset Offset of block.
	 * @param length Length of block.
	 * @throws CodecException2 if the digest has not been initialized.
	 */
	@Override
	public void update(byte buffer[], int offset, int length) throws CodecException2 {
		// Update the digest object.
		try {
			digest.update(buffer, offset, length);
		} catch (Exception ex) {
			throw new CodecException2(ex.getMessage());
		}
	}

	/**
	 * Resets the digest object.
	 *
	 * @throws CodecException2 if there's a problem initializing the engine.
	 */
	@Override
	public void reset() throws CodecException2 {
		try {
			// Reset the message digest object.
			if (provider == null) {
				digest = MessageDigest.getInstance(algorithm);
			} else {
				digest = MessageDigest.getInstance(algorithm, provider);
			}
		} catch (Exception ex) {
			throw new CodecException2(ex.getMessage());
		}
	}

	/**
	 * Digests the message.
	 *
	 * @return Byte array of the digest value.
	 */
	@Override
	public byte[] digest() throws CodecException2 {
		// Return the digest value.
		return digest.digest();
	}
}
