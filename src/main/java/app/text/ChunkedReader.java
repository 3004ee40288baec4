/*
 * Accumulates incoming bytes in buffer and hands each run of pending bytes to onChunk, which
 * subclasses override. offset marks where the next chunk starts inside buffer.
 */
package app.text;

public class ChunkedReader {
    public ByteSink buffer;
    public int offset;
    public int pending;

    public ChunkedReader() {
        (this.buffer = new ByteSink()).clear();
        this.pending = 0;
        this.offset = 0;
    }

    public int readChunk(byte[] data, int start, int bytesRead) {
        this.buffer.appendBytes(data, bytesRead);
        int position = start;
        while (this.pending > 0 && bytesRead > 0) {
            int length = this.buffer.length();
            if (this.pending > length - this.offset) {
                position += bytesRead;
                break;
            }
            // This is the number of this call's bytes needed to finish the chunk. For example,
            // with 3 bytes buffered, pending 5 and 4 new bytes, length is 7 and count is 5+4+0-7 =
            // 2.
            int count = this.pending + bytesRead + this.offset - this.buffer.length();
            position += count;
            bytesRead -= count;
            int chunkLength = this.pending;
            onChunk(this.buffer.toBytes(), this.offset, chunkLength);
            this.offset += chunkLength;
        }
        // Returns how many of the new bytes were accounted for. With pending at 0 this is 0,
        // although the bytes were still appended to buffer.
        return position - start;
    }

    public void onChunk(byte[] data, int offset, int length) {
    }
}
