package app.text;

/**
 * Two 16-limb coordinates of the base point.
 */
public class FieldContext {
    public int[] keys = new int[16];
    public int[] values = new int[16];
}
