package app.text;

/**
 * Describes a host and port together with a timeout and a retry count.
 */
public class AddressEntry extends Model {

	/***
	 * The host.
	 *
	 */
	public ByteSink host = new ByteSink();

	/***
	 * The port.
	 *
	 */
	public ByteSink port = new ByteSink();

	/***
	 * The timeout.
	 *
	 */
	public int timeout;

	/***
	 * The number of retries.
	 *
	 */
	public int retries;

	/***
	 * Returns the port.
	 *
	 * @return The port.
	 *
	 */
	public String getPort() {
		return this.port.getText();
	}

	/***
	 * Returns the host.
	 *
	 * @return The host.
	 *
	 */
	public String getHost() {
		return this.host.getText();
	}

	/***
	 * Constructs a new instance with a timeout of 0 and 2 retries.
	 *
	 */
	public AddressEntry() {
		// With no host or port given, the timeout starts at 0 and the number of retries at 2.
		this.timeout = 0;
		this.retries = 2;
	}

	/***
	 * Constructs a new class instance.
	 *
	 * @param host The host.
	 * @param port The port.
	 * @param retries The number of retries.
	 * @param timeout The timeout.
	 */
	public AddressEntry(String host, String port, int retries, int timeout) {
		// The host and port are stored as text in byte sinks and read back through getHost and
		// getPort.
		this.host.setText(host);
		this.port.setText(port);
		this.timeout = timeout;
		this.retries = retries;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
