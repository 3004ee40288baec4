package app.text;

import nts.BaseCipher;

public class XteaCipher extends BaseCipher {

	public int[] keySchedule = new int[4];
	public int cycles = 32;
	public int decryptFlag = 0;

	public XteaCipher(byte[] key, byte[] input1, int input2, int input3, int input4, int input5, int input6) {
		super(input1, 8, 8, input2, input3, input6);
		XteaCore.readWords(key, keySchedule);
		this.cycles = input4;
		this.decryptFlag = input5;
		this.initialized = true;
	}

	@Override
	public void processBlock() throws Exception {
		if (mode != 4 && mode != 3) {
			byte[] chunk = this.counter;
			int[] k = keySchedule;
			int n = cycles;
			int d = decryptFlag;
			int delta = -1640531527;
			int sum;
			if (n == 32) {
				sum = -957401312;
			} else {
				sum = delta * n;
			}

			int y = XteaCore.readInt(chunk, 0);
			int z = XteaCore.readInt(chunk, 4);
			int i;
			if (d == 0) {
				// variant that mixes (v << 4) with ((v >>> 5) + v)
				for (i = 0; i < n; ++i) {
					z -= y << 4 ^ (y >>> 5) + y ^ k[sum >>> 11 & 3] + sum;
					sum -= delta;
					y -= z << 4 ^ (z >>> 5) + z ^ k[sum & 3] + sum;
				}
			} else {
				for (i = 0; i < n; ++i) {
					z -= (y << 4 ^ y >>> 5) + y ^ k[sum >>> 11 & 3] + sum;
					sum -= delta;
					y -= z + (z << 4 ^ z >>> 5) ^ k[sum & 3] + sum;
				}
			}

			XteaCore.writeInt(y, chunk, 0);
			XteaCore.writeInt(z, chunk, 4);
		} else {
			XteaCore.xteaBlock(this.counter, keySchedule, cycles, decryptFlag);
		}
	}
}
