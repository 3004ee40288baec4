/*
 * Describes a cipher with a fixed 128-bit key and a 64-bit block and IV. It builds its cipher
 * objects from the key, the IV and the spec's modes, blockBits, rounds and defaultIvBits.
 */
package app.text;

import nts.Codecs;

public class XteaSpec extends BaseCipherSpec {
	public int blockBits = 0;
	/**
	 * Passed to the cipher objects as is; the constructor leaves it at 0.
	 */
	public int rounds = 0;

	public XteaSpec() {
		keySizes = new KeySpec2[]{new KeySpec2(128, 128, 0)};
		blockSizes = new KeySpec2[]{new KeySpec2(64, 64, 0)};
		this.blockBits = 64;
		this.ivBits = 64;
		this.defaultIvBits = 64;
		this.keyBits = 128;
		this.encryptMode = 1;
		this.paddingMode = 1;
	}

	@Override
	public Cipher2 createEncryptor(byte[] key, byte[] iv) throws CodecException2 {
		return new XteaCipher(key, iv, encryptMode, paddingMode, blockBits, rounds, defaultIvBits);
	}

	@Override
	public void generateIv() throws CodecException2 {
		// ivBits 64 gives 8 random bytes; generateKey likewise gives 16.
		setIv(Codecs.randomBytes(ivBits / 8));
	}

	@Override
	public void generateKey() throws CodecException2 {
		setKey(Codecs.randomBytes(keyBits / 8));
	}

	@Override
	public Cipher2 createDecryptor(byte[] key, byte[] iv) throws CodecException2 {
		return new IntKeyBlockCipher(key, iv, encryptMode, paddingMode, blockBits, rounds, defaultIvBits);
	}
}
