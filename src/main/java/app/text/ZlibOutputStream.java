/*
 * Adds zlib framing to FilterOutput: writeHeader emits the two-byte header, each write also feeds
 * the checksum, and finishBlock appends the checksum bytes.
 */
package app.text;

import java.io.IOException;
import java.io.OutputStream;

public class ZlibOutputStream extends FilterOutput {

    /**
     * 0x78 selects deflate with a 32K window, and 0x9C marks default compression and makes the
     * pair a multiple of 31.
     */
    public static byte[] ZLIB_HEADER = new byte[]{0x78, (byte) 0x9C};

    public ChecksumHolder checksum = new ChecksumHolder();

    public ZlibOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        super.write(data, offset, length);
        checksum.writeBytes(data, offset, length);
    }

    @Override
    public void finishBlock() throws IOException {
        byte[] sum = checksum.toBytes();
        sink.writeBytes(sum, 0, sum.length);
    }

    @Override
    public void writeHeader() throws IOException {
        sink.writeBytes(ZLIB_HEADER, 0, 2);
    }
}
