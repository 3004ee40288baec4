/*
 * Describes a stream cipher with a key-size entry (128, 256, 128), a 512-bit block and IV, a
 * 256-bit default key and 20 rounds. It builds its cipher objects from the key, the IV and the
 * spec's counter, rounds and mode.
 */
package app.text;

import nts.Codecs;
import nts.ErrorText;

public class ChaChaSpec extends BaseCipherSpec {
	public long counter = 0;
	public int rounds = 0;
	public int mode = 1;

	public ChaChaSpec() {
		keySizes = new KeySpec2[]{new KeySpec2(128, 256, 128)};
		blockSizes = new KeySpec2[]{new KeySpec2(512, 512, 0)};
		this.ivBits = 512;
		this.defaultIvBits = 512;
		this.keyBits = 256;
		this.rounds = 20;
		this.paddingMode = 1;
	}

	@Override
	public void setIv(byte[] iv) {
		// Copies the array so later changes by the caller do not reach the stored IV.
		this.iv = (byte[]) iv.clone();
	}

	@Override
	public void generateIv() throws CodecException2 {
		setIv(Codecs.randomBytes(defaultIvBits / 8));
	}

	/**
	 * Only 8, 12 or 20 are accepted; any other value throws and leaves rounds unchanged.
	 */
	public void setRounds(int n) throws CodecException2 {
		if (n != 8 && n != 12 && n != 20)
			throw new CodecException2(ErrorText.xorDecode("", 0, 42, 74));
		rounds = n;
	}

	@Override
	public Cipher2 createDecryptor(byte[] key, byte[] iv) throws CodecException2 {
		return new ChaChaStreamCipher(key, iv, encryptMode, paddingMode, counter, rounds, mode);
	}

	@Override
	public Cipher2 createEncryptor(byte[] key, byte[] iv) throws CodecException2 {
		return new StreamCipherStage(key, iv, encryptMode, paddingMode, counter, rounds, mode);
	}

	@Override
	public void generateKey() throws CodecException2 {
		setKey(Codecs.randomBytes(keyBits / 8));
	}
}
