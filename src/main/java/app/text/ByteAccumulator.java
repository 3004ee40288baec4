package app.text;

// Key bytes held one char per byte, as in ByteSink.
public class ByteAccumulator extends ByteSink {

	public int assign(byte[] a)
		{ return this.setBytes(a);
		};
	}
