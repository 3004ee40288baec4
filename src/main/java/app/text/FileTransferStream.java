/*
 * Routes outgoing bytes to a caller-given stream, to an open output stream or random-access file,
 * or to the base class's chunked sending, and counts bytes written for progress reports. File
 * targets are chosen by name through setFileName and opened by openFile; closeStreams releases
 * both. finish connects under the shared lock unless already connected.
 */
package app.text;
import nts.BaseFileStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileTransferStream extends BaseFileStream {
    public int state2;
    public BufferHolder buffer = new BufferHolder();
    public InputStream inputStream = null;
    public String inputPath = "";
    public String fileName = "";
    public int errorMode = 0;
    public OutputStream outputStream2 = null;
    public RandomAccessFile randomFile = null;
    public long bytePosition = 0;
    public IoBuffer[] ioBuffers = new IoBuffer[]{new IoBuffer(), new IoBuffer()};
    public int mode = 0;

    static {
        Base64Codec.getBytesUtf8(" ");
        Base64Codec.getBytesUtf8("-");
    }

    /**
     * Every instance starts with a timeout count of 60 and queueing turned on.
     */
    public FileTransferStream(Object lock, Object multicast) {
        super(lock, null, multicast);
        setTimeoutCount(60);
        queueEnabled = true;
    }

    /**
     * A non-empty name drops outputStream2, so writeWithTrailer then writes only to randomFile, if
     * one is open; isOpen stays true while either a stream or a name is set.
     */
    public void setFileName(String value) {
        fileName = Base64Codec.nullToEmpty(value);
        if (fileName.length() != 0) {
            outputStream2 = null;
        }
    }

    @Override
    public void enqueueCurrentThread() {
        super.enqueueCurrentThread();
        phase = 1;
    }

    public String getFileName() {
        return fileName;
    }

    public void writeBytes(byte[] data, int status) throws CodecException {
        writeWithStream(data, 0, data.length, status, null);
    }

    public boolean isOpen() {
        return (outputStream2 != null) || (fileName.length() != 0);
    }

    /**
     * Holding lock, returns at once when already connected; otherwise turns off auto-notify and
     * reallocates the buffer before connecting.
     */
    public void finish() throws CodecException {
        synchronized (lock) {
            if (isConnected()) {
                return;
            }
            setAutoNotify(false);
            buffer.reallocate();
            connect(true, true);
        }
    }

    @Override
    public void updateFallbackMode() {
        // A nonzero proxyMode wins; otherwise the mode is 2 when port equals mode and 1 when it
        // does not.
        fallbackMode = proxyMode;
        if (fallbackMode == 0) {
            fallbackMode = (port == mode) ? 2 : 1;
        }
    }

    public long getAvailableLength() {
        // An input stream takes precedence, and available() only estimates readable bytes, with
        // any error giving 0. A path to a missing file throws code 303; no source gives 0.
        if (inputStream != null) {
            try {
                return inputStream.available();
            } catch (Exception exc) {
                return 0;
            }
        }
        if (inputPath != null && inputPath.length() > 0) {
            File inFile = new File(inputPath);
            if (!inFile.exists()) {
                throw new CodecException(303, StringDecoder.makeCaption(18, 30, 46));
            }
            return inFile.length();
        }
        return 0;
    }

    public void closeStreams() {
        // outputStream2 is closed only when traceEnabled; close errors are ignored and each closed
        // field is cleared in finally.
        if (outputStream2 != null && traceEnabled) {
            try {
                outputStream2.close();
            } catch (IOException ignored) {

            } finally {
                outputStream2 = null;
            }
        }
        if (randomFile != null) {
            try {
                randomFile.close();
            } catch (IOException ignored) {

            } finally {
                randomFile = null;
            }
        }
    }

    public void openFile(long offset) throws CodecException {
        try {
            randomFile = new SocketFileFactory().openRandomAccessFile(fileName, offset);
        } catch (IOException exc) {
            CodecException error = new CodecException(304, TextUtil.appendTwo(new StringBuilder().append(StringDecoder.makeCaption(48, 24, 98)), fileName, "\"."));
            // errorMode 0 throws, 1 records the error and carries on, and other values drop it;
            // randomFile keeps its previous value on failure.
            if (errorMode == 0) {
                throw error;
            }
            if (errorMode == 1) {
                recordError(error);
            }
        }
    }

    public void writeWithStream(byte[] data, int offset, int length, int status, OutputStream stream) throws CodecException {
        // A caller stream gets the bytes directly and onRawBytes counts them unless status is 1;
        // without one, the data goes to sendInChunks in 65536-byte pieces.
        if (stream != null) {
            try {
                stream.write(data, offset, length);
                if (status != 1) {
                    onRawBytes(length, data);
                }
            } catch (IOException exc) {
                throw new CodecException(304, exc.getMessage());
            }
            return;
        }
        sendInChunks(data, offset, length, status, 65536);
    }

    public void writeWithTrailer(byte[] data, int offset, int length, byte[] trailer) throws CodecException {
        // outputStream2 wins over randomFile, and the trailer follows only when non-empty; an I/O
        // error closes both targets before throwing code 304. With neither target open nothing is
        // written.
        if (outputStream2 != null) {
            try {
                outputStream2.write(data, offset, length);
                if (trailer.length > 0) {
                    outputStream2.write(trailer);
                }
                return;
            } catch (IOException exc) {
                closeStreams();
                throw new CodecException(304, StringDecoder.makeCaption(72, 29, 9));
            }

        } else if (randomFile != null) {
            try {
                randomFile.write(data, offset, length);
                if (trailer.length > 0) {
                    randomFile.write(trailer);
                }
            } catch (IOException exc) {
                closeStreams();
                throw new CodecException(304, TextUtil.appendTwo(new StringBuilder().append(StringDecoder.makeCaption(101, 19, 112)), fileName, "\"."));
            }
        }
    }

    @Override
    public void onRawBytes(int length, byte[] data) {
        // Bytes stop counting once lastError is set; bytePosition is the running total passed to
        // onProgress.
        if (lastError == null) {

            bytePosition += length;
            onProgress(0, bytePosition, data);
        }
    }

    public void onProgress(int i, long j, byte[] bytes) {
        throw null;
    }
}
