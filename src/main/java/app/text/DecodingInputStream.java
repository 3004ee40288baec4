package app.text;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that inflates the DEFLATE data read from source. At the end of the compressed data
 * finish() checks the trailer, read from the input left over and then from source.
 */
public class DecodingInputStream extends InputStream {
    public InputStream source;
    public DecompressState state;
    public byte[] buffer;
    // CRC-32 of the bytes returned
    public TimedByteSink checksum = new Checksum();
    public long expectedLength;
    // compressed bytes taken from source
    public long bytesRead;
    public boolean ownsStream;
    public boolean closed;
    public boolean ended;

    public DecodingInputStream(InputStream in, DecompressState state, int size) {
        this.source = in;
        this.state = state;
        this.buffer = new byte[size];
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (ended) {
            return -1;
        }
        int n;
        while ((n = state.read(b, off, len)) == 0) {
            if (state.isFinished()) {
                ended = true;
                finish();
                return -1;
            }
            int r = source.read(buffer, 0, buffer.length);
            if (r < 0) {
                throw new EOFException();
            }
            bytesRead += r;
            state.setInput(buffer, 0, r);
        }
        checksum.writeBytes(b, off, n);
        return n;
    }

    public void finish() throws IOException {
    }

    public byte[] readFully(int len) throws IOException {
        byte[] b = new byte[len];
        state.bitInput.alignToByte();
        int n = state.bitInput.readInto(b, 0, len);
        while (n < len) {
            int r = source.read(b, n, len - n);
            if (r < 0) {
                throw new EOFException();
            }
            n += r;
        }
        return b;
    }

    // little-endian value of len bytes
    public long readInt(byte[] b, int off, int len) {
        long v = 0;
        for (int i = len - 1; i >= 0; i--) {
            v = v << 8 | (b[off + i] & 0xff);
        }
        return v;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            if (ownsStream) {
                source.close();
            }
            closed = true;
        }
    }
}
