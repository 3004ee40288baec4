package app.text;

/**
 * Callback for status values and coded messages.
 */
public interface HttpTransferListener {
	void onStatus(long value, int code);

	void onMessage(int code, String message);
}
