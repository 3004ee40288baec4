/*
 * Verifies a signature over a message read from a file path, an in-memory byte buffer or a caller
 * supplied stream, under a set of named options. processOption reads or writes the settings kept
 * in the public buffers and flags. applyHeaderLine loads key material into the session and into
 * the three header holders. sendRequest or sendHeaders then hand one holder's key material and
 * mode to the session. runTransfer opens the streams through openStreams, feeds the input to a
 * verifier chosen by providerEnabled and the session counter, checks it against the signature in
 * requestBody, and closes the streams in a finally block; progress and errors go to the optional
 * listener.
 */
package nts;
import app.text.Base64Codec;
import app.text.ByteCodec;
import app.text.DefaultOptions;
import app.text.ErrorMessages;
import app.text.Factory2;
import app.text.StringDecoder;
import app.text.AsymmetricKeyHandler;
import app.text.BufferPool;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.CipherDelegate;
import app.text.CodecException;
import app.text.CodecException2;
import app.text.CommandRequest;
import app.text.HttpTransferListener;
import app.text.KeyContainer;
import app.text.MessageBuilder;
import app.text.Source;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Option driven signature verification over data read from a file, a byte
 * buffer or a caller supplied stream.
 */
public class Streams extends BufferPool {
	static {
		StringDecoder.makeHeading(0, 4, 48);
	}

	/**
	 * Text that the constructor places in sessionBuffer.
	 */
	public static final String DEFAULT_HEADER = StringDecoder.makeHeading(4, 4, 20);

	// Names reported for the values of getState()

	public static final String STATE_NEW = StringDecoder.makeHeading(8, 9, 83);

	/**
	 * Each STATE_ name is what processOption's state query returns for one counter value: 0 gives
	 * NEW, 1 CONNECTING, 2 CONNECTED, 10 FAILED, 9 CLOSED, 8 ABORTED and 7 TIMEOUT.
	 */
	public static final String STATE_CONNECTING = StringDecoder.makeHeading(17, 9, 28);

	public static final String STATE_CONNECTED = StringDecoder.makeHeading(26, 9, 20);

	public static final String STATE_FAILED = StringDecoder.makeHeading(35, 9, 97);

	public static final String STATE_CLOSED = StringDecoder.makeHeading(44, 9, 100);

	public static final String STATE_ABORTED = StringDecoder.makeHeading(53, 9, 55);

	public static final String STATE_TIMEOUT = StringDecoder.makeHeading(62, 9, 112);

	static {
		StringDecoder.makeHeading(71, 7, 23);
		StringDecoder.makeHeading(78, 5, 7);
		StringDecoder.makeHeading(83, 6, 81);
		StringDecoder.makeHeading(89, 4, 62);
	}

	/**
	 * Shared by counter values 3 and 5 in processOption's state query.
	 */
	public static final String STATE_SENT = StringDecoder.makeHeading(93, 10, 119);

	/**
	 * Shared by counter values 4 and 6 in processOption's state query.
	 */
	public static final String STATE_WAITING = StringDecoder.makeHeading(103, 8, 31);

	/**
	 * Each holder carries a resultState and a status. sendRequest reads requestHeaders,
	 * sendHeaders reads responseHeaders or trailerHeaders, and applyHeaderLine fills all three.
	 */
	public ByteStream requestHeaders = new ByteStream(), responseHeaders = new ByteStream(),
			trailerHeaders = new ByteStream();

	/**
	 * requestBody holds the signature that runTransfer checks. responseBody collects the
	 * transformed message in runTransfer's codec branch, and that branch verifies it afterwards.
	 */
	public ByteSink requestBody = new ByteSink(), responseBody = new ByteSink(), responseBuffer = new ByteSink();

	public ByteSink uploadBuffer = new ByteSink();

	public ByteSink sessionBuffer = new ByteSink();

	/**
	 * Receives the bytes of an in-memory output stream when closeStreams closes it.
	 */
	public ByteSink outputBuffer = new ByteSink();

	/**
	 * When set, openStreams writes to this file and refuses to start if the file already exists,
	 * unless skipOutputCheck is set.
	 */
	public ByteSink outputFilePath = new ByteSink();

	/**
	 * Set only when the constructor's first argument is an HttpTransferListener; while it is null,
	 * progress and error reports are dropped.
	 */
	public HttpTransferListener listener = null;

