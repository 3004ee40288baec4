package app.text;

import nts.Codecs;

/**
 * Cipher spec producing TeaCipher and TeaBlockCipher instances.
 */
public class TeaSpec extends BaseCipherSpec {
	public int macBits = 0;

	/**
	 * Instantiates a new spec.
	 */
	public TeaSpec() {
		keyRanges = new KeySpec2[]{ new KeySpec2(128, 128, 0) };
		ivRanges = new KeySpec2[]{ new KeySpec2(64, 64, 0) };
		macBits = 64;
		keyBits = 128;
		blockBits = 64;
		ivBits = 64;
		rounds = 1;
		mode = 1;
	}

	/**
	 * Instantiates a new cipher.
	 *
	 * @param key the key
	 * @param iv the initialization vector
	 * @return the cipher
	 * @throws CodecException2 on security error
	 */
	@Override
	public Cipher2 doEncrypt(byte[] key, byte[] iv) throws CodecException2 {
		return new TeaCipher(key, iv, rounds, mode, macBits, blockBits);
	}

	/**
	 * Generates a random key.
	 */
	@Override
	public void generateKey() throws CodecException2 {
		setKey(Codecs.randomBytes(keyBits / 8));
	}

	/**
	 * Generates a random initialization vector.
	 */
	@Override
	public void generateIv() throws CodecException2 {
		setIv(Codecs.randomBytes(ivBits / 8));
	}

	/**
	 * Instantiates a new inverse cipher.
	 *
	 * @param key the key
	 * @param iv the initialization vector
	 * @return the cipher
	 * @throws CodecException2 on security error
	 */
	@Override
	public Cipher2 doDecrypt(byte[] key, byte[] iv) throws CodecException2 {
		return new TeaBlockCipher(key, iv, rounds, mode, macBits, blockBits);
	}
}
