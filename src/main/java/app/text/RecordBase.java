package app.text;

import nts.RecordWriter;

/**
 * Base of the BER elements: a resumable parse of tag, length and content,
 * and the encoding of the element over a RecordWriter. Subclasses with
 * structured content override readContent and writeTo; primitive ones
 * decode their content in onHeaderParsed.
 */
public class RecordBase {
    // the message texts of the SDK are hidden and absent from this tree
    public static final String TEXT_ABSENT = "message text table absent";

    public int tagValue = 0;
    public int rawTag = 0;
    public byte[] content = new byte[0];
    public int contentLength = 0;
    // octets of the tag and length fields
    public int lengthBytes = 0;
    public boolean lengthParsed = false;
    public boolean indefinite = false;
    public boolean complete = false;
    // when false any tag is taken
    public boolean strictTag = true;
    // optional elements: whether the element is there
    public boolean expectEnd = true;
    public boolean present = false;
    public boolean enabled = false;

    public void writeTo(RecordWriter out) throws CodecException {
        out.writeRawTagged(content, tagValue);
    }

    public byte[] encodeBytes() {
        RecordWriter out = new RecordWriter();
        writeTo(out);
        return out.toBytes();
    }

    public void parse(byte[] data) {
        parseValue(data, 0);
    }

    public void parseFrom(byte[] data) {
        parseValue(data, 0);
    }

    public int decode(byte[] data, int offset) {
        return parseValue(data, offset);
    }

    public void decode(byte[] data) {
        parseValue(data, 0);
    }

    /**
     * Parses the element at offset and returns the offset reached; an element
     * whose bytes have not all arrived stays incomplete and resumes on the
     * next call from the returned offset.
     */
    public int parseValue(byte[] data, int offset) {
        if (complete) {
            return offset;
        }
        int pos = offset;
        if (!lengthParsed) {
            pos = parseHeader(data, offset);
            if (!lengthParsed) {
                return offset;
            }
            if (strictTag && rawTag != tagValue) {
                throw new CodecException(446, TEXT_ABSENT);
            }
        }
        pos = readContent(data, pos);
        if (complete) {
            onHeaderParsed();
        }
        return pos;
    }

    /**
     * Reads a tag and length at pos into rawTag, contentLength, indefinite
     * and lengthBytes; lengthParsed tells whether they were all there. An
     * end-of-contents pair completes the element.
     */
    public int parseHeader(byte[] data, int pos) {
        int start = pos;
        if (data.length - pos < 2) {
            return start;
        }
        int tag = data[pos++] & 255;
        int length = data[pos++] & 255;
        indefinite = length == 128;
        if (indefinite) {
            length = 0;
        } else if (length > 128) {
            int octets = length & 127;
            if (octets > 4) {
                throw new CodecException(446, TEXT_ABSENT);
            }
            if (data.length - pos < octets) {
                return start;
            }
            length = 0;
            for (int i = 0; i < octets; i++) {
                length = (length << 8) | (data[pos++] & 255);
            }
            if (length < 0) {
                throw new CodecException(446, TEXT_ABSENT);
            }
        }
        rawTag = tag;
        contentLength = length;
        lengthBytes = pos - start;
        lengthParsed = true;
        if (tag == 0 && length == 0 && !indefinite) {
            complete = true;
        }
        return pos;
    }

    /**
     * Takes the content octets; an indefinite length ends at the
     * end-of-contents pair that closes the nested elements.
     */
    public int readContent(byte[] data, int pos) {
        int end = pos + contentLength;
        int next = end;
        if (indefinite) {
            int[] tag = {0}, contentStart = {0}, contentEnd = {0}, elementStart = {0}, elementEnd = {0};
            end = pos;
            while (true) {
                if (!RecordWriter.parseHeader(data, end, data.length, tag, contentStart, contentEnd, elementStart, elementEnd)) {
                    return pos;
                }
                if (tag[0] == 0 && elementEnd[0] - elementStart[0] == 2) {
                    break;
                }
                end = elementEnd[0];
            }
            next = end + 2;
            contentLength = end - pos;
        } else if (end > data.length) {
            return pos;
        }
        content = new byte[end - pos];
        System.arraycopy(data, pos, content, 0, content.length);
        complete = true;
        return next;
    }

    // called once the content is complete
    public void onHeaderParsed() {
    }

    public void captureTag() {
        tagValue = rawTag;
    }

    public int readByte(byte[] data, int pos) {
        return data[pos] & 255;
    }

    public int peekTag(byte[] data, int pos) {
        return pos < data.length ? data[pos] & 255 : -1;
    }

    /**
     * Completes a constructed element; with an indefinite length the
     * end-of-contents pair at pos is stepped over once it has arrived.
     */
    public int skipEndOfContents(byte[] data, int pos) {
        if (!indefinite) {
            complete = true;
            return pos;
        }
        if (pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0) {
            complete = true;
            return pos + 2;
        }
        return pos;
    }
}
