package app.text;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements key wrap/unwrap with the default 0xA6 integrity check value.
 */
public class AesKeyWrap {
	public Cipher cipher;
	public static final byte [] defaultIv = new byte []{ (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6 };

	/**
	 * Writes the specified long to a byte array.
	 * @param n the long value.
	 * @param r the target array.
	 * @param i the offset into the byte array.
	 */
	public static void writeLong(long n, byte [] r, int i) {
		for (int j = 7; j >= 0; j--) {
			r[i + j] = (byte) (n & 0xff);
			n >>>= 8;
		}
	}

	/**
	 * Wraps the specified key.
	 *
	 * @param key the wrapping key.
	 * @param data the data holding the key to wrap.
	 * @param offset the offset to start from.
	 * @param length the length of the data to wrap.
	 * @return the wrapped key.
	 */
	public byte [] wrap(byte [] key, byte [] data, int offset, int length) throws Exception {
		byte [] result;
		if (BufferPool.providerEnabled) {
			result = transformKey(key, null, data, offset, length, true);
		}
		else {
			byte [] iv = defaultIv;
			if (length >= 16 && length % 8 == 0 && iv.length == 8) {
				Factory spec = new AesBlockSpec();
				spec.mode = 1;
				spec.rounds = 2;
				spec.setKey(key);
				Cipher2 engine = spec.decrypt();
				result = new byte [length + 8];
				byte [] block = new byte [16];
				int groups = length / 8;
				System.arraycopy(iv, 0, result, 0, 8);
				System.arraycopy(data, offset, result, 8, length);
				for (int i = 0; i <= 5; i++) {
					for (int j = 1; j <= groups; j++) {
						System.arraycopy(result, 0, block, 0, 8);
						System.arraycopy(result, 8 * j, block, 8, 8);
						engine.processBytes(block, 0, 16, block, 0);
						writeLong(groups * i + j, result, 0);
						for (int k = 0; k < 8; k++) {
							result[k] ^= block[k];
						}
						System.arraycopy(block, 8, result, 8 * j, 8);
					}
				}
			}
			else {
				throw new CodecException2(StringDecoder.decodeThird(0, 15, 92));
			}
		}
		return result;
	}

	/**
	 * Unwraps the specified key.
	 *
	 * @param key the wrapping key.
	 * @param data the data holding the wrapped key.
	 * @param offset the offset to start from.
	 * @param length the length of the data to unwrap.
	 * @return the unwrapped key.
	 */
	public byte [] unwrap(byte [] key, byte [] data, int offset, int length) throws Exception {
		byte[] result;
		if (BufferPool.providerEnabled) {
			result = transformKey(key, null, data, offset, length, false);
		}
		else {
			byte[] iv = defaultIv;
			if (length >= 16 && length % 8 == 0 && iv.length == 8) {
				Factory spec = new AesBlockSpec();
				spec.mode = 1;
				spec.rounds = 2;
				spec.setKey(key);
				Cipher2 engine = spec.encrypt();
				result = new byte[length - 8];
				byte[] a = new byte[8];
				byte[] block = new byte[16];
				int groups = length / 8 - 1;
				System.arraycopy(data, offset, a, 0, 8);
				System.arraycopy(data, offset + 8, result, 0, result.length);
				for (int i = 5; i >= 0; i--) {
					for (int j = groups; j > 0; j--) {
						writeLong(groups * i + j, block, 0);
						for (int k = 0; k < 8; k++) {
							block[k] ^= a[k];
						}
						System.arraycopy(result, (j - 1) * 8, block, 8, 8);
						engine.processBytes(block, 0, 16, block, 0);
						System.arraycopy(block, 0, a, 0, 8);
						System.arraycopy(block, 8, result, (j - 1) * 8, 8);
					}
				}
				int num = 0;
				while (num < 8) {
					if (iv[num] == a[num]) {
						num++;
					}
					else {
						throw new CodecException2(StringDecoder.decodeThird(30, 23, 42));
					}
				}
			}
			else {
				throw new CodecException2(StringDecoder.decodeThird(15, 15, 17));
			}
		}
		return result;
	}

	/**
	 * Wraps or unwraps a key using the provider-based cipher.
 	 *
	 * @param key the wrapping key.
	 * @param iv the initialization vector.
	 * @param data the key data.
	 * @param offset the offset to start from.
	 * @param length the length of the data to wrap or unwrap.
	 * @param wrap true to wrap a key; false to unwrap.
	 * @return the wrapped or unwrapped key.
	 * @throws CodecException2 on security error
	 */
	public final byte [] transformKey(byte [] key, byte [] iv, byte [] data, int offset, int length, boolean wrap) throws CodecException2 {
		if (iv == null || iv.length == 0 || Arrays.equals(defaultIv, iv)) {
			try {
				if (cipher == null) {
					cipher = Cipher.getInstance(StringDecoder.decodeThird(88, 5, 104), StringDecoder.decodeThird(93, 6, 41));
				}
				SecretKeySpec keySpec = new SecretKeySpec(key, StringDecoder.decodeThird(99, 3, 78));
				if (wrap) {
					SecretKeySpec wrapKey = new SecretKeySpec(data, offset, length, StringDecoder.decodeThird(102, 3, 79));
					cipher.init(3, keySpec);
					return cipher.wrap(wrapKey);
				}
				else {
					if (offset != 0 || data.length != length) {
						byte [] temp = new byte [length];
						System.arraycopy(data, offset, temp, 0, length);
						data = temp;
					}
					cipher.init(4, keySpec);
					return cipher.unwrap(data, StringDecoder.decodeThird(105, 3, 33), Cipher.SECRET_KEY).getEncoded();
				}
			}
			catch(Exception e) {
				throw new CodecException2(e.getMessage());
			}
		}
		else {
			throw new CodecException(StringDecoder.decodeThird(53, 35, 61));
		}
	}
}
