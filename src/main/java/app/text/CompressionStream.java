/*
 * Decompresses incoming chunks that may start with a gzip header or a zlib header, and compresses
 * data into an in-memory gzip stream. setMode picks the framing and allocates the buffers and the
 * engine chosen by zlibMode, so setZlibMode has to be called before it. decompress then buffers
 * chunks until the header is complete, strips it and inflates the rest into resultBuffer. reset
 * drops the per-stream state but keeps the allocated output buffers for reuse.
 */
package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class CompressionStream {

    /**
     * Picks the engine in setMode: true (the constructor default) builds an Inflation, false a
     * DecompressState; decompress branches on the same flag, so it must keep the value it had when
     * setMode ran.
     */
    public boolean zlibMode;
    public DecompressState decompressState;
    public Inflation inflation;
    /**
     * Non-null only while a gzip header is still being collected across calls; decompress clears
     * it once the header has been parsed.
     */
    public BufferHolder gzipBuffer;
    /**
     * Holds the output of the latest decompress call only, since each call resets it before
     * inflating.
     */
    public BufferHolder resultBuffer;
    /**
     * 65536-byte scratch area that each inflate step fills before its bytes are copied into
     * resultBuffer.
     */
    public byte[] outputBuf;
    public String mode;
    public InputStream frameBuffer;
    public boolean finished;
    /**
     * Non-null only until two bytes have arrived to test for a zlib header.
     */
    public BufferHolder zlibBuffer;

    public void setMode(String target) {
        // A target that matches neither accepted value leaves every field unchanged.
        if (target.equals(StringDecoder.formatInts4(10490, 4, 39)) || target.equals(StringDecoder.formatInts4(10494, 7, 81))) {
            // Each header buffer is created only when target equals its own encoded value and is
            // cleared otherwise.
            gzipBuffer = target.equals(StringDecoder.formatInts4(10501, 4, 30)) ? new BufferHolder() : null;
            zlibBuffer = target.equals(StringDecoder.formatInts4(10505, 7, 69)) ? new BufferHolder() : null;
            // The scratch and result buffers survive reset, so a later setMode reuses them and
            // only reallocates the result buffer.
            if (outputBuf == null) outputBuf = new byte[65536];
            if (resultBuffer == null) resultBuffer = new BufferHolder(65536);
            else resultBuffer.reallocate();
            if (zlibMode) {
                inflation = new Inflation();
            } else {
                decompressState = new DecompressState();
            }
            mode = target;
        }
    }

    public void reset() {
        decompressState = null;
        inflation = null;
        gzipBuffer = null;
        if (resultBuffer != null) resultBuffer.reallocate();
        mode = null;
        frameBuffer = null;
        zlibBuffer = null;
    }

    /**
     * Returns false while too few header bytes have arrived; they stay in the header buffer and
     * the next call appends to them. Returns true once input has been inflated into resultBuffer.
     */
    public boolean decompress(byte[] data, int offset, int len) {
        if (gzipBuffer != null) {
            gzipBuffer.appendRange(data, offset, offset + len);
            data = gzipBuffer.toByteArray();
            int pos = 0;
            if (3 > data.length) {
                return false;
            }

            // gzip magic bytes and deflate method
            if (data[pos++] != 31 || data[pos++] != -117 || data[pos++] != 8) {
                throw new CodecException(102, StringDecoder.formatInts4(10512, 27, 107));
            }

            // The fixed gzip header is 10 bytes, and the optional fields start right after it.
            pos = 10;
            if (pos > data.length) {
                return false;
            }

            // Byte 3 holds the gzip flag bits, and its top three bits (mask 224) are reserved, so
            // any of them set is rejected.
            byte b = data[3];
            if ((b & 224) != 0) {
                throw new CodecException(102, StringDecoder.formatInts4(10539, 27, 27));
            }

            // FEXTRA
            if ((b & 4) != 0) {
                if (pos + 2 > data.length) {
                    return false;
                }

                byte b1 = data[pos++];
                if (b1 == -1) {
                    throw new CodecException(102, StringDecoder.formatInts4(10566, 27, 53));
                }

                byte b2 = data[pos++];
                if (b2 == -1) {
                    throw new CodecException(102, StringDecoder.formatInts4(10593, 27, 6));
                }

                // Little-endian length of the extra field, e.g. b1 = 5 and b2 = 1 give 5 + 256 =
                // 261 bytes to skip.
                int len1 = (b1 & 255) + ((b2 & 255) << 8);
                if (pos + len1 > data.length) {
                    return false;
                }

                for (int i = 0; i < len1; i++) {
                    pos++;
                }
            }

            // FNAME
            if ((b & 8) != 0) {
                while (pos < data.length) {
                    if (data[pos++] == 0) {
                        break;
                    }
                }
                // Running off the end, whether the terminating zero is missing or is the last
                // buffered byte, waits for more input.
                if (pos >= data.length) {
                    return false;
                }
            }

            // FCOMMENT
            if ((b & 16) != 0) {
                while (pos < data.length) {
                    if (data[pos++] == 0) {
                        break;
                    }
                }
                if (pos >= data.length) {
                    return false;
                }
            }

            // FHCRC
            if ((b & 2) != 0) {
                if (pos + 2 > data.length) {
                    return false;
                }

                pos += 2;
            }

            // Only the bytes after the header go on; clearing both header buffers makes later
            // calls on this stream inflate directly.
            data = Base64Codec.copyRange(data, pos, data.length - pos);
            len = data.length;
            gzipBuffer = null;
            zlibBuffer = null;
            offset = 0;
        }

        if (zlibBuffer != null) {
            zlibBuffer.appendRange(data, offset, offset + len);
            // The zlib test needs two bytes, so a single buffered byte waits for the next call.
            if (zlibBuffer.size < 2) {
                return false;
            } else {
                int type = zlibBuffer.byteAt(0) & 255;
                int flag = zlibBuffer.byteAt(1) & 255;
                // skip a zlib header if one is present
                if (type == 120 && (flag == 1 || flag == 94 || flag == 156 || flag == 218)) {
                    data = zlibBuffer.tailFrom(2);
                } else {
                    data = zlibBuffer.toByteArray();
                }

                len = data.length;
                zlibBuffer = null;
                offset = 0;
            }
        }

        resultBuffer.reset();
        int count;
        if (zlibMode) {
            inflation.inflater.setInput(data, offset, len);

            // Inflates in 65536-byte pieces and loops again only while the inflater is unfinished,
            // the last step produced bytes and input remains.
            do {
                count = inflation.inflate(outputBuf, 0, outputBuf.length);
                resultBuffer.appendRange(outputBuf, 0, count);
            } while ((!inflation.inflater.finished() && inflation.lastCount != 0 ? inflation.inflater.getRemaining() : 0) > 0);
        } else {
            decompressState.setInput(data, offset, len);

            // Keeps reading while the engine's window reported bytes read on the last step.
            do {
                count = decompressState.read(outputBuf, 0, outputBuf.length);
                resultBuffer.appendRange(outputBuf, 0, count);
            } while (decompressState.window.totalRead > 0);
        }

        return true;
    }

    /**
     * Compresses data followed by everything read from in into one gzip stream held in memory, and
     * also stores that stream in frameBuffer; either argument may be null. Reading stops at the
     * first read that returns 0 or -1.
     */
    public InputStream gzipStream(byte[] data, InputStream in) throws IOException {
        frameBuffer = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = new GZIPOutputStream(byteArrayOutputStream);
        if (data != null && data.length > 0) {
            gzipOut.write(data, 0, data.length);
        }

        if (in != null) {
            byte[] buf = new byte[4096];

            int len;
            while ((len = in.read(buf, 0, buf.length)) > 0) {
                gzipOut.write(buf, 0, len);
            }
        }

        // finish writes the gzip trailer, which must happen before the bytes are taken.
        gzipOut.finish();
        gzipOut.close();
        frameBuffer = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        return frameBuffer;
    }

    public CompressionStream() {
        zlibMode = true;
        decompressState = null;
        inflation = null;
        gzipBuffer = null;
        resultBuffer = null;
        outputBuf = null;
        mode = null;
        frameBuffer = null;
        finished = false;
        zlibBuffer = null;
    }

    public boolean isZlibMode() { return zlibMode; }
    public void setZlibMode(boolean value) { zlibMode = value; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean value) { finished = value; }
}
