package app.text;

import java.util.Vector;

/**
 * Code table read by CodeTreeBuilder: codes.get(i) holds the bits (0/1) of symbols.get(i). Its
 * data is a hidden table absent here, so both lists stay empty.
 */
public class CodeTable {
    public static Vector codes = new Vector();
    public static Vector symbols = new Vector();
}
