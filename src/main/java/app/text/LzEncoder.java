/*
 * Compresses a byte buffer with LZ77-style matching and passes the resulting literals and (length,
 * distance) pairs to a DeflateEncoder. Recent positions are indexed in chained hash tables keyed
 * on three-byte prefixes. deflate walks bufferLength forward through inBuffer up to bufferOffset,
 * uses findLongestMatch to search those chains, and registers every position it passes with
 * insertString. findLongestMatch reports its result through the shared fields matchStart and
 * matchLength, so callers must reset matchLength to 0 and set maxMatch before each search.
 */
package app.text;

import java.util.Arrays;

public class LzEncoder extends StreamFilter {
    public int[] MAX_CHAIN_LEN;
    public DeflateEncoder blockEncoder;
    /**
     * Newest buffer position for each 14-bit hash bucket; -1 marks an empty bucket and reads back
     * as 0xffff once masked.
     */
    public short[] hashHead;
    /**
     * Indexed by buffer position, each entry holds the previous position with the same hash,
     * forming a chain from newest to oldest.
     */
    public short[] hashPrev;
    public int maxChain;
    /**
     * Buffer index of the best candidate found so far; the distance sent to the encoder is
     * measured back from the current position.
     */
    public int matchStart;
    public int matchLength;
    /**
     * Cap on the match length. It is 258 in the main loop and is cut to the bytes left at the end
     * of input.
     */
    public int maxMatch;


    public LzEncoder() {
        this.MAX_CHAIN_LEN = new int[]{6, 20, 45, 80, 200, 1000};
        this.maxChain = 80;
        this.blockEncoder = new DeflateEncoder();
        this.source = new InputSource();
        this.remaining = 0;
        this.totalRead = 0L;
        this.inBuffer = new byte['\uffff'];
        this.bufferLength = 0;
        this.bufferOffset = 0;
        this.hashHead = new short[16384];
        // Every chain starts empty, because findLongestMatch stops on the masked value 0xffff.
        Arrays.fill(this.hashHead, (short) -1);
        this.hashPrev = new short['\uffff'];
        Arrays.fill(this.hashPrev, (short) -1);
        this.remaining = 0;
        this.totalRead = 0L;
        this.source.readPos = 0;
        this.source.pos = 0;
        this.source.bitCount = 0;
        this.bufferLength = 1;
        this.bufferOffset = 1;

        this.blockEncoder.reset();
        Arrays.fill(this.hashHead, (short) -1);
        Arrays.fill(this.hashPrev, (short) -1);
    }

    // 14-bit hash of three consecutive bytes
    public final int hash(int b0, int b1, int b2) {
        // Masking keeps the result in 0..16383 even for negative signed bytes; for example, 1, 2,
        // 3 gives 64 ^ 16 ^ 3 = 83.
        return (b0 << 6 ^ b1 << 3 ^ b2) & 0x3fff;
    }

    /**
     * Pushes pos onto the front of its bucket's chain and links it to the old head.
     */
    public final void insertString(int b0, int b1, int b2, int pos) {
        int h = hash(b0, b1, b2);
        short old = this.hashHead[h];
        this.hashHead[h] = (short) pos;
        this.hashPrev[pos] = old;
    }

    /**
     * Walks the chain from hashHead[hashIndex] and compares each candidate with the bytes at
     * bufferLength + matchIndex, keeping the longest run in matchLength and matchStart; it only
     * replaces an earlier result with a strictly longer one.
     */
    public final void findLongestMatch(int hashIndex, int matchIndex) {
        int chainLen = this.maxChain;
        int candidate = this.hashHead[hashIndex] & '\uffff';
        // Candidates more than 32768 bytes behind the target position are out of reach, so the
        // walk ends there.
        int limit = this.bufferLength - 32768 + matchIndex;

        while (candidate != '\uffff' && candidate >= limit) {
            int next = chainLen - 1;
            if (chainLen <= 0) {
                return;
            }

            // Comparing the byte just past the current best length first rules out, in one step,
            // any candidate that could not beat it.
            if (this.inBuffer[candidate + this.matchLength] == this.inBuffer[matchIndex + this.bufferLength + this.matchLength]) {
                int l;
                for (l = 0; l < this.maxMatch && this.inBuffer[candidate + l] == this.inBuffer[matchIndex + this.bufferLength + l]; ++l) {
                }

                if (l > this.matchLength) {
                    this.matchLength = l;
                    this.matchStart = candidate;
                    if (l == this.maxMatch) {
                        return;
                    }
                }
            }

            // the chain budget is spent twice per visited candidate
            chainLen = next - 1;
            if (chainLen == 0) {
                // Cutting the chain here stops later searches at this candidate.
                this.hashPrev[candidate] = -1;
                return;
            }

            candidate = this.hashPrev[candidate] & '\uffff';
        }

    }

