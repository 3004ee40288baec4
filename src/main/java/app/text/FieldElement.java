/*
 * Holds five public int arrays of 16 entries each, all allocated by the constructor and starting
 * at zero.
 */
package app.text;

@SuppressWarnings("all")
public class FieldElement
{
    public int [] words0;
    public int [] words1;
    public int [] words2;
    public int [] words3;
    public int [] words4;

    /**
     * Constructs a new {@code FieldElement}.
     */
    public FieldElement() {
		words0	= new int [16];
		words1	= new int [16];
		words2	= new int [16];
		words3	= new int [16];
		words4	= new int [16];
    }
}
