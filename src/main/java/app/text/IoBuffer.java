package app.text;

/** Holder of a single long value. */
public class IoBuffer {
    public long value;
    
    public IoBuffer() {
        this.value = 0;
    }
}
