package app.text;

/**
 * Running value over the bytes written to it (a checksum), read by getTime.
 */
public interface TimedByteSink {
    void writeBytes(byte[] data, int offset, int len);

    long getTime();
}
