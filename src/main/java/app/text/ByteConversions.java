package app.text;

public class ByteConversions {

    /** value as length big-endian bytes. */
    public static byte[] intToBytes(int value, int length) {
        return Base64Codec.intToBytesLimited(value, length);
    }
}
