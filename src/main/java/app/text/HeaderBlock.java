package app.text;

import java.util.Vector;

/**
 * Header block (HPACK) steps of the HTTP/2 frames.
 */
public class HeaderBlock {
    public static final String TABLE_ABSENT = "header field name table absent";

    /** Decodes the header fields of data[offset, offset + length); needs the static table's names (hidden strings absent here). */
    public static Vector decodeBlock(byte[] data, int offset, int length, Http2Connection stream) {
        throw new CodecException(TABLE_ABSENT);
    }
}
