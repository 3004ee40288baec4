package app.text;

import java.util.Arrays;

/**
 * Bit buffer of compressed output: bits are packed from the low end of each byte, and the
 * completed bytes are read out.
 */
public class InputSource {
    public byte[] buffer = new byte[65536];
    public int readPos;
    public int pos;
    public int bitBuffer;
    public int bitCount;

    public void writeBits(int value, int count) {
        bitBuffer |= value << bitCount;
        bitCount += count;
        while (bitCount >= 8) {
            if (pos == buffer.length) {
                buffer = Arrays.copyOf(buffer, pos * 2);
            }
            buffer[pos++] = (byte) bitBuffer;
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    public void alignToByte() {
        if (bitCount > 0) {
            writeBits(0, 8 - bitCount);
        }
    }

    // Only completed bytes count; bits of a partial byte stay until more are written.
    public boolean isEmpty() {
        return readPos == pos;
    }

    public int read(byte[] out, int start, int len) {
        int n = Math.min(len, pos - readPos);
        System.arraycopy(buffer, readPos, out, start, n);
        readPos += n;
        if (readPos == pos) {
            readPos = 0;
            pos = 0;
        }
        return n;
    }
}
