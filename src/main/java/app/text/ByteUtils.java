package app.text;

import java.nio.charset.StandardCharsets;

public class ByteUtils extends Base64Codec {
    public static final String CHARSET_ASCII = StandardCharsets.US_ASCII.name();

    /** Mode 8 gives the hex text of data, mode 1 its base64 text. */
    public static byte[] decodeBase64Mode(int mode, byte[] data) {
        return encodeBase64Full(mode, data, 0, data.length, false);
    }

    public static boolean isTextBytes(byte[] data) {
        return !containsNonAscii(data);
    }

    public static byte[] stringToBytes(String text) {
        return getBytesDefault(text);
    }
}
