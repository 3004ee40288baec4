package app.text;

import java.util.zip.Inflater;

/**
 * Raw DEFLATE decompression using {@link Inflater}.
 */
public class Inflation {
    public Inflater inflater;
    public int lastCount;

    
    /**
     * Initializes the system.
     */
    public Inflation() {
        // true: raw data without zlib header
        this.inflater = new Inflater(true);
        this.lastCount = 0;
    }
    
    
    /**
     * Decompresses into the given array.
     * 
     * @param dat the byte [], the output array
     * @param base int, the output offset
     * @param avail int, the maximum number of bytes
     * @return int, the number of bytes written, or 0 on error
     */    
    public int inflate(byte[] dat, int base, int avail) {
        try {
            this.lastCount = 0;
            this.lastCount = inflater.inflate(dat, base, avail);
            return lastCount;
        } catch (Exception e) {
            return 0;
        }
    }
   
}
