package app.text;

/**
 * Min-heap of Huffman nodes built from symbol weights.
 */
public class MinHeap extends HuffmanHeap {
    public MinHeap(short[] weights, int maxSymbols) throws CodecException {
        super(weights, maxSymbols);
    }
}
