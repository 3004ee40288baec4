package app.text;

// Key bytes, held as in Buffer.
public class ByteAccumulator extends Buffer {
	}
