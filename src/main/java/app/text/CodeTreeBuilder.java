/*
 * Builds a decoding tree from CodeTable. Each code's bytes walk down from the root, with 1 going
 * right and any other value going left, creating nodes as needed.
 */
package app.text;

public class CodeTreeBuilder
{
  public TernaryTreeNode root;
  
  public CodeTreeBuilder()
  {
    this.root = new TernaryTreeNode(null, null, null);
    for (int i = 0; i < CodeTable.codes.size(); i++)
    {
      byte[] code = (byte[])CodeTable.codes.get(i);
      char symbol = ((Character)CodeTable.symbols.get(i)).charValue();
      TernaryTreeNode n = this.root;
      for (int j = 0; j < code.length; j++)
      {
        if (code[j] != 1)
        {
          if (n.left == null) {
            n.left = new TernaryTreeNode(n, null, null);
          }
          n = n.left;
        }
        else
        {
          if (n.right == null) {
            n.right = new TernaryTreeNode(n, null, null);
          }
          n = n.right;
        }
      }
      // The node reached stores the symbol; a duplicate code keeps the last symbol, and an empty
      // code labels the root.
      n.symbol = symbol;
    }
  }
}
