package app.text;

import java.util.zip.CRC32;

/**
 * CRC-32 of the bytes passed through.
 */
public class Checksum extends CRC32 implements TimedByteSink {
    public void writeBytes(byte[] data, int offset, int len) {
        update(data, offset, len);
    }

    public long getTime() {
        return getValue();
    }
}
