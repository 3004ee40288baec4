/*
 * Drives an EngineWrapper over input taken from inputStream, a named inputFile or the in-memory
 * inputData, writing to outputStream, outputFile or a ByteArrayOutputStream whose bytes end up in
 * outputData. processInput verifies sourceBytes against the input, either by streaming it into the
 * provider handler when providerEnabled is set, or by transforming it into targetBytes and handing
 * both to engine.verify; compressToOutput reads all input and writes the engine's transform of it.
 * Before the engine runs, prepareBlock or setFirstParams loads a CrtPrivateKey from the matching
 * HeaderStats or, when that is empty, from a Source reference. openStreams and closeStreams
 * bracket each use of the streams and share the closeInput and closeOutput flags, and
 * processOption reads or sets the options by key.
 */
package app.text;
import nts.Codecs;
import nts.ErrorText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream processor that transforms and verifies data through an engine.
 */
public class StreamProcessor extends BufferPool {

	/**
	 * Key parameters for setFirstParams; blockParams and lastBlockParams do the same for
	 * prepareBlock with isLast false and true, and each one is used ahead of its Source reference
	 * unless it is empty.
	 */
	public HeaderStats firstBlockParams = new HeaderStats();
	public HeaderStats lastBlockParams = new HeaderStats();
	public HeaderStats blockParams = new HeaderStats();
	public Buffer stateBuffer = new Buffer();
	/**
	 * The bytes processInput verifies; with encoded set they are held as text and decoded first.
	 */
	public ByteSink sourceBytes = new ByteSink();
	/**
	 * Filled by the non-provider path of processInput and cleared whenever setInputData supplies
	 * new input.
	 */
	public ByteSink targetBytes = new ByteSink();
	/**
	 * Key sources read through loadDictionary only when the matching HeaderStats is empty.
	 */
	public Source firstReference = null;
	public Source reference = null;
	public Source lastReference = null;
	public ProgressListener progressListener = null;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	/**
	 * inputFile and outputFile hold paths; when one is empty, openStreams falls back to inputData
	 * or a ByteArrayOutputStream.
	 */
	public ByteSink inputFile = new ByteSink();
	public ByteSink outputFile = new ByteSink();
	public Buffer inputData = new Buffer();
	/**
	 * Receives the in-memory output when closeStreams closes a ByteArrayOutputStream it is flagged
	 * to close.
	 */
	public ByteSink outputData = new ByteSink();
	public boolean writeHeader = false;
	public ByteSink headerText = new ByteSink();
	public ByteSink metadata = new ByteSink();
	/**
	 * Set by openStreams: true when it opened the stream itself, otherwise the reuseInput or
	 * reuseOutput setting for a stream the caller supplied.
	 */
	public boolean closeInput = false;
	public boolean closeOutput = false;
	public int bufferSize;
	public EngineWrapper engine;
	public int level;
	public boolean useFlush;
	public boolean reuseInput;
	public boolean reuseOutput;
	public int charsetId;
	public boolean skipOutputCheck;
	public boolean encoded;
	public boolean finish;
	/**
	 * Value of available() at open time, or -1 if that call failed; reportProgress gives a
	 * percentage only when it is positive.
	 */
	public long inputSize;
	public long bytesProcessed;

	/**
	 * Only an app that implements ProgressListener receives progress and status callbacks; any
	 * other app leaves them unreported.
	 */
	public StreamProcessor(Object app, Object parent) {
		super(parent);
		if (app instanceof ProgressListener) {
			progressListener = (ProgressListener) app;
		}

		bufferSize = 1024;
		engine = new EngineWrapper(ErrorText.parseValue(StringLookup.formatTriple3(
				0, 3, 70
			)), bufferSize);
		level = -1;
		useFlush = true;
		reuseInput = true;
		reuseOutput = true;

		// closeStreams has nothing to close here, since both streams are still null.
		engine.reset();
		stateBuffer.clear();
		firstBlockParams.reset();
		lastBlockParams.reset();
		blockParams.reset();
		targetBytes.clear();
		sourceBytes.clear();
		inputData.clear();
		outputData.clear();
		inputFile.clear();
		outputFile.clear();
		closeStreams();
		charsetId = 2;
		writeHeader = false;
		skipOutputCheck = false;
		encoded = false;
		finish = false;
		inputSize = 0;
		bytesProcessed = 0;
		metadata.setText(StringLookup.formatTriple3(3, 6, 1));
	}

