package app.text;

/**
 * A name[=value] option as the sessions' processOption reads it.
 */
public class Option extends CommandRequest {

	public Option(String text) {
		super(text);
	}
}
