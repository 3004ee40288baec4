package app.text;

import java.math.BigInteger;

/**
 * Holds big-integer key parameters; the modulus determines the key length.
 */
public class RsaKeyParams extends CurveBase {
	public BigInteger prime1 = null;
	public BigInteger modulus = null;
	public BigInteger privateExponent = null;
	public BigInteger coefficient = null;
	public BigInteger publicExponent = null;

	/**
	 * Instantiates a new key parameter object.
	 */
	public RsaKeyParams() {
		keyBits = 2;
	}

	/**
	 * Determines the key length in bits.
	 *
	 * @return the key length in bits.
	 */
	@Override
	public int getKeyType() {
		if (modulus != null) {
			return modulus.bitLength();
		}
		return 0;
	}
}
