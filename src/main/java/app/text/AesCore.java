package app.text;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES spec (128-bit blocks) and its block helpers. The key "schedule" handed between the
 * helpers holds the key words; the rounds are run by the JDK's AES.
 */
public class AesCore extends AesBlockSpec {

    public AesCore() {
        ivLength = 128;
        bitSize = 128;
    }

    /** Puts the key words in both schedules and returns the round count (10, 12 or 14). */
    public static int expandKey(byte[] key, int offset, int length, int[] encKeys, int[] decKeys) {
        for (int i = 0; i < length / 4; i++) {
            encKeys[i] = decKeys[i] = (key[offset + i * 4] & 0xff) << 24 | (key[offset + i * 4 + 1] & 0xff) << 16
                    | (key[offset + i * 4 + 2] & 0xff) << 8 | key[offset + i * 4 + 3] & 0xff;
        }
        return length / 4 + 6;
    }

    public static void encryptBlock(byte[] block, int[] keys, int rounds) {
        crypt(block, keys, rounds, Cipher.ENCRYPT_MODE);
    }

    public static void decryptBlock(byte[] block, int[] keys, int rounds) {
        crypt(block, keys, rounds, Cipher.DECRYPT_MODE);
    }

    public static void crypt(byte[] block, int[] keys, int rounds, int op) {
        byte[] key = new byte[(rounds - 6) * 4];
        for (int i = 0; i < key.length; i++)
            key[i] = (byte) (keys[i / 4] >>> (24 - 8 * (i % 4)));
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(op, new SecretKeySpec(key, "AES"));
            c.doFinal(block, 0, 16, block, 0);
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }
}