	/**
	 * A caller may assign this before a run; when it is null, openStreams builds one from
	 * inputFilePath or inputBytes.
	 */
	public InputStream inputStream = null;
	public OutputStream outputStream = null;

	/**
	 * True when closeStreams must close outputStream; openStreams sets it on each run.
	 */
	public boolean outputOpened = false;
	/**
	 * openStreams prefers inputFilePath over inputBytes when both are set.
	 */
	public ByteSink inputFilePath = new ByteSink();
	public ByteSink inputBytes = new ByteSink();

	/**
	 * When non-null and the matching header holder is idle, key material is read from this source
	 * through toKeyMaterial.
	 */
	public Source requestFile = null, responseFile = null;
	public boolean inputOpened = false;

	public ByteSink contentTypeBuffer = new ByteSink(), contentEncodingBuffer = new ByteSink(),
			cookieBuffer = new ByteSink(), userAgentBuffer = new ByteSink(), cacheBuffer = new ByteSink();

	/**
	 * Scratch buffer reused by readHeader, so each call overwrites its contents.
	 */
	public ByteSink tempBuffer = new ByteSink();

	public ByteSink acceptBuffer = new ByteSink(), authBuffer = new ByteSink(), proxyBuffer = new ByteSink(),
			refererBuffer = new ByteSink(), hostBuffer = new ByteSink();

	public ByteSink methodBuffer = new ByteSink(), pathBuffer = new ByteSink(), queryBuffer = new ByteSink();

	public int retryCount, bufferSize, priority;
	public boolean keepInputOpen, keepOutputOpen;
	public boolean debugEnabled;

	/**
	 * Replaced by a new instance when the providerEnabled option changes value, which drops its
	 * key parameters and counter.
	 */
	public CipherDelegate session;

	public int connectionCount;
	/**
	 * Selects the algorithm name in runTransfer's codec switch, from 0 to 9; any other value
	 * leaves the name empty.
	 */
	public int encodingMode;

	/**
	 * Set by openStreams, and -1 when the size could not be read; onBytesRead computes percentages
	 * only while it is positive.
	 */
	public long totalBytes;
	public long bytesDone;
	/**
	 * When true, requestBody and responseBody hold text that is decoded to bytes before
	 * verification.
	 */
	public boolean bodyEncoded;
	public boolean skipOutputCheck;

	/**
	 * Resets every buffer and flag to its default and builds a fresh session. closeStreams runs
	 * here while inputOpened and outputOpened still hold false, so it closes nothing.
	 */
	public Streams(Object listener, Object target) {
		super(target);

		// A listener of any other type is ignored.
		if (listener instanceof HttpTransferListener) {
			this.listener = (HttpTransferListener) listener;
		}

		contentEncodingBuffer.clear();
		contentTypeBuffer.clear();
		cookieBuffer.clear();
		cacheBuffer.clear();
		userAgentBuffer.clear();
		acceptBuffer.clear();
		authBuffer.clear();
		proxyBuffer.clear();
		refererBuffer.clear();
		hostBuffer.clear();
		methodBuffer.clear();

		retryCount = 0;
		bufferSize = 256;
		priority = 0;
		keepInputOpen = true;
		keepOutputOpen = true;
		debugEnabled = false;

		// The session must exist before setRunning, because setRunning calls session.setActive and
		// would fail on a null session.
		session = new CipherDelegate(ErrorText.parseValue(StringDecoder.makeHeading(111, 5, 24)));

		setRunning(false);
		session.reset();

		requestHeaders.reset();
		responseHeaders.reset();
		trailerHeaders.reset();
		responseBody.clear();
		requestBody.clear();
		responseBuffer.clear();
		inputBytes.clear();
		inputFilePath.clear();
		outputFilePath.clear();
		uploadBuffer.clear();
		session.setEnabled(false);
		closeStreams();
		sessionBuffer.setText(DEFAULT_HEADER);
		connectionCount = 1;
		// The default of 2 selects case 2 of runTransfer's algorithm switch.
		encodingMode = 2;
		totalBytes = 0;
		bytesDone = 0;
		bodyEncoded = false;
		skipOutputCheck = false;
	}

	/**
	 * Keeps the legacy flag opposite to the session's active state: setRunning(true) clears the
	 * flag and activates the session.
	 */
	public void setRunning(boolean set) {
		setLegacyFlag(!set);
		session.setActive(set);
	}

