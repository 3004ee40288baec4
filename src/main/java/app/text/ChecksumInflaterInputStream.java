package app.text;
import nts.ErrorText;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Decoding input stream that checks the checksum stored in the trailer
 * and, on close, the expected length.
 */
public class ChecksumInflaterInputStream extends DecodingInputStream {
    public ChecksumInflaterInputStream(InputStream in) throws IOException {
        super(
                (in instanceof PushbackInputStream) ? (PushbackInputStream) in
                        : new PushbackInputStream(in, 4096),
                new DecompressState(), 4096);
        ownsStream = true;
    }

    /**
     * Closes the input stream and releases all system resources associated with
     * the stream.
     * Also checks the expected length against the checksum if one was set.
     *
     * @exception IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        if (expectedLength != 0 && checksum != null) {
            if (expectedLength != checksum.getTime()) {
                throw new CodecException(0x7f, ErrorText.xorDecode("", 0xd8, 0x1e, 0x4a));
            }
        }
        if (ownsStream) {
            source.close();
        }
        closed = true;
    }

    /**
     * Reads the 8-byte trailer and compares its first value with the checksum.
     *
     * @exception IOException if an I/O error occurs
     */
    @Override
    public void finish() throws IOException {
        byte[] trailer = readFully(8);
        long expectedCrc = readInt(trailer, 0, 4) & 0xffffffff;
        readInt(trailer, 4, 4);
        long actualCrc = checksum.getTime();
        if (expectedCrc != actualCrc) {
            throw new CodecException(0x7f, ErrorText.xorDecode("", 0xb7, 0x21, 0x39));
        }
    }
}
