package app.text;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Write data in GZIP format.
 */

public class RawOutputStream extends FilterOutput
{
  /**
   * Magic bytes that identify a GZIP file.
   */

  public static byte[] gzipMagic = { 0x1f, (byte) 0x8b };


  /**
   * Zero means the header takes the current time when it is written.
   */
  public long modificationTime = 0;

  public String comment = "";

  public String fileName = "";

  public String encoding = "";

  public Checksum crc = new Checksum();

  public long uncompressedSize;



  /**
   * Create a binary raw stream to write to the given destination.
   */

  public RawOutputStream(OutputStream sink_)
  {
                                        // Chain: the DEFLATE stream writes to the buffered sink:
    sink = new BufferedOutput(sink_);
    // The sink is assigned first because the deflater writes into it.
    deflater = new DeflateStream(sink);

    headerWritten = false;
    uncompressedSize = 0;

    encoding = "";
  }



  /**
   * Keep track of the size and CRC of the data, pass it through to the DEFLATE compressor.
   */

  public void write(byte[] buffer, int offset, int length) throws IOException
  {
    super.write(buffer, offset, length);
    // CRC and size cover the uncompressed bytes as passed in, not the compressed output.
    crc.update(buffer, offset, length);

    uncompressedSize += length;
  }



  /**
   * Write the GZIP trailer: the CRC and the uncompressed size.
   */

  public void finishBlock() throws IOException
  {
    // Both trailer values keep only the low 32 bits; a 5 GiB input is recorded as a size of 1 GiB.
    writeInt((int) (crc.getValue() & 0xffffffffL));
    writeInt((int) (uncompressedSize & 0xffffffffL));
  }



  /**
   * Write the standard GZIP header.
   */

  public void writeHeader() throws IOException
  {
    // The header goes straight to the sink, so it is not compressed.
    sink.writeBytes(gzipMagic, 0, 2);

                                        // Compression method DEFLATE (8):
    sink.writeByte(8);

    int flags = 0;
    if (comment.length() > 0)
    {
      flags |= 16;
    }

    if (fileName.length() > 0)
    {
      flags |= 8;
    }

    sink.writeByte(flags);

    if (modificationTime == 0)
    {
      // Seconds since the epoch; the chosen time stays in the field, so later headers reuse it.
      modificationTime = (new Date()).getTime() / 1000;
    }
    writeInt((int) (modificationTime & 0xffffffffL));

                                        // Write the extra flags byte (2 would mean "best" compression):
    sink.writeByte(0);

                                        // Write the operating system value "unknown" (255):
    sink.writeByte(255);

    // The file name must come before the comment, each ending with a zero byte, to match the flag
    // bits set above.
    if (fileName.length() > 0)
    {
      byte[] bytes;
      if (Base64Codec.isNullOrEmpty(encoding))
      {
        // With no encoding given, the platform default charset is used.
        bytes = fileName.getBytes();
      }
      else
      {
        bytes = Base64Codec.getBytesWithCharset(fileName, encoding);
      }
      sink.writeBytes(bytes, 0, bytes.length);
      sink.writeByte(0);
    }

    if (comment.length() > 0)
    {
      byte[] bytes;
      if (Base64Codec.isNullOrEmpty(encoding))
      {
        bytes = comment.getBytes();
      }
      else
      {
        bytes = Base64Codec.getBytesWithCharset(comment, encoding);
      }
      sink.writeBytes(bytes, 0, bytes.length);

      sink.writeByte(0);
    }
  }
}
