/*
 * Runs counter through AesCore.encryptBlock for modes 3, 4 and 6 and through decryptBlock for any
 * other mode, after the constructor expands the key into symbolTable, passed as the fourth or
 * fifth expandKey argument to match that direction.
 */
package app.text;

import nts.BaseCipher;

/**
 * Table-driven block transform whose direction depends on the mode.
 */
public class AesBlockCipher extends BaseCipher {

	public int[] symbolTable = new int[64];
	public int tableSize = 10;

	public AesBlockCipher(byte[] key, byte[] data, int opMode, int reserved1, int reserved2) {
		super(data, 16, 16, opMode, reserved1, reserved2);
		if (mode == 4 || mode == 3 || mode == 6) {
			tableSize = AesCore.expandKey(key, 0, key.length, symbolTable, new int[64]);
		} else {
			tableSize = AesCore.expandKey(key, 0, key.length, new int[64], symbolTable);
		}
		initialized = true;
	}

	@Override
	public void processBlock() throws Exception {
		if (mode == 4 || mode == 3 || mode == 6) {
			AesCore.encryptBlock(counter, symbolTable, tableSize);
		} else {
			AesCore.decryptBlock(counter, symbolTable, tableSize);
		}
	}

}
