package app.text;

public class BitUtils {
    // Reverses the low 16 bits, e.g. 0x0001 gives 0x8000.
    public static int reverseBits(int value) {
        return Integer.reverse(value) >>> 16;
    }
}
