package app.text;

/**
 * Huffman table of the code length alphabet (symbols 0-18).
 */
public class CodeTree extends FrequencyTable {
    public CodeTree(int count, int maxBits) {
        super(count, maxBits);
    }
}
