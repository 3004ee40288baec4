/*
 * Groups a ByteSink, a CharConsumer and a Buffer with three int counters; the constructor creates
 * all three objects and sets every counter to zero.
 */
package app.text;

public class CodecContext {
    public int state;
    public ByteSink huffman;
    public CharConsumer window;
    public Buffer output;
    public int count;
    public int offset;
    
    /**
     * Creates the members and sets the counters to zero.
     */
    public CodecContext() {
        this.huffman = new ByteSink();
        this.window = new CharConsumer();
        this.output = new Buffer();
        this.state = 0;  
        this.count = 0;  
        this.offset = 0;  
    }
}
