package app.text;

import nts.Codecs;

/**
 * Block cipher spec with 128 bit key and block size
 *
 */
public class AesBlockSpec extends BaseCipherSpec {
	
	public AesBlockSpec() {
		this.blockRanges = new KeySpec2[1];
		// Blocks of 128 to 256 bits in 64-bit steps are allowed, though this spec sets 128; keys
		// are fixed at 128 bits.
		this.blockRanges[0] = new KeySpec2(128, 256, 64);
		this.keyRanges = new KeySpec2[1];
		this.keyRanges[0] = new KeySpec2(128, 128, 0);
		keyBits = 128;
		blockBits = 128;
		ivBits = 256;
		mode = 1;
		rounds = 1;
		
	}

	@Override
	public Cipher2 doEncrypt(byte[] keyData, byte[] iv) throws CodecException2 {
		Cipher2 stream;
		// Mode 7 uses XtsCipher with a direction flag; every other mode builds the block cipher
		// from mode, rounds and blockBits.
		if (mode == 7) {
			stream = new XtsCipher(keyData, false);
		} else {
			stream = new AesBlockCipher(keyData, iv, mode, rounds, blockBits);
		}
		return stream;
	}
	
	@Override
	public void generateKey() throws CodecException2 {
		byte[] symmetricKey = Codecs.randomBytes(keyBits / 8);
		setKey(symmetricKey);
	}

	public void generateIv() throws CodecException2 {
		// ivBits of 256 gives a 32-byte IV.
		byte[] theVector = Codecs.randomBytes(ivBits / 8);
		setIv(theVector);
	}
	
	@Override
	public Cipher2 doDecrypt(byte[] keyData, byte[] iv) throws CodecException2 {
		Cipher2 stream;
		if (mode == 7) {
			stream = new XtsCipher(keyData, true);
		} else {
			stream = new AesBlockEngine(keyData, iv, mode, rounds, blockBits);
		}
		return stream;
	}

}
