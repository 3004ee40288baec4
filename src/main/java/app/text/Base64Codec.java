package app.text;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

/**
 * Byte, text and encoding helpers: base64 (mode 1) and hex (mode 8), charset conversions, array
 * copies and big/little-endian reads and writes.
 */
public class Base64Codec {
    public static final String DEFAULT_CHARSET = StandardCharsets.UTF_8.name();
    // The names of the Japanese charsets are hidden strings of the SDK; they are absent here.
    public static final String ENCODING_TAG = "";
    public static final String MARKER_TEXT = "";

    public static byte[] encodeBase64Full(int mode, byte[] data, int offset, int length, boolean wrap) {
        byte[] part = copyRange(data, offset, length);
        if (mode == 1) {
            return (wrap ? Base64.getMimeEncoder() : Base64.getEncoder()).encode(part);
        }
        if (mode == 8) {
            return getBytesAscii(toHex(part));
        }
        throw new CodecException("encoding mode table absent");
    }

    public static byte[] encodeWithMode(int mode, byte[] data, int offset, int length) {
        byte[] part = copyRange(data, offset, length);
        if (mode == 1) {
            return Base64.getMimeDecoder().decode(part);
        }
        if (mode == 8) {
            byte[] out = new byte[part.length / 2];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) Integer.parseInt(new String(part, i * 2, 2, StandardCharsets.ISO_8859_1), 16);
            }
            return out;
        }
        throw new CodecException("encoding mode table absent");
    }

    public static byte[] encodeBase64Mode(int mode, byte[] data) {
        return encodeWithMode(mode, data, 0, data.length);
    }

    public static byte[] encodeBase64Raw(byte[] data, int offset, int length, boolean wrap) {
        return encodeBase64Full(1, data, offset, length, wrap);
    }

    public static String encodeToString(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String encodeBase64String(byte[] data) {
        return encodeToString(data);
    }

    public static byte[] encodeBase64Text(String text) {
        return decodeBase64(text);
    }

    public static byte[] decodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static byte[] decodeBase64Bytes(byte[] data) {
        return Base64.getMimeDecoder().decode(data);
    }

    public static String decodeText(String text) {
        return toStringUtf8(decodeBase64(text));
    }

    public static byte[] buildSignedBlock(byte[] data, String label) {
        throw new CodecException("PEM armour text absent");
    }

    public static byte[] buildSignedBlockDefault(byte[] data) {
        throw new CodecException("PEM armour text absent");
    }

    public static byte[] buildSignedBlockDefault(String text) {
        return buildSignedBlockDefault(getBytesUtf8(text));
    }

    /**
     * Reads the named file when data names one; armoured text loses its armour lines and its
     * base64 body is decoded. Anything else is returned as it is.
     */
    public static byte[] readFileOrDecode(byte[] data, String label) {
        try {
            File file = new File(toStringUtf8(data));
            if (file.isFile()) {
                data = Files.readAllBytes(file.toPath());
            }
        } catch (Exception e) {
            throw new CodecException(e);
        }
        if (data.length == 0 || data[0] != '-') {
            return data;
        }
        StringBuilder body = new StringBuilder();
        for (String line : toStringUtf8(data).split("\n")) {
            if (!line.trim().startsWith("-")) {
                body.append(line.trim());
            }
        }
        return decodeBase64(body.toString());
    }

    public static boolean signatureMatches(byte[] signature, byte[] data) {
        throw new CodecException("digest name table absent");
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] copyRange(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean containsNonAscii(byte[] data) {
        for (byte b : data) {
            if (b < 0x20 && b != '\r' && b != '\n' && b != '\t' || b < 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidUtf8(byte[] data) {
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
        try {
            decoder.decode(java.nio.ByteBuffer.wrap(data));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBlankOrAscii(String text) {
        return isNullOrEmpty(text) || !containsNonAscii(getBytesUtf8(text));
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean textMatches(String text, String other) {
        return text.equals(other);
    }

    public static byte[] getBytesUtf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] getBytesAscii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] getBytesDefault(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static byte[] getBytesWithCharset(String text, String charset) {
        if (isNullOrEmpty(charset)) {
            return getBytesDefault(text);
        }
        try {
            return text.getBytes(charset);
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    public static String newStringDefault(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String toStringUtf8(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String toStringRange(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static String toStringCharset(byte[] data, String charset) {
        return newStringSafe(data, 0, data.length, charset);
    }

    public static String toStringCharsetRange(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.ISO_8859_1);
    }

    /** An unknown or empty charset falls back to the default conversion. */
    public static String newStringSafe(byte[] data, int offset, int length, String charset) {
        try {
            return new String(data, offset, length, Charset.forName(charset));
        } catch (Exception e) {
            return new String(data, offset, length, StandardCharsets.ISO_8859_1);
        }
    }

    /** The text up to the first NUL byte. */
    public static String toStringTrimNul(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return toStringRange(data, 0, end);
    }

    public static String substringFrom(String text, int start) {
        return text.substring(start);
    }

    public static String substringRange(String text, int start, int end) {
        return text.substring(start, end);
    }

    public static String substringRange(StringBuilder text, int start, int end) {
        return text.substring(start, end);
    }

    public static String[] split(String text, String delimiter) {
        return splitTokens(text, delimiter, false, true);
    }

    public static String[] splitTrim(String text, String delimiter, boolean trim) {
        return splitTokens(text, delimiter, trim, false);
    }

    public static String[] splitTokens(String text, String delimiter, boolean trim, boolean keepEmpty) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = text.indexOf(delimiter, start);
            String part = text.substring(start, end < 0 ? text.length() : end);
            if (trim) {
                part = part.trim();
            }
            if (keepEmpty || part.length() > 0) {
                parts.add(part);
            }
            if (end < 0) {
                return parts.toArray(new String[0]);
            }
            start = end + delimiter.length();
        }
    }

    public static long parseHexInt(String text) {
        return Long.parseLong(text.trim(), 16);
    }

    public static long parseLongHex(String text) {
        return parseHexInt(text);
    }

    public static int parseIntTrimmed(String text) {
        return Integer.parseInt(text.trim());
    }

    public static String toHex(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(toHexByte(b));
        }
        return out.toString();
    }

    public static String toHexByte(int value) {
        return Character.forDigit((value >> 4) & 0xf, 16) + "" + Character.forDigit(value & 0xf, 16);
    }

    public static String toSpacedHex(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            out.append(i == 0 ? "" : " ").append(toHexByte(data[i]));
        }
        return out.toString();
    }

    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }

    public static String longToHex(long value, int width) {
        return longToEncodedString(value, width, false);
    }

    /** value in hex, zero-padded to width digits. */
    public static String longToEncodedString(long value, int width, boolean upperCase) {
        StringBuilder out = new StringBuilder(Long.toHexString(value));
        while (out.length() < width) {
            out.insert(0, '0');
        }
        return upperCase ? out.toString().toUpperCase() : out.toString();
    }

    public static byte[] intToBytes(int value) {
        return intToBytesLimited(value, 4);
    }

    /** value as big-endian bytes, the low length bytes of it. */
    public static byte[] intToBytesLimited(int value, int length) {
        byte[] out = new byte[length];
        writeLongBE(value, out, 0, length);
        return out;
    }

    /** value as the fewest big-endian bytes, at least one; -128..255 take one. */
    public static byte[] intToMinBytes(int value) {
        int length = 1;
        while (length < 4 && (value >>> (length * 8)) != 0 && (value >> (length * 8 - 1)) != -1) {
            length++;
        }
        return intToBytesLimited(value, length);
    }

    public static int readInt(byte[] data, int offset, int length) {
        return (int) readLongBE(data, offset, length);
    }

    public static long readLongBE(byte[] data, int offset, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    /** Reads what writeLongLE wrote (LongWordAccessor pairs the two). */
    public static long readUnsignedBE(byte[] data, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    public static void writeLongBE(long value, byte[] data, int offset, int length) {
        for (int i = length - 1; i >= 0; i--) {
            data[offset + i] = (byte) value;
            value >>>= 8;
        }
    }

    public static void writeLongLE(long value, byte[] data, int offset, int length) {
        for (int i = 0; i < length; i++) {
            data[offset + i] = (byte) value;
            value >>>= 8;
        }
    }
}