	/**
	 * Returns the verification result along one of two paths chosen by providerEnabled; any
	 * failure surfaces as a CodecException.
	 */
	public boolean processInput() {
		if (providerEnabled) {
			AsymmetricKeyHandler asym =
					(AsymmetricKeyHandler) engine.engine;
			String enc = ErrorText.codeToMessage(charsetId);
			int bufSize = 256 * 1024;
			byte[] data = new byte[bufSize];
			int numRead;
			boolean success;

			// Loads the non-last key into the engine, throwing error 102 when neither blockParams
			// nor reference is available; it runs before the input check, so a missing key is
			// reported first.
			prepareBlock(false);
			if (sourceBytes.length() <= 0) {
				throw new CodecException(124, StringLookup.formatTriple3(
						511, 28, 55
					));
			}
			if (inputFile.length() <= 0 && inputData.length() <= 0 && inputStream == null) {
				throw new CodecException(113, StringLookup.formatTriple3(
						570, 29, 115
					));
			}
			openStreams();
			try {
				// Only with finish set is the configured level passed; otherwise -1 is sent.
				if (finish) {
					asym.initSignature(enc, false, true, level);
				} else {
					asym.initSignature(enc, false, false, -1);
				}
				// Reads in 256 KiB chunks until read returns 0 or -1, feeding each chunk to the
				// handler; no progress is reported on this path.
				do {
					numRead = inputStream.read(data);
					if (numRead > 0) {
						asym.update(data, 0, numRead);
					}
				} while (numRead > 0);
				// In encoded mode sourceBytes holds text, which is decoded as on the path below
				// before verifying; otherwise its raw bytes are used.
				if (encoded) {
					ByteSink decoded = new ByteSink();
					ErrorText.appendDecodedChars(sourceBytes.getText(), decoded);
					success = asym.verify(decoded.toBytes());
				} else {
					success = asym.verify(sourceBytes.toBytes());
				}
			} catch (CodecException2 e) {
				throw new CodecException(e);
			} catch (IOException e) {
				throw new CodecException(104,
					StringLookup.formatTriple3(539, 31, 63
					) + CodecException.messageOf(e));
			} finally {
				// Runs on success and on failure, so streams this object is flagged to close are
				// closed even when verify throws.
				closeStreams();
			}

			return success;
		}

		// Without the provider: transform the input, then verify
		if (inputFile.length() <= 0 && inputData.length() <= 0 && inputStream == null) {
			if (targetBytes.length() <= 0) {
				throw new CodecException(113, StringLookup.formatTriple3(
						469, 42, 35
					));
			}
		} else {
			// outBytes is the same object as targetBytes, so the transformed chunks land in
			// targetBytes.
			ByteSink outBytes = targetBytes;
			String enc = ErrorText.codeToMessage(charsetId);
			int bufSize = 256 * 1024;
			byte[] data = new byte[bufSize];
			int numRead;
			Factory2 algo;

			openStreams();
			try {
				algo = Codecs.lookupKey(enc);
				do {
					numRead = inputStream.read(data);
					if (numRead > 0) {
						ErrorText.transformChunk(algo, data, numRead, false, outBytes);
					}
					// reportProgress ignores the final read of 0 or -1.
					this.reportProgress(numRead);
				} while (numRead > 0);
				// A last call with no data and the final flag set tells the transform that input
				// has ended.
				ErrorText.transformChunk(algo, emptyBytes, 0, true, outBytes);
			} catch (IOException e) {
				throw new CodecException(104,
					StringLookup.formatTriple3(790, 31, 90
					) + CodecException.messageOf(e));
			} catch (CodecException2 e) {
				throw new CodecException(106, CodecException.messageOf(e));
			} finally {
				closeStreams();
			}
			if (encoded) {
				ByteSink copy = new ByteSink();
				ErrorText.sendDecoded(targetBytes.toBytes(), targetBytes.length(), copy);
				targetBytes.setBytesPrefix(copy.toBytes(), copy.length());
			}
		}

		// Perform verification
		String enc = ErrorText.codeToMessage(charsetId);
		ByteSink outBytes = new ByteSink();
		ByteSink inBytes = new ByteSink();

		// The key is loaded again so both paths reach engine.verify with the non-last parameters,
		// even when the transform step above was skipped.
		prepareBlock(false);
		if (sourceBytes.length() <= 0) {
			throw new CodecException(124, StringLookup.formatTriple3(
					821, 32, 53
				));
		}
		// Encoded mode decodes both sides from their text; otherwise each side is copied up to its
		// length.
		if (encoded) {
			ErrorText.appendDecodedChars(sourceBytes.getText(), inBytes);
			ErrorText.appendDecodedChars(targetBytes.getText(), outBytes);
		} else {
			outBytes.setBytesPrefix(targetBytes.toBytes(), targetBytes.length());
			inBytes.setBytesPrefix(sourceBytes.toBytes(), sourceBytes.length());
		}
		try {
			return engine.verify(outBytes.toBytes(), enc, inBytes.toBytes(),
					finish, level, useFlush);
		} catch (CodecException2 e) {
			throw new CodecException(e);
		}
	}

