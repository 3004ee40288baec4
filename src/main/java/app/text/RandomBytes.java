/*
 * Supplies random bytes from two lazily created, shared SecureRandom instances. randomBytes uses
 * defaultRandom; update picks it or sha1Random by comparing the stored provider name with a fixed
 * value. defaultRandom is created by whichever of randomBytes or update runs first, each with its
 * own algorithm string.
 */
package app.text;

import java.security.SecureRandom;

public class RandomBytes extends CharsetSpec {
	public static SecureRandom defaultRandom;
	public static SecureRandom sha1Random;
	public String providerName;

	public RandomBytes(String providerName) {
		// Stored uppercased before update compares it; a null name throws here.
		this.providerName = providerName.toUpperCase();
	}

	public static byte[] randomBytes(int len) {
		if (defaultRandom == null) {
			defaultRandom = createRandom(IntTripleFormatter.buildInts(0, 10, 0));
		}

		byte[] rb = new byte[len];
		defaultRandom.nextBytes(rb);
		return rb;
	}

	@Override
	public void update(byte[] bytes) {
		SecureRandom r;
		if (providerName.equals(IntTripleFormatter.buildInts(17, 10, 70))) {
			if (defaultRandom == null) {
				defaultRandom = createRandom(IntTripleFormatter.buildInts(27, 10, 28));
			}

			r = defaultRandom;
		} else {
			if (sha1Random == null) {
				sha1Random = createRandom(IntTripleFormatter.buildInts(37, 7, 86));
			}

			r = sha1Random;
		}

		r.nextBytes(bytes);
	}

	public static SecureRandom createRandom(String algo) {
		try {
			// Requests the algorithm from a fixed provider; any failure becomes a CodecException
			// carrying the original message.
			return SecureRandom.getInstance(algo, IntTripleFormatter.buildInts(44, 6, 121));
		} catch (Exception e) {
			throw new CodecException(e.getMessage());
		}
	}
}
