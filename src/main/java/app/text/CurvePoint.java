package app.text;

/**
 * Holds five integer tables of sixteen entries each.
 */
public class CurvePoint {

    public int[] counts;

    public int[] offsets;

    public int[] codes;

    public int[] symbols;

    public int[] depths;

    /**
     * Create the tables, all entries zero.
     */
    public CurvePoint() {
        this.counts = new int[16];
        this.offsets = new int[16];
        this.codes = new int[16];
        this.symbols = new int[16];
        this.depths = new int[16];
    }
}
