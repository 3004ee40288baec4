/*
 * Holds seven byte-sink counters on one model and clears them together. A counter added later is
 * reset by resetAll only if a clear call for it is also added there.
 */
package app.text;

public class CounterGroup extends Model {
	public ByteSink ackCounter = new ByteSink();
	public ByteSink retryCounter = new ByteSink();
	public ByteSink sentCounter = new ByteSink();
	public ByteSink recvCounter = new ByteSink();
	public ByteSink errorCounter = new ByteSink();
	public ByteSink timeoutCounter = new ByteSink();
	public ByteSink chunkCounter = new ByteSink();

	public void resetAll() {
		this.ackCounter.clear();
		this.retryCounter.clear();
		this.sentCounter.clear();
		this.recvCounter.clear();
		this.errorCounter.clear();
		this.timeoutCounter.clear();
		this.chunkCounter.clear();
	}
}
