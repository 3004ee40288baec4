package app.text;

/**
 * One entry of the precomputed point table: three 16-limb coordinates.
 */
public class WindowEntry {
    public int[] counts = new int[16];
    public int[] values = new int[16];
    public int[] marks = new int[16];
}
