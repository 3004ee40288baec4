package app.text;

import java.util.EventObject;

/**
 * Describes a close event.
 */
public class CloseEvent extends EventObject {
	/**
	 * The close code.
	 */
	public int code = 0;

	/**
	 * The close message.
	 */
	public String message;

	/**
	 * The close detail.
	 */
	public String detail;

	/**
	 * Instantiates a new CloseEvent object.
	 * @param source the event source
	 */
	public CloseEvent(Object source) {
		super(source);
		message = null;
		detail = null;
	}
}
