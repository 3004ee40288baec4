/*
 * Client side of a framed, multiplexed stream over an HttpConnection. open writes a fixed
 * preamble, a settings record and a window update; enqueue starts a request under the next stream
 * id; writeChunk sends data frames under window control; and flushPending resets the current
 * request. Outgoing bytes pass through send or sendRaw, which refresh deadline and forward to the
 * connection. clearState, run by the constructor and by reset, restores the per-connection
 * counters but leaves chunkSize, bufferSize, recvWindow, timeout and label as they are.
 */
package app.text;

import java.util.Vector;

public class OutboundStream {
	/**
	 * Written out by open before any record.
	 */
	public static final String preamble = IntFormatter2.formatInts4(
			10382,
			24,
			27);

	public HttpConnection connection = null;
	public HpackTable sendBuffer = new HpackTable();
	public HpackTable recvBuffer = new HpackTable();
	public Http2Connection request = null;
	public boolean connected = false;
	/**
	 * Stream id for the next enqueue call; it starts at 1 and grows by 2, so ids stay odd.
	 */
	public int sequence = 1;
	public int windowSize = 4096;
	public int offset = 0;
	public int retryLimit = 100;
	/**
	 * Advertised in both the settings record and the window update that open sends, and added to
	 * sendWindow there.
	 */
	public int chunkSize = 2097152;
	public int maxPacket = 65535;
	public int bufferSize = 16384;
	public int sendWindow = 65535;
	/**
	 * writeChunk lowers this by each data frame's total.
	 */
	public int recvWindow = 65535;
	public String label = "";
	public int timeout = 0;
	/**
	 * Set by send and sendRaw to the current time plus timeout seconds, in milliseconds, but only
	 * while timeout is positive.
	 */
	public long deadline = 0L;

	public int getChunkSize() {
		return this.chunkSize;
	}

	public OutboundStream(HttpConnection connection) {
		this.connection = connection;
		this.clearState();
	}