	/**
	 * firstBlockParams is used when non-empty, otherwise firstReference is decoded with isLast
	 * false; with neither set, error 102 is thrown, and on success bufferSize becomes
	 * engine.getCode().
	 */
	public final void setFirstParams() {
		boolean hasRef;
		CrtPrivateKey priv;

		hasRef = (firstReference != null);
		if (firstBlockParams.isEmpty() && !hasRef) {
			throw new CodecException(102, StringLookup.formatTriple3(
					403, 17, 91
				));
		}
		priv = new CrtPrivateKey();
		if (hasRef && firstBlockParams.isEmpty()) {
			priv = loadDictionary(firstReference, false);
		} else {
			firstBlockParams.exportTo(priv);
		}
		try {
			engine.init(priv);
		} catch (CodecException2 e) {
			throw new CodecException(e);
		}
		bufferSize = engine.getCode();
	}

	public void setMetadata(String val) {
		metadata.setText(val);
	}

	/**
	 * Clearing targetBytes keeps the result of earlier input from being verified against this new
	 * input.
	 */
	public void setInputData(byte[] data) {
		targetBytes.clear();
		inputData.assign(data);
	}

	/**
	 * Only available without the provider; reads the whole input into memory, decodes it first in
	 * encoded mode, and writes the engine's result in a single write, passing the decoded
	 * headerText only when writeHeader is on.
	 */
	public void compressToOutput() {
		if (providerEnabled) {
			throw new CodecException(StringLookup.formatTriple3(
					267, 37, 35
				));
		}

		ByteSink payload = new ByteSink();
		ByteSink temp = new ByteSink();
		String encodingName = ErrorText.codeToMessage(charsetId);
		ByteSink aadBytes = new ByteSink();

		if (writeHeader && headerText.length() > 0) {
			ErrorText.appendDecodedChars(headerText.getText(), aadBytes);
		}
		// The key is loaded before openStreams, so a missing key fails before any output file is
		// created.
		this.setFirstParams();
		this.openStreams();
		try {
			this.readAllInto(payload);
			if (encoded) {
				ErrorText.appendDecodedChars(payload.getText(), temp);
				payload.setBytesPrefix(temp.toBytes(), temp.length());
				temp.clear();
			}
			temp.appendBytes(engine.transform(payload.toBytes(),
					writeHeader, aadBytes.toBytes(),
					encodingName, metadata.getText()));
			outputStream.write(temp.toBytes());
		} catch (IOException e) {
			throw new CodecException(104,
				StringLookup.formatTriple3(304, 31, 42
				) + CodecException.messageOf(e));
		} catch (CodecException2 e) {
			throw new CodecException(e);
		} finally {
			this.closeStreams();
		}
	}

