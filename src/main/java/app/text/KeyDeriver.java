/*
 * Derives an outputLength-byte key from a password and salt. It hashes the parameters into a
 * 64-byte seed, expands that seed into two 1024-byte starting blocks per lane, then fills a
 * lane-interleaved memory array over several passes. Each new block is mixed from its predecessor
 * and a pseudo-randomly chosen reference block. The public fields must be set before derive runs,
 * and salt must not be null. One Blake2bDigest is reused throughout, with prepareStream and
 * readStream resetting and resizing it between outputs. The last blocks of all lanes are XORed
 * together and hashed down to the result.
 */
package app.text;

import nts.Codecs;

public class KeyDeriver {

    /**
     * Blocks of all lanes are interleaved, so block (offset, lane) starts at byte (offset * lanes
     * + lane) * 1024.
     */
    public int lanes;
    /**
     * Total requested block count, rounded down to a multiple of lanes * 4; for example, 100
     * blocks over 3 lanes gives segLen 8, laneLen 32 and 96 blocks in all.
     */
    public int segments;
    public int rounds;
    /**
     * When 0, reference indices come from the previous block's first eight bytes; otherwise they
     * come from generated address blocks, and 2 switches to the previous-block method from slice 2
     * of the first pass onward.
     */
    public int variant;
    public byte[] salt;
    public int outputLength = 80;

    public final void writeIntLE(byte[] buf, int offset, int v) {
        buf[offset + 0] = (byte)(v & 0xff);
        buf[offset + 1] = (byte)((v >> 8) & 0xff);
        buf[offset + 2] = (byte)((v >> 16) & 0xff);
        buf[offset + 3] = (byte)((v >> 24) & 0xff);
    }

    /**
     * Masking each byte with 0xff stops sign extension from smearing set high bits over the other
     * bytes.
     */
    public final int readIntLE(byte[] buf, int offset) {
        return ((buf[offset + 0] & 0xff))
                | ((buf[offset + 1] & 0xff) << 8)
                | ((buf[offset + 2] & 0xff) << 16)
                | ((buf[offset + 3] & 0xff) << 24);
    }

    // Low 32 bits of the unsigned 32x32-bit product.
    public final int multLow(int a, int b) {
        int aLo = a & 0xffff;
        int aHi = a >> 16 & 0xffff;
        int bLo = b & 0xffff;
        int bHi = b >> 16 & 0xffff;
        // The aHi*bHi term only affects bits 32 and up, so it is dropped; int overflow in the sum
        // wraps, which leaves the low 32 bits intact.
        return aLo * bLo + ((aHi * bLo + aLo * bHi & 0xffff) << 16);
    }

    // High 32 bits of the unsigned 32x32-bit product.
    public final int multHigh(int a, int b) {
        int aLo = a & 0xffff;
        int aHi = a >> 16 & 0xffff;
        int bLo = b & 0xffff;
        int bHi = b >> 16 & 0xffff;
        // Sums the high-by-high product, the upper bits of the two cross products and the carry
        // out of the low 16-bit column.
        return (int)(aHi * bHi
                + ((long)aLo * bHi + (long)aHi * bLo >> 16 & 0xfffff)
                + (((aLo * bLo >> 16 & 0xffff) + (aLo * bHi + aHi * bLo & 0xffff)) >> 16));
    }

    public final void writeLongLE(byte[] buf, int offset, long v) {
        buf[offset + 0] = (byte)(v & 0xff);
        buf[offset + 1] = (byte)(v >> 8 & 0xff);
        buf[offset + 2] = (byte)(v >> 16 & 0xff);
        buf[offset + 3] = (byte)(v >> 24 & 0xff);
        buf[offset + 4] = (byte)(v >> 32 & 0xff);
        buf[offset + 5] = (byte)(v >> 40 & 0xff);
        buf[offset + 6] = (byte)(v >> 48 & 0xff);
        buf[offset + 7] = (byte)(v >> 56 & 0xff);
    }

    public final byte[] intToBytesLE(int v) {
        return new byte[]{
                (byte)(v & 0xff),
                (byte)(v >> 8 & 0xff),
                (byte)(v >> 16 & 0xff),
                (byte)(v >> 24 & 0xff)
        };
    }

