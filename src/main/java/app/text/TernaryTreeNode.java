/*
 * Tree node with a char symbol and two child links; the constructor sets only the links, so symbol
 * keeps its default.
 */
package app.text;

public class TernaryTreeNode
{

    // ---------- Fields ----------
    public char symbol;
    public TernaryTreeNode left;
    public TernaryTreeNode right;

    // ---------- Constructor ----------
    public TernaryTreeNode(TernaryTreeNode unused, TernaryTreeNode leftChild, TernaryTreeNode rightChild)
    {
        this.left = leftChild;
        this.right = rightChild;
    }
}
