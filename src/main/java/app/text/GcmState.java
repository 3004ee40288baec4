package app.text;

/**
 * Mutable state shared by the stream codec.
 */
public class GcmState {
    public byte[] input;
    public byte[] output;
    public byte[] window;
    public byte[] pending;
    public int inPos;
    public int outPos;
    public boolean needsInput; 
    public long bytesIn;
    public long bytesOut;
    public long[] freqs;
    public long[] codes;
    public byte[] tmp;
    public int[] levels;
    public int depth;
    public int matchStart;
        
    /**
     * Resets all members.
     */
    public GcmState() {
        input = null;
        output = null;
        window = null;
        pending = null;
        inPos = 0;
        outPos = 0;
        needsInput = true;
        bytesIn = 0;
        bytesOut = 0;
        freqs = null;
        codes = null;
        tmp = null;
        levels = null;
        depth = 0;
        matchStart = -1;
    }
}
