/*
 * Computes the Poly1305 core: update splits input into 16-byte blocks and keeps any partial block
 * in blockBuffer across calls. processBlocks adds each full block, with a high bit, to the
 * accumulator k and multiplies it by r modulo 2^130 − 5, using a partial reduction. All state
 * lives in the fields and persists between update calls until reset clears it. Numbers are
 * little-endian 32-bit words throughout.
 */
package app.text;

import nts.ErrorText;

public class Poly1305Mac {

    public int[] pFixedParts = new int[4];
    /**
     * r is the multiplier as four little-endian words; processBlocks reads it and derives 5/4
     * multiples from words 1 to 3.
     */
    public int[] r = new int[4];
    /**
     * Words 0 to 3 hold the low 128 bits and k[4] the bits above; after each block k[4] is at most
     * 4.
     */
    public int[] k = new int[5];  // accumulator

    /**
     * Count of bytes waiting in blockBuffer; it stays between 0 and 15 after update returns.
     */
    public int byteCount = 0;
    public byte[] blockBuffer = new byte[16];
    public byte[] mac = new byte[0];

    public Poly1305Mac() {
        reset();
    }

    public byte[] getMac() {
        return mac;
    }

    public void reset() {
        byteCount = 0;
        for (int i = 0; i < 16; i++) blockBuffer[i] = 0;
        for (int i = 0; i < 4; i++) r[i] = pFixedParts[i] = 0;
        for (int i = 0; i < 5; i++) k[i] = 0;

        mac = new byte[0];
    }

    public void update(byte[] input, int inOffset, int len) {
        if (input == null) {
            throw new IllegalOptionException(ErrorText.xorDecode(")-;/", 0, 4, 73));
        }
        // A zero length returns before touching the buffer, so byteCount is unchanged.
        if (len == 0) return;

        //  Complete a partially filled block first
        if (byteCount > 0) {
            // With 10 bytes buffered and len 20, remainder 6 fills the buffer, which is processed,
            // leaving 14 bytes at inOffset + 6; those are buffered below and byteCount becomes 14.
            int remainder = 16 - byteCount;
            if (len < remainder) {
                //  Still not a complete block: keep the input and wait for more
                System.arraycopy(input, inOffset, blockBuffer, byteCount, len);
                byteCount += len;
                return;
            }

            System.arraycopy(input, inOffset, blockBuffer, byteCount, remainder);
            // finalRow 1 adds 2^128 to the full block before it joins the accumulator.
            processBlocks(blockBuffer, 16, 0, 1, this);

            inOffset += remainder;
            len -= remainder;
        }

        //  Process all complete blocks straight from the input
        int bytesRemaining = len % 16;
        int bytesAvailable = len - bytesRemaining;

        if (bytesAvailable >= 16) {
            processBlocks(input, bytesAvailable, inOffset, 1, this);
            inOffset += bytesAvailable;
        }

        //  Keep the tail (shorter than a block) for the next call
        if (bytesRemaining > 0) System.arraycopy(input, inOffset, blockBuffer, 0, bytesRemaining);
        // byteCount is assigned rather than added to, because the buffer was either empty or has
        // just been flushed.
        byteCount = bytesRemaining;
    }

    /**
     * Decode input bytes into an array of LE words.
     */
    public final void decodeWords(byte[] input, int inputOffset, int len, int[] output) {
        // Expects len to be a multiple of 4 and output to hold len / 4 words; inputOffset itself
        // is the cursor, so bytes 01 02 03 04 decode to 0x04030201.
        for (int i = 0, count = inputOffset + len; inputOffset < count; i++) {
            output[i] = (input[inputOffset++] & 0xff)
                    | ((input[inputOffset++] << 8) & 0xff00)
                    | ((input[inputOffset++] << 16) & 0xff0000)
                    | ((input[inputOffset++] << 24) & 0xff000000);
        }
    }