    /**
     * The digest's output size is capped at 64 bytes, and the full requested length is hashed
     * first as a 4-byte little-endian prefix; the second reset rebuilds the state once bufferSize
     * has changed.
     */
    public final Blake2bDigest prepareStream(Blake2bDigest s, int outLen) throws CodecException2 {
        s.reset();
        int bufSize = outLen <= 64 ? outLen : 64;
        if (s.bufferSize != bufSize) {
            s.bufferSize = bufSize;
            s.reset();
        }
        s.write(intToBytesLE(outLen), 0, 4);
        return s;
    }

    /**
     * Longer outputs are chained: each digest contributes its first 32 bytes and is then hashed
     * again into the next digest. For 1024 bytes, 30 chained pieces give 960 bytes and the final
     * digest supplies the last 64.
     */
    public final Blake2bDigest readStream(Blake2bDigest s, int outLen, byte[] dst, int dstOff) throws CodecException2 {
        while (outLen > 64) {
            byte[] block = Codecs.getKeyBytes(s);
            System.arraycopy(block, 0, dst, dstOff, 32);
            dstOff += 32;
            outLen -= 32;

            s.reset();
            // The last chained digest is narrowed to the bytes still needed; for outLen 80, one
            // 32-byte piece is followed by a 48-byte digest.
            int bs = outLen > 64 ? 64 : outLen;
            if (s.bufferSize != bs) {
                s.bufferSize = bs;
                s.reset();
            }
            s.finish(block, 0, 64);
        }
        byte[] tail = Codecs.getKeyBytes(s);
        System.arraycopy(tail, 0, dst, dstOff, outLen);
        return s;
    }

    // Mixing step on four 64-bit words, each stored as a (high, low) int pair.
    public final void mixQuad(int[] m, int a, int b, int c, int d) {
        int hi1 = multHigh(m[a + 1], m[b + 1]);
        int lo1 = multLow(m[a + 1], m[b + 1]);
        long sum1 = ((long)m[a + 1] & 0xffffffffL) + ((long)m[b + 1] & 0xffffffffL);
        long tmp1 = sum1 + ((long)(lo1 << 1) & 0xffffffffL);
        // hi1 << 1 doubles the product's high half, lo1's bit 31 restores the bit shifted out by
        // lo1 << 1, and tmp1 >> 32 carries the low-word sum into the high word.
        m[a] = m[a] + m[b] + (hi1 << 1) + ((lo1 >> 24 & 0xff) >> 7) + (int)(tmp1 >> 32);
        m[a + 1] = (int)(tmp1 & 0xffffffffL);
        m[d] = m[d] ^ m[a];
        m[d + 1] = m[d + 1] ^ m[a + 1];
        int t0 = m[d];
        m[d] = m[d + 1];
        m[d + 1] = t0;

        int hi2 = multHigh(m[c + 1], m[d + 1]);
        int lo2 = multLow(m[c + 1], m[d + 1]);
        long sum2 = ((long)m[c + 1] & 0xffffffffL) + ((long)m[d + 1] & 0xffffffffL);
        long tmp2 = sum2 + ((long)(lo2 << 1) & 0xffffffffL);
        m[c] = m[c] + m[d] + (hi2 << 1) + ((lo2 >> 24 & 0xff) >> 7) + (int)(tmp2 >> 32);
        m[c + 1] = (int)(tmp2 & 0xffffffffL);
        m[b] = m[b] ^ m[c];
        m[b + 1] = m[b + 1] ^ m[c + 1];
        int t1 = m[b];
        m[b] = m[b + 1] << 8 | t1 >> 24 & 0xff;
        m[b + 1] = m[b + 1] >> 24 & 0xff | t1 << 8;

        int hi3 = multHigh(m[a + 1], m[b + 1]);
        int lo3 = multLow(m[a + 1], m[b + 1]);
        long sum3 = ((long)m[a + 1] & 0xffffffffL) + ((long)m[b + 1] & 0xffffffffL);
        long tmp3 = sum3 + ((long)(lo3 << 1) & 0xffffffffL);
        m[a] = m[a] + m[b] + (hi3 << 1) + ((lo3 >> 24 & 0xff) >> 7) + (int)(tmp3 >> 32);
        m[a + 1] = (int)(tmp3 & 0xffffffffL);
        m[d] = m[d] ^ m[a];
        m[d + 1] = m[d + 1] ^ m[a + 1];
        int t2 = m[d];
        m[d] = m[d + 1] << 16 ^ t2 >> 16 & 0xffff;
        m[d + 1] = t2 << 16 ^ m[d + 1] >> 16 & 0xffff;

        int hi4 = multHigh(m[c + 1], m[d + 1]);
        int lo4 = multLow(m[c + 1], m[d + 1]);
        long sum4 = ((long)m[c + 1] & 0xffffffffL) + ((long)m[d + 1] & 0xffffffffL);
        long tmp4 = sum4 + ((long)(lo4 << 1) & 0xffffffffL);
        m[c] = m[c] + m[d] + (hi4 << 1) + ((lo4 >> 24 & 0xff) >> 7) + (int)(tmp4 >> 32);
        m[c + 1] = (int)(tmp4 & 0xffffffffL);
        m[b] = m[b] ^ m[c];
        m[b + 1] = m[b + 1] ^ m[c + 1];
        int t3 = m[b] << 1 ^ (m[b + 1] >> 24 & 0xff) >> 7;
        m[b + 1] = (m[b] >> 24 & 0xff) >> 7 ^ m[b + 1] << 1;
        m[b] = t3;
    }

