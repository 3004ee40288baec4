/*
 * Pairs a byte array, left null until set, with a position starting at zero.
 */
package app.text;

public class CursorBuffer {
    public int position;
    public byte[] data;
    
    public CursorBuffer() {
        this.position = 0;
    }
}
