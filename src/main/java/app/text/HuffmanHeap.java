package app.text;

/**
 * Binary min-heap of Huffman tree nodes, ordered by weight.
 */
public class HuffmanHeap {

    /** Backing array of heap nodes. */
    public HuffmanNode[] heap;

    /** Current number of elements in the heap. */
    public int count;

    /**
     * Create a heap from an array of symbol weights.
     *
     * <p>Symbols with zero weight are skipped. At least two
     * non-zero symbols must exist for a valid tree.
     *
     * @param weights symbol weight array
     * @param maxSymbols maximum symbol count for allocation
     * @throws CodecException if fewer than two
     *         weighted symbols are found
     */
    public HuffmanHeap(short[] weights, int maxSymbols)
            throws CodecException {
        this.heap = new HuffmanNode[maxSymbols];
        this.count = 0;

        for (int i = 0; i < weights.length; i++) {
            if (weights[i] != 0) {
                heap[count++] =
                    new HuffmanNode(weights[i], i);
            }
        }

        if (count < 2) {
            throw new CodecException(132,
                Messages.formatTripleP(0, 23, 101));
        }

        for (int i = count / 2 - 1; i >= 0; i--) {
            siftDown(i);
        }
    }

    /**
     * Restore the min-heap property starting at the given index.
     *
     * @param root the index to sift down from
     */
    public final void siftDown(int root) {
        int smallest = root;
        int left = 2 * root + 1;
        int right = 2 * root + 2;
        int leftWeight = (left < count)
            ? heap[left].weight : 50000000;
        int rightWeight = (right < count)
            ? heap[right].weight : 50000000;

        if (leftWeight < heap[smallest].weight) {
            smallest = left;
        }
        if (rightWeight < heap[smallest].weight) {
            smallest = right;
        }

        if (smallest != root) {
            HuffmanNode tmp = heap[root];
            heap[root] = heap[smallest];
            heap[smallest] = tmp;
            siftDown(smallest);
        }
    }

    /**
     * Remove and return the minimum element.
     *
     * @return the minimum-weight node
     * @throws CodecException if the heap is empty
     */
    public HuffmanNode poll()
            throws CodecException {
        if (count < 1) {
            throw new CodecException(199,
                Messages.formatTripleP(23, 31, 26));
        }
        HuffmanNode min = heap[0];
        heap[0] = heap[--count];
        siftDown(0);
        return min;
    }
}