    /**
     * Adds each 16-byte block (with finalRow as the top bit) to the accumulator
     * and multiplies by r, with a partial reduction after every block.
     */
    public final void processBlocks(byte[] input, int length, int j, int finalRow, Poly1305Mac mac) {

        //  Multiples of 5/4 of r, used for the wrapped-around products
        int[] rSubs = mac.r;
        int r1 = rSubs[1];
        // s1 = r1 + r1 / 4 equals exactly 5/4 · r1 when the two low bits of r1 are clear. Since
        // 2^128 ≡ 5/4 modulo 2^130 − 5, a term at 2^128 or above moves down by 2^128 if multiplied
        // by 5/4, so s1 to s3 replace r1 to r3 in terms that wrap.
        long s1 = r1 + (r1 >>> 2);
        int r2 = rSubs[2];
        long s2 = r2 + (r2 >>> 2);
        int r3 = rSubs[3];
        long s3 = r3 + (r3 >>> 2);

        // Only whole blocks are consumed; a length below 16 does nothing, and any tail past the
        // last full block is left untouched.
        for (; length >= 16; length -= 16) {
            //  Next block as four LE words
            int m0 = input[j] & 0xff
                    | input[j + 1] << 8 & 0xff00
                    | input[j + 2] << 16 & 0xff0000
                    | input[j + 3] << 24 & ~0xffffff;
            int m1 = input[j + 4] & 0xff
                    | input[j + 5] << 8 & 0xff00
                    | input[j + 6] << 16 & 0xff0000
                    | input[j + 7] << 24 & ~0xffffff;
            int m2 = input[j + 8] & 0xff
                    | input[j + 9] << 8 & 0xff00
                    | input[j + 10] << 16 & 0xff0000
                    | input[j + 11] << 24 & ~0xffffff;
            int m3 = input[j + 12] & 0xff
                    | input[j + 13] << 8 & 0xff00
                    | input[j + 14] << 16 & 0xff0000
                    | input[j + 15] << 24 & ~0xffffff;

            //  Add the block to the accumulator
            int[] acc = mac.k;
            // Each sum is done in long so its bit 32 carries into the next word; k4 collects the
            // last carry, finalRow and the old top word.
            long sum0 = (acc[0] & 0xffffffffL) + (m0 & 0xffffffffL);
            int k0 = (int) sum0;
            acc[0] = k0;
            long sum1 = (acc[1] & 0xffffffffL) + (sum0 >>> 32) + (m1 & 0xffffffffL);
            int k1 = (int) sum1;
            acc[1] = k1;
            long sum2 = (acc[2] & 0xffffffffL) + (sum1 >>> 32) + (m2 & 0xffffffffL);
            int k2 = (int) sum2;
            acc[2] = k2;
            long sum3 = (acc[3] & 0xffffffffL) + (sum2 >>> 32) + (m3 & 0xffffffffL);
            int k3 = (int) sum3;
            acc[3] = k3;
            int k4 = (int) (sum3 >>> 32) + finalRow + acc[4];
            acc[4] = k4;

            int r0 = rSubs[0];
            j += 16;

            //  Multiply the accumulator by r
            long rz = k4 * s3 + ((k3 & 0xffffffffL) * r0
                    + ((k2 & 0xffffffffL) * r1 + ((k1 & 0xffffffffL) * r2 + (k0 & 0xffffffffL) * r3)));
            // k4 · r0 is the only term at word 4; it is kept in int and later receives the carry
            // out of word 3.
            int top = acc[4] = k4 * r0;
            // In word 0 only k0·r0 lands directly; k3·r1, k2·r2 and k1·r3 all wrap, hence s1, s2
            // and s3.
            long rx0 = (k3 & 0xffffffffL) * s1
                    + ((k2 & 0xffffffffL) * s2 + ((k1 & 0xffffffffL) * s3 + (k0 & 0xffffffffL) * r0));
            int t0 = acc[0] = (int) rx0;
            // Each following word adds the previous word's carry, taken as its bits above 32.
            long rx1 = k4 * s1 + ((k3 & 0xffffffffL) * s2
                    + ((k2 & 0xffffffffL) * s3 + ((k1 & 0xffffffffL) * r0 + (k0 & 0xffffffffL) * r1)))
                    + (rx0 >>> 32);
            int t1 = acc[1] = (int) rx1;
            long rx2 = k4 * s2 + ((k3 & 0xffffffffL) * s3
                    + ((k2 & 0xffffffffL) * r0 + ((k1 & 0xffffffffL) * r1 + (k0 & 0xffffffffL) * r2)))
                    + (rx1 >>> 32);
            int t2 = acc[2] = (int) rx2;
            long rx3 = rz + (rx2 >>> 32);
            int t3 = acc[3] = (int) rx3;
            int t4 = top + (int) (rx3 >>> 32);
            acc[4] = t4;

            //  Fold the bits above 2^130 back in (times 5) and propagate the carries
            int fold = (t4 >>> 2) + (t4 & ~3);
            int high = acc[4] = t4 & 3;
            int n0 = t0 + fold;
            acc[0] = n0;
            // c0 is the carry out of the addition, taken from the top bits of n0, t0 and fold
            // without a branch, and it is added into the next word.
            int c0 = ((n0 ^ fold | n0 - fold ^ fold) ^ n0) >>> 31;
            int n1 = t1 + c0;
            acc[1] = n1;
            int c1 = ((c0 ^ n1 - c0 | n1 ^ c0) ^ n1) >>> 31;
            int n2 = t2 + c1;
            acc[2] = n2;
            int c2 = ((c1 ^ n2 - c1 | n2 ^ c1) ^ n2) >>> 31;
            int n3 = t3 + c2;
            acc[3] = n3;
            // The last carry goes into the top word, so it holds at most 4.
            acc[4] = high + ((n3 ^ (c2 ^ n3 - c2 | n3 ^ c2)) >>> 31);
        }
    }
}
