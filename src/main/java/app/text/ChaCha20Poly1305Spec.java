package app.text;

import nts.BaseCipher;
import nts.Codecs;
import nts.ErrorText;

/**
 * Implements a cipher scheme backed by an AEAD engine.
 */
public class ChaCha20Poly1305Spec extends AbstractCipherSpec {
	public long counter = 0;
	public Boolean flag = false;

	/**
	 * Instantiates a new ChaCha20Poly1305Spec scheme.
	 */
	public ChaCha20Poly1305Spec() throws CodecException2 {
		ivRanges = new KeySpec2[]{ new KeySpec2(128, 128, 0) };
		keyRanges = new KeySpec2[]{ new KeySpec2(256, 256, 0) };
		keySizes = new KeySpec2[]{ new KeySpec2(128, 128, 64) };
		ivBits = 256;
		keyBits = 128;
		blockBits = 128;
		setKeySize(128);
	}

	/**
	 * Creates a cipher using the specified key, IV and additional data.
	 *
	 * @return the cipher
	 */
	@Override
	public ByteContainer createCipher(byte[] key, byte[] iv, byte[] aad) throws CodecException2 {
		return new Decryptor(key, iv, aad, keySize, counter, flag);
	}

	/**
	 * Generates a random 12-byte key.
	 */
	@Override
	public void generateKey() throws CodecException2 {
		setKey(Codecs.randomBytes(12));
	}

	/**
	 * Generates a random IV.
	 */
	@Override
	public void generateIv() throws CodecException2 {
		setIv(Codecs.randomBytes(ivBits / 8));
	}

	/**
	 * Creates an encryption cipher using the specified key and IV.
	 *
	 * @return the encryption cipher
	 */
	@Override
	public ByteContainer createCipherWithIv(byte[] key, byte[] iv, byte[] aad, byte[] data) throws CodecException2 {
		return new Encryptor(key, iv, aad, data, counter, flag);
	}

	/**
	 * True if this cipher supports the specified key length.
	 *
	 * @param bitLength the key length.
	 * @return true if this cipher supports the specified key length; false otherwise.
	 */
	@Override
	public boolean supportsKeyBits(int bitLength) {
		return bitLength == 64 || bitLength == 96;
	}

	/**
	 * Implements the encryption cipher.
	 */
	public class Encryptor extends BaseCipher implements ByteContainer {
		public AeadCipher engine = new AeadCipher();

		public Encryptor(byte[] key, byte[] iv, byte[] aad, byte[] data, long counter, boolean flag) throws CodecException2 {
			super(iv, 16, 16, 1, 1, 16);
			initialized = true;
			streaming = true;
			engine.init(key, iv, aad, data, 16, counter, false);
			engine.skipPadding = flag;
		}

		@Override
		public void init(byte[] iv, byte[] key, byte[] data, int parameters) throws CodecException2 {
			engine.reinit(iv, key, data, parameters);
		}

		@Override
		public void processBlock() throws Exception {
			counter = engine.processData(counter, false);
			engine.encrypting = false;
		}

		@Override
		public byte[] finish(byte[] buffer, int offset, int length) throws Exception {
			return engine.doFinal(buffer, offset, length);
		}

		/**
		 * Returns the current data.
		 *
		 * @return the current data
		 */
		@Override
		public byte[] getData() {
			return engine.macTag;
		}

		/**
		 * Sets the current data.
		 *
		 * @param data the data
		 */
		@Override
		public void setData(byte[] data) {
			engine.macTag = data;
		}
	}

	/**
	 * Implements the decryption cipher.
	 */
	public class Decryptor extends CipherMode implements ByteContainer {
		public AeadCipher engine = new AeadCipher();

		public Decryptor(byte[] key, byte[] iv, byte[] aad, int length, long counter, boolean flag) throws CodecException2 {
			super(iv, 16, 16, 1, 1, 16);
			initialized = true;
			streaming = true;
			engine.init(key, iv, aad, null, length, counter, true);
			engine.skipPadding = flag;
		}

		@Override
		public void init(byte[] key, byte[] iv, int length) throws CodecException2 {
			engine.reinit(key, iv, null, length);
		}

		@Override
		public void encryptBlock() throws Exception {
			counter = engine.processData(counter, true);
			engine.encrypting = true;
		}

		@Override
		public byte[] finish(byte[] buffer, int offset, int length) throws Exception {
			return engine.doFinal(buffer, offset, length);
		}

		/**
		 * Returns the current data.
		 *
		 * @return the current data
		 */
		@Override
		public byte[] getData() {
			return engine.macTag;
		}

		/**
		 * Not supported; always throws.
		 *
		 * @param data the data
		 */
		@Override
		public void setData(byte[] data) {
			throw new CodecException(ErrorText.xorDecode("", 0, 23, 47));
		}
	}
}
