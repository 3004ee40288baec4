package app.text;

import org.bouncycastle.crypto.engines.CAST5Engine;

/**
 * CAST-128 helpers of Cast128Cipher (8-byte blocks, 12 or 16 rounds with masking and rotation
 * keys, three round function types), handed on to Bouncy Castle's CAST5Engine for the key schedule
 * and the round functions.
 */
public class Cast128Core extends CAST5Engine {
    private static final Cast128Core ROUNDS = new Cast128Core();

    public static int readWord(byte[] b, int off) {
        return TeaCore.readInt(b, off);
    }

    public static void writeWord(int w, byte[] b, int off) {
        TeaCore.writeInt(w, b, off);
    }

    /** Fills the masking and rotation keys and returns the round count. */
    public static int expandKey(byte[] key, int[] maskKeys, byte[] rotateKeys) {
        Cast128Core engine = new Cast128Core();
        engine.setKey(key);
        for (int i = 0; i < 16; i++) {
            maskKeys[i] = engine._Km[i + 1];
            rotateKeys[i] = (byte) engine._Kr[i + 1];
        }
        return key.length <= 10 ? 12 : 16;
    }

    /** Encrypts the block in place. */
    public static void transform(byte[] block, int[] maskKeys, byte[] rotateKeys, int rounds) {
        int left = readWord(block, 0);
        int right = readWord(block, 4);
        for (int i = 0; i < rounds; i++) {
            int next = left ^ mix(i % 3, right, maskKeys[i], rotateKeys[i]);
            left = right;
            right = next;
        }
        writeWord(right, block, 0);
        writeWord(left, block, 4);
    }

    /** Round function of the given type (0, 1 or 2). */
    public static int mix(int type, int data, int maskKey, byte rotateKey) {
        return type == 0 ? ROUNDS.F1(data, maskKey, rotateKey)
                : type == 1 ? ROUNDS.F2(data, maskKey, rotateKey) : ROUNDS.F3(data, maskKey, rotateKey);
    }
}
