package app.text;

/**
 * Low-level DEFLATE decompressor.
 *
 * <p>Processes stored, fixed Huffman and dynamic Huffman blocks
 * incrementally via {@link #step()} calls. A step returns false
 * when more input is needed or the stream has ended.
 *
 * <p>Usage pattern:
 * <pre>
 *     DecompressState inflater = new DecompressState();
 *     inflater.setInput(data, off, len);
 *     byte[] buf = new byte[8192];
 *     int n = inflater.read(buf, 0, buf.length);
 * </pre>
 */
public class DecompressState {

    // --- DEFLATE internal states ---

    private static final int STATE_BLOCK_TYPE = 0;
    private static final int STATE_STORED_LEN = 1;
    private static final int STATE_STORED_NLEN = 2;
    private static final int STATE_STORED_COPY = 3;
    private static final int STATE_DYNAMIC_DEC = 6;
    private static final int STATE_CODE_DEC = 8;
    private static final int STATE_DONE = 7;

    // --- Code sub-modes ---

    private static final int MODE_LITERAL = 10;
    private static final int MODE_LENGTH_EXTRA = 11;
    private static final int MODE_DISTANCE = 12;
    private static final int MODE_DISTANCE_EXTRA = 13;

    // --- DEFLATE constant tables ---

    /** Base copy length for values 257-285. */
    public static int[] LENGTH_BASE = new int[29];

    /** Extra bits for length values 257-285. */
    public static int[] LENGTH_EXTRA = new int[29];

    /** Base distance for codes 0-29. */
    public static int[] DIST_BASE = new int[32];

    /** Extra bits for distance codes 0-29. */
    public static int[] DIST_EXTRA = new int[32];

