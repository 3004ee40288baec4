/*
 * Accepts messages labelled by a string, a tag with an int type, or an int code.
 */
package app.text;

public interface Reporter {
	
	public abstract void report(String from, String msg);
	public abstract void report(String tag, String msg, int type);
	public abstract void report(int code, String msg);
	
}
