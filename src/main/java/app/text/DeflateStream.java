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

    public final int read() throws IOException {
        StreamFilter filter = this.input;
        byte[] buf = this.buffer;
        int length = buf.length;
        LzEncoder encoder = (LzEncoder) filter;
        int count;
        if (!encoder.pending.isFlushed()) {
            count = encoder.readOutput(buf, 0, length);
        } else {
            int inputOffset = encoder.inputOffset;
            int inputEnd = encoder.inputEnd;
            if (inputOffset < inputEnd) {
                int windowFill = encoder.windowFill;
                if (inputEnd + windowFill - inputOffset >= 65535) {
                    // slide the window so that 32 KiB of history stay before the current position
                    int shift = encoder.position - 32768;
                    byte[] window = encoder.window;
                    System.arraycopy(window, shift, window, 0, windowFill - shift);
                    for (int h = 0; h < 16384; h++) {
                        short[] head = encoder.hashHead;
                        short entry = head[h];
                        int link = entry & 0xffff;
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
                        position = encoder.position;
                        if (p >= position) {
                            break;
                        }
                        short[] prev = encoder.prevLinks;
                        int link = prev[p] & 0xffff;
                        if (link != 65535 && link >= shift) {
                            prev[p - shift] = (short) (link - shift);
                        } else {
                            encoder.prevLinks[p - shift] = -1;
                        }
                        p++;
                    }
                    encoder.position = position - shift;
                    encoder.windowFill -= shift;
                }
                int min = Math.min(65535 - encoder.windowFill, encoder.inputEnd - encoder.inputOffset);
                System.arraycopy(encoder.inputBuffer, encoder.inputOffset, encoder.window, encoder.windowFill, min);
                encoder.windowFill += min;
                encoder.inputOffset += min;
            }
            if (encoder.position + 257 <= encoder.windowFill && encoder.compress(true)) {
                encoder.blockWriter.writeBlock(encoder.pending, false);
                encoder.blockWriter.reset();
                count = encoder.readOutput(buf, 0, length);
            } else {
                int mode = encoder.flushMode;
                if (mode != 1 && mode != 3) {
                    if (mode == 2) {
                        count = encoder.readOutput(buf, 0, length);
                    } else {
                        count = 0;
                    }
                } else {
                    encoder.compress(false);
                    if (encoder.position != encoder.windowFill) {
                        encoder.blockWriter.writeBlock(encoder.pending, false);
                        encoder.blockWriter.reset();
                        count = encoder.readOutput(buf, 0, length);
                    } else {
                        // all input consumed: emit the block, marking it last when finishing
                        encoder.blockWriter.writeBlock(encoder.pending, encoder.flushMode == 1);
                        encoder.blockWriter.reset();
                        if (encoder.flushMode == 1) {
                            encoder.pending.alignToByte();
                        }
                        encoder.flushMode = encoder.flushMode != 1 ? 0 : 2;
                        count = encoder.readOutput(buf, 0, length);
                    }
                }
            }
        }
        if (count > 0) {
            this.out.writeBytes(this.buffer, 0, count);
        }
        return count;
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            int chunk = length < 1000 ? length : 1000;
            this.input.inputBuffer = data;
            this.input.inputOffset = offset;
            this.input.inputEnd = offset + chunk;
            while (!this.input.isAtLimit()) {
                if (read() <= 0 && !this.input.isAtLimit()) {
                    throw new IOException(ErrorMessages.decodeStringA("", 0, 24, 76));
                }
            }
            length -= chunk;
            offset += chunk;
        }
    }

    public void writeShort(int i) throws IOException {
        this.out.writeByte((byte) i);
        this.out.writeByte((byte) (i >> 8));
    }
}
