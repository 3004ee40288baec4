package app.text;

/**
 * Specifies support of the SHA-384 digest algorithm.
 *
 */
public class Sha384Digest extends Sha512Digest {

	/**
	 * Constructs the instance with a bit length of 384 and resets it.
	 *
	 */
	public Sha384Digest() {
		this.bitLength = 384;
		reset();
	}

	/**
	 * Clones this object.
	 * @return a copy of this object.
	 * @throws java.lang.CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// A fresh instance is filled through copyTo rather than Object.clone, so the copy does not
		// share the state array with this one.
		Sha384Digest result = new Sha384Digest();
		copyTo(result);
		return result;
	}

	/**
	 * Resets the context of this instance.
	 *
	 */
	@Override
	public void reset() {
		super.reset();

		// These eight 64-bit words are the SHA-384 starting hash values; they must be set after
		// super.reset() so the base reset does not overwrite them.
		this.state[0] = 0xCBBB9D5DC1059ED8L;
		this.state[1] = 0x629A292A367CD507L;
		this.state[2] = 0x9159015A3070DD17L;
		this.state[3] = 0x152FECD8F70E5939L;
		this.state[4] = 0x67332667FFC00B31L;
		this.state[5] = 0x8EB44A8768581511L;
		this.state[6] = 0xDB0C2E0D64F98FA7L;
		this.state[7] = 0x47B5481DBEFA4FA4L;
	}

}
