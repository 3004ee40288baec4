package app.text;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that compresses the written data with a {@link DeflateStream}
 * and writes the result to a {@link BufferedOutput}.
 */
public class FilterOutput extends OutputStream {
    /** internal helper object. */
    public DeflateStream deflater;
    /** Indicates whether the header has been written. */
    public boolean headerWritten;
    /** The buffered output the compressed data goes to. */
    public BufferedOutput sink;
    /** Indicates whether the stream is closed. */
    public boolean closed;


    /**
     * Creates an instance without a target.
     */
    public FilterOutput() {
        this.headerWritten = false;
        this.sink = null;
        this.deflater = null;
        this.closed = false;
    }
    
    
    /**
     * Constructor.
     *
     * @param target The target output stream to write the compressed data to.
     */
    public FilterOutput(OutputStream target) {
        this.sink = new BufferedOutput(target);
        this.deflater = new DeflateStream(this.sink);
        this.headerWritten = false;
        this.closed = false;
    }
    
    
    public void finishBlock() throws IOException {
    }


    public void writeHeader() throws IOException {
    }


    /**
     * Finishes the compressed data and closes the stream.
     */
    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        if (!headerWritten) {
            writeHeader();
        }
        // write remaining compressed data to output stream
        boolean done = false;
        deflater.input.remaining = 1;
        do {
            if (deflater.input.remaining == 2 && deflater.input.source.isEmpty()) {
                done = true;
            } else {
                deflater.read();
            }
        } while (!done);
        deflater.out.flush();
        finishBlock();
        sink.flush();
        sink.writeBytes(null, 0, 0);
        OutputStream target = sink.out;
        if (target != null && sink.open) {
            target.close();
        }
        closed = true;
    }
    
    
    @Override
    public void flush() throws IOException {
        if (closed) {
            throw new IOException(ErrorMessages.formatIntTripleA(59, 33, 126));
        }
        deflater.input.remaining = 3;
        while (!deflater.input.isDrained()) {
            if (deflater.read() <= 0 && !deflater.input.isDrained()) {
                throw new CodecException(199, ErrorMessages.decodeStringC(24, 28, 86));
            }
        }
        byte[] buf = deflater.buffer;
        int length = buf.length;
        // close pending bits with an empty block aligned to a byte boundary
        if (deflater.input.source.bitCount > 0) {
            deflater.input.source.writeBits(0, 3);
            deflater.input.source.alignToByte();
            deflater.input.source.writeBits(0, 16);
            deflater.input.source.writeBits(65535, 16);
        }
        int n = deflater.input.source.read(buf, 0, length);
        if (n > 0) {
            deflater.out.writeBytes(deflater.buffer, 0, n);
        }
        deflater.out.flush();
        sink.flush();
    }
    
    
    public void writeInt(int x) throws IOException {
        deflater.writeShort(x);
        deflater.writeShort(x >> 16);
     }


     @Override
     public void write(int x) throws IOException {
         byte[] barr = new byte[] { (byte)x };
         write(barr, 0, 1);
     }


     @Override
     public void write(byte[] x) throws IOException {
         write(x, 0, x.length);
     }


     @Override
     public void write(byte[] x, int offset, int len) throws IOException {
         if (closed) {
             throw new IOException(ErrorMessages.formatIntTripleA(0, 33, 90));
         } else if ((offset < 0)  ||  (offset + len > x.length)) {
             throw new ArrayIndexOutOfBoundsException(ErrorMessages.formatIntTripleA(33, 26, 90));
         } else if (!headerWritten) {
             writeHeader();
             headerWritten = true;
         }
         deflater.write(x, offset, len);
     }

    
}