	/**
	 * Passes the request key material, taken from requestFile or requestHeaders, to the session.
	 */
	public final void sendRequest() {
		// The key comes from requestFile only when that file is set and requestHeaders is idle;
		// otherwise it is copied from requestHeaders.resultState, and the mode comes from the same
		// source.
		boolean msgRequest = requestFile != null;

		// With no requestFile, pending request headers are rejected with error 102 before any key
		// is built.
		if (!msgRequest && requestHeaders.hasPending()) {
			throw new CodecException(102,
					StringDecoder.makeHeading(636, 17, 61));
		}

		KeyContainer kvp = new KeyContainer();

		boolean fp;
		if (msgRequest) {
			fp = requestHeaders.isIdle();
		} else {
			fp = false;
		}

		if (fp) {
			kvp = toKeyMaterial(requestFile);
			
			setMode(kvp.state);
		} else {
			kvp.copyFrom(requestHeaders.resultState, true);
			setMode(requestHeaders.getStatus());
		}

		try {
			// A CodecException2 from the session is rethrown wrapped in a CodecException.
			session.setKeyParams(kvp);
		} catch (CodecException2 cx) {
			throw new CodecException(cx);
		}
	}

	/**
	 * Closes the streams this object opened itself; bytes of an in-memory
	 * output stream are kept in outputBuffer.
	 */
	public final void closeStreams() {
		// Only streams that openStreams marked as owned are closed, and each is set to null so the
		// next openStreams builds a new one. The in-memory output is copied to outputBuffer before
		// close. Any IOException becomes error 304; if closing the input fails, the output is left
		// open.
		try {
			if (inputOpened) {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			}
			if (outputOpened) {
				if (outputStream != null) {
					if (outputStream instanceof ByteArrayOutputStream) {
						ByteArrayOutputStream ms2 = (ByteArrayOutputStream) outputStream;
						outputBuffer.setBytes(ms2.toByteArray());
					}
					outputStream.close();
					outputStream = null;
				}
			}
		} catch (IOException eX) {
			throw new CodecException(304,
					StringDecoder.makeHeading(943, 19, 88));
		}
	}

	/**
	 * Loads a key from the given text and copies the resulting key material
	 * into the request, response and trailer headers.
	 */
	public void applyHeaderLine(String headerLine) {
		// When the first two characters pass isAlphanumeric, the text is decoded and loaded as a
		// key into the session's DefaultOptions target. Otherwise no key is decoded, and the
		// session's current key parameters are copied out.
		ByteSink decodedBytes = MessageBuilder.newBuffer(headerLine);

		if (decodedBytes.length() >= 2 && ErrorText.isAlphanumeric(decodedBytes.charAt2(0))
				&& ErrorText.isAlphanumeric(decodedBytes.charAt2(1))) {
			decodedBytes.clear();
			ErrorText.appendDecodedChars(headerLine, decodedBytes);

			session.reset();
			byte[] keyBytes = decodedBytes.toBytes();
			session.rejectUnsupported();
			((DefaultOptions) session.target).decodeKey(keyBytes);
		}

		EcKeyMaterial keyData;
		try {
			keyData = session.getKeyParams(true);
			// Only a non-empty messageHash is copied into requestHeaders; the response and trailer
			// holders receive the material on every successful call, with the copy flag false.
			if (keyData.messageHash != null && keyData.messageHash.length > 0)
				requestHeaders.resultState.copyFrom(keyData, true);

			responseHeaders.resultState.copyFrom(keyData, false);
			trailerHeaders.resultState.copyFrom(keyData, false);
		} catch (CodecException2 cx2) {
			throw new CodecException(cx2);
		}
	}

	/**
	 * With verbatim set and no encoded key, returns the text built from
	 * DefaultOptions.EMPTY_BYTES_NAME_PLACEHOLDER after ErrorText.sendDecoded has written it into
	 * tempBuffer. Any other call throws error 702, including both calls from processOption, which
	 * pass verbatim false.
	 */
	public String readHeader(boolean verbatim, boolean pending) {
		ByteSink sb = tempBuffer;
		session.rejectUnsupported();
		DefaultOptions opt = (DefaultOptions) session.target;

		if (verbatim && !opt.keyData.hasEncodedKey()) {
			sb.setBytes(DefaultOptions.EMPTY_BYTES_NAME_PLACEHOLDER);
			ErrorText.sendDecoded(tempBuffer.toBytes(), tempBuffer.length(), tempBuffer);

			return tempBuffer.getText();
		}

		EcKeyMaterial kv = opt.keyData;
		byte[] rx = kv.scalarR;
		byte[] sx = kv.scalarS;
		byte[] tx = kv.messageHash;

		throw new CodecException(702,
				ErrorMessages.decodeStringA(908, 16, 38));
	}

