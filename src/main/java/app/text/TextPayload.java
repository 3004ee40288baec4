/*
 * Holds a text string, a byte array and an enabled flag. The no-argument constructor gives empty,
 * non-null defaults.
 */
package app.text;

@SuppressWarnings("all")
public class TextPayload extends Model
{
    public String	text;
    public byte []	data;
    public boolean	enabled;

    /**
     * Constructs a new {@code TextPayload}.
     */
    public TextPayload() {
		text			= "";
		data			= new byte [0];
		enabled			= false;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone.
        return super.clone();
    }

    /**
     * The caller's array is stored as given and not copied, so later changes by the caller show
     * through here.
     */
    public TextPayload(String text, byte [] data, boolean enabled) {
        this.text = text;
        this.data= data;
        this.enabled = enabled;
    }
}
