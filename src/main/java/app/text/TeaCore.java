/*
 * Big-endian int helpers and TEA encryption of one 8-byte block with a round count chosen by the
 * caller.
 */
package app.text;

public class TeaCore extends TeaSpec {

	public static int readInt(byte[] block, int offset) {
		// The masks undo sign extension of each byte: bytes 12 34 56 78 (hex) give 0x12345678.
		return (block[(offset)] << 24) & 0xff000000
				| (block[(offset + 1)] << 16) & 0x00ff0000
				| (block[(offset + 2)] << 8) & 0x0000ff00
				| block[(offset + 3)] & 0x000000ff;
	}

	public static void writeInt(int value, byte[] block, int offset) {
		block[offset] = (byte) (value >>> 24);
		block[offset + 1] = (byte) (value >>> 16);
		block[offset + 2] = (byte) (value >>> 8);
		block[offset + 3] = (byte) value;
	}

	public static void readKey(byte[] key8, int[] key32) {
		for (int i = 0; i < 4; i += 1)
			key32[i] = readInt(key8, i * 4);
	}

	// TEA encryption of one 8-byte block in place
	public static void encryptBlock(byte[] block, int[] key, int rounds) {
		// -1640531527 is 0x9E3779B9 as a signed int; sum grows by it each round and wraps.
		int delta = -1640531527;

		int sum = 0;
		int y = readInt(block, 0);
		int z = readInt(block, 4);
		for (int n = 0; n < rounds; n += 1) {
			sum += delta;
			// + binds tighter than ^, so this is ((z+sum) ^ ((z<<4)+key[0]) ^ ((z>>>5)+key[1]));
			// key needs four ints, such as readKey produces.
			int e = z + sum ^ (z << 4) + key[0] ^ (z >>> 5) + key[1];
			y += e;
			e = y + sum ^ (y << 4) + key[2] ^ (y >>> 5) + key[3];
			z += e;
		}
		writeInt(y, block, 0);
		writeInt(z, block, 4);
	}
}