    // The tables are filled each time an instance is created.
    {
        // Length Base
        LENGTH_BASE[0] = 3; LENGTH_BASE[1] = 4;
        LENGTH_BASE[2] = 5; LENGTH_BASE[3] = 6;
        LENGTH_BASE[4] = 7; LENGTH_BASE[5] = 8;
        LENGTH_BASE[6] = 9; LENGTH_BASE[7] = 10;
        LENGTH_BASE[8] = 11; LENGTH_BASE[9] = 13;
        LENGTH_BASE[10] = 15; LENGTH_BASE[11] = 17;
        LENGTH_BASE[12] = 19; LENGTH_BASE[13] = 23;
        LENGTH_BASE[14] = 27; LENGTH_BASE[15] = 31;
        LENGTH_BASE[16] = 35; LENGTH_BASE[17] = 43;
        LENGTH_BASE[18] = 51; LENGTH_BASE[19] = 59;
        LENGTH_BASE[20] = 67; LENGTH_BASE[21] = 83;
        LENGTH_BASE[22] = 99; LENGTH_BASE[23] = 115;
        LENGTH_BASE[24] = 131; LENGTH_BASE[25] = 163;
        LENGTH_BASE[26] = 195; LENGTH_BASE[27] = 227;
        LENGTH_BASE[28] = 258;

        // Length Extra Bits
        LENGTH_EXTRA[0] = 0; LENGTH_EXTRA[1] = 0;
        LENGTH_EXTRA[2] = 0; LENGTH_EXTRA[3] = 0;
        LENGTH_EXTRA[4] = 0; LENGTH_EXTRA[5] = 0;
        LENGTH_EXTRA[6] = 0; LENGTH_EXTRA[7] = 0;
        LENGTH_EXTRA[8] = 1; LENGTH_EXTRA[9] = 1;
        LENGTH_EXTRA[10] = 1; LENGTH_EXTRA[11] = 1;
        LENGTH_EXTRA[12] = 2; LENGTH_EXTRA[13] = 2;
        LENGTH_EXTRA[14] = 2; LENGTH_EXTRA[15] = 2;
        LENGTH_EXTRA[16] = 3; LENGTH_EXTRA[17] = 3;
        LENGTH_EXTRA[18] = 3; LENGTH_EXTRA[19] = 3;
        LENGTH_EXTRA[20] = 4; LENGTH_EXTRA[21] = 4;
        LENGTH_EXTRA[22] = 4; LENGTH_EXTRA[23] = 4;
        LENGTH_EXTRA[24] = 5; LENGTH_EXTRA[25] = 5;
        LENGTH_EXTRA[26] = 5; LENGTH_EXTRA[27] = 5;
        LENGTH_EXTRA[28] = 0;

        // Distance Base
        DIST_BASE[0] = 1; DIST_BASE[1] = 2;
        DIST_BASE[2] = 3; DIST_BASE[3] = 4;
        DIST_BASE[4] = 5; DIST_BASE[5] = 7;
        DIST_BASE[6] = 9; DIST_BASE[7] = 13;
        DIST_BASE[8] = 17; DIST_BASE[9] = 25;
        DIST_BASE[10] = 33; DIST_BASE[11] = 49;
        DIST_BASE[12] = 65; DIST_BASE[13] = 97;
        DIST_BASE[14] = 129; DIST_BASE[15] = 193;
        DIST_BASE[16] = 257; DIST_BASE[17] = 385;
        DIST_BASE[18] = 513; DIST_BASE[19] = 769;
        DIST_BASE[20] = 1025; DIST_BASE[21] = 1537;
        DIST_BASE[22] = 2049; DIST_BASE[23] = 3073;
        DIST_BASE[24] = 4097; DIST_BASE[25] = 6145;
        DIST_BASE[26] = 8193; DIST_BASE[27] = 12289;
        DIST_BASE[28] = 16385; DIST_BASE[29] = 24577;

        // Distance Extra Bits
        DIST_EXTRA[0] = 0; DIST_EXTRA[1] = 0;
        DIST_EXTRA[2] = 0; DIST_EXTRA[3] = 0;
        DIST_EXTRA[4] = 1; DIST_EXTRA[5] = 1;
        DIST_EXTRA[6] = 2; DIST_EXTRA[7] = 2;
        DIST_EXTRA[8] = 3; DIST_EXTRA[9] = 3;
        DIST_EXTRA[10] = 4; DIST_EXTRA[11] = 4;
        DIST_EXTRA[12] = 5; DIST_EXTRA[13] = 5;
        DIST_EXTRA[14] = 6; DIST_EXTRA[15] = 6;
        DIST_EXTRA[16] = 7; DIST_EXTRA[17] = 7;
        DIST_EXTRA[18] = 8; DIST_EXTRA[19] = 8;
        DIST_EXTRA[20] = 9; DIST_EXTRA[21] = 9;
        DIST_EXTRA[22] = 10; DIST_EXTRA[23] = 10;
        DIST_EXTRA[24] = 11; DIST_EXTRA[25] = 11;
        DIST_EXTRA[26] = 12; DIST_EXTRA[27] = 12;
        DIST_EXTRA[28] = 13; DIST_EXTRA[29] = 13;
    }

    // --- Instance fields ---

    /** Current top-level state. */
    public int state;

    /** Current sub-mode within STATE_CODE_DEC. */
    public int mode;

    /** Number of extra bits for the current length or distance. */
    public int lengthExtra = 0;

    /** Current match copy length. */
    public int copyLength = 0;

    /** Current match copy distance. */
    public int copyDistance = 0;

    /** Remaining length for stored block. */
    public int blockLength = 0;

    /** True if current block is the last block. */
    public boolean lastBlock = false;

    /** Decoder for the dynamic block header. */
    public DynamicBlockDecoder treeHeader;

    /** Huffman tree for decoding literal/length symbols. */
    public HuffmanDecoder literalTree;

    /** Huffman tree for decoding distance symbols. */
    public HuffmanDecoder distanceTree;

    /** Sliding window output buffer. */
    public SlidingWindow window;

    /** Total compressed bytes consumed. */
    public int totalIn;

    /** Total decompressed bytes produced. */
    public int totalOut;

    /** Bit buffer for reading variable-length codes. */
    public BitReader bitInput;

