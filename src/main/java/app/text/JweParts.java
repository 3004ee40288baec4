package app.text;

/**
 * Per-token scratch buffers, each created once with its holder.
 */
public class JweParts {
	public ByteSink comment = new ByteSink();
	public ByteSink value = new ByteSink();
	public KeyMessage header = new KeyMessage();
	public ByteSink trailer = new ByteSink();
	public ByteSink name = new ByteSink();

	public JweParts() {
	}
}
