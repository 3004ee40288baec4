/*
 * Holds three parallel int arrays of 16 slots each, all zero at first.
 */
package app.text;

public class IntSlots {
	public int[] values;
	public int[] counts;
	public int[] marks;

	public IntSlots() {
		this.values = new int[16];
		this.counts = new int[16];
		this.marks = new int[16];
	}
}
