package app.text;

@SuppressWarnings("all")
public class KeySizeSpec extends RawBlock
{
    /**
     * Constructs a new {@code KeySizeSpec}.
     */
    public KeySizeSpec() {
		// The size is fixed at 22 for every instance.
		tagValue	= 22;
    }
}
