/*
 * Abstract contract for reading into a buffer range and writing data at a given position.
 */
package app.text;

public abstract class CodecBase {

    public abstract long read(byte[] buf, int offset, int length);

    public abstract void writeAt(long pos, byte[] data, int offset, int length);

}
