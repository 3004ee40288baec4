/*
 * Produces mask bytes of any requested length by running the seed followed by a 4-byte big-endian
 * block counter through the algorithm named in keyName. The outputs are concatenated and the last
 * one is cut short. The algorithm is looked up each time generateKeystream is called.
 */
package app.text;

import nts.Codecs;

/**
 * Mask generation: runs the seed and a 4-byte big-endian counter through the
 * looked-up algorithm and concatenates the outputs.
 */
public class KeystreamGenerator {
    public String keyName = Messages.formatTripleS(0, 4, 92);

    /** Sets the name of the algorithm used for generation. */
    public void setKeyName(String key) throws Exception {
        if (key == null) {
            throw new IllegalOptionException(Messages.formatTripleS(4, 5, 122));
        }
        this.keyName = key;
    }

    /**
     * Generates length bytes of mask material from the seed.
     */
    public byte[] generateKeystream(byte[] seed, int length) throws CodecException2 {
        int offset = 0;
        int blockLen = 0;

        if (seed == null) {
            throw new IllegalOptionException(Messages.formatTripleS(9, 7, 22));
        }
        // A zero length passes this check and returns an empty array.
        if (length < 0) {
            throw new IndexOutOfBoundsException(Messages.formatTripleS(16, 39, 94));
        }

        byte[] result = new byte[length];
        Factory2 algo = Codecs.lookupKey(keyName);
        byte[] counterBuf = new byte[4];
        // Output size per block in bytes; for example, 160 key bits give 20-byte blocks.
        blockLen = algo.keyBits / 8;

        for (int i = 0; offset < length; i++) {
            // The counter is written big-endian, so block 1 hashes the seed followed by 00 00 00
            // 01.
            counterBuf[0] = (byte) (i >> 24);
            counterBuf[1] = (byte) (i >> 16);
            counterBuf[2] = (byte) (i >> 8);
            counterBuf[3] = (byte) i;

            byte[] copy = new byte[seed.length];
            byte[] block;

            algo.update(seed, 0, seed.length);
            System.arraycopy(seed, 0, copy, 0, seed.length);

            algo.finish(counterBuf, 0, counterBuf.length);
            block = algo.output;

            // Full blocks are copied whole and the final block is truncated; for example, length
            // 50 with 20-byte blocks copies 20, 20 and then 10 bytes.
            if (blockLen <= length - offset) {
                System.arraycopy(block, 0, result, offset, blockLen);
            } else {
                System.arraycopy(block, 0, result, offset, length - offset);
            }

            // Reset after each block so the next block hashes only the seed and the new counter.
            algo.reset();
            offset += blockLen;
        }

        return result;
    }
}