	/**
	 * Stores the mode as the session counter, which getState returns.
	 */
	public void setMode(int mode) {
		session.setCounter(mode);
	}

	public boolean isSecure() {
		return session.isEnabled();
	}

	/**
	 * Reads the input and checks it against the signature held in requestBody.
	 */
	public boolean runTransfer() {
		// Takes one of three paths. With providerEnabled, the input is streamed into the
		// AsymmetricKeyHandler target. Otherwise, when the counter is 3 or 4 and the session is
		// not secure, the whole input is buffered and DefaultOptions verifies it. Otherwise the
		// input is transformed into responseBody by a codec, and session.verify checks it against
		// requestBody.
		if (BufferPool.providerEnabled) {
			AsymmetricKeyHandler sh2 = (AsymmetricKeyHandler) session.target;
			// The algorithm name is derived from encodingMode through ErrorText.codeToMessage.
			String alg2 = ErrorText.codeToMessage(encodingMode);

			// A 262144-byte chunk buffer, which is 256 × 1024, so large inputs are never held
			// whole on this path.
			byte[] dataBits = new byte[262144];

			// Loads the response key material first, so a missing key fails with 102 before the
			// 124 and 113 input checks run.
			sendHeaders(false);

			if (requestBody.length() <= 0) {
				throw new CodecException(124,
						StringDecoder.makeHeading(744, 28, 53));
			}

			if (!(inputFilePath.length() > 0 || inputBytes.length() > 0
					|| inputStream != null)) {
				throw new CodecException(113,
						StringDecoder.makeHeading(803, 29, 124));
			}

			try {
				openStreams();
				int length;

				// initSignature must come before the update loop; this path never calls
				// onBytesRead, so it reports no progress.
				sh2.initSignature( alg2, false, 
						false,-1);
				// The loop ends when read returns -1 at the end of the stream.
				do {
					length = inputStream.read(dataBits);
					if (length > 0) {
						sh2.update(dataBits, 0, length);
					}
				} while (length > 0);

				// When bodyEncoded is set, the stored signature text is decoded into bytes before
				// it is handed over.
				if (bodyEncoded) {
					ByteSink sigBytes = new ByteSink();
					ErrorText.appendDecodedChars(requestBody.getText(), sigBytes);
					return sh2.verify(sigBytes.toBytes());
				} else
					return sh2.verify(requestBody.toBytes());
			} catch (CodecException2 cx2) {
				throw new CodecException(cx2);
			} catch (IOException iox) {
				throw new CodecException(104,
						StringDecoder.makeHeading(772, 31, 62) + CodecException.messageOf(iox));
			} finally {
				// Runs after verify and after any exception, so owned streams are always released
				// on this path.
				closeStreams();
			}
		} else {
			sendHeaders(false);

			int xStatus = getState();

			// Counter 3 or 4 with a session that is not secure takes the buffered path below.
			boolean tk = (xStatus == 3
					|| xStatus == 4) && !isSecure();

			if (tk) {

				ByteSink sig = new ByteSink();
				ByteSink msgOut = new ByteSink();

				sendHeaders(false);

				if (requestBody.length() <= 0) {
					throw new CodecException(124,
							StringDecoder.makeHeading(1025, 32, 9));
				}

				if (bodyEncoded) {
					ErrorText.appendDecodedChars(requestBody
							.getText(), sig);
				} else {
					sig.setBytesPrefix(requestBody.toBytes(), requestBody.length());
				}

				try {
					openStreams();
					// Reads the whole input into msgOut, so memory use grows with the input size.
					ErrorText.pumpLargeStream(inputStream, msgOut);
					byte[] message = msgOut.toBytes();
					byte[] signatureBytes = sig.toBytes();
					session.rejectUnsupported();
					return ((DefaultOptions) session.target).verify(message, signatureBytes);
				} catch (CodecException2 cx2) {
					throw new CodecException(cx2);
				} finally {
					closeStreams();
				}
			} else {
				// Without any input source, the message must already be in responseBody; an empty
				// one raises error 113.
				if ((inputFilePath.length() > 0 || inputBytes.length() > 0
						|| inputStream != null)) {
					Factory2 dc = null;
					byte[] buff = null;

					ByteSink outData = responseBody;

					int endCrypt = encodingMode;
					String alg = "";

					int statusCode = getState();

					// A counter of 3 or 4 that reaches this point always has a secure session,
					// since the unsecured case took the branch above. Example: counter 1 with the
					// default encodingMode 2 selects case 2.
					if (statusCode == 3
							&& isSecure()) {
						alg = StringDecoder.makeHeading(1130, 6, 8);
					} else if (statusCode == 4
							&& isSecure()) {
						alg = StringDecoder.makeHeading(1136, 8, 72);
					} else {
						switch (endCrypt) {

						case 0:
							alg = StringDecoder.makeHeading(1144, 4, 32);
							break;
	
						case 1:
							alg = StringDecoder.makeHeading(1148, 6, 77);
							break;
	
						case 2:
							alg = StringDecoder.makeHeading(1154, 6, 38);
							break;

						case 3:
							alg = StringDecoder.makeHeading(1160, 6, 50);
							break;

						case 4:
							alg = StringDecoder.makeHeading(1166, 6, 57);
							break;
	
						case 5:
							alg = StringDecoder.makeHeading(1172, 3, 56);
							break;
	
						case 6:
							alg = StringDecoder.makeHeading(1175, 3, 16);
							break;
							
						case 7:
							alg = StringDecoder.makeHeading(1178, 3, 31);
							break;
							
						case 8:
							alg = StringDecoder.makeHeading(1181, 7, 46);
							break;
	
						case 9:
							alg = StringDecoder.makeHeading(1188, 9, 60);
							break;
						}
					}

					buff = new byte[262144];

					int pos;
					try {
						openStreams();
						// Looks up the codec for the chosen name before the first read, so a
						// failed lookup still passes through the finally block.
						dc = Codecs.lookupKey(alg);
						do {
							pos = inputStream.read(buff);

							if (pos > 0) {
								// Only the bytes actually read, pos of them, are transformed and
								// written to responseBody.
								ErrorText.transformChunk(dc, buff, pos, false, outData);
							}

							// Also receives the -1 at the end of the stream, which onBytesRead
							// ignores.
							onBytesRead(pos);
						} while (pos > 0);
						// A last call with zero bytes and the final flag set marks the end of
						// input for the codec.
						ErrorText.transformChunk(dc, emptyBytes, 0, true, outData);
					} catch (IOException iox) {
						throw new CodecException(104,
								StringDecoder.makeHeading(962, 31, 21) + CodecException.messageOf(iox));
					} catch (CodecException2 ibcx) {
						throw new CodecException(106, CodecException.messageOf(ibcx));
					} finally {
						closeStreams();
					}

					// When bodyEncoded is set, responseBody is passed through sendDecoded in place
					// before verification.
					if (bodyEncoded)
						ErrorText.sendDecoded(responseBody.toBytes(), responseBody.length(),
								responseBody);
				} else if (responseBody.length() <= 0) {
					throw new CodecException(113,
							StringDecoder.makeHeading(702, 42, 1));
				}
			}

			// Reached only from the codec branch, because the buffered branch above returns or
			// throws.
			ByteSink outMessage = new ByteSink();
			ByteSink signature = new ByteSink();

			if (requestBody.length() <= 0) {
				throw new CodecException(124,
						StringDecoder.makeHeading(993, 32, 45));
			}

			// When bodyEncoded is set, both stored texts are decoded; otherwise exactly length()
			// bytes of each buffer are used.
			if (bodyEncoded) {
				ErrorText.appendDecodedChars(responseBody.getText(),
						outMessage);

				ErrorText.appendDecodedChars(requestBody.getText(),
						signature);
			} else {
				outMessage.setBytesPrefix(responseBody.toBytes(), responseBody.length());
				signature.setBytesPrefix(requestBody.toBytes(), requestBody.length());
			}

			try {
				return session.verify(outMessage.toBytes(), signature.toBytes());
			} catch (CodecException2 cx2) {
				throw new CodecException(cx2);
			}
		}
	}

