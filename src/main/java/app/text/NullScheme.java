package app.text;

/**
 * CAST-128 helpers of KeyedBlockCipher (8-byte blocks, 12 or 16 rounds with masking and rotation
 * keys, three round function types). The rounds and the key schedule need the eight S-box tables
 * of the algorithm, which are absent here (the JDK has no CAST-128), so those steps throw.
 */
public class NullScheme {
    public static final String TABLES_ABSENT = "CAST-128 S-box tables absent";

    public static int readWord(byte[] b, int off) {
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | b[off + 3] & 0xff;
    }

    public static void writeWord(int w, byte[] b, int off) {
        b[off] = (byte) (w >>> 24);
        b[off + 1] = (byte) (w >>> 16);
        b[off + 2] = (byte) (w >>> 8);
        b[off + 3] = (byte) w;
    }

    /** Fills the masking and rotation keys and returns the round count. */
    public static int expandKey(byte[] key, int[] maskKeys, byte[] rotateKeys) {
        throw new CodecException(TABLES_ABSENT);
    }

    /** Encrypts the block in place. */
    public static void transform(byte[] block, int[] maskKeys, byte[] rotateKeys, int rounds) {
        throw new CodecException(TABLES_ABSENT);
    }

    /** Round function of the given type (0, 1 or 2). */
    public static int mix(int type, int data, int maskKey, byte rotateKey) {
        throw new CodecException(TABLES_ABSENT);
    }
}
