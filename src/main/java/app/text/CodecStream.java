package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Compresses (encode) or inflates (decode) input into output; RAW_FORMAT is DEFLATE data without
 * a header or trailer.
 */
public class CodecStream {
    public static final int RAW_FORMAT = 0;

    public int format;
    public byte[] input;
    public boolean busy;
    public ByteArrayOutputStream output = new ByteArrayOutputStream();

    public CodecStream(Object app, Object parent) {
    }

    // last ends the compressed data; otherwise it is flushed to a byte boundary
    public void encode(boolean last) {
        try {
            FilterOutput out = new FilterOutput(output);
            out.write(input, 0, input.length);
            if (last) {
                out.close();
            } else {
                out.flush();
            }
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }

    public void decode() {
        try {
            DecodingInputStream in = new DecodingInputStream(new ByteArrayInputStream(input), new DecompressState(), 4096);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf, 0, buf.length)) >= 0) {
                output.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new CodecException(e);
        }
    }
}
