/*
 * Writes JSON one token at a time, checking each token against a state held in a NodeStack, and
 * reads JSON input into a JsonEngine. Output goes to outputStream, which is opened from
 * outputFileName on the first token when a name is set; otherwise it goes to the in-memory output
 * buffer. readInput feeds the engine from inputText, a file or a supplied stream, and may end
 * early when stopToken is found. processOption reads or changes writer and engine settings by
 * name. Calling reset clears buffers, file names, engine state and the context, so a new document
 * can be written.
 */
package app.text;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class JsonWriter extends ChannelBase implements Marker3
{
	public String inputText = "";
	public StringBuilder output = new StringBuilder();
	public String inputFileName = "";
	public String outputFileName = "";
	/**
	 * These flags mark a stream this class must close: set when the stream is opened from a file
	 * name, otherwise copied from the matching close-default flag.
	 */
	public boolean inputOpened = false;
	public boolean outputOpened = false;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	public boolean inputCloseDefault = true;
	public boolean outputCloseDefault = true;
	public boolean indent = false;
	/**
	 * When non-empty, readInput ends by throwing code 0 with the current path if the engine
	 * reports this name.
	 */
	public String stopToken = "";
	public boolean escapeNonAscii = true;
	/**
	 * This flag and escapeNonAscii only affect how writeToken escapes names and strings;
	 * engine.strictMode, set by setStrict, is a separate flag used by readInput and the path
	 * query.
	 */
	public boolean strictMode = true;
	/**
	 * The current state decides which tokens writeToken accepts, and each frame's count decides
	 * where commas go.
	 */
	public NodeStack context = new NodeStack();
	public ErrorListener listener;
	public JsonEngine engine;

	/**
	 * The listener is kept only if it is an ErrorListener, otherwise it stays null; a
	 * CodecException from the first reset is swallowed so construction still completes.
	 */
	public JsonWriter(Object listener, Object logger) {
		super(logger);
		if (listener instanceof ErrorListener) {
			this.listener = (ErrorListener)listener;
		}
		this.engine = new JsonEngine(this, this.lock);
		this.options.setCharset(StringLookup.formatInts(0, 5, 0));
		try {
			this.reset();
			return;
		} catch (CodecException ex) {
		}
	}

	public void endObject() throws CodecException {
		this.writeToken("}", 1);
	}

	public void setStrict(boolean strictMode) {
		this.engine.strictMode = strictMode;
	}

	public String getValue() {
		return this.engine.value;
	}

	public void reset() throws CodecException {
		// Only an output stream opened from outputFileName is closed and dropped here; a
		// caller-supplied stream stays in outputStream.
		if (this.outputOpened && this.outputStream != null && this.outputFileName.length() > 0) {
			try {
				this.outputStream.close();
			} catch (IOException ignored) {
			}
			this.outputStream = null;
		}
		this.stopToken = "";
		this.inputText = "";
		this.output = new StringBuilder();
		this.inputFileName = "";
		this.outputFileName = "";
		this.inputOpened = false;
		this.outputOpened = false;
		this.engine.resetState();
		// The context is emptied field by field so that flush and writeToken see the initial empty
		// state again.
		NodeStack stack = this.context;
		stack.frames.clear();
		stack.top = null;
		stack.defaultValue = 0;
	}

	public String getBuffer() {
		return this.output.toString();
	}

	public int getDepth() {
		return this.engine.nameStack.depth;
	}

	/**
	 * After the engine is prepared, an untouched context passes, but one that has begun writing
	 * must be in state 4, which writeToken sets once the outermost value or container closes;
	 * otherwise code 10232 is thrown.
	 */
	public void flush() throws CodecException {
		this.engine.prepare();
		NodeStack stack = this.context;
		boolean empty = stack.top == null && stack.frames.size() == 0 && stack.defaultValue == 0;
		if (!empty && this.context.getValue() != 4) {
			CodecException ex = new CodecException(10232, StringLookup.formatInts(132, 70, 45));
			throw ex;
		}
		if (this.outputStream != null) {
			try {
				this.outputStream.flush();
				return;
			} catch (IOException e) {
				CodecException ex = new CodecException(304, CodecException.messageOf(e));
				throw ex;
			}
		}
	}

	public boolean hasName(String name) {
		return this.engine.checkName(name);
	}

	public void setName(String name) throws CodecException {
		this.engine.setName(name);
	}

	/**
	 * Reads the raw array without checking the index against getDepth().
	 */
	public String getNameAt(int index) {
		return this.engine.nameStack.strings[index];
	}

	public void beginArray() throws CodecException {
		this.writeToken("[", 2);
	}

	public void writeNamedValue(String name, String value, int type) throws CodecException {
		this.writeToken(name, 4);
		this.writeValue(value, type);
	}

	/**
	 * In path mode returns the engine's path buffer, otherwise the current node's name, or "" when
	 * there is none.
	 */
	public String getCurrentOutput() {
		JsonEngine engine = this.engine;
		String result;
		if (engine.pathMode) {
			result = engine.pathBuffer;
		} else {
			result = engine.currentNode == null ? "" : engine.currentNode.name;
		}
		return result;
	}

	public void readInput() throws CodecException {
		// In engine strict mode a nonzero pending count blocks reading.
		if (this.engine.pendingCount != 0 && this.engine.strictMode) {
			CodecException ex = new CodecException(202, StringLookup.formatInts(45, 67, 16));
			throw ex;
		}
		// A stream or a file name takes priority over inputText, which is passed to the engine as
		// a whole.
		boolean useStream = this.inputStream != null || this.inputFileName.length() > 0;
		if (!useStream) {
			this.engine.readString(this.inputText);
		} else {
			try {
				InputStream stream;
				InputStreamReader reader;
				BufferedReader buffered;
				char[] chunk;
				int length;
				this.engine.resetState();
				// A file opened here is always marked for closing; a supplied stream is closed
				// only if inputCloseDefault is true.
				if (this.inputFileName.length() > 0) {
					this.inputStream = new FileInputStream(this.inputFileName);
					this.inputOpened = true;
				} else {
					this.inputOpened = this.inputCloseDefault;
				}
				stream = this.inputStream;
				String encoding = this.options.getCharset();
				try {
					reader = new InputStreamReader(stream, encoding);
				} catch (UnsupportedEncodingException fallback) {
					reader = new InputStreamReader(stream);
				}
				buffered = new BufferedReader(reader);
				chunk = new char[131072];
				// Reads in 131072-character chunks and feeds each to the engine until read returns
				// no more characters.
				while ((length = buffered.read(chunk, 0, 131072)) > 0) {
					// skip a byte order mark at the start of a chunk
					if (chunk[0] == '\ufeff') {
						this.engine.feed(chunk, 1, length - 1);
					} else {
						this.engine.feed(chunk, 0, length);
					}
				}
			} catch (IOException e) {
				CodecException ex = new CodecException(305, StringLookup.formatInts(112, 17, 90) + this.inputFileName + StringLookup.formatInts(129, 3, 69) + CodecException.messageOf(e));
				throw ex;
			} finally {
				// The finally block closes an owned stream after both success and failure, then
				// drops the reference so a later call does not reuse it.
				if (this.inputOpened && this.inputStream != null) {
					try {
						this.inputStream.close();
					} catch (IOException ignored) {
					}
					this.inputStream = null;
				}
			}
		}
		// If the stop name was seen, the engine is positioned on it and the current path is
		// returned to the caller inside a code-0 exception.
		if (this.stopToken.length() > 0 && this.engine.checkName(this.stopToken)) {
			this.engine.setName(this.stopToken);
			CodecException ex = new CodecException(0, this.engine.currentPath());
			throw ex;
		}
	}

	public String getCurrentPath() {
		return this.engine.currentPath();
	}

	public void endArray() throws CodecException {
		this.writeToken("]", 3);
	}

	public void beginObject() throws CodecException {
		this.writeToken("{", 0);
	}

	public void setLevel2(int mode) {
		this.engine.setSerializeMode(mode);
	}

	public void finish() throws CodecException {
		this.engine.prepare();
	}

	/**
	 * Every piece of output is first passed to the listener's onLog, then encoded with
	 * options.encoding (empty when null) to the stream, or appended to the buffer when there is no
	 * stream.
	 */
	public final void writeRaw(String text) {
		if (this.listener != null) {
			((MessageParser)this.listener).onLog(text);
		}
		if (this.outputStream != null) {
			try {
				String encoding = this.options.encoding;
				this.outputStream.write(Base64Codec.getBytesWithCharset(text, encoding == null ? "" : encoding));
			} catch (IOException e) {
				CodecException ex = new CodecException(305, StringLookup.formatInts(1084, 19, 56) + this.outputFileName + StringLookup.formatInts(1103, 3, 17) + CodecException.messageOf(e));
				throw ex;
			}
		} else {
			this.output.append(text);
		}
	}

	public int getCount() {
		return this.engine.count();
	}

	// Token types: 0 begin object, 1 end object, 2 begin array, 3 end array, 4 name, 5-9 values.
	public final void writeToken(String token, int type) {
		// Each call checks the token against the state, opens output on the first token, writes
		// any comma, formats and indents the token, writes it, then advances the state, and closes
		// owned output once the document is complete.
		boolean isValue = type >= 5 && type <= 9;
		int contextType = this.context.getValue();
		// From the checks below: state 0 (nothing written) and state 2 (after a name) reject
		// closers and names, state 1 (in an object) accepts only a name or '}', state 3 (in an
		// array) rejects '}' and names, and state 4 rejects everything.
		switch (contextType) {
			case 0:
				boolean invalid = type == 1 || type == 3 || type == 4;
				if (invalid) {
					CodecException ex = new CodecException(10232, StringLookup.formatInts(651, 99, 93));
					throw ex;
				}
				break;
			case 1:
				invalid = type != 4 && type != 1;
				if (invalid) {
					CodecException ex = new CodecException(10232, StringLookup.formatInts(750, 68, 44));
					throw ex;
				}
				break;
			case 2:
				invalid = type == 1 || type == 3 || type == 4;
				if (invalid) {
					CodecException ex = new CodecException(10232, StringLookup.formatInts(818, 97, 76));
					throw ex;
				}
				break;
			case 3:
				invalid = type == 1 || type == 4;
				if (invalid) {
					CodecException ex = new CodecException(10232, StringLookup.formatInts(915, 87, 13));
					throw ex;
				}
				break;
			case 4:
				CodecException ex = new CodecException(10232, StringLookup.formatInts(1002, 60, 12));
				throw ex;
		}
		// The first token starts a new document: the buffer is cleared when writing in memory,
		// otherwise a file stream is opened, or a supplied stream is adopted and closed later only
		// if outputCloseDefault is true.
		if (contextType == 0) {
			if (this.outputStream == null && this.outputFileName.length() <= 0) {
				this.output.setLength(0);
			} else {
				try {
					if (this.outputFileName.length() > 0) {
						this.outputStream = new FileOutputStream(this.outputFileName);
						this.outputOpened = true;
					} else {
						this.outputOpened = this.outputCloseDefault;
					}
				} catch (IOException e) {
					CodecException ex = new CodecException(305, StringLookup.formatInts(1062, 19, 66) + this.outputFileName + StringLookup.formatInts(1081, 3, 118) + CodecException.messageOf(e));
					throw ex;
				}
			}
		}
		boolean isBegin = type == 0 || type == 2;
		boolean comma = false;
		// A comma goes before a name in an object, or before a value or opener in an array, once
		// the frame already counts a member; for example, a second name in an object gives
		// ",\"b\":".
		if (contextType == 1 && type == 4 && this.context.top.count > 0) {
			comma = true;
		}
		if (contextType == 3 && (isValue || isBegin) && this.context.top.count > 0) {
			comma = true;
		}
		if (comma) {
			this.writeRaw(",");
		}
		String formatted = token;
		switch (type) {
			// A nested opener counts as one member of the enclosing frame before its own frame is
			// pushed.
			case 0:
				if (this.context.hasTop()) {
					this.context.increment();
				}
				this.context.push(0);
				this.context.setValue(1);
				break;
			case 1:
				this.context.pop();
				break;
			case 2:
				if (this.context.hasTop()) {
					this.context.increment();
				}
				this.context.push(1);
				break;
			case 3:
				this.context.pop();
				break;
			case 4:
				// Names are escaped, quoted and followed by a colon, so a name a becomes "a":.
				formatted = MessageBuilder.newBuilder("\"").append(JsonEngine.escape(token, this.escapeNonAscii, this.strictMode)).append("\":").toString();
				break;
			case 5:
				formatted = MessageBuilder.newBuilder("\"").append(JsonEngine.escape(token, this.escapeNonAscii, this.strictMode)).append("\"").toString();
				break;
			case 6:
				formatted = JsonEngine.formatValue(token);
				break;
			case 7:
				// Only two fixed words are accepted here; any other text throws 10232.
				if (!token.equals(StringLookup.formatInts(593, 4, 34)) && !token.equals(StringLookup.formatInts(597, 5, 20))) {
					CodecException ex = new CodecException(10232, StringLookup.formatInts(602, 45, 74));
					throw ex;
				}
				formatted = token;
				break;
			case 8:
				// The token text is ignored and a fixed literal is written instead.
				formatted = StringLookup.formatInts(647, 4, 108);
				break;
			default:
				formatted = token;
		}
		// Depth is read after push and pop, so openers subtract one and closers already sit at the
		// parent level. For example, "{" then name a then value 1 then "}" gives "{", then "\r\n
		// \"a\":", then " 1", then "\r\n}"; a token after a name gets one space and no newline.
		if (this.indent) {
			String pad = "";
			if (contextType != 2) {
				int depth = this.context.frames.size();
				if (type == 0 || type == 2) {
					depth--;
				}
				for (int i = 0; i < depth; i++) {
					pad = MessageBuilder.concat(pad, "  ");
				}
				formatted = MessageBuilder.concat(pad, formatted);
			} else {
				formatted = MessageBuilder.concat(" ", formatted);
			}
			if (contextType != 0 && contextType != 2) {
				formatted = MessageBuilder.concat("\r\n", formatted);
			}
		}
		this.writeRaw(formatted);
		// A value or closer with no enclosing frame completes the document (state 4); inside an
		// object, the state returns from 2 to 1 to await the next name.
		if (isValue || type == 1 || type == 3) {
			if (!this.context.hasTop()) {
				this.context.setValue(4);
			} else if (this.context.getValue() == 2) {
				this.context.setValue(1);
			}
		}
		if (type == 4) {
			this.context.setValue(2);
		}
		// Object members are counted on their value, not their name, so a comma is added only
		// after a complete pair.
		if (this.context.hasTop() && isValue) {
			this.context.increment();
		}
		// On completion, output is flushed, and closed only if this class owns it, so the stream
		// stays open for callers that supplied it without the close flag.
		if (this.context.getValue() == 4) {
			if (this.outputStream != null) {
				try {
					this.outputStream.flush();
				} catch (IOException ignored) {
				}
			}
			if (this.outputOpened && this.outputStream != null) {
				try {
					this.outputStream.close();
				} catch (IOException ignored) {
				}
				this.outputStream = null;
			}
		}
	}

	public void setAllowNulls(boolean allow) {
		this.engine.allowNulls = allow;
	}

	public void writeName(String name) throws CodecException {
		this.writeToken(name, 4);
	}

	/**
	 * Maps value kinds to token types: 2 becomes a quoted string (5), 3 goes through formatValue
	 * (6), 4 is lowercased and trimmed, then checked against two words (7), 5 becomes a fixed
	 * literal (8), and anything else is written raw (9).
	 */
	public void writeValue(String value, int type) throws CodecException {
		int token = 9;
		switch (type) {
			case 2:
				token = 5;
				break;
			case 3:
				token = 6;
				break;
			case 4:
				value = value.toLowerCase().trim();
				token = 7;
				break;
			case 5:
				token = 8;
				break;
		}
		this.writeToken(value, token);
	}

	@Override
	public String processOption(CommandRequest option) throws CodecException {
		if (option.matchesKey(StringLookup.formatInts(222, 12, 111))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.prettyPrint).toString();
			}
			this.engine.prettyPrint = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(234, 15, 96))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.serializeMode != 3).toString();
			}
			// The setting is stored inverted: true selects serialize mode 0 and false selects mode
			// 3, and the query reports whether the mode is not 3.
			boolean inverted = !option.asBoolean();
			int mode = inverted ? 3 : 0;
			this.engine.setSerializeMode(mode);
		} else if (option.matchesKey(StringLookup.formatInts(249, 16, 88))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.sortKeys).toString();
			}
			this.engine.sortKeys = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(265, 20, 36))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.escapeSlash).toString();
			}
			this.engine.escapeSlash = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(285, 14, 84))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.ignoreNulls).toString();
			}
			this.engine.ignoreNulls = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(299, 21, 3))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.allowNaN).toString();
			}
			this.engine.allowNaN = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(320, 31, 45))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.lenient).toString();
			}
			this.engine.lenient = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(351, 23, 33))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.serializeMode).toString();
			}
			this.setLevel2(option.asInt());
		} else if (option.matchesKey(StringLookup.formatInts(374, 13, 4))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.maxDepth).toString();
			}
			this.engine.maxDepth = option.asInt();
		} else if (option.matchesKey(StringLookup.formatInts(387, 28, 13))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.inputCloseDefault).toString();
			}
			this.inputCloseDefault = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(415, 29, 73))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.outputCloseDefault).toString();
			}
			this.outputCloseDefault = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(444, 15, 51))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.escapeNonAscii).toString();
			}
			this.escapeNonAscii = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(459, 26, 89))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.allowNulls).toString();
			}
			this.engine.allowNulls = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(485, 20, 70))) {
			if (option.noValue) {
				return this.engine.separator;
			}
			// Stored as the raw option text, without boolean or integer conversion.
			this.engine.separator = option.value;
		} else if (option.matchesKey(StringLookup.formatInts(505, 18, 86))) {
			if (option.noValue) {
				return this.engine.prefix;
			}
			this.engine.prefix = option.value;
		} else if (option.matchesKey(StringLookup.formatInts(523, 11, 78))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.pendingCount).toString();
			}
			this.engine.setPendingCount(option.asInt());
		} else if (option.matchesKey(StringLookup.formatInts(534, 11, 91))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.indent).toString();
			}
			this.indent = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(545, 20, 110))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.strictMode).toString();
			}
			this.strictMode = option.asBoolean();
		} else if (option.matchesKey(StringLookup.formatInts(565, 12, 25)) && option.noValue) {
			if (this.engine.strictMode) {
				return "";
			}
			String path = "";
			StringStack stack = this.engine.nameStack;
			// Builds one segment per stack level: a named level adds "/name", an unnamed level
			// adds "/[mark]", so names a and "" with mark 2 give "/a/[2]".
			for (int i = 0; i < stack.depth; i++) {
				if (stack.strings[i].length() > 0) {
					path = MessageBuilder.concatBuilder(path, "/").append(stack.strings[i]).toString();
				} else {
					path = MessageBuilder.appendIntAndString(MessageBuilder.concatBuilder(path, "/["), stack.marks[i], "]");
				}
			}
			return path;
		} else if (option.matchesKey(StringLookup.formatInts(577, 16, 126))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.engine.pathMode).toString();
			}
			this.engine.escapeSlash = option.asBoolean();
			this.engine.pathMode = option.asBoolean();
		} else {
			return super.processOption(option);
		}
		return "";
	}

	@Override
	public void onStateChanged(boolean enabled) {
		if (this.engine != null) {
			this.engine.dispose();
		}
		super.onStateChanged(enabled);
	}

	@Override
	public void onError(int code, String message) {
		if (this.listener != null) {
			this.listener.onError(code, message);
		}
	}
}
