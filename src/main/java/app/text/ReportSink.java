package app.text;

/**
 * Callback interface for reporting messages and progress.
 */
public interface ReportSink
{

	/**
	 * Reports a message with a numeric code.
	 *
	 * @param severity the numeric code
	 * @param message  the message text
	 */
	void report(int severity, String message);

	/**
	 * Reports incremental progress.
	 *
	 * @param delta  the amount of progress
	 * @param iter   the current iteration counter
	 */
	void reportProgress(long delta, int iter);

}
