/*
 * Computes an MD5 digest incrementally. update() keeps a bit count in aBytes and a partial 64-byte
 * block in buffer, and passes every completed block to transformBlock, which mixes it into the
 * four state words. digest() appends the padding and the message's bit length through update()
 * itself, then serializes state little-endian into result. Both update() and digest() throw
 * CodecException 702 while BufferPool.allowRenegotiation is false. digest() leaves the object in
 * its padded state, so reset() is what starts a new hash.
 */
package app.text;

public class Md5Digest extends Factory2 {
    /**
     * Four chaining words, set by reset() and advanced by each transformBlock call.
     */
    public int[] state;
    public int[] aBytes;
    /**
     * Holds the bytes of the current incomplete 64-byte block. Its fill level is not stored but is
     * derived from the bit count in aBytes.
     */
    public byte[] buffer;

    public Md5Digest() {
        this.state = new int[4];
        this.aBytes = new int[2];
        this.buffer = new byte[64];
        this.blockSize = 128;
        reset();
    }

    /**
     * Builds a fresh instance and copies state, bit count and buffer element by element, so the
     * copy can be updated or finished without affecting this one.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Md5Digest copy = new Md5Digest();
        for (int i = 0; i < this.state.length; i++) {
            copy.state[i] = this.state[i];
        }
        for (int i2 = 0; i2 < this.aBytes.length; i2++) {
            copy.aBytes[i2] = this.aBytes[i2];
        }
        for (int i3 = 0; i3 < this.buffer.length; i3++) {
            copy.buffer[i3] = this.buffer[i3];
        }
        return copy;
    }

    // little-endian serialization of the words
    public final byte[] wordsToBytes(int[] input) {
        // Each int becomes four bytes, lowest byte first, so 0x01020304 yields 04 03 02 01. The
        // output is four times as long as the word array.
        byte[] buf = new byte[input.length * 4];
        int wordIndex = 0;
        for (int i = 0; i < buf.length; i += 4) {
            buf[i] = (byte) (input[wordIndex] & 255);
            buf[i + 1] = (byte) ((input[wordIndex] >>> 8) & 255);
            buf[i + 2] = (byte) ((input[wordIndex] >>> 16) & 255);
            buf[i + 3] = (byte) ((input[wordIndex] >>> 24) & 255);
            wordIndex++;
        }
        return buf;
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        if (!BufferPool.allowRenegotiation) {
            throw new CodecException(702, ErrorMessages.decodeStringA("", 0, 18, 119));
        }
        // Counts the bytes already waiting in buffer: the bit count divided by 8, modulo 64.
        int index = (this.aBytes[0] >>> 3) & 63;
        // bit count is held as two ints, low word first
        this.aBytes[0] = this.aBytes[0] + (length << 3);
        // An unsigned comparison detects that the low word wrapped around, and in that case one is
        // carried into the high word.
        if ((this.aBytes[0] & 0xffffffffL) < (length << 3)) {
            this.aBytes[1] = this.aBytes[1] + 1;
        }
        // length >>> 29 supplies the bits of length * 8 that do not fit in 32 bits.
        this.aBytes[1] = this.aBytes[1] + (length >>> 29);
        int bufIndex = length;
        int pos = 0;
        int partLen = 64 - index;
        // Example: with 10 bytes buffered and 100 arriving, partLen is 54. Those 54 bytes complete
        // the buffer and are transformed. No further whole block fits, because 54 + 63 is not
        // below 100. The last 46 bytes go to buffer offset 0.
        if (bufIndex >= partLen) {
            System.arraycopy(input, offset, this.buffer, index, partLen);
            transformBlock(this.buffer);
            byte[] block = new byte[64];
            // Hashes every further complete 64-byte run straight from input, copying each one into
            // a scratch block first.
            for (; partLen + 63 < bufIndex; partLen += 64) {
                System.arraycopy(input, partLen + offset, block, 0, 64);
                transformBlock(block);
            }
            pos = partLen;
            index = 0;
        }
        // Stores the tail that does not complete a block. When no block was completed, this
        // appends all of input at the current index.
        System.arraycopy(input, offset + pos, this.buffer, index, bufIndex - pos);
    }

    @Override
    public void reset() {
        this.aBytes[1] = 0;
        this.aBytes[0] = 0;
        // These are the standard MD5 initial chaining values.
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        for (int i = 0; i < this.buffer.length; i++) {
            this.buffer[i] = 0;
        }
    }

    @Override
    public byte[] digest() {
        if (!BufferPool.allowRenegotiation) {
            throw new CodecException(702, ErrorMessages.decodeStringA("", 18, 18, 101));
        }
        // The bit count is captured before padding, because the padding updates below change
        // aBytes.
        byte[] bits = wordsToBytes(this.aBytes);
        int index = (this.aBytes[0] >>> 3) & 63;
        int padLen;
        // Padding brings the length to 56 mod 64, which leaves room for the 8-byte count. With 3
        // bytes buffered the padding is 53 bytes. With 60 bytes buffered it is 60 bytes, which
        // spills into a second block.
        if (index < 56) {
            padLen = 56 - index;
        } else {
            padLen = 120 - index;
        }
        byte[] paddingBuf = new byte[padLen];
        int idx2 = 0 + 1;
        // The padding starts with a single 1 bit (0x80), followed by zeros.
        paddingBuf[0] = Byte.MIN_VALUE;
        while (idx2 < paddingBuf.length) {
            paddingBuf[idx2] = 0;
            idx2++;
        }
        update(paddingBuf, 0, padLen);
        // These 8 bytes complete the final block, so buffer ends up empty and state holds the
        // hash.
        update(bits, 0, bits.length);
        this.result = wordsToBytes(this.state);
        return this.result;
    }

    // processes one 64-byte block (MD5 rounds)
    public final void transformBlock(byte[] block) {
        // Works on local copies of the four state words and adds them back into state only at the
        // end.
        int a = this.state[0];
        int b = this.state[1];
        int c = this.state[2];
        int d = this.state[3];
        // Decodes the block into 16 little-endian words. Each shifted byte is masked so that sign
        // extension cannot spread into the higher bits.
        int[] x = new int[block.length / 4];
        int i = 0;
        int x_index = 0;
        while (x_index < x.length) {
            x[x_index] = (block[i] & 255) | ((block[i + 1] << 8) & 65280);
            x[x_index] = x[x_index] | ((block[i + 2] << 16) & 16711680);
            x[x_index] = x[x_index] | ((block[i + 3] << 24) & -16777216);
            x_index++;
            i += 4;
        }
        // Round one runs 16 steps using (b & c) | (~b & d). Each step passes the round function, a
        // message word, a constant and the previous register to MessageBuilder.sum4, rotates the
        // result by 7, 12, 17 or 22, and adds the next register.
        int a2 = Integer.rotateLeft(MessageBuilder.sum4(b & c | ~b & d, x[0], -680876936, a), 7) + b;
        int d2 = Integer.rotateLeft(MessageBuilder.sum4(a2 & b | ~a2 & c, x[1], -389564586, d), 12) + a2;
        int c2 = Integer.rotateLeft(MessageBuilder.sum4(d2 & a2 | ~d2 & b, x[2], 606105819, c), 17) + d2;
        int b2 = Integer.rotateLeft(MessageBuilder.sum4(c2 & d2 | ~c2 & a2, x[3], -1044525330, b), 22) + c2;
        int a3 = Integer.rotateLeft(MessageBuilder.sum4(b2 & c2 | ~b2 & d2, x[4], -176418897, a2), 7) + b2;
        int d3 = Integer.rotateLeft(MessageBuilder.sum4(a3 & b2 | ~a3 & c2, x[5], 1200080426, d2), 12) + a3;
        int c3 = Integer.rotateLeft(MessageBuilder.sum4(d3 & a3 | ~d3 & b2, x[6], -1473231341, c2), 17) + d3;
        int b3 = Integer.rotateLeft(MessageBuilder.sum4(c3 & d3 | ~c3 & a3, x[7], -45705983, b2), 22) + c3;
        int a4 = Integer.rotateLeft(MessageBuilder.sum4(b3 & c3 | ~b3 & d3, x[8], 1770035416, a3), 7) + b3;
        int d4 = Integer.rotateLeft(MessageBuilder.sum4(a4 & b3 | ~a4 & c3, x[9], -1958414417, d3), 12) + a4;
        int c4 = Integer.rotateLeft(MessageBuilder.sum4(d4 & a4 | ~d4 & b3, x[10], -42063, c3), 17) + d4;
        int b4 = Integer.rotateLeft(MessageBuilder.sum4(c4 & d4 | ~c4 & a4, x[11], -1990404162, b3), 22) + c4;
        int a5 = Integer.rotateLeft(MessageBuilder.sum4(b4 & c4 | ~b4 & d4, x[12], 1804603682, a4), 7) + b4;
        int d5 = Integer.rotateLeft(MessageBuilder.sum4(a5 & b4 | ~a5 & c4, x[13], -40341101, d4), 12) + a5;
        int c5 = Integer.rotateLeft(MessageBuilder.sum4(d5 & a5 | ~d5 & b4, x[14], -1502002290, c4), 17) + d5;
        int b5 = Integer.rotateLeft(MessageBuilder.sum4(c5 & d5 | ~c5 & a5, x[15], 1236535329, b4), 22) + c5;
        // Round two selects with d instead of b. It takes message words in the order 1, 6, 11, 0
        // and onward, and rotates by 5, 9, 14 and 20.
        int a6 = Integer.rotateLeft(MessageBuilder.sum4(b5 & d5 | ~d5 & c5, x[1], -165796510, a5), 5) + b5;
        int d6 = Integer.rotateLeft(MessageBuilder.sum4(a6 & c5 | b5 & ~c5, x[6], -1069501632, d5), 9) + a6;
        int c6 = Integer.rotateLeft(MessageBuilder.sum4(d6 & b5 | ~b5 & a6, x[11], 643717713, c5), 14) + d6;
        int b6 = Integer.rotateLeft(MessageBuilder.sum4(c6 & a6 | ~a6 & d6, x[0], -373897302, b5), 20) + c6;
        int a7 = Integer.rotateLeft(MessageBuilder.sum4(b6 & d6 | ~d6 & c6, x[5], -701558691, a6), 5) + b6;
        int d7 = Integer.rotateLeft(MessageBuilder.sum4(a7 & c6 | ~c6 & b6, x[10], 38016083, d6), 9) + a7;
        int c7 = Integer.rotateLeft(MessageBuilder.sum4(d7 & b6 | ~b6 & a7, x[15], -660478335, c6), 14) + d7;
        int b7 = Integer.rotateLeft(MessageBuilder.sum4(c7 & a7 | ~a7 & d7, x[4], -405537848, b6), 20) + c7;
        int a8 = Integer.rotateLeft(MessageBuilder.sum4(b7 & d7 | ~d7 & c7, x[9], 568446438, a7), 5) + b7;
        int d8 = Integer.rotateLeft(MessageBuilder.sum4(a8 & c7 | ~c7 & b7, x[14], -1019803690, d7), 9) + a8;
        int c8 = Integer.rotateLeft(MessageBuilder.sum4(d8 & b7 | ~b7 & a8, x[3], -187363961, c7), 14) + d8;
        int b8 = Integer.rotateLeft(MessageBuilder.sum4(c8 & a8 | ~a8 & d8, x[8], 1163531501, b7), 20) + c8;
        int a9 = Integer.rotateLeft(MessageBuilder.sum4(b8 & d8 | ~d8 & c8, x[13], -1444681467, a8), 5) + b8;
        int d9 = Integer.rotateLeft(MessageBuilder.sum4(a9 & c8 | ~c8 & b8, x[2], -51403784, d8), 9) + a9;
        int c9 = Integer.rotateLeft(MessageBuilder.sum4(d9 & b8 | ~b8 & a9, x[7], 1735328473, c8), 14) + d9;
        int b9 = Integer.rotateLeft(MessageBuilder.sum4(c9 & a9 | ~a9 & d9, x[12], -1926607734, b8), 20) + c9;
        // Round three uses the XOR of the three other registers, with rotations of 4, 11, 16 and
        // 23.
        int a10 = Integer.rotateLeft(MessageBuilder.sum4(b9 ^ c9 ^ d9, x[5], -378558, a9), 4) + b9;
        int d10 = Integer.rotateLeft(MessageBuilder.sum4(a10 ^ b9 ^ c9, x[8], -2022574463, d9), 11) + a10;
        int c10 = Integer.rotateLeft(MessageBuilder.sum4(d10 ^ a10 ^ b9, x[11], 1839030562, c9), 16) + d10;
        int b10 = Integer.rotateLeft(MessageBuilder.sum4(c10 ^ d10 ^ a10, x[14], -35309556, b9), 23) + c10;
        int a11 = Integer.rotateLeft(MessageBuilder.sum4(b10 ^ c10 ^ d10, x[1], -1530992060, a10), 4) + b10;
        int d11 = Integer.rotateLeft(MessageBuilder.sum4(a11 ^ b10 ^ c10, x[4], 1272893353, d10), 11) + a11;
        int c11 = Integer.rotateLeft(MessageBuilder.sum4(d11 ^ a11 ^ b10, x[7], -155497632, c10), 16) + d11;
        int b11 = Integer.rotateLeft(MessageBuilder.sum4(c11 ^ d11 ^ a11, x[10], -1094730640, b10), 23) + c11;
        int a12 = Integer.rotateLeft(MessageBuilder.sum4(b11 ^ c11 ^ d11, x[13], 681279174, a11), 4) + b11;
        int d12 = Integer.rotateLeft(MessageBuilder.sum4(a12 ^ b11 ^ c11, x[0], -358537222, d11), 11) + a12;
        int c12 = Integer.rotateLeft(MessageBuilder.sum4(d12 ^ a12 ^ b11, x[3], -722521979, c11), 16) + d12;
        int b12 = Integer.rotateLeft(MessageBuilder.sum4(c12 ^ d12 ^ a12, x[6], 76029189, b11), 23) + c12;
        int a13 = Integer.rotateLeft(MessageBuilder.sum4(b12 ^ c12 ^ d12, x[9], -640364487, a12), 4) + b12;
        int d13 = Integer.rotateLeft(MessageBuilder.sum4(a13 ^ b12 ^ c12, x[12], -421815835, d12), 11) + a13;
        int c13 = Integer.rotateLeft(MessageBuilder.sum4(d13 ^ a13 ^ b12, x[15], 530742520, c12), 16) + d13;
        int b13 = Integer.rotateLeft(MessageBuilder.sum4(c13 ^ d13 ^ a13, x[2], -995338651, b12), 23) + c13;
        // Round four uses c ^ (b | ~d), with rotations of 6, 10, 15 and 21.
        int a14 = Integer.rotateLeft(MessageBuilder.sum4((~d13 | b13) ^ c13, x[0], -198630844, a13), 6) + b13;
        int d14 = Integer.rotateLeft(MessageBuilder.sum4((~c13 | a14) ^ b13, x[7], 1126891415, d13), 10) + a14;
        int c14 = Integer.rotateLeft(MessageBuilder.sum4((~b13 | d14) ^ a14, x[14], -1416354905, c13), 15) + d14;
        int b14 = Integer.rotateLeft(MessageBuilder.sum4((~a14 | c14) ^ d14, x[5], -57434055, b13), 21) + c14;
        int a15 = Integer.rotateLeft(MessageBuilder.sum4((~d14 | b14) ^ c14, x[12], 1700485571, a14), 6) + b14;
        int d15 = Integer.rotateLeft(MessageBuilder.sum4((~c14 | a15) ^ b14, x[3], -1894986606, d14), 10) + a15;
        int c15 = Integer.rotateLeft(MessageBuilder.sum4((~b14 | d15) ^ a15, x[10], -1051523, c14), 15) + d15;
        int b15 = Integer.rotateLeft(MessageBuilder.sum4((~a15 | c15) ^ d15, x[1], -2054922799, b14), 21) + c15;
        int a16 = Integer.rotateLeft(MessageBuilder.sum4((~d15 | b15) ^ c15, x[8], 1873313359, a15), 6) + b15;
        int d16 = Integer.rotateLeft(MessageBuilder.sum4((~c15 | a16) ^ b15, x[15], -30611744, d15), 10) + a16;
        int c16 = Integer.rotateLeft(MessageBuilder.sum4((~b15 | d16) ^ a16, x[6], -1560198380, c15), 15) + d16;
        int b16 = Integer.rotateLeft(MessageBuilder.sum4((~a16 | c16) ^ d16, x[13], 1309151649, b15), 21) + c16;
        int a17 = Integer.rotateLeft(MessageBuilder.sum4((~d16 | b16) ^ c16, x[4], -145523070, a16), 6) + b16;
        int d17 = Integer.rotateLeft(MessageBuilder.sum4((~c16 | a17) ^ b16, x[11], -1120210379, d16), 10) + a17;
        int c17 = Integer.rotateLeft(MessageBuilder.sum4((~b16 | d17) ^ a17, x[2], 718787259, c16), 15) + d17;
        int b17 = Integer.rotateLeft(MessageBuilder.sum4((~a17 | c17) ^ d17, x[9], -343485551, b16), 21) + c17;
        // Adds the block's result into the chaining state, so each block builds on all earlier
        // ones.
        this.state[0] = a17 + this.state[0];
        this.state[1] = this.state[1] + b17;
        this.state[2] = this.state[2] + c17;
        this.state[3] = this.state[3] + d17;
    }
}