    /**
     * Indices count 64-bit words and are doubled to int positions. Word pairs at base + i*stride
     * are copied from src, then mixed in place by four column calls and four diagonal calls;
     * stride 2 selects 16 consecutive words, and stride 16 selects pairs spread across the block.
     */
    public final void mixBlock(int[] dst, int base, int stride, int[] src, int srcBase, int srcStride) {
        for (int i = 0; i < 8; i++) {
            int si = (i * stride + base) * 2;
            int di = (i * srcStride + srcBase) * 2;
            dst[si] = src[di];
            dst[si + 1] = src[di + 1];
            dst[si + 2] = src[di + 2];
            dst[si + 3] = src[di + 3];
        }
        int idx = base + 0 * stride;
        mixQuad(dst, (idx + 0) * 2, (idx + 2 * stride) * 2, (idx + 4 * stride) * 2, (idx + 6 * stride) * 2);
        mixQuad(dst, (idx + 1) * 2, (idx + 2 * stride + 1) * 2, (idx + 4 * stride + 1) * 2, (idx + 6 * stride + 1) * 2);
        mixQuad(dst, (idx + 1 * stride + 0) * 2, (idx + 3 * stride + 0) * 2, (idx + 5 * stride + 0) * 2, (idx + 7 * stride + 0) * 2);
        mixQuad(dst, (idx + 1 * stride + 1) * 2, (idx + 3 * stride + 1) * 2, (idx + 5 * stride + 1) * 2, (idx + 7 * stride + 1) * 2);
        mixQuad(dst, (idx + 0) * 2, (idx + 2 * stride + 1) * 2, (idx + 5 * stride + 0) * 2, (idx + 7 * stride + 1) * 2);
        mixQuad(dst, (idx + 1) * 2, (idx + 3 * stride + 0) * 2, (idx + 5 * stride + 1) * 2, (idx + 6 * stride + 0) * 2);
        mixQuad(dst, (idx + 1 * stride + 0) * 2, (idx + 3 * stride + 1) * 2, (idx + 4 * stride + 0) * 2, (idx + 6 * stride + 1) * 2);
        mixQuad(dst, (idx + 1 * stride + 1) * 2, (idx + 2 * stride + 0) * 2, (idx + 4 * stride + 1) * 2, (idx + 7 * stride + 0) * 2);
    }