	/**
	 * Passes the trailer or response key material to the session.
	 */
	public final void sendHeaders(boolean hasTrailers) {
		// hasTrailers selects trailerHeaders, which must not be idle. Otherwise responseFile is
		// used when it is set and responseHeaders is idle; with no responseFile, an idle
		// responseHeaders is rejected with error 102.
		boolean msgRequest = responseFile != null;

		if (hasTrailers && trailerHeaders.isIdle()) {
			throw new CodecException(102,
					StringDecoder.makeHeading(653, 26, 58));
		}

		if (!hasTrailers) {
			if (!msgRequest && responseHeaders.isIdle()) {
				throw new CodecException(102,
						StringDecoder.makeHeading(679, 23, 35));
			}
		}

		KeyContainer kvp = new KeyContainer();

		if (hasTrailers) {
			kvp.copyFrom(trailerHeaders.resultState, false);
			setMode(trailerHeaders.getStatus());
		} else {

			boolean fp;
			if (msgRequest) {
				fp = responseHeaders.isIdle();
			} else {
				fp = false;
			}

			if (fp) {
				kvp = toKeyMaterial(responseFile);
				setMode(kvp.state);
			} else {
				kvp.copyFrom(responseHeaders.resultState, false);
				setMode(responseHeaders.getStatus());
			}
		}

		try {
			session.setKeyParams(kvp);
		} catch (CodecException2 cx) {
			throw new CodecException(cx);
		}
	}

