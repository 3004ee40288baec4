/*
 * Parses one "key=value" or bare "key" option string into a key, an optional value and an optional
 * bracketed index, and then converts the value on demand. asInt, asBoolean and asLong accept the
 * same numeric text and throw CodecException 202 with the key and value when they cannot convert
 * it. getIndexValue parses the index lazily and caches the result.
 */
package app.text;

public class CommandRequest
{
	public String key = "";
	public String value = "";
	/**
	 * True only when the text has no '='; the value then stays empty.
	 */
	public boolean noValue = false;
	/**
	 * Holds -1 until the index parses; a failed parse leaves it at -1 so the next call tries
	 * again.
	 */
	public int intCache = -1;
	public String index = "";

	public CommandRequest(String text) {
		if (text != null && text.length() != 0)
		{
			int eqIndex = text.indexOf("=");
			if (eqIndex == -1)
			{
				this.noValue = true;
				this.key = text.trim();
			}
			else
			{
				this.key = text.substring(0, eqIndex).trim();
				// A trailing '=' with nothing after it leaves the value empty rather than calling
				// substring past the end.
				if (eqIndex < text.length() - 1) {
					this.value = text.substring(eqIndex + 1).trim();
				}
				// Strips one leading quote and, if present, one trailing quote: "\"abc\"" becomes
				// abc and "\"abc" becomes abc. An empty value never reaches charAt because it does
				// not start with a quote.
				if (this.value.startsWith("\"")) {
					int length = this.value.length();
					int endIndex = length;
					char lastChar = this.value.charAt(length - 1);
					// A lone quote has length 1, so endIndex stays 1 and substring(1, 1) yields an
					// empty value.
					if (lastChar == '\"' && length > 1) {
						endIndex--;
					}
					this.value = this.value.substring(1, endIndex);
				}
			}
			// Removes the first bracketed part from the key and keeps it as index: "list[3].x"
			// gives index 3 and key "list.x", and "a[5" with no ']' gives index 5 and key "a".
			int indexStart = this.key.indexOf("[");
			if (indexStart != -1)
			{
				int indexEnd = this.key.indexOf("]", indexStart);
				if (indexEnd < 0) {
					indexEnd = this.key.length();
				}
				if (indexEnd != indexStart) {
					this.index = this.key.substring(indexStart + 1, indexEnd).trim();
				}
				String suffix = "";
				if (indexEnd != this.key.length()) {
					suffix = this.key.substring(indexEnd + 1);
				}
				this.key = this.key.substring(0, indexStart) + suffix;
			}
		}
	}

	/**
	 * Checks two fixed word sets first (true words give 1, false words give 0), then accepts "0x"
	 * hex, parsed by Base64Codec and narrowed to int, or plain decimal.
	 */
	public int asInt() throws CodecException {
		String text = this.value.toLowerCase().trim();
		boolean isTrue = text.equals("1") || text.equals(RequestStrings.lookup(45, 3, 38)) || text.equals(RequestStrings.lookup(48, 4, 51));
		if (isTrue) {
			return 1;
		}
		boolean isFalse = text.equals("0") || text.equals("no") || text.equals(RequestStrings.lookup(52, 5, 78));
		if (isFalse) {
			return 0;
		}
		try {
			if (text.startsWith("0x"))
			{
				String hex = text.substring(2);
				long hexValue = Base64Codec.parseHexInt(hex);
				return (int)hexValue;
			}
			return Integer.parseInt(text);
		} catch (Exception e) {
			RuntimeException ex = new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(RequestStrings.lookup(57, 29, 64)).append(this.key).append(RequestStrings.lookup(86, 4, 47)), this.value, "]"));
			throw ex;
		}
	}

	public String getRawValue() {
		return this.value;
	}

	/**
	 * With no index, parsing "" fails and -1 is returned; a negative parsed index is parsed again
	 * on every call but returns the same number.
	 */
	public int getIndexValue() {
		if (this.intCache < 0) {
			try {
				this.intCache = Integer.parseInt(this.index);
			} catch (Exception e) {
			}
		}
		return this.intCache;
	}

	public String getValueText() {
		return this.value;
	}

	public boolean isNoValue() {
		return this.noValue;
	}

	public boolean asBoolean() throws CodecException {
		String text = this.value.toLowerCase().trim();
		boolean isTrue = text.equals("1") || text.equals(RequestStrings.lookup(0, 3, 111)) || text.equals(RequestStrings.lookup(3, 4, 58));
		if (isTrue) {
			return true;
		}
		boolean isFalse = text.equals("0") || text.equals("no") || text.equals(RequestStrings.lookup(7, 5, 33));
		if (isFalse) {
			return false;
		}
		throw new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(RequestStrings.lookup(12, 29, 2)).append(this.key).append(RequestStrings.lookup(41, 4, 84)), this.value, "]"));
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * Has no boolean words; only hex with "0x" or decimal is accepted.
	 */
	public long asLong() throws CodecException {
		String text = this.value.toLowerCase().trim();
		try {
			if (text.startsWith("0x"))
			{
				String hex = text.substring(2);
				return Base64Codec.parseLongHex(hex);
			}
			return Long.parseLong(text);
		} catch (Exception e) {
			RuntimeException ex = new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(RequestStrings.lookup(90, 26, 13)).append(this.key).append(RequestStrings.lookup(116, 4, 111)), this.value, "]"));
			throw ex;
		}
	}

	public boolean matchesKey(String name) {
		return Base64Codec.equalsIgnoreCase(this.key, name);
	}
}
