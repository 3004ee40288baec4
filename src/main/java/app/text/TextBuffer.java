package app.text;

// Text held one char per byte, as in ByteSink.
public class TextBuffer extends ByteSink {

	public int size()
		{ return this.length();
		};
	}
