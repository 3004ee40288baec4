package app.text;

/**
 * Huffman table of a DEFLATE block: symbol counts, then code lengths and codes.
 */
public class FrequencyTable extends HuffmanTree {
    public FrequencyTable(int count, int maxBits) {
        super(count, maxBits);
    }
}