    /**
     * Sets R = srcA ^ srcB, mixes R row-wise and then column-wise, and leaves dst equal to its old
     * contents ^ R ^ the mixed result.
     */
    public final void processBlock(byte[] dst, int dstOff, byte[] srcA, int aOff, byte[] srcB, int bOff) {
        int[] mx = new int[256];
        int[] xyT = new int[256];
        int[] xyM = new int[256];
        for (int i = 0; i < 256; i += 2) {
            int ai = aOff + i * 4;
            int bi = bOff + i * 4;
            // The first four little-endian bytes are the low half, kept at the odd index; the high
            // half goes to the even index.
            mx[i + 1] = readIntLE(srcA, ai) ^ readIntLE(srcB, bi);
            mx[i] = readIntLE(srcA, ai + 4) ^ readIntLE(srcB, bi + 4);
        }
        for (int i = 0; i < 8; i++) {
            mixBlock(xyT, i * 16, 2, mx, i * 16, 2);
        }
        for (int i = 0; i < 8; i++) {
            mixBlock(xyM, i * 2, 16, xyT, i * 2, 16);
        }
        for (int i = 0; i < 256; i += 2) {
            int off = dstOff + i * 4;
            int v0 = readIntLE(dst, off);
            writeIntLE(dst, off, v0 ^ mx[i + 1] ^ xyM[i + 1]);
            int v1 = readIntLE(dst, off + 4);
            writeIntLE(dst, off + 4, v1 ^ mx[i] ^ xyM[i]);
        }
    }

