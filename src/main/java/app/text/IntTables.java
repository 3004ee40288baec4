/*
 * Holds keys and values int arrays, each sixteen slots long.
 */
package app.text;

public class IntTables {
   public int[] keys = new int[16];
   public int[] values = new int[16];
}
