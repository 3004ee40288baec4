/*
 * Holds three integers exactly as passed to the constructor.
 */
package app.text;

public class KeySpec2 {
    public int first, second, third;

    public KeySpec2(int i, int j, int k) {
        this.first = i;
        this.second = j;
        this.third = k;
    }
}
