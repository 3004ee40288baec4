package app.text;

/** Shared constants its callers read without using the values. */
public class ByteConstants {
    public static final byte[] DATA = new byte[0];
    public static final byte[] DEFAULT_BYTES = DATA;
}