	/**
	 * Returns the session counter last set through setMode.
	 */
	public int getState() {
		return session.getCounter();
	}

	/**
	 * Reads (when the request carries no value) or sets the option named by the request;
	 * unknown options are passed to the base class.
	 */
	@Override
	public String processOption(CommandRequest arg) throws CodecException {
		// Each branch matches one option key. A request without a value returns the current
		// setting as text; a request with a value stores it and returns "". Where noValue is part
		// of the match, a query for that key falls through to the base class.
		String temp = "";

		if (arg.matchesKey(StringDecoder.makeHeading(116, 31, 21))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(keepInputOpen).toString();
			} else {
				keepInputOpen = arg.asBoolean();
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(147, 32, 127))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(keepOutputOpen).toString();
			} else {
				keepOutputOpen = arg.asBoolean();
			}
		} else if (arg.noValue && arg.matchesKey(StringDecoder.makeHeading(179, 5, 18))) {
			StringBuilder sb = MessageBuilder.newBuilder(temp);
			int tmp = getState();
			// Example: counter 5 yields STATE_SENT. An unlisted value such as 11 leaves temp
			// empty, so "" is returned.
			if (tmp == 0) {
				temp = STATE_NEW;
			} else if (tmp == 1) {
				temp = STATE_CONNECTING;
			} else if (tmp == 2) {
				temp = STATE_CONNECTED;
			} else if (tmp == 3 || tmp == 5) {
				temp = STATE_SENT;
			} else if (tmp == 4 || tmp == 6) {
				temp = STATE_WAITING;
			} else if (tmp == 10) {
				temp = STATE_FAILED;
			} else if (tmp == 9) {
				temp = STATE_CLOSED;
			} else if (tmp == 8) {
				temp = STATE_ABORTED;
			} else if (tmp == 7) {
				temp = STATE_TIMEOUT;
			}

			sb.append(temp);
			temp = sb.toString();
		} else if (arg.noValue && arg.matchesKey(StringDecoder.makeHeading(184, 7, 63))) {
			StringBuilder sb = MessageBuilder.newBuilder(temp);
			// Counter 2 reports 521; any other counter reports lengthForState × 8, so a length of
			// 32 gives 256.
			int cnt2 = EcKeyMaterial.lengthForState(getState());

			temp = sb.append(getState() == 2 ? 521 : cnt2 * 8)
					.toString();
		} else if (arg.matchesKey(StringDecoder.makeHeading(191, 13, 124))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(contentTypeBuffer.getText()).toString();
			} else {
				contentTypeBuffer.setText(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(204, 12, 81))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(contentEncodingBuffer.getText())
						.toString();
			} else {
				contentEncodingBuffer.setText(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(216, 8, 94))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(userAgentBuffer.getText()).toString();
			} else {
				userAgentBuffer.setText(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(224, 7, 123))) {
			if (arg.noValue) {
				StringBuilder n1 = MessageBuilder.newBuilder(temp);
				ByteSink sb2 = new ByteSink();

				// The query returns cookieBuffer passed through sendDecoded, while a set stores
				// the value through loadDecoded.
				ErrorText.sendDecoded(cookieBuffer.toBytes(), cookieBuffer.length(), sb2);
				temp = n1.append(sb2.getText()).toString();
			} else {
				this.loadDecoded(arg.value, cookieBuffer);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(231, 7, 71)) && !arg.noValue) {
			loadDecoded(arg.value, cacheBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(238, 7, 76)) && !arg.noValue) {
			// A second key that also writes cookieBuffer, but only when a value is given.
			loadDecoded(arg.value, cookieBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(245, 11, 25))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(readHeader(false, false)).toString();
			} else {
				this.applyHeaderLine(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(256, 10, 126))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(readHeader(false, true)).toString();
			} else {
				this.applyHeaderLine(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(266, 19, 104))) {
			if (arg.noValue) {
				temp = super.processOption(arg);
			} else if (BufferPool.providerEnabled != arg.asBoolean()) {
				super.processOption(arg);

				session = new CipherDelegate(ErrorText.parseValue(StringDecoder.makeHeading(285, 5, 124)));
				setRunning(!BufferPool.providerEnabled && flags != 0 ? false : true);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(290, 17, 85)) && !arg.noValue) {
			this.loadDecoded(arg.value, acceptBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(307, 16, 56)) && !arg.noValue) {
			loadDecoded(arg.value, authBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(323, 16, 125)) && !arg.noValue) {
			loadDecoded(arg.value, proxyBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(339, 17, 91)) && !arg.noValue) {
			loadDecoded(arg.value, refererBuffer);
		}

		else if (arg.matchesKey(StringDecoder.makeHeading(356, 18, 24)) && !arg.noValue) {
			loadDecoded(arg.value, hostBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(374, 19, 107))) {
			if (arg.noValue) {
				temp = methodBuffer.getText();
			} else {
				methodBuffer.setText(arg.value);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(393, 22, 40))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(this.flags).toString();
			} else {
				// Setting this option to true deactivates the session through setRunning(false)
				// before the base class also handles it; a query returns flags.
				boolean active = !arg.asBoolean();
				setRunning(active);
				super.processOption(arg);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(415, 20, 92))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(retryCount).toString();
			} else {
				retryCount = arg.asInt();
			}
		} else if (!arg.noValue && arg.matchesKey(StringDecoder.makeHeading(435, 15, 93))) {
			loadDecoded(arg.value, pathBuffer);
		} else if (!arg.noValue && arg.matchesKey(StringDecoder.makeHeading(450, 16, 18))) {
			loadDecoded(arg.value, queryBuffer);
		} else if (arg.matchesKey(StringDecoder.makeHeading(466, 19, 5))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(session.isReady()).toString();
			} else {
				boolean status = arg.asBoolean();
				session.setReady(status);
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(485, 17, 80))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(bufferSize).toString();
			} else {
				bufferSize = arg.asInt();
			}
		} else if (arg.matchesKey(StringDecoder.makeHeading(502, 11, 10))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(priority).toString();
			} else {
				priority = arg.asInt();
			}
		} else if (!arg.noValue && arg.matchesKey(StringDecoder.makeHeading(513, 12, 62))) {
			// The value is decoded through loadDecoded and stored as the DefaultOptions context.
			String text = arg.value;
			ByteSink sign = new ByteSink();
			loadDecoded(text, sign);
			byte[] contextBytes = sign.toBytes();
			session.rejectUnsupported();
			((DefaultOptions) session.target).context = contextBytes;
		} else if (arg.matchesKey(StringDecoder.makeHeading(525, 24, 0))) {
			if (arg.noValue) {
				temp = MessageBuilder.newBuilder(temp).append(debugEnabled).toString();
			} else {
				debugEnabled = arg.asBoolean();
			}
		} else {
			// Keys that no branch matches are handled by the base class.
			temp = super.processOption(arg);
		}
		return temp;
	}

	/**
	 * Opens the input and output streams unless the caller supplied them,
	 * and records the expected input size for progress reports.
	 */
	public final void openStreams() {
		// Counters are reset on every call, so progress never carries over from an earlier run.
		bytesDone = 0;
		totalBytes = 0;

		// An existing output file is refused with error 111 unless skipOutputCheck is set or a
		// caller stream is present.
		if (outputStream == null && this.outputFilePath.length() > 0 && !skipOutputCheck
				&& ErrorText.fileExists(outputFilePath.getText())) {
			throw new CodecException(111,
					StringDecoder.makeHeading(832, 49, 73));
		}

		boolean fXiv = false;
		this.outputOpened = false;
		this.inputOpened = false;

		// A file path is opened first; otherwise inputBytes is wrapped, and if it is empty the
		// stream is empty.
		if (inputStream == null) {
			inputOpened = true;

			if (inputFilePath.length() > 0) {
				try {

					inputStream = new FileInputStream(this.inputFilePath.getText());

					fXiv = true;

				} catch (FileNotFoundException fnx) {
					throw new CodecException(305,
							MessageBuilder.appendExceptionMessage(fnx,
									new StringBuilder().append(
											StringDecoder.makeHeading(881, 31, 83))));
				}
			} else {
				inputStream = new ByteArrayInputStream(inputBytes.toBytes());
			}
		} else {
			// For a caller stream, ownership follows keepInputOpen: when that flag is true,
			// closeStreams will close the caller's stream.
			this.inputOpened = this.keepInputOpen;
		}

		try {
			if (fXiv) {
				// A file's size comes from its length; any other stream uses available(), which
				// for a ByteArrayInputStream is its byte count. Any exception sets -1, which turns
				// off percentages.
				totalBytes = ErrorText.getFileLength(inputFilePath.getText());
			} else {
				totalBytes = inputStream.available();
			}
		} catch (Exception iox) {
			totalBytes = -1;
		}

		// If opening the output file fails with error 306, the input is already open; callers run
		// openStreams inside try blocks whose finally calls closeStreams.
		if (outputStream == null) {
			this.outputOpened = true;

			if (outputFilePath.length() > 0) {
				try {
					this.outputStream = new FileOutputStream(this.outputFilePath.getText());
				} catch (FileNotFoundException fnx) {
					throw new CodecException(306,
							MessageBuilder.appendExceptionMessage(fnx,
									new StringBuilder().append(
											StringDecoder.makeHeading(912, 31, 8))));
				}
			} else {
				outputStream = new ByteArrayOutputStream();
			}
		} else {
			this.outputOpened = this.keepOutputOpen;
		}
	}

	/**
	 * Any failure while reading or converting the key, a failed cast to EcKeyMaterial included,
	 * becomes error 121.
	 */
	public static KeyContainer toKeyMaterial(Source k2) {
		try {
			return DefaultOptions.toContainer((EcKeyMaterial) ByteCodec.readKey(k2));
		} catch (Exception en) {

			throw new CodecException(121,
					StringDecoder.makeHeading(575, 61, 74));
		}
	}

	/**
	 * Stores the text in the buffer, replaced by its decoded bytes when its
	 * first two characters pass ErrorText.isAlphanumeric.
	 */
	public final void loadDecoded(String arg, ByteSink buffer) {
		// Text shorter than two characters, or whose first two characters fail isAlphanumeric, is
		// stored as it is.
		buffer.setText(arg);

		if (buffer.length() >= 2 && ErrorText.isAlphanumeric(buffer.charAt2(0))
				&& ErrorText.isAlphanumeric(buffer.charAt2(1))) {
			buffer.clear();
			ErrorText.appendDecodedChars(arg, buffer);
		}
	}

	/**
	 * Example: with totalBytes 400000, a first chunk of 262144 gives 26214400 / 400000 = 65, and
	 * the remaining 137856 bytes give 100. The cap covers available() counting fewer bytes than
	 * are read.
	 */
	public void onBytesRead(long n) {
		if (n <= 0)
			return;
		bytesDone += n;

		int pct = -1;
		if (totalBytes > 0) {
			pct = (int) ((bytesDone * 100L) / totalBytes);
			if (pct > 100) {
				pct = 100;
			}
		}

		if (this.listener != null) {
			this.listener.onStatus(bytesDone, pct);
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		
		// Forwards errors to the listener's onMessage; without a listener they are dropped.
		if (listener != null) {
			listener.onMessage(errorCode, errorMessage);
		}
	}
}
