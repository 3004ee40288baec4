package app.text;

/** Blowfish helpers of BlowfishEngine, and the bcrypt hash step of bcrypt_pbkdf (PemKeyStore). */
public class BlowfishBcrypt extends BlowfishCore {

    /** bcrypt_hash: eksblowfish over the two 64-byte SHA-512 values, 32 bytes out. */
    public static void transform(byte[] pass, byte[] salt, byte[] out) {
        int[] p = new int[18], s0 = new int[256], s1 = new int[256], s2 = new int[256], s3 = new int[256];
        initTables(p, s0, s1, s2, s3);
        expandKey(pass, salt, p, s0, s1, s2, s3);
        for (int i = 0; i < 64; i++) {
            expandKey(salt, null, p, s0, s1, s2, s3);
            expandKey(pass, null, p, s0, s1, s2, s3);
        }
        byte[] text = "OxychromaticBlowfishSwatDynamite".getBytes();
        int[] words = new int[8];
        for (int i = 0; i < 8; i++)
            words[i] = readWord(text, i * 4);
        int[] lr = new int[2];
        for (int n = 0; n < 64; n++) {
            for (int i = 0; i < 8; i += 2) {
                lr[0] = words[i];
                lr[1] = words[i + 1];
                encrypt(lr, p, s0, s1, s2, s3);
                words[i] = lr[0];
                words[i + 1] = lr[1];
            }
        }
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++)
                out[i * 4 + j] = (byte) (words[i] >>> (8 * j));
        }
    }
}