	/**
	 * Uses lastBlockParams and lastReference when isLast, otherwise blockParams and reference; a
	 * non-empty HeaderStats is exported into a fresh CrtPrivateKey, else its Source is decoded,
	 * with isLast true in both branches. Example: isLast false, blockParams empty and reference
	 * set loads the key from reference.
	 */
	public final void prepareBlock(boolean isLast) {
		boolean hasRef;
		boolean hasLast;
		CrtPrivateKey priv;

		hasRef = (reference != null);
		hasLast = (lastReference != null);
		if (isLast && lastBlockParams.isEmpty() && !hasLast) {
			throw new CodecException(102, StringLookup.formatTriple3(
					420, 26, 53
				));
		}
		if (!isLast && blockParams.isEmpty() && !hasRef) {
			throw new CodecException(102, StringLookup.formatTriple3(
					446, 23, 104
				));
		}
		priv = new CrtPrivateKey();
		if (isLast) {
			if (hasLast && lastBlockParams.isEmpty()) {
				priv = loadDictionary(lastReference, true);
			} else {
				lastBlockParams.exportTo(priv);
			}
		} else {
			if (hasRef && blockParams.isEmpty()) {
				priv = loadDictionary(reference, true);
			} else {
				blockParams.exportTo(priv);
			}
		}
		try {
			engine.init(priv);
		} catch (CodecException2 e) {
			throw new CodecException(e);
		}
		bufferSize = engine.getCode();
	}

