/*
 * Keeps a 256-entry permutation and two indices that persist across calls, so successive update
 * calls continue one keystream. setKey zeroes the indices and, for a non-empty key, rebuilds the
 * permutation from the key bytes; update advances both indices once per byte and stores them back
 * at the end.
 */
package app.text;

public class Rc4Cipher extends CharsetSpec {
	public int[] sbox = new int[256];
	public int[] state = new int[2];

	public Rc4Cipher() {
		this.state[1] = 0;
		this.state[0] = 0;
	}

	// writes the keystream over the given buffer
	@Override
	public void update(byte[] data) {
		{
			if (!(data == null || data.length <= 0)) {
				{
					int i;
					int j;
					i = this.state[0];
					j = this.state[1];
					int index;
					index = 0;
					while ((index < data.length)) {
						{
							i = i + 1 & 255;
							int swap;
							swap = this.sbox[i];
							j = j + swap & 255;
							this.sbox[i] = this.sbox[j];
							this.sbox[j] = swap;
							data[index] = (byte)(255 & this.sbox[this.sbox[i] + swap & 255]);
						}
						index = index + 1;
					}
					;
					this.state[0] = i;
					this.state[1] = j;
				}
				;
			}
			;
		}
	}

	public void setKey(byte[] key) {
		{
			this.state[1] = 0;
			this.state[0] = 0;
			// A null or empty key zeroes the indices but leaves the permutation as it was.
			if (!(key == null || key.length == 0)) {
				{
					int j;
					j = 0;
					while ((j < 256)) {
						this.sbox[j] = j;
						j = j + 1;
					}
					;
					j = 0;
					int i;
					i = j;
					while ((i < 256)) {
						{
							int swap;
							swap = this.sbox[i];
							j = j + swap;
							// Key bytes are signed, so 0x80 adds -128 before the mask brings j
							// back into 0..255.
							j = j + key[i % key.length] & 255;
							this.sbox[i] = this.sbox[j];
							this.sbox[j] = swap;
						}
						i = i + 1;
					}
					;
				}
				;
			}
			;
		}
	}
}