    public byte[] derive(byte[] password, int pwdOff, int pwdLen) throws CodecException2 {
        // The seed hash takes each parameter as a 4-byte little-endian field, with lengths ahead
        // of the password and salt bytes; changing this order changes every derived key.
        Blake2bDigest s = (Blake2bDigest) Codecs.lookupKey(Messages.formatTripleT(22, 7, 1));
        s.write(intToBytesLE(lanes), 0, 4);
        s.write(intToBytesLE(outputLength), 0, 4);
        s.write(intToBytesLE(segments), 0, 4);
        s.write(intToBytesLE(rounds), 0, 4);
        s.write(intToBytesLE(19), 0, 4);
        s.write(intToBytesLE(variant), 0, 4);
        s.write(intToBytesLE(pwdLen), 0, 4);
        s.write(password, pwdOff, pwdLen);
        s.write(intToBytesLE(salt.length), 0, 4);
        s.transform(salt, 0, salt.length, null, 0);
        s.write(intToBytesLE(0), 0, 4);
        s.finish(intToBytesLE(0), 0, 4);

        byte[] initBuf = s.output;
        int segLen = segments / (lanes * 4);
        int laneLen = segLen * 4;
        int totalLen = laneLen * lanes;
        // For 96 blocks this allocates 98304 bytes.
        byte[] memory = new byte[totalLen * 1024];

        // Block 0 of lane i is the seed hash plus 0 and i, expanded to 1024 bytes; the next loop
        // builds block 1 at (lanes + i) * 1024 the same way.
        for (int i = 0; i < lanes; i++) {
            s = prepareStream(s, 1024);
            s.transform(initBuf, 0, 64, null, 0);
            s.write(intToBytesLE(0), 0, 4);
            s.finish(intToBytesLE(i), 0, 4);
            readStream(s, 1024, memory, i * 1024);
        }

        for (int i = 0; i < lanes; i++) {
            s = prepareStream(s, 1024);
            s.transform(initBuf, 0, 64, null, 0);
            s.write(intToBytesLE(1), 0, 4);
            s.finish(intToBytesLE(i), 0, 4);
            readStream(s, 1024, memory, (lanes + i) * 1024);
        }

        boolean dataIndep = variant == 0;
        byte[] addr = new byte[1024];
        // The first slice of the first pass skips blocks 0 and 1, which were already filled; every
        // later slice starts at 0.
        int startSlice = 2;

        for (int pass = 0; pass < rounds; pass++) {
            for (int slice = 0; slice < 4; slice++) {
                if (pass == 0 && slice == 2 && variant == 2) {
                    dataIndep = true;
                }
                for (int lane = 0; lane < lanes; lane++) {
                    for (int pos = startSlice; pos < segLen; pos++) {
                        int offset = slice * segLen + pos;
                        // Position 0 wraps to the lane's last block.
                        int prevOffset = offset == 0 ? laneLen - 1 : offset - 1;
                        int pseudoRand0;
                        int pseudoRand1;
                        if (dataIndep) {
                            int rbase = (prevOffset * lanes + lane) * 1024;
                            pseudoRand0 = readIntLE(memory, rbase);
                            pseudoRand1 = readIntLE(memory, rbase + 4);
                        } else {
                            // One address block holds 128 eight-byte entries, so a new one is
                            // generated at the segment start and every 128 positions; word 48
                            // counts which batch is being generated.
                            if (pos == startSlice || (pos % 128) == 0) {
                                addr = new byte[1024];
                                writeLongLE(addr, 0, pass);
                                writeLongLE(addr, 8, lane);
                                writeLongLE(addr, 16, slice);
                                writeLongLE(addr, 24, totalLen);
                                writeLongLE(addr, 32, rounds);
                                writeLongLE(addr, 40, variant);
                                writeLongLE(addr, 48, (pos / 128) + 1);
                                // The first call writes its result into the zero scratch block,
                                // and the second mixes that result into a freshly zeroed addr.
                                byte[] zero = new byte[1024];
                                processBlock(zero, 0, addr, 0, zero, 0);
                                addr = new byte[1024];
                                processBlock(addr, 0, addr, 0, zero, 0);
                            }
                            int ridx = pos % 128;
                            pseudoRand0 = readIntLE(addr, ridx * 8);
                            pseudoRand1 = readIntLE(addr, ridx * 8 + 4);
                        }
                        // During the first slice of the first pass only the block's own lane is
                        // referenced; otherwise pseudoRand1, read unsigned, picks the lane.
                        int refIdx = (pass == 0 && slice == 0) ? lane : (int) ((pseudoRand1 & 0xffffffffL) % lanes);
                        // The reference window starts at 0 on pass 0 and at the following slice on
                        // later passes.
                        int start = pass == 0 ? 0 : ((slice + 1) % 4) * segLen;
                        int refPos = (refIdx == lane) ? prevOffset : slice * segLen;
                        if (refIdx != lane && pos == 0) {
                            refPos = (refPos + laneLen - 1) % laneLen;
                        }
                        // refPos becomes the window size measured from start.
                        refPos = (refPos + laneLen - start) % laneLen;
                        long seed = (long)pseudoRand0 & 0xffffffffL;
                        long a = (long)refPos & 0xffffffffL;
                        long b = seed * seed >> 32;
                        // Squaring the seed biases the choice toward recent blocks; for example,
                        // seed 0x80000000 gives b = 2^30, so window 100 gives 100 - 1 - 25 +
                        // start.
                        refPos = refPos - (1 + (int)(a * (b & 0xffffffffL) >> 32)) + start;
                        refPos = refPos % laneLen;
                        int offCurr = (offset * lanes + lane) * 1024;
                        int offPrev = (prevOffset * lanes + lane) * 1024;
                        int offRef = (refPos * lanes + refIdx) * 1024;
                        // On the first pass the current block is still zero and receives just the
                        // mixed value; later passes XOR the new value over the old one.
                        processBlock(memory, offCurr, memory, offPrev, memory, offRef);
                    }
                }
                startSlice = 0;
            }
        }

        byte[] tmp = new byte[1024];
        // Begins from the last block of lane 0.
        System.arraycopy(memory, (laneLen - 1) * lanes * 1024, tmp, 0, 1024);

        for (int i = 1; i < lanes; i++) {
            int offset = ((laneLen - 1) * lanes + i) * 1024;
            int tOff = 0;
            int mOff = 0;
            int remaining = 1024;
            // tOff and mOff advance together, so each step XORs 16 bytes of lane i's last block
            // into tmp.
            while (remaining >= 16) {
                remaining -= 16;
                for (int j = 0; j < 16; j++) {
                    tmp[tOff++] = (byte)(tmp[mOff] ^ memory[offset]);
                    mOff++;
                    offset++;
                }
            }
        }

        byte[] res = new byte[outputLength];
        // The combined 1024-byte block is hashed to outputLength bytes through the same chaining
        // used for the memory blocks.
        s = prepareStream(s, outputLength);
        s.finish(tmp, 0, 1024);
        readStream(s, outputLength, res, 0);
        return res;
    }
}
