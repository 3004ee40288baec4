/*
 * Streams input through an LzEncoder into a BufferedOutput. write() cuts the caller's bytes into
 * chunks and points the encoder's input fields at each chunk. read() moves that input into the
 * encoder's sliding window, runs a deflate step, emits any finished block, and copies the encoded
 * bytes that are ready to the output through the 4096-byte buffer. input is typed as a
 * StreamFilter, but read() casts it to LzEncoder, so it must stay the LzEncoder the constructor
 * sets.
 */
package app.text;

import java.io.IOException;

public class DeflateStream {
    public BufferedOutput out;
    public byte[] buffer;
    public StreamFilter input;

    public DeflateStream(BufferedOutput bufferedOutput) {
        LzEncoder encoder = new LzEncoder();
        this.out = bufferedOutput;
        this.buffer = new byte[4096];
        this.input = encoder;
    }

    /**
     * Performs one encoding step and returns how many encoded bytes it copied to out, or 0 when
     * none were ready. Bytes still pending in encoder.source are drained first, before any new
     * input is taken.
     */
    public final int read() throws IOException {
        StreamFilter filter = this.input;
        byte[] buf = this.buffer;
        int length = buf.length;
        LzEncoder encoder = (LzEncoder) filter;
        int count;
        if (!encoder.source.isEmpty()) {
            count = encoder.readBytes(buf, 0, length);
        } else {
            int inputOffset = encoder.position;
            int inputEnd = encoder.limit;
            if (inputOffset < inputEnd) {
                int windowFill = encoder.bufferOffset;
                // The window holds filled bytes up to bufferOffset, and bufferLength marks how far
                // the encoder has advanced. Before the fill would reach 65535, everything below
                // bufferLength - 32768 is dropped. Example: bufferLength 40000 gives a shift of
                // 7232, so a hash link to 10000 becomes 2768 and a link to 5000 becomes -1.
                if (inputEnd + windowFill - inputOffset >= 65535) {
                    // slide the window so that 32 KiB of history stay before the current position
                    int shift = encoder.bufferLength - 32768;
                    byte[] window = encoder.inBuffer;
                    System.arraycopy(window, shift, window, 0, windowFill - shift);
                    for (int h = 0; h < 16384; h++) {
                        short[] head = encoder.hashHead;
                        short entry = head[h];
                        int link = entry & 0xffff;
                        // 65535, stored as -1, marks an empty chain slot. Links that point into
                        // the dropped part are set to that same value.
                        if (link != 65535) {
                            if (link < shift) {
                                head[h] = -1;
                            } else {
                                head[h] = (short) (entry - (short) shift);
                            }
                        }
                    }
                    int p = shift;
                    int position;
                    while (true) {
                        position = encoder.bufferLength;
                        if (p >= position) {
                            break;
                        }
                        short[] prev = encoder.hashPrev;
                        int link = prev[p] & 0xffff;
                        if (link != 65535 && link >= shift) {
                            prev[p - shift] = (short) (link - shift);
                        } else {
                            encoder.hashPrev[p - shift] = -1;
                        }
                        p++;
                    }
                    encoder.bufferLength = position - shift;
                    encoder.bufferOffset -= shift;
                }
                // Copies as much pending input as fits below 65535, then advances both the window
                // fill and the input position by that amount.
                int min = Math.min(65535 - encoder.bufferOffset, encoder.limit - encoder.position);
                System.arraycopy(encoder.outBuffer, encoder.position, encoder.inBuffer, encoder.bufferOffset, min);
                encoder.bufferOffset += min;
                encoder.position += min;
            }
            // A full deflate step runs only when at least 257 bytes of lookahead are present. A
            // true result means a block is ready, and it is written as non-final.
            if (encoder.bufferLength + 257 <= encoder.bufferOffset && encoder.deflate(true)) {
                encoder.blockEncoder.writeBlock(encoder.source, false);
                encoder.blockEncoder.reset();
                count = encoder.readBytes(buf, 0, length);
            } else {
                // When there is too little lookahead, the remaining field decides what happens.
                // Values 1 and 3 flush what is buffered, 2 only drains output already produced,
                // and any other value yields nothing.
                int mode = encoder.remaining;
                if (mode != 1 && mode != 3) {
                    if (mode == 2) {
                        count = encoder.readBytes(buf, 0, length);
                    } else {
                        count = 0;
                    }
                } else {
                    encoder.deflate(false);
                    if (encoder.bufferLength != encoder.bufferOffset) {
                        encoder.blockEncoder.writeBlock(encoder.source, false);
                        encoder.blockEncoder.reset();
                        count = encoder.readBytes(buf, 0, length);
                    } else {
                        // all input consumed: emit the block, marking it last when finishing
                        encoder.blockEncoder.writeBlock(encoder.source, encoder.remaining == 1);
                        encoder.blockEncoder.reset();
                        if (encoder.remaining == 1) {
                            encoder.source.alignToByte();
                        }
                        // After the final block (state 1) the state becomes 2, so later calls only
                        // drain output. After a non-final flush (state 3) it returns to 0.
                        encoder.remaining = encoder.remaining != 1 ? 0 : 2;
                        count = encoder.readBytes(buf, 0, length);
                    }
                }
            }
        }
        if (count > 0) {
            this.out.writeBytes(this.buffer, 0, count);
        }
        return count;
    }

    /**
     * Feeds data in chunks of up to 1000 bytes, so 2500 bytes go in as 1000, 1000 and 500. Each
     * chunk is pumped through read() until the encoder has consumed it. A step that yields no
     * output while input remains raises IOException.
     */
    public void write(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            int chunk = length < 1000 ? length : 1000;
            this.input.outBuffer = data;
            this.input.position = offset;
            this.input.limit = offset + chunk;
            while (!this.input.isAtLimit()) {
                if (read() <= 0 && !this.input.isAtLimit()) {
                    throw new IOException(ErrorMessages.decodeStringA("", 0, 24, 76));
                }
            }
            length -= chunk;
            offset += chunk;
        }
    }

    /**
     * Writes the low 16 bits with the least significant byte first, so 0x1234 becomes 0x34 then
     * 0x12.
     */
    public void writeShort(int i) throws IOException {
        this.out.writeByte((byte) i);
        this.out.writeByte((byte) (i >> 8));
    }
}
