/*
 * Input stream that checks a two-byte zlib header, decompresses through DecodingInputStream and
 * keeps a running checksum of every byte it returns; finish compares that checksum with four
 * trailing bytes from the stream.
 */
package app.text;

import java.io.IOException;
import java.io.InputStream;

public class ZlibInputStream extends DecodingInputStream
{

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** Running checksum over all bytes returned by {@link #read}. */
    public ChecksumHolder checksum2;

    /** Whether the 2-byte zlib header has been read and validated. */
    public boolean headerRead;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ZlibInputStream(InputStream in, boolean wrapped) throws IOException
    {

        super(in, new DecompressState(), 4096);

        this.headerRead = false;
        this.checksum2 = new ChecksumHolder();

        // An unwrapped stream defers the header check to its first read call.
        if (wrapped) readHeader();
    }

    // -------------------------------------------------------------------------
    // Reading
    // -------------------------------------------------------------------------

    @Override public int read(byte b[], int off, int len) throws IOException
    {

        if (!headerRead) readHeader();
        int n = super.read(b, off, len);
        // Only bytes actually delivered are checksummed; an n of zero or -1 adds nothing.
        if (n > 0) checksum2.writeBytes(b, off, n);
        return n;
    }

    // -------------------------------------------------------------------------
    // Validation
    // -------------------------------------------------------------------------

    @Override public void finish() throws IOException
    {
        byte[] checksum = this.readFully(4);
        byte[] checksum2 = this.checksum2.toBytes();
        // Any differing byte among the four raises a CodecException with code 0x7F.
        for (int i = 0; i < checksum.length; i++)
        {
            if (checksum[i] != checksum2[i])
            {
                throw new CodecException(0x7F, IntTripleFormatter.encodeInts(0xCF, 0x23, 0x39));
            }
        }
    }

    // -------------------------------------------------------------------------
    // Header handling
    // -------------------------------------------------------------------------

    public void readHeader() throws IOException
    {
        int n1 = source.read();
        if (n1 == -1) throw new IOException(IntTripleFormatter.encodeInts(0x0, 0x1B, 0x25));
        int n2 = source.read();
        if (n2 == -1) throw new IOException(IntTripleFormatter.encodeInts(0x1B, 0x1B, 0x6C));
        // The low nibble of the first byte is the compression method; only 8 (deflate) is
        // accepted.
        if ((n1 & 0xF) != 8) throw new IOException(IntTripleFormatter.encodeInts(0x36, 0x43, 0x22));
        // A first byte above 127 means its window-size field exceeds 7.
        if (n1 > 127) throw new IOException(IntTripleFormatter.encodeInts(0x79, 0x1D, 0x3D));
        // Bit 0x20 of the flag byte marks a preset dictionary, which this stream rejects.
        if ((n2 & 0x20) == 32) throw new IOException(IntTripleFormatter.encodeInts(0x96, 0x1F, 0x42));
        // The two bytes, read as a big-endian 16-bit value, must be a multiple of 31; for example
        // 0x78 0x9C gives 30876 = 31 * 996.
        if ((((n1 << 8) + n2) % 31) != 0) throw new IOException(IntTripleFormatter.encodeInts(0xB5, 0x1A, 0x31));
        // Counts the two header bytes and marks the header as read, so later read calls skip this
        // check.
        bytesRead += 2;
        headerRead = true;
    }
}
