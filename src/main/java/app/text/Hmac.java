/*
 * Computes a keyed hash with two digests obtained from Codecs. The constructor picks a block size
 * from the digest name, sizes the pads and result, and sets the key through setBytes. update feeds
 * the inner pad to the inner digest on first use, then buffers input and passes each full block
 * on. doFinal flushes the partial block, hashes the inner result under the outer pad and copies
 * digestBits/8 bytes into result. initialized marks that input has started and locks the key until
 * reset.
 */
package app.text;

import nts.Codecs;

/** HMAC built on a named digest, keyed through inner and outer pads. */
public abstract class Hmac extends Factory3 {

	public boolean initialized = false;
	public Factory2 innerDigest = null;
	public Factory2 outerDigest = null;
	/**
	 * Holds input until a whole block is gathered; allocated on the first update, with bufferPos
	 * counting the bytes waiting.
	 */
	public byte[] buffer = null;
	public int bufferPos = 0;

	public int blockSize = 64;
	public String algorithm;
	public byte ipad[], opad[];

	/** (String algorithm, byte[] key) */
	public Hmac(String a, byte[] k) throws CodecException2 {
		// block size in bytes of the named digest
		if (Base64Codec.equalsIgnoreCase(a, ErrorMessages.formatIntTripleC(111, 4, 8))) {
			blockSize=64;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(115, 6, 88))) {
			blockSize=64;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(121, 6, 15))) {
			blockSize=64;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(127, 6, 114))) {
			blockSize=128;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(133, 6, 114))) {
			blockSize=128;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(139, 3, 94))) {
			blockSize=64;
		} else if (a.equalsIgnoreCase(ErrorMessages.formatIntTripleC(142, 9, 116))) {
			blockSize=64;
		} else {
			// An unrecognised name throws here, before any digest is created.
			throw new CodecException2(ErrorMessages.formatIntTripleC(151, 21, 36)+a+ErrorMessages.formatIntTripleC(172, 18, 82));
		}

		ipad = new byte[blockSize];
		opad = new byte[blockSize];
		this.algorithm=a;
		innerDigest = this.createDigest(this.algorithm);
		outerDigest = this.createDigest(this.algorithm);
		initialized = false;
		// The result is sized in bytes from the outer digest's bit length, e.g. 256 bits gives a
		// 32-byte array.
		digestBits = Codecs.getLength(outerDigest);
		result = new byte[digestBits/8];
		this.setBytes(k);

	} /* Hmac */

	/** (String name) */
	public Factory2 createDigest(String name) throws CodecException2 {
		return Codecs.lookupKey(name);
	}

   /** (byte[] newkey) */
	@Override
	public void setBytes(byte[] d) throws CodecException2 {
		if (this.initialized) {
			throw new CodecException2(ErrorMessages.formatIntTripleC(190, 38, 16));
		}
		else
		{
			if (d == null) {
			  bytes = new byte[0];
			} else {
				// A key longer than one block is replaced by its digest; a shorter or equal key is
				// copied so later changes to the caller's array have no effect.
				if (d.length > blockSize) {
					bytes = innerDigest.digest(d);
				} else {
					bytes = (byte[])d.clone();
				}
			}
			int i;
			// Both pads are zeroed, the key copied in, then every byte XORed; with a 20-byte key
			// and 64-byte block, bytes 20 to 63 end as 0x36 in ipad and 0x5C in opad.
			for (i=0; i<blockSize; i++) {
				opad[i] = ipad[i] = 0;
			}
			System.arraycopy(bytes,0,ipad,0,bytes.length);
			System.arraycopy(bytes,0,opad,0,bytes.length);
			for (i=0; i<blockSize; i++) {
				ipad[i] ^= 0x36;
				opad[i] ^= 0x5C;
			}
		}

	}

	@Override
	public void reset() throws CodecException2 {
		initialized = false;
		bufferPos = 0;
		innerDigest.reset();
		outerDigest.reset();
	}

	/** (byte[] input, int inOff, int len) */
	@Override
	public void update(byte[] input, int inOff, int len) throws CodecException2 {
		if (! initialized) {
			innerDigest.reset();
			// The inner pad goes through first, so the inner hash covers ipad followed by the
			// data.
			innerDigest.processBlock(ipad,0,blockSize, ipad, 0);
			buffer = new byte[blockSize];
			initialized = true;
		}
		int copied = 0;
		// Fills the buffer in chunks; e.g. block 64, bufferPos 60 and len 10 copy 4, process the
		// block, then copy 6, leaving bufferPos at 6.
		while (copied < len) {
			int remaining = len - copied;
			int bufRemaining = buffer.length - bufferPos;
			int count = Math.min(bufRemaining, remaining);
			System.arraycopy(input, inOff + copied, buffer, bufferPos, count);
			bufferPos += count;
			copied += count;
			if (bufferPos == buffer.length) {
				innerDigest.processBlock(buffer, 0, buffer.length, buffer, 0);
				bufferPos = 0;
			}
		}
	}

	@Override
	public byte[] doFinal() throws CodecException2 {
		update(ipad, 0, 0); // hashes the inner pad when no data came before
		// Leftover bytes shorter than a block are passed through update rather than processBlock.
		innerDigest.update(buffer, 0, bufferPos);
		bufferPos = 0;
		byte[] iresult = Codecs.getKeyBytes(innerDigest);
		// The outer digest restarts on each doFinal so it covers only opad and the inner result.
		outerDigest.reset();
		outerDigest.processBlock(opad, 0, blockSize, opad, 0);
		outerDigest.update(iresult, 0, iresult.length);
		System.arraycopy(outerDigest.output, 0, result, 0, (digestBits/8));
		// The same result array is returned every time and is overwritten by the next doFinal.
		return result;
	}

}
