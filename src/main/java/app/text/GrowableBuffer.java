package app.text;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A byte array that grows as parts are appended.
 */
public class GrowableBuffer extends ByteArrayOutputStream {

    public void append(byte[] data) {
        this.write(data, 0, data.length);
    }

    public void appendRange(byte[] data, int offset, int length) {
        this.write(data, offset, length);
    }

    public static boolean contentEquals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }
}
