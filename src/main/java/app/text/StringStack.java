/*
 * Fixed 16-slot string stack with parallel per-level counts and marks; depth counts the levels in
 * use.
 */
package app.text;

public class StringStack {
	public String[] strings;
	public int[] counts;
	public int[] marks;
	public int capacity;
	public int depth;
	public int base;

	public StringStack() {
		this.strings = new String[16];
		this.counts = new int[16];
		this.marks = new int[16];
		capacity = strings.length;
		depth = 0;
		base = 0;
	}

	public String peek() {
		return strings[depth - 1];
	}

	/**
	 * Requires depth above zero; clears the mark one slot above the top when that index is in
	 * range.
	 */
	public void pop() {
		if (depth < capacity) {
			marks[depth] = 0;
		}
		depth--;
	}

	public void incrementCount() {
		counts[depth - 1]++;
	}
}