    /**
     * Create a new DecompressState with default window size.
     */
    public DecompressState() {
        this.totalIn = 0;
        this.totalOut = 0;
        this.bitInput = new BitReader();
        this.window = new SlidingWindow(32768);
        this.state = STATE_BLOCK_TYPE;
    }

    /**
     * Always throws a CodecException.
     *
     * @throws CodecException always
     */
    public void fail()
            throws CodecException {
        throw new CodecException(150,
            Messages.formatTripleA(117, 27, 123));
    }

    /**
     * Process one step of decompression.
     *
     * <p>Reads a block header, stored data or deflate codes,
     * depending on the current state. Returns false when more
     * input is needed or the stream has ended; the caller may
     * retry after providing more input via {@link #setInput}.
     *
     * @return true if a step was performed, false if data
     *         starvation occurred or the stream has ended
     * @throws CodecException if a protocol error occurs
     */
    public boolean step() throws CodecException {
        try {
            switch (state) {
                case STATE_BLOCK_TYPE:
                    return stepBlockType();
                case STATE_STORED_LEN:
                    return stepStoredLen();
                case STATE_STORED_NLEN:
                    return stepStoredNlen();
                case STATE_STORED_COPY:
                    return stepStoredCopy();
                case STATE_DYNAMIC_DEC:
                    return stepDynamic();
                case STATE_CODE_DEC:
                    return decodeCodes();
                case STATE_DONE:
                    return false;
                default:
                    throw new CodecException(199,
                        Messages.formatTripleA(30, 22, 92));
            }
        } catch (Exception e) {
            throw new CodecException(101,
                Messages.formatTripleA(52, 31, 37));
        }
    }

    /**
     * Check if decompression is finished.
     *
     * @return true if all blocks processed and window empty
     */
    public boolean isFinished() {
        return state == STATE_DONE && window.totalRead == 0;
    }

    /**
     * Return the input still available to the bit reader.
     *
     * @return the bit reader's available count
     */
    public int available() {
        return bitInput.available();
    }

    /**
     * Set input data for the decompressor.
     *
     * <p>Unconsumed bytes from the previous input are copied in
     * front of the new data; otherwise the given array is used
     * without copying. With an odd byte count, the first byte is
     * moved into the bit buffer.
     *
     * @param input source data
     * @param off start offset
     * @param len number of bytes
     * @throws CodecException if the range is invalid
     */
    public void setInput(byte[] input, int off, int len)
            throws CodecException {
        byte[] buf = input;
        int pos = off;
        int newLen = len;

        // Copy any unconsumed bytes into a new buffer
        if (bitInput.readPos < bitInput.readLimit) {
            int totalLen = (bitInput.readLimit - bitInput.readPos)
                + len;
            buf = new byte[totalLen];
            System.arraycopy(bitInput.source,
                bitInput.readPos,
                buf, 0,
                bitInput.readLimit - bitInput.readPos);
            System.arraycopy(input, off,
                buf, bitInput.readLimit - bitInput.readPos,
                len);
            pos = 0;
            newLen = totalLen;
        }

        int end = pos + newLen;
        if (pos < 0 || end > buf.length || pos > end) {
            throw new CodecException(199,
                StringDecoder.decode("", 0, 21, 120));
        }

        // Keep the remaining input an even number of bytes
        if ((newLen & 1) != 0) {
            bitInput.bitCache =
                (buf[pos] & 0xFF) << bitInput.cacheBits
                | bitInput.bitCache;
            bitInput.cacheBits += 8;
            pos++;
        }

        bitInput.source = buf;
        bitInput.readPos = pos;
        bitInput.readLimit = end;
        totalIn += len;
    }

