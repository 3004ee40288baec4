/*
 * Computes a 16-byte digest over a byte stream by buffering input into 64-byte blocks and folding
 * each full block into four 32-bit chaining words. update fills the buffer and calls processBlock
 * whenever 64 bytes are present, so the buffer is never full between calls. doFinal appends a 0x80
 * marker, zero padding and the bit length, runs the last block or blocks, and writes the chaining
 * words out little-endian. Because doFinal zeroes the chaining words, reset must run before
 * hashing another message.
 */
package app.text;

public class Ripemd160Digest extends Digest {

	public Ripemd160Digest() {
		// reset loads the starting chaining values, so update can be called straight after
		// construction.
		byteLength = 128;
		reset();
	}

	/**
	 * Four chaining words, carried from block to block by processBlock and cleared by doFinal.
	 */
	public int[] state = new int[4];
	/**
	 * Holds one block; bufferOffset counts its filled bytes and stays below 64 between calls.
	 */
	public byte[] buffer = new byte[64];
	public int[] words = new int[16];
	public int bufferOffset = 0;
	/**
	 * Total bytes fed since reset; doFinal turns it into a bit count for the length field.
	 */
	public long byteCount = 0;

	/**
	 * Requires all 64 buffer bytes to be filled, because every one is read regardless of
	 * bufferOffset.
	 */
	public final void processBlock() {
		// initialize state variables
		int[] state = this.state;
		int a, b, c, d, x;
		a = state[0];
		b = state[1];
		c = state[2];
		d = state[3];

		
		// copy and pack block (little-endian words)
		for (int i = 0, k = 0; i < 16; i++) {
			// Masks are needed because Java bytes sign-extend: byte 0x80 is -128, so shifting it
			// left by 8 gives 0xFFFF8000, and the mask keeps only 0x00008000.
			words[i] = ((buffer[k++] << 0) & 0x000000FF) | ((buffer[k++] << 8) & 0x0000FF00) | ((buffer[k++] << 16) & 0x00FF0000) | ((buffer[k++] << 24) & 0xFF000000);
		}
		int[] v = words;
		

		// unroll round 1 calls 1-16
		x = a + ((b & c) | (~b & d)) + v[0] + 0;
		a = d;
		d = c;
		c = b;
		// Left rotation by 3; the unsigned shift keeps sign bits from filling the low end.
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b & c) | (~b & d)) + v[1] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 7) | (x >>> (32 - 7));
		
		x = a + ((b & c) | (~b & d)) + v[2] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b & c) | (~b & d)) + v[3] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 19) | (x >>> (32 - 19));
		
		x = a + ((b & c) | (~b & d)) + v[4] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b & c) | (~b & d)) + v[5] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 7) | (x >>> (32 - 7));
		
		x = a + ((b & c) | (~b & d)) + v[6] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b & c) | (~b & d)) + v[7] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 19) | (x >>> (32 - 19));
		
		x = a + ((b & c) | (~b & d)) + v[8] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b & c) | (~b & d)) + v[9] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 7) | (x >>> (32 - 7));
		
		x = a + ((b & c) | (~b & d)) + v[10] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b & c) | (~b & d)) + v[11] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 19) | (x >>> (32 - 19));
		
		x = a + ((b & c) | (~b & d)) + v[12] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b & c) | (~b & d)) + v[13] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 7) | (x >>> (32 - 7));
		
		x = a + ((b & c) | (~b & d)) + v[14] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b & c) | (~b & d)) + v[15] + 0;
		a = d;
		d = c;
		c = b;
		b = (x << 19) | (x >>> (32 - 19));
		
		// unroll round 2 calls 1-16
		x = a + (((b & c) | (b & d) | (c & d))) + v[0] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[4] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 5) | (x >>> (32 - 5));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[8] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[12] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 13) | (x >>> (32 - 13));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[1] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[5] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 5) | (x >>> (32 - 5));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[9] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[13] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 13) | (x >>> (32 - 13));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[2] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[6] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 5) | (x >>> (32 - 5));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[10] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[14] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 13) | (x >>> (32 - 13));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[3] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[7] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 5) | (x >>> (32 - 5));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[11] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + (((b & c) | (b & d) | (c & d))) + v[15] + 1518500249;
		a = d;
		d = c;
		c = b;
		b = (x << 13) | (x >>> (32 - 13));
		
		// unroll round 3 calls 1-16
		x = a + ((b ^ c ^ d)) + v[0] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b ^ c ^ d)) + v[8] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + ((b ^ c ^ d)) + v[4] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b ^ c ^ d)) + v[12] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 15) | (x >>> (32 - 15));
		
		x = a + ((b ^ c ^ d)) + v[2] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b ^ c ^ d)) + v[10] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + ((b ^ c ^ d)) + v[6] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b ^ c ^ d)) + v[14] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 15) | (x >>> (32 - 15));
		
		x = a + ((b ^ c ^ d)) + v[1] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b ^ c ^ d)) + v[9] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + ((b ^ c ^ d)) + v[5] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b ^ c ^ d)) + v[13] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 15) | (x >>> (32 - 15));
		
		x = a + ((b ^ c ^ d)) + v[3] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 3) | (x >>> (32 - 3));
		
		x = a + ((b ^ c ^ d)) + v[11] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 9) | (x >>> (32 - 9));
		
		x = a + ((b ^ c ^ d)) + v[7] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 11) | (x >>> (32 - 11));
		
		x = a + ((b ^ c ^ d)) + v[15] + 1859775393;
		a = d;
		d = c;
		c = b;
		b = (x << 15) | (x >>> (32 - 15));

		
		
		// The 48 steps are a multiple of four, so the rotating roles line up with state[0..3]
		// again; each sum wraps modulo 2^32.
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;

		// Marks the buffer empty so update and doFinal refill it from the start.
		bufferOffset = 0;
	}

	@Override
	public void update(byte[] input, int i, int count) {
		while (count > 0) {
			// Copies only what fits. With bufferOffset 60 and count 10, it copies 4 and processes
			// the block, then the next pass copies 6. A count of zero skips the loop.
			int copy = Math.min(count, 64 - bufferOffset);
			System.arraycopy(input, i, buffer, bufferOffset, copy);
			count -= copy;
			i += copy;
			byteCount += copy;
			bufferOffset += copy;
			if (bufferOffset == 64) {
				processBlock();
			}
		}
	}

	@Override
	public void reset() {
		bufferOffset = 0;
		byteCount = 0;
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
	}

	@Override
	public byte[] doFinal() {
		// There is always room here, because bufferOffset is below 64 after any update.
		buffer[bufferOffset++] = (byte) (0x80);
		// The length needs bytes 56 to 63. With 56 bytes buffered, the marker brings the offset to
		// 57, so this block is zero-filled and processed, and the length goes into a fresh block.
		// With 55 bytes, the offset becomes 56 and everything fits in one block.
		if (bufferOffset > 56) {
			while (bufferOffset < 64) {
				buffer[bufferOffset++] = 0;
			}
			processBlock();
		}
		// Also overwrites the stale bytes of a block already processed, since processBlock leaves
		// the buffer contents in place.
		while (bufferOffset < 56) {
			buffer[bufferOffset++] = 0;
		}
		// append message length in bits, little-endian
		byteCount *= 8;
		int k = bufferOffset;
		while (k < 64) {
			buffer[k++] = (byte) (byteCount & 0xFF);
			byteCount = byteCount >>> 8;
		}
		processBlock();
		output = new byte[4 * 4];
		// Each chaining word is emitted low byte first and then cleared.
		for (int i = 0, j = 0; i < 4; i++) {
			output[j++] = (byte) (state[i] & 0xFF);
			output[j++] = (byte) ((state[i] >>> 8) & 0xFF);
			output[j++] = (byte) ((state[i] >>> 16) & 0xFF);
			output[j++] = (byte) ((state[i] >>> 24) & 0xFF);
			state[i] = 0;
		}
		return output;
	}

}
