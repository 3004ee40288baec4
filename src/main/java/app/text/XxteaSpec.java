/*
 * Describes a cipher with a fixed 128-bit key, variable block size and 64-bit IV, and builds its
 * cipher objects. It also provides big-endian int helpers and an XXTEA pass that encrypts a whole
 * buffer in place.
 */
package app.text;

import nts.Codecs;

public class XxteaSpec extends BaseCipherSpec {

	public XxteaSpec() {
		keySizes = new KeySpec2[]{new KeySpec2(128, 128, 0)};
		blockSizes = new KeySpec2[]{new KeySpec2(64, 2147483615, 32)};
		this.ivBits = 64;
		this.defaultIvBits = 64;
		this.keyBits = 128;
		this.encryptMode = 1;
		this.paddingMode = 1;
	}

	public static int readInt(byte[] block, int offset) {
		return (block[(offset)] << 24) & 0xff000000
				| (block[(offset + 1)] << 16) & 0x00ff0000
				| (block[(offset + 2)] << 8) & 0x0000ff00
				| block[(offset + 3)] & 0x000000ff;
	}

	/**
	 * Turns a 16-byte key into four big-endian ints; a shorter array throws.
	 */
	public static void readKey(byte[] key, int[] out) {
		for (int i = 0; i < 4; i += 1)
			out[i] = readInt(key, i * 4);
	}

	@Override
	public void generateIv() throws CodecException2 {
		setIv(Codecs.randomBytes(ivBits / 8));
	}

	@Override
	public void generateKey() throws CodecException2 {
		setKey(Codecs.randomBytes(keyBits / 8));
	}

	public static void writeInt(int value, byte[] out, int offset) {
		out[offset] = (byte) (value >>> 24);
		out[offset + 1] = (byte) (value >>> 16);
		out[offset + 2] = (byte) (value >>> 8);
		out[offset + 3] = (byte) value;
	}

	@Override
	public Cipher2 createDecryptor(byte[] key, byte[] iv) {
		return new XxteaEncryptCipher(key, iv, encryptMode, paddingMode, defaultIvBits);
	}

	@Override
	public Cipher2 createEncryptor(byte[] key, byte[] iv) {
		return new XxteaDecryptCipher(key, iv, encryptMode, paddingMode, defaultIvBits);
	}

	// XXTEA encryption of the whole buffer in place
	public static void bteaProcess(byte[] input, int[] key) {
		// Only whole 4-byte words are processed, so up to 3 trailing bytes stay untouched. rounds
		// is 6 + 52/n: 8 bytes give n 2 and 32 rounds, 64 bytes give n 16 and 9 rounds. Fewer than
		// 4 bytes make n 0, and the division throws.
		int n = input.length >>> 2;
		int rounds = 6 + 52 / n;
		int delta = -1640531527;

		int[] block = new int[n];
		for (int i = 0; i < n; i += 1)
			block[i] = readInt(input, i * 4);

		// y starts at the last word, so the first word's update mixes in its wrap-around
		// neighbour.
		int index = n - 1;
		int y = block[index];
		int sum = 0;
		while (rounds > 0) {
			sum += delta;
			// e, together with p & 3, picks which key word each step uses.
			int e = sum >>> 2 & 3;
			int p;
			for (p = 0; p < n - 1; p += 1) {
				int z = block[p + 1];
				// With + binding tighter than ^, this is (((y>>>5)^(z<<2)) + ((z>>>3)^(y<<4))) ^
				// ((z^sum) + (y^key[(p&3)^e])).
				int m = (y >>> 5 ^ z << 2) + (z >>> 3 ^ y << 4) ^ (z ^ sum) + (y ^ key[p & 3 ^ e]);
				y = block[p] += m;
			}

			// p now equals n - 1, so the last word is updated with block[0] as its right
			// neighbour.
			int z = block[0];
			int m = (y >>> 5 ^ z << 2) + (z >>> 3 ^ y << 4) ^ (z ^ sum) + (y ^ key[p & 3 ^ e]);
			y = block[index] += m;

			--rounds;
		}

		for (int i = 0; i < n; i += 1)
			writeInt(block[i], input, i * 4);
	}
}
