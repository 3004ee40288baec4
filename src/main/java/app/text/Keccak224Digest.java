/*
 * Keccak digest with 224-bit output and rate 144; clone builds a new instance and copies this
 * state into it.
 */
package app.text;

public class Keccak224Digest extends KeccakDigest {
	public Keccak224Digest() {
		this.digestBits = 224;
		this.rate = 144;
		this.reset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Keccak224Digest copy = new Keccak224Digest();
		this.copyTo(copy);
		return copy;
	}
}