	/**
	 * Closes only streams flagged for closing and nulls them so the next openStreams opens fresh
	 * ones; in-memory output is copied to outputData before the close, and an IOException becomes
	 * error 304.
	 */
	public final void closeStreams() {
		try {
			if (closeInput && inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (closeOutput && outputStream != null) {
				if (outputStream instanceof ByteArrayOutputStream) {
					outputData.setBytes(
						((ByteArrayOutputStream) outputStream).toByteArray());
				}
				outputStream.close();
				outputStream = null;
			}
		} catch (IOException e) {
			throw new CodecException(304, StringLookup.formatTriple3(
					771, 19, 11
				));
		}
	}

	/**
	 * Resets the progress counters and refuses with error 111 to write over an existing outputFile
	 * unless skipOutputCheck is set or an output stream was supplied; this check runs before
	 * anything is opened, so a refusal leaves nothing to close.
	 */
	public final void openStreams() {
		bytesProcessed = 0;
		inputSize = 0;
		if (outputStream == null && outputFile.length() > 0 && !skipOutputCheck
			&& ErrorText.fileExists(outputFile.getText())) {
			throw new CodecException(111, StringLookup.formatTriple3(
					660, 49, 42
				));
		}
		closeOutput = false;
		closeInput = false;
		if (inputStream == null) {
			closeInput = true;
			if (inputFile.length() > 0) {
				try {
					inputStream = new FileInputStream(inputFile.getText());
				} catch (FileNotFoundException e) {
					throw new CodecException(305, MessageBuilder.appendExceptionMessage(e,
							new StringBuilder().append(StringLookup.formatTriple3(
								709, 31, 43
							))));
				}
			} else {
				inputStream = new ByteArrayInputStream(inputData.toBytes());
			}
		} else {
			// A supplied stream is closed and cleared after use when reuseInput is true, which is
			// the default.
			closeInput = reuseInput;
		}
		try {
			// The value serves as the progress total; any exception leaves the total unknown.
			inputSize = inputStream.available();
		} catch (Exception e) {
			inputSize = -1;
		}
		if (outputStream == null) {
			closeOutput = true;
			if (outputFile.length() > 0) {
				try {
					outputStream = new FileOutputStream(outputFile.getText());
				} catch (FileNotFoundException e) {
					// The input opened above is closed before failing, because callers invoke
					// openStreams outside their try blocks.
					closeStreams();
					throw new CodecException(306,
						MessageBuilder.appendExceptionMessage(e,
							new StringBuilder().append(StringLookup.formatTriple3(
								740, 31, 47
							))));
				}
			} else {
				outputStream = new ByteArrayOutputStream();
			}
		} else {
			closeOutput = reuseOutput;
		}
	}

	/**
	 * For each key, a request with no value returns the current setting as a string, and a request
	 * with a value sets it and returns an empty string. Two keys only return fixed text and, when
	 * given a value, fall through to the later keys and then the superclass, which also handles
	 * any unknown key.
	 */
	@Override
	public String processOption(CommandRequest req) throws CodecException {
		if (req.matchesKey(StringLookup.formatTriple3(
				9, 7, 69
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(writeHeader).toString();
			}
			writeHeader = req.asBoolean();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				16, 6, 64
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(finish).toString();
			}
			finish = req.asBoolean();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				22, 10, 6
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(level).toString();
			}
			level = req.asInt();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				32, 7, 3
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(bufferSize).toString();
			}
			bufferSize = req.asInt();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				39, 17, 41
			)) && req.noValue) {
			return StringLookup.formatTriple3(
				56, 15, 4
			);
		} else if (req.matchesKey(StringLookup.formatTriple3(
				71, 18, 18
			)) && req.noValue) {
			return StringLookup.formatTriple3(
				89, 42, 83
			);
		} else if (req.matchesKey(StringLookup.formatTriple3(
				131, 31, 102
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(reuseInput).toString();
			}
			reuseInput = req.asBoolean();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				162, 32, 41
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(reuseOutput).toString();
			}
			reuseOutput = req.asBoolean();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				194, 9, 24
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(firstBlockParams.mode).toString();
			}
			// One setting updates the mode of all three parameter sets, while reading it reports
			// firstBlockParams.mode alone.
			firstBlockParams.mode = req.asInt();
			blockParams.mode = req.asInt();
			lastBlockParams.mode = req.asInt();
		} else if (req.matchesKey(StringLookup.formatTriple3(
				203, 19, 56
			))) {
			if (req.noValue) {
				return super.processOption(req);
			}
			// The engine is rebuilt only when the flag actually changes, after the superclass
			// stores it, and the new engine starts from the current bufferSize.
			if (providerEnabled != req.asBoolean()) {
				super.processOption(req);
				engine = new EngineWrapper(ErrorText.parseValue(StringLookup.formatTriple3(
						222, 3, 43
					)), bufferSize);
			}
		} else if (req.matchesKey(StringLookup.formatTriple3(
				225, 17, 58
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(metadata.getText()).toString();
			}
			setMetadata(req.value);
		} else if (req.matchesKey(StringLookup.formatTriple3(
				242, 10, 43
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(headerText.getText()).toString();
			}
			String header = req.value;
			headerText.setText(header);
		} else if (req.matchesKey(StringLookup.formatTriple3(
				252, 15, 35
			))) {
			if (req.noValue) {
				return MessageBuilder.newBuilder("")
					.append(useFlush).toString();
			}
			useFlush = req.asBoolean();
		} else {
			return super.processOption(req);
		}
		return "";
	}

	/**
	 * Any failure in decoding or normalizing, including a result that is not a CrtPrivateKey, is
	 * reported as error 121 without its cause.
	 */
	public final CrtPrivateKey loadDictionary(Source src, boolean isLast) {
		try {
			CrtPrivateKey priv = (CrtPrivateKey) ByteCodec.decodeKey(src, isLast);
			Codecs.normalizeRsaParams(priv);
			return priv;
		} catch (Exception e) {
			throw new CodecException(121, StringLookup.formatTriple3(
					599, 61, 115
				));
		}
	}

	/**
	 * Appends until read returns 0 or -1; unlike the transform loop in processInput, it reports no
	 * progress.
	 */
	public final void readAllInto(ByteSink sb) throws IOException {
		int bufSize = 256 * 1024;
		byte[] data = new byte[bufSize];
		int numRead;
		do {
			numRead = inputStream.read(data);
			if (numRead > 0) {
				sb.appendBytes(data, numRead);
			}
		} while (numRead > 0);
	}

	/**
	 * Adds bytesRead to bytesProcessed and reports the percentage of inputSize, capped at 100, or
	 * -1 when the size is unknown. Example: with inputSize 1000, reads of 600 and 600 report 60,
	 * then 120 capped to 100.
	 */
	public void reportProgress(long bytesRead) {
		long processed;
		int percent;
		ProgressListener app;

		if (bytesRead <= 0) {
			return;
		}
		processed = bytesProcessed + bytesRead;
		bytesProcessed = processed;
		if (inputSize > 0) {
			// The long product is taken before dividing, so small steps are not rounded away and
			// large sizes do not overflow int.
			percent = (int) ((processed * 100) / inputSize);
			if (percent > 100) {
				percent = 100;
			}
		} else {
			percent = -1;
		}
		app = progressListener;
		if (app != null) {
			app.onProgress(processed, percent);
		}
	}

	/**
	 * Status goes only to the listener; with none set, it is dropped.
	 */
	@Override
	public void onError(int code, String message) {
		ProgressListener app = progressListener;
		if (app != null) {
			app.onStatus(code, message);
		}
	}

}
