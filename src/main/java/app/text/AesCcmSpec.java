package app.text;

import nts.BaseCipher;
import nts.Codecs;

/**
 * Authenticated block cipher that buffers its input and processes it in one
 * call when finished.
 */
public class AesCcmSpec extends AbstractCipherSpec {

	/**
	 * Constructs an instance with its supported key, block and tag size ranges.
	 *
	 * @exception CodecException2
	 *                if the cipher cannot be created
	 */
	public AesCcmSpec()
			throws CodecException2 {
		keyRanges = new KeySpec2[] { new KeySpec2(128, 128, 0) };
		blockRanges = new KeySpec2[] { new KeySpec2(128, 256, 64) };

		keySizes = new KeySpec2[] { new KeySpec2(8, 128, 8) };

		maxKeyBits = 256;
		ivBits = 128;
		variant = 128;
		setKeySize(128);
	}

	@Override
	public ByteContainer createCipher(byte[] key, byte[] iv, byte[] authTag)
			throws CodecException2 {

		return new Encryptor(key, iv, authTag, keySize, variant);
	}
	/**
	 * Parameters shared by the encryptor and decryptor.
	 */
	public class CipherState {
		public byte[] key = null;		/* Key */
		public byte[] nonce = null;	/* Initialization Vector, Nonce */
		public byte[] aad = null;/* Associated Authentication Data */
		public byte[] tag = null;			/* Authentication Tag */

		public int tagLength = 12;
	}

	@Override
	public void generateKey() throws CodecException2 {
		byte[] keyBytes = Codecs.randomBytes(11);
		this.setKey(keyBytes);
	}

	@Override
	public void generateIv() throws CodecException2 {
		byte[] iv = Codecs.randomBytes(maxKeyBits/8);
		this.setIv(iv);
	}

	@Override
	public ByteContainer createCipherWithIv(byte[] key, byte[] iv, byte[] authTag, byte[] tag)
			throws CodecException2 {
		return new Decryptor(key, iv, authTag, tag, keySize, variant);
	}

	/**
	 * Encrypting side: buffers input and produces the tag on finish.
	 */
	public class Encryptor extends CipherMode implements ByteContainer {
		public CipherState state;

		public Encryptor(byte[] key, byte[] nonce, byte[] aad,int keyBits, int blockBits) {
			super(nonce, 16, 16, 1, 1, blockBits);
			state = new CipherState();
			aead = true;
			streaming = true;
			state.nonce = nonce;
			state.key = key;
			state.aad = aad;
			state.tagLength = keyBits/8;
		}

		@Override
		public void encryptBlock() throws Exception {
			// not implemented
		}

		public BufferHolder buffer = new BufferHolder();
		@Override
		public void encryptStream(byte[] dataIn, int offset, int len, byte[] out, int outOffset) throws Exception {
			buffer.appendRange(dataIn, offset, offset + len);
		}

		@Override
		public void setData(byte[] tag) {
			state.tag = tag;
		}

		@Override
		public byte[] getData() {
			return state.tag;
		}

		/** (byte[] dataIn, int offset, int length) */
		@Override
		public byte[] finish(byte[] dataIn, int offset, int length) throws Exception {
			buffer.appendRange(dataIn, offset, offset + length);
			state.tag = new byte[state.tagLength];
			AesCcm.ccmProcess(state, buffer.bytes, 0, buffer.size, true);

			return buffer.toByteArray();
		}

	}

	/**
	 * Decrypting side: buffers input and checks it against the given tag on finish.
	 */
	public class Decryptor extends BaseCipher implements ByteContainer {
		public CipherState state;

		public Decryptor(byte[] key, byte[] nonce, byte[] aad, byte[] tag, int keyBits, int blockBits) {
			super(nonce, 16, 16, 1, 1, blockBits);
			aead = true;
			streaming = true;
			state = new CipherState();
			state.nonce = nonce;
			state.key = key;
			state.aad = aad;
			state.tagLength = keyBits/8;
			state.tag = tag;
		}

		@Override
		public void processBlock() throws Exception {
			// not implemented
		}

		public BufferHolder buffer = new BufferHolder();
		@Override
		public void encryptStream(byte[] dataIn, int offset, int len, byte[] out, int outOffset) throws Exception {
			buffer.appendRange(dataIn, offset, offset + len);
		}

		@Override
		public void setData(byte[] tag) {
			state.tag = tag;
		}

		@Override
		public byte[] getData() {
			return state.tag;
		}

		/** (byte[] dataIn, int offset, int length) */
		@Override
		public byte[] finish(byte[] dataIn, int offset, int length) throws Exception {
			buffer.appendRange(dataIn, offset, offset + length);
			AesCcm.ccmProcess(state, buffer.bytes, 0, buffer.size, false);

			return buffer.toByteArray();
		}

	}
}
