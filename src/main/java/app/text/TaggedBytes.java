package app.text;

/**
 * Holds a tag and its bytes.
 */
public class TaggedBytes {
	public int tag;
	public byte [] bytes;
}