    /**
     * Read decompressed data into the output buffer.
     *
     * @param output destination buffer
     * @param off start offset in destination
     * @param len maximum bytes to read
     * @return number of bytes actually read
     * @throws CodecException if len is not positive or the
     *         window state is inconsistent
     */
    public int read(byte[] output, int off, int len)
            throws CodecException {
        if (len <= 0) {
            throw new CodecException(199,
                Messages.formatTripleA(83, 34, 47));
        }

        int total = 0;

        do {
            int contiguous = window.writePos;
            int read = window.totalRead;

            if (len <= read) {
                contiguous = contiguous - read + len
                    & window.windowMask;
                read = len;
            }

            int part = read - contiguous;
            int dest = off;
            int subtotal = read;

            if (part > 0) {
                System.arraycopy(window.window,
                    window.windowSize - part,
                    output, dest, part);
                dest += part;
                subtotal = contiguous;
            }

            System.arraycopy(window.window,
                contiguous - subtotal, output, dest, subtotal);

            window.totalRead -= read;
            if (window.totalRead < 0) {
                throw new CodecException(199,
                    StringDecoder.decode("", 0, 17, 9));
            }
            off += read;
            total += read;
            totalOut += read;
            len -= read;

            if (len == 0) {
                // Keep decoding until output is pending or no step is possible
                while (window.totalRead <= 0 && step()) {
                }
                return total;
            }
        } while (step() || window.totalRead > 0);

        return total;
    }

    /**
     * Handle the block type state by reading the block header.
     *
     * @return true on success
     * @throws CodecException on invalid block type
     */
    private boolean stepBlockType()
            throws CodecException {
        if (lastBlock) {
            state = STATE_DONE;
            return false;
        }

        int value = bitInput.readBits(3);
        if (value == -1) {
            return false;
        }
        lastBlock = (value & 1) == 1;
        int blockType = value >> 1;

        switch (blockType) {
            case 0:
                bitInput.alignToByte();
                state = STATE_STORED_LEN;
                break;
            case 1: {
                HuffmanDecoder logTree = null;
                HuffmanDecoder distTree = null;

                try {
                    byte[] codes = new byte[288];
                    for (int i = 0; i < 144; i++) {
                        codes[i] = 8;
                    }
                    for (int i = 144; i < 256; i++) {
                        codes[i] = 9;
                    }
                    for (int i = 256; i < 280; i++) {
                        codes[i] = 7;
                    }
                    for (int i = 280; i < 288; i++) {
                        codes[i] = 8;
                    }
                    logTree = new HuffmanDecoder(codes);
                } catch (CodecException e) {
                    if (e.errorCode != 101) {
                        throw e;
                    }
                }
                literalTree = logTree;

                try {
                    byte[] codes = new byte[32];
                    for (int i = 0; i < 32; i++) {
                        codes[i] = 5;
                    }
                    distTree = new HuffmanDecoder(codes);
                } catch (CodecException e) {
                    if (e.errorCode != 101) {
                        throw e;
                    }
                }
                distanceTree = distTree;

                mode = MODE_LITERAL;
                state = STATE_CODE_DEC;
                break;
            }
            case 2:
                state = STATE_DYNAMIC_DEC;
                treeHeader = new DynamicBlockDecoder();
                break;
            default:
                throw new CodecException(101,
                    Messages.formatTripleA(0, 19, 49));
        }
        return true;
    }

    /**
     * Read the stored block length.
     *
     * @return the result of the following steps, false if starved
     * @throws CodecException on invalid length
     */
    private boolean stepStoredLen()
            throws CodecException {
        blockLength = bitInput.readBits(16);
        if (blockLength == -1) {
            return false;
        }
        state = STATE_STORED_NLEN;
        return stepStoredNlen();
    }

    /**
     * Read and check the inverted stored block length.
     *
     * @return the result of the copy step, false if starved
     * @throws CodecException if the lengths do not match
     */
    private boolean stepStoredNlen()
            throws CodecException {
        int inverse = bitInput.readBits(16);
        if (inverse == -1) {
            return false;
        }
        if (inverse != (blockLength ^ 0xFFFF)) {
            throw new CodecException(101,
                Messages.formatTripleA(19, 11, 26));
        }
        state = STATE_STORED_COPY;
        return stepStoredCopy();
    }

