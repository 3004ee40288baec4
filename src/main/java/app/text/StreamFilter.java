/*
 * Base state for a buffered filter that reads from an InputSource. It keeps input and output
 * buffers with position, limit and remaining counts, plus a running total of bytes read through
 * readBytes.
 */
package app.text;

public abstract class StreamFilter {
    public InputSource source;
    public byte[] inBuffer;
    public int position;
    public int limit;
    public byte[] outBuffer;
    public int bufferOffset;
    public int bufferLength;
    public int remaining;
    public long totalRead;

    public boolean isDrained() {
        // Drained means no output is pending and the source is also empty.
        return this.remaining == 0 && this.source.isEmpty();
    }

    public boolean isAtLimit() {
        // True once the input buffer is fully consumed and the source has nothing more.
        return this.position == this.limit && this.source.isEmpty();
    }

    public int readBytes(byte[] out, int start, int len) {
        int n = this.source.read(out, start, len);
        // Adds whatever count the source returns to the running total.
        this.totalRead += (long) n;
        return n;
    }
}
