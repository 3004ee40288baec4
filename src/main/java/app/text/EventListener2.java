/*
 * Callback receiving status values with a code, and coded messages.
 */
package app.text;

public interface EventListener2 {
	void onStatus(long value, int code);

	void onMessage(int code, String message);
}