	/**
	 * Order matters: the preamble goes directly to the connection, then the settings record and
	 * the window update go through send. With the default chunkSize of 2097152, sendWindow grows
	 * from 65535 to 2162687.
	 */
	public void open() {
		{
			HttpConnection conn;
			String text;
			byte[] bytes;
			conn = this.connection;
			text = OutboundStream.preamble;
			bytes = conn.options.encode(text);
			conn.sendRaw(bytes, 0, bytes.length, 1, null);
			;
		}
		{
			TaggedRecord settings;
			settings = new TaggedRecord();
			// The settings record carries retryLimit and chunkSize.
			settings.sequence = this.retryLimit;
			settings.length = this.chunkSize;
			this.send(settings.toBytes());
			this.report(
					TextBuilders.appendTwo(
							new StringBuilder().append(
									IntFormatter2.formatInts4(
											10406,
											40,
											31)),
							settings.tag,
							")."),
					Http2Connection.TAG);
			;
		}
		{
			WindowUpdateFrame ack;
			ack = new WindowUpdateFrame();
			ack.window = this.chunkSize;
			this.send(ack.toBytes());
			this.report(
					TextBuilders.appendTwo(
							new StringBuilder().append(
									IntFormatter2.formatInts4(
											10446,
											44,
											125)),
							ack.tag,
							")."),
					Http2Connection.TAG);
			;
		}
		this.sendWindow = this.sendWindow + this.chunkSize;
		this.connected = true;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * Also drops the current request, so flushPending and writeChunk need a fresh enqueue
	 * afterwards.
	 */
	public void clearState() {
		this.request = null;
		this.sendBuffer.reset();
		this.recvBuffer.reset();
		this.windowSize = 4096;
		this.offset = 0;
		this.retryLimit = 100;
		this.maxPacket = 65535;
		this.connected = false;
		this.sequence = 1;
		this.sendWindow = 65535;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setBufferSize(int size) {
		this.bufferSize = size;
	}

	/**
	 * Needs a request from enqueue, and does nothing if its writer is null. In any state other
	 * than 6, a reset frame with count 8 is sent for the stream id, and states 1 to 5 are first
	 * marked 6. Whenever a writer exists, the stream then returns to state 0 and its pending
	 * headers are cleared.
	 */
	public void flushPending() {
		{
			Http2Connection stream;
			stream = this.request;
			if (!(stream.writer == null)) {
				{
					if (!(stream.state == 6)) {
						{
							{
								Header header;
								header = new Header();
								if (stream.state == 6) {
									throw new TlsException(
											1,
											TextBuilders.appendNamed(
													stream,
													stream.state,
													new StringBuilder().append(
															IntFormatter2.build(
																	2813,
																	54,
																	64)),
													" ."));
								}
								if (stream.state == 1 || (
									stream.state == 2 ||
								(
									stream.state == 3 ||
								(
									stream.state == 5 ||
								stream.state == 4)))
								) {
									stream.state = 6;
								}
								{
									RstStreamFrame resetState;
									resetState = new RstStreamFrame();
									resetState.streamId = stream.streamId;
									resetState.count = 8;
									stream.sendState(resetState);
									;
								}
								;
							}
							;
						}
						;
					}
					stream.state = 0;
					stream.buffer.toInt();
					stream.pendingHeaders.clear();
				}
				;
			}
			;
		}
	}

	/**
	 * Replaces any current request with a new one that takes sequence as its id, sends the
	 * headers, then advances sequence by 2: the first call uses 1, the next uses 3.
	 */
	public void enqueue(
		Vector headers,
		boolean endStream
	) {
		{
			this.request = new Http2Connection(this);
			this.request.streamId = this.sequence;
			this.request.sendHeaders(headers, endStream);
			this.sequence = this.sequence + 2;
		}
		;
	}

	/**
	 * Copies length bytes of data beginning at index start. Rejected in
	 * states 2, 3, 5 and 6.
	 */
	public void writeChunk(
		byte[] data,
		int start,
		int length,
		boolean endStream
	) {
		{
			Http2Connection stream;
			stream = this.request;
			if (!(stream.writer == null)) {
				{
					if (stream.state == 2 || (
						stream.state == 3 ||
					(
						stream.state == 5 ||
					stream.state == 6))
					) {
						throw new TlsException(
								1,
								TextBuilders.appendNamed(
										stream,
										stream.state,
										new StringBuilder().append(
												IntFormatter2.build(
														2542,
														49,
														15)),
										"."));
					}
					{
						DataFrame frame;
						frame = new DataFrame();
						// Bit 1 of minor marks the end of the stream; major 0 is the frame type
						// sent.
						if (endStream) {
							frame.minor = frame.minor | 1;
						}
						frame.major = 0;
						frame.streamId = stream.streamId;
						frame.payload3 = new byte[length];
						// A zero length sends an empty payload without reading data.
						if (length > 0) {
							System.arraycopy(data, start, frame.payload3, 0, length);
							;
						}
						{
							byte[] encoded;
							encoded = frame.toBytes();
							stream.writer.report(
									TextBuilders.appendValue(
											new StringBuilder().append(
													IntFormatter2.build(
															2591,
															26,
															101))
													.append(
															stream.describeFrameType(
																	frame.major))
													.append(
															"("),
											frame.major,
											")."),
									Http2Connection.TAG);
							// wait until the stream window can take the whole frame
							while ((stream.windowSize < frame.total)) {
								// Blocks on the connection until the window has room; for example,
								// a windowSize of 1000 with a frame total of 1200 keeps waiting.
								stream.writer.connection.waitRemaining();
							}
							;
							{
								boolean extended;
								extended = frame.isExtended();
								// Extended frames go out with type 1, all others with type 2.
								if (extended) {
									stream.writer.sendRaw(
											encoded,
											0,
											encoded.length,
											1);
								} else {
									stream.writer.sendRaw(
											encoded,
											0,
											encoded.length,
											2);
								}
								// After sending, both the stream window and the shared recvWindow
								// shrink by the frame total.
								stream.windowSize = stream.windowSize + (
									0 -
								frame.total);
								stream.writer.recvWindow = stream.writer.recvWindow
										+ (
											0 -
										frame.total);
								// An extended frame moves state 1 to 5 and state 4 to 6; other
								// states are left unchanged.
								if (extended) {
									if (stream.state == 1) {
										stream.state = 5;
									} else if (
										stream.state == 4) {
										stream.state = 6;
									}
								}
								;
							}
							;
						}
						;
					}
					;
				}
				;
			}
			;
		}
	}

	public void report(
		String message,
		String tag
	) {
		this.connection.sendHeader(
				message,
				tag);
	}

	public void onProgress(int value) {
	}

	public void reset() {
		this.clearState();
	}

	/**
	 * The deadline is refreshed here and again in sendRaw; for example, a timeout of 30 puts it
	 * 30000 ms ahead.
	 */
	public void send(byte[] data) {
		{
			if (this.timeout > 0) {
				this.deadline = System.currentTimeMillis() + this.timeout * 1000;
			}
			this.sendRaw(
					data,
					0,
					data.length,
					1);
		}
	}

	public void sendRaw(
		byte[] data,
		int start,
		int length,
		int type
	) {
		{
			if (this.timeout > 0) {
				this.deadline = System.currentTimeMillis() + this.timeout * 1000;
			}
			// Passes the type through along with a fixed value of 65536.
			this.connection.sendRaw(
					data,
					start,
					length,
					type,
					65536);
		}
	}

	public void dispatch(
		int event,
		Object payload
	) {
		this.connection.handleEvent(
				event,
				payload);
	}

	public void logEvent(
		String name,
		String value
	) {
		this.connection.connect(
				name,
				value);
	}
}
