/*
 * Callback with two notifications: a long value with an int code, and a percent with a message.
 */
package app.text;

public interface ProgressListener {
	
	public void onProgress(long parameter, int code);
	
	
	public void onStatus(int percent, String message);
	
} // interface ProgressListener
