/*
 * Pairs a sixteen-element int array with a WindowEntry; the constructor creates both.
 */
package app.text;

public class Accumulator {
    public int[] counts;
    public WindowEntry tree;

    /**
     * Initializes the accumulator.
     */
    public Accumulator() {
        counts = new int[16];
        tree = new WindowEntry();
    }
}
