package app.text;

/**
 * Plain holder for one name and its value; either may be null.
 */
public class HeaderField {
	public String name;
	public String value;

	public HeaderField(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
