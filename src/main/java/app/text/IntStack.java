/*
 * Fields for an int stack: 16 slots, capacity 16, size starting at zero.
 */
package app.text;

public class IntStack {
    public int[]   elements=new int[16];
    public int capacity=16;
    public int size=0;
}
