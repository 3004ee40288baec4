/*
 * Reads bit fields from source between readPos and readLimit, lowest bits first, and keeps the
 * unread bits in bitCache with cacheBits as their count. peekBits tops up the cache by two bytes,
 * or one at the last byte, and returns the low bits without consuming them. takeBits and readBits
 * then drop those bits. readInto switches to whole-byte copying and drains the cache first.
 * alignToByte discards bits up to the next byte boundary.
 */
package app.text;

public class BitReader {

	public int readPos = 0;
	
	public int readLimit = 0;

	public byte[] source;
	public int bitCache = 0;

	public void dropBits(int take) {
		bitCache >>= take;
		cacheBits -= take;
	}
	public int takeBits(int take) {
		int ret = peekBits(take);
		if (ret != -1) {
			dropBits(take);
		}
		return ret;

	}
	public int cacheBits = 0;
	
	public int peekBits(int take) {
		if (cacheBits < take) {
			if (readPos == readLimit) {
				return -1;
			}
			if (readPos == (readLimit - 1)) {
				// With only one byte left, this returns -1 instead of reading past readLimit when
				// that byte can't satisfy take; e.g. cacheBits 3 and take 12 gives 11 < 12.
				if (cacheBits + 8 < take)
					return -1;
				
				bitCache |= (source[ readPos++ ]
						& 0xff) << cacheBits;
				
				cacheBits += 8;
			}
			else {
				bitCache |= ((source[ readPos++ ]
						& 0xff) |
						((source[ readPos++ ]
								<< 8) & 0xff00)) << cacheBits;
				cacheBits += 16;
			}
		}
		
		// Masks the low take bits without consuming them; e.g. take 5 gives mask 0x1f.
		return (bitCache & ((1 << take) - 1));
	}

	public int readBits(int take) throws TlsException {
		int ret = peekBits(take);
		if (ret != -1) {
			dropBits(take);
		}
		return ret;
	}

	public boolean isExhausted() {
		return readPos == readLimit;
	}

	// Copies whole bytes, first from the bit cache, then from source
	public int readInto(byte[] dest,
	                    int offset, int readLength) {

		int remLength = readLength;

		int readBytes = 0;
		while ( cacheBits > 0 && remLength > 0 ) {

			dest[ offset ] = (byte) bitCache;
			bitCache >>= 8;
			cacheBits -= 8;
			readBytes++;
			remLength--;
			offset++;
		}
		if (remLength == 0) {
			return readBytes;
		}

		int readl = readLimit - readPos;
		int w = readl;
		if (remLength < w) {
			w = remLength;
		}
		System.arraycopy(source, readPos, dest, offset, w);

		readBytes += w;
		readPos += w;
		
		if (((readPos - readLimit) & 0x1) != 0) {
			bitCache = source[ readPos++ ] & 0xff;
			cacheBits = 8;
		}
		return readBytes;
	}

	public void alignToByte() {
		// Drops the partial-byte remainder; e.g. cacheBits 13 shifts out 5 bits, and the mask
		// leaves 8.
		bitCache >>= cacheBits & 7;
		cacheBits &= 0xfff8;
	}
	public int available()
	{
		// Only whole cached bytes count, so leftover cached bits below 8 add nothing.
		return readLimit - readPos + (cacheBits >> 3);
	} 
};
