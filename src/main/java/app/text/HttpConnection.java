package app.text;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The connection an OutboundStream runs on: its bytes go to output; the report, event and log
 * calls are hooks a subclass overrides, as ChannelBase's are.
 */
public class HttpConnection extends ChannelBase {
    public OutputStream output;

    public HttpConnection(Object lock) {
        super(lock);
    }

    /** A given stream takes the bytes at once; without one they go to output in 64 KiB chunks. */
    public void sendRaw(byte[] data, int offset, int length, int status, OutputStream stream) throws CodecException {
        if (stream == null) {
            sendRaw(data, offset, length, status, 65536);
            return;
        }
        try {
            stream.write(data, offset, length);
        } catch (IOException e) {
            throw new CodecException(304, CodecException.messageOf(e));
        }
    }

    public void sendRaw(byte[] data, int offset, int length, int status, int chunkSize) throws CodecException {
        for (int done = 0; done < length; done += chunkSize) {
            sendRaw(data, offset + done, Math.min(chunkSize, length - done), status, output);
        }
    }

    public void sendHeader(String message, String tag) {
    }

    public void handleEvent(int event, Object payload) {
    }

    public void connect(String name, String value) {
    }
}
