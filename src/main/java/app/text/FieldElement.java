/*
 * Holds five scratch arrays of 16 ints each, allocated once per instance and exposed as public
 * fields.
 */
package app.text;

@SuppressWarnings("all")
public class FieldElement
{
    public int [] x;
    public int [] y;
    public int [] z;
    public int [] ta;
    public int [] tb;

    /**
     * Constructs a new {@code FieldElement}.
     */
    public FieldElement() {
		x	= new int [16];
		y	= new int [16];
		z	= new int [16];
		ta	= new int [16];
		tb	= new int [16];
    }
}
