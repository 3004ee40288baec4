/*
 * Holds three integers, min, max and step, set directly by the constructor.
 */
package app.text;

public class KeySpec2 {
    public int min, max, step;

    public KeySpec2(int i, int j, int k) {
        this.min = i;
        this.max = j;
        this.step = k;
    }
}