    /**
     * Copy stored block data from input to output.
     *
     * @return true if the block is complete or input remains
     */
    private boolean stepStoredCopy() {
        int copied = window.fillFrom(bitInput, blockLength);
        blockLength -= copied;

        if (blockLength == 0) {
            state = STATE_BLOCK_TYPE;
            return true;
        }
        return bitInput.readPos != bitInput.readLimit;
    }

    /**
     * Read dynamic block.
     *
     * @return false if the header is incomplete, else the result
     *         of decoding codes
     * @throws CodecException on read failure
     */
    private boolean stepDynamic()
            throws CodecException {
        if (!treeHeader.decode(bitInput)) {
            return false;
        }
        literalTree =
            new HuffmanDecoder(treeHeader.literalLengths);
        distanceTree =
            new HuffmanDecoder(treeHeader.distanceLengths);
        state = STATE_CODE_DEC;
        mode = MODE_LITERAL;
        return decodeCodes();
    }

    /**
     * Decode deflate codes into the sliding window.
     *
     * @return true if done with block or the window is full,
     *         false if starved
     */
    private boolean decodeCodes() {
        int freeSpace = window.windowSize - window.totalRead;

        while (freeSpace >= 258) {
            int symbol;

            switch (mode) {
                case MODE_LITERAL:
                    symbol = literalTree.decodeSymbol(bitInput);
                    if ((symbol & ~0xFF) == 0) {
                        window.totalRead++;
                        window.window[window.writePos++] =
                            (byte) symbol;
                        window.writePos &=
                            window.windowMask;
                        freeSpace--;
                    } else if (symbol == -1) {
                        return false;
                    } else if (symbol == 256) {
                        state = STATE_BLOCK_TYPE;
                        return true;
                    } else {
                        symbol -= 257;
                        copyLength = LENGTH_BASE[symbol];
                        lengthExtra = LENGTH_EXTRA[symbol];
                        mode = MODE_LENGTH_EXTRA;
                    }
                    break;

                case MODE_LENGTH_EXTRA:
                    if (lengthExtra > 0) {
                        symbol = bitInput.peekBits(lengthExtra);
                        if (symbol < 0) {
                            return false;
                        }
                        copyLength += symbol;
                        bitInput.dropBits(lengthExtra);
                    }
                    mode = MODE_DISTANCE;

                case MODE_DISTANCE:
                    symbol = distanceTree.decodeSymbol(bitInput);
                    if (symbol == -1) {
                        return false;
                    }
                    copyDistance = DIST_BASE[symbol];
                    lengthExtra = DIST_EXTRA[symbol];
                    mode = MODE_DISTANCE_EXTRA;

                case MODE_DISTANCE_EXTRA:
                    if (copyLength > freeSpace) {
                        return true;
                    }
                    if (lengthExtra > 0) {
                        symbol = bitInput.peekBits(lengthExtra);
                        if (symbol < 0) {
                            return false;
                        }
                        copyDistance += symbol;
                        bitInput.dropBits(lengthExtra);
                    }
                    // Copy the match; bulk copies only when neither range wraps
                    window.totalRead += copyLength;
                    int writePos = window.writePos;
                    int source = writePos - copyDistance
                        & window.windowMask;
                    int limit = window.windowSize - copyLength;
                    if (source <= limit && writePos < limit) {
                        if (copyLength <= copyDistance) {
                            System.arraycopy(window.window, source,
                                window.window, writePos, copyLength);
                            window.writePos += copyLength;
                        } else {
                            for (int k = 0; k < copyLength; k++) {
                                window.window[window.writePos++] =
                                    window.window[source + k];
                            }
                        }
                    } else {
                        for (int k = 0; k < copyLength; k++) {
                            window.window[window.writePos++] =
                                window.window[source];
                            window.writePos &= window.windowMask;
                            source = source + 1 & window.windowMask;
                        }
                    }
                    freeSpace -= copyLength;
                    mode = MODE_LITERAL;
                    break;
            }
        }
        return true;
    }
}
