package app.text;

/**
 * Defines a Huffman tree node.
 */
public class HuffmanNode {
	public int weight;
	public int symbol;
	public HuffmanNode left;
	public HuffmanNode right;

	/**
	 * Instantiates a new Huffman node with the specified parameters.
	 * @param weight the node weight
	 * @param symbol the leaf node value, otherwise -1
	 */
	public HuffmanNode(int weight, int symbol) {
		this.weight = weight;
		this.symbol = symbol;
		this.left = null;
		this.right = null;
	}

	/**
	 * Recursively writes the Huffman code.
	 *
	 * @param array the array of Huffman codes.
	 * @param level the depth level of the code.
	 */
	public void writeCode(byte [] array, int level) {
		if (left == null) {
			array[symbol] = (byte) level;
		}
		else {
			level++;
			left.writeCode(array, level);
			right.writeCode(array, level);
		}
	}

	/**
	 * Instantiates a new Huffman node with the specified parameters.
	 * @param left the left child node
	 * @param right the right child node
	 */
	public HuffmanNode(HuffmanNode left, HuffmanNode right)
	{
		this.left = left;
		this.right = right;
		weight = left.weight + right.weight;
		symbol = -1;
	}
}
