/*
 * Reads the header of a dynamic Huffman block in the DEFLATE format: the table sizes, the
 * code-length code, and then the literal/length and distance code lengths. decode is a resumable
 * state machine: phase records the last step finished, and when a read returns -1 it returns
 * false, so a later call with more input picks up where it stopped. decodeLengths keeps its place
 * across calls the same way, using index, state and the pending symbol.
 */
package app.text;

import nts.ErrorText;

public class DynamicBlockDecoder {

    public int state;
    public int phase = 0;
    public int symbol;
    public int index;

    /**
     * Means the next code-length symbol must be read; STATE_READ_REPEAT_VALUE means a symbol has
     * been read but its repeat has not been applied yet.
     */
    private static final int STATE_BEGIN_READ = 6;
    private static final int STATE_READ_REPEAT_VALUE = 7;

    public int literalCount;    // HLIT + 257: size of the literal/length table
    public int distanceCount;   // HDIST + 1: size of the distance table
    public int codeLengthCount; // HCLEN + 4: number of code lengths read for the code length alphabet
    // order in which the code lengths for the code length alphabet are stored
    public static int[] codeLengthOrder = new int[19];

    public byte[] literalLengths;
    public byte[] distanceLengths;
    public byte[] codeLengths;
    public byte[] codeLengthLengths;

    public HuffmanDecoder codeLengthTable; // decodes the code length alphabet

    public DynamicBlockDecoder() {
        // The order is stored in the static field by each constructor call.
        codeLengthOrder = new int[]{16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};
    }

    /**
     * Fills decodedSymbols from index onward. Symbols 0 to 15 are stored as lengths, and 16 to 18
     * expand into runs. Returns false when input runs out; the pending symbol is kept, so the next
     * call reads only its extra bits. A run that needs a previous length at index 0, or one that
     * runs past the array, throws ArrayIndexOutOfBoundsException, which decode wraps.
     */
    public boolean decodeLengths(final BitReader bitReader, final byte[] decodedSymbols, final HuffmanDecoder huffmanDecoder) throws ArrayIndexOutOfBoundsException {

        while (index < decodedSymbols.length) {

            // read the next code length symbol unless one is still pending
            if (state == STATE_BEGIN_READ) {
                symbol = huffmanDecoder.decodeSymbol(bitReader);
                if (symbol == -1) {
                    return false;
                }
                state = STATE_READ_REPEAT_VALUE;
            }
            switch (symbol) {
                case 16:
                    // repeat the previous length 3 - 6 times
                    byte value = decodedSymbols[index - 1];

                    // takeBits gives -1 on failure, so a repeat of 2 (-1 + 3) flags it; extra bits
                    // 2 give 5 copies.
                    int repeat = bitReader.takeBits(2) + 3;
                    /* failed read*/
                    if (repeat == 2) {
                        return false;
                    }
                    state = STATE_BEGIN_READ;
                    for (int i = 0; i < repeat; i++) {
                        decodedSymbols[index++] = value;
                    }
                    break;
                case 17:
                    // repeat a zero length 3 - 10 times
                    repeat = bitReader.takeBits(3) + 3;
                    /* failed read*/
                    if (repeat == 2) {
                        return false;
                    }

                    state = STATE_BEGIN_READ;
                    for (int i = 0; i < repeat; i++) {
                        decodedSymbols[index++] = 0;
                    }
                    break;
                case 18:
                    // repeat a zero length 11 - 138 times
                    repeat = bitReader.takeBits(7) + 11;
                    if (repeat == 10) {
                        return false;
                    }
                    state = STATE_BEGIN_READ;
                    for (int i = 0; i < repeat; i++) {
                        decodedSymbols[index++] = 0;
                    }
                    break;
                default:
                    decodedSymbols[index++] = (byte) symbol;
                    state = STATE_BEGIN_READ;
            }

        }

        return true;
    }

    /**
     * The cases fall through on purpose, so a fresh call runs every phase in order.
     */
    public boolean decode(final BitReader bitReader) throws CodecException {
        try {

            int bits;
            switch (phase) {

                case 0:
                    bits = bitReader.readBits(5);
                    if (bits == -1) {
                        return false;
                    }
                    // Five bits give 257 to 288 literal/length codes.
                    literalCount = bits + 257;
                    phase = 1;
                case 1:
                    bits = bitReader.readBits(5);
                    if (bits == -1) {
                        return false;
                    }
                    distanceCount = bits + 1;
                    phase = 2;
                    // One array holds both tables because runs may cross from the literal lengths
                    // into the distance lengths.
                    codeLengths = new byte[literalCount + distanceCount];
                case 2:
                    bits = bitReader.readBits(4);
                    if (bits == -1) {
                        return false;
                    }
                    // Gives 4 to 19 code-length lengths; any not read stay 0.
                    codeLengthCount = bits + 4;
                    codeLengthLengths = new byte[19];
                    index = 0;
                    phase = 3;
                case 3:
                    while (index < codeLengthCount) {
                        int codeLength = bitReader.takeBits(3);
                        if (codeLength == -1) {
                            return false;
                        }
                        // Each length takes 3 bits, 0 to 7, stored at the slot given by
                        // codeLengthOrder.
                        codeLengthLengths[codeLengthOrder[index]] = (byte) codeLength;
                        index++;
                    }
                    codeLengthTable = new HuffmanDecoder(codeLengthLengths);
                    index = 0;
                    phase = 4;
                    state = STATE_BEGIN_READ;
                case 4:
                    if (!decodeLengths(bitReader, codeLengths, codeLengthTable)) {
                        return false;
                    }
                    // split the decoded lengths into the literal/length and distance tables
                    literalLengths = new byte[literalCount];
                    distanceLengths = new byte[distanceCount];
                    System.arraycopy(codeLengths, 0, literalLengths, 0, literalLengths.length);
                    System.arraycopy(codeLengths, literalLengths.length, distanceLengths, 0, distanceLengths.length);
                default:
                    return true;

            }

        } catch (final Exception exception) {

            // A CodecException passes through unchanged; any other exception becomes a
            // CodecException with code 101.
            if (exception instanceof CodecException) {
                throw (CodecException) exception;
            }
            throw new CodecException(101, ErrorText.xorDecode("\u001b-.2({17v1=97s84/+)?", 0, 20, 74));

        }

    }

}
