package app.text;

import nts.RecordWriter;

/**
 * Represents a UTCTime value.
 */
public class UtcTimeValue extends RecordBase {
	/**
	 * The UTC time text.
	 */
	public String text = "";

	/**
	 * Instantiates a new UTCTime value.
	 */
	public UtcTimeValue() {
		tagValue = 23;
		strictTag = false;
	}

	/**
	 * Normalizes the textual representation of this UTCTime value to a four-digit year
	 * and trims 'Z' characters from both ends.
	 *
	 * @return a normalized string
	 */
	public String normalizedText() {
		String string;
		if (tagValue == 23 && text.length() == 13) {
			if (Integer.parseInt(Base64Codec.substringRange(text, 0, 2)) < 50) {
				string = MessageBuilder.newBuilder("20").append(text).toString();// century digits
			}
			else {
				string = MessageBuilder.newBuilder("19").append(text).toString();// century digits
			}
		}
		else if (tagValue == 24 && text.length() == 15) {
			string = text;
		}
		else {
			throw new CodecException(StringDecoder.makeLabel(304, 31, 13));
		}
		if (string.endsWith("")) {
			char[] trim = new char[]{'Z'};
			if (!Base64Codec.isNullOrEmpty(string)) {
				int startIndex = 0;
				for (int i = 0; i < string.length(); i++) {
					char l = string.charAt(i);
					if (l != trim[0]) {
						startIndex = i;
						break;
					}
				}
				int n = string.length() - 1;
				for (int j = string.length() - 1; j >= 0; j--) {
					char l = string.charAt(j);
					if (l != trim[0]) {
						n = j;
						break;
					}
				}
				string = string.substring(startIndex, n + 1);
			}
			else {
				string = "";
			}
		}
		return string;
	}

	/**
	 * Writes this content to the specified writer.
	 *
	 * @param writer the writer.
	 * @throws CodecException on I/O error
	 */
	@Override
	public void writeTo(RecordWriter writer) throws CodecException {
		byte [] bytes = Base64Codec.getBytesDefault(text);
		writer.writeRawTagged(bytes, tagValue);
	}

	/**
	 * Decodes the text from the content and takes over the raw tag.
	 */
	@Override
	public void onHeaderParsed() {
		text = Base64Codec.newStringDefault(content);
		tagValue = rawTag;
	}

	/**
	 * Instantiates a new UTCTime value with the specified parameters.
	 * @param text the UTCTime string.
	 */
	public UtcTimeValue(String text) {
		tagValue = 23;
		this.text = text;
		strictTag = false;
	}
}