    public final boolean deflate(boolean moreInput) {
        // Keeps 259 bytes of lookahead so that a full 258-byte match and the lazy check's extra
        // hash byte stay inside the filled data.
        int limit = this.bufferOffset - 257 - 2;

        int lookahead;
        boolean finished;
        while (this.bufferLength < limit) {
            this.maxMatch = 258;
            int h = hash(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2]);

            this.matchLength = 0;
            if (this.hashHead[h] != -1) {
                this.findLongestMatch(h, 0);
            }

            if (this.matchLength > 2) {
                // lazy matching: prefer a longer match starting one byte later
                int h2 = hash(this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.inBuffer[this.bufferLength + 3]);
                if (this.hashHead[h2] != -1) {
                    int saved = this.matchLength;
                    this.findLongestMatch(h2, 1);
                    // The match one byte later is longer, so the current byte goes out as a
                    // literal and the later match is sent from the new bufferLength.
                    if (saved < this.matchLength) {
                        this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength);
                        finished = this.blockEncoder.addLiteral(this.inBuffer[this.bufferLength++] & 255);
                        if (finished) {
                            return true;
                        }
                    }
                }

                this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength);
                // Since matchStart is behind bufferLength, the distance is positive; for example,
                // position 500 matching from 200 gives distance 300.
                finished = this.blockEncoder.addMatch(this.matchLength, this.bufferLength - this.matchStart);
                lookahead = this.bufferLength + this.matchLength;

                ++this.bufferLength;
                if (finished) {
                    // When the encoder reports true, the whole match is still consumed, but its
                    // inner positions are not hashed.
                    this.bufferLength = lookahead;
                    return true;
                }

                while (this.bufferLength < lookahead) {
                    this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength++);
                }
            } else {
                this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength);
                finished = this.blockEncoder.addLiteral(this.inBuffer[this.bufferLength++] & 255);
                if (finished) {
                    return true;
                }
            }
        }

        // With more input to come, false asks the caller to refill before the lookahead is used
        // up.
        if (moreInput) {
            return false;
        } else {
            do {
                // The final one or two bytes cannot form a three-byte hash, so they go out as
                // plain literals.
                if (this.bufferLength >= this.bufferOffset - 2) {
                    do {
                        if (this.bufferLength >= this.bufferOffset) {
                            return true;
                        }
                    } while (!this.blockEncoder.addLiteral(this.inBuffer[this.bufferLength++] & 255));

                    return true;
                }

                lookahead = hash(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2]);
                this.matchLength = 0;
                if (this.hashHead[lookahead] != -1) {
                    this.maxMatch = this.bufferOffset - this.bufferLength;
                    if (this.maxMatch >= 258) {
                        this.maxMatch = 258;
                    }

                    this.findLongestMatch(lookahead, 0);
                }

                this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength);
                if (this.matchLength >= 3) {
                    finished = this.blockEncoder.addMatch(this.matchLength, this.bufferLength - this.matchStart);
                    int end = this.bufferLength + this.matchLength;

                    ++this.bufferLength;
                    while (this.bufferLength < end) {
                        // Only positions with three bytes left are hashed, so insertString never
                        // reads past bufferOffset.
                        if (this.bufferLength < this.bufferOffset - 2) {
                            this.insertString(this.inBuffer[this.bufferLength], this.inBuffer[this.bufferLength + 1], this.inBuffer[this.bufferLength + 2], this.bufferLength);
                        }

                        ++this.bufferLength;
                    }
                } else {
                    finished = this.blockEncoder.addLiteral(this.inBuffer[this.bufferLength++] & 255);
                }
            } while (!finished);

            return true;
        }
    }
}
