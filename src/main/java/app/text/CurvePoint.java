package app.text;

/**
 * Holds five integer tables of sixteen entries each.
 */
public class CurvePoint {

    public int[] x;

    public int[] y;

    public int[] z;

    public int[] t;

    public int[] w;

    /**
     * Create the tables, all entries zero.
     */
    public CurvePoint() {
        this.x = new int[16];
        this.y = new int[16];
        this.z = new int[16];
        this.t = new int[16];
        this.w = new int[16];
    }
}
