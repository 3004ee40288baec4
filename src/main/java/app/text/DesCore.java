package app.text;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES block helpers. The schedule keeps the 8 key bytes in its first two words; the rounds are
 * run by the JDK's DES. As in the other BaseCipher helpers, decryptBlock is the forward cipher
 * that modes 3 and 4 call, and encryptBlock the inverse.
 */
public class DesCore {

    public static void expandKey(byte[] key, int offset, int[] schedule) {
        for (int i = 0; i < 8; i++)
            schedule[i / 4] |= (key[offset + i] & 0xff) << (24 - 8 * (i % 4));
    }

    public static void encryptBlock(byte[] block, int[] schedule) {
        crypt(block, schedule, Cipher.DECRYPT_MODE);
    }

    public static void decryptBlock(byte[] block, int[] schedule) {
        crypt(block, schedule, Cipher.ENCRYPT_MODE);
    }

    /** Encrypts two little-endian words in place. */
    public static void forward(int[] words, int[] schedule) {
        cryptWords(words, schedule, Cipher.ENCRYPT_MODE);
    }

    public static void inverse(int[] words, int[] schedule) {
        cryptWords(words, schedule, Cipher.DECRYPT_MODE);
    }

    public static void cryptWords(int[] words, int[] schedule, int op) {
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++)
            block[i] = (byte) (words[i / 4] >>> (8 * (i % 4)));
        crypt(block, schedule, op);
        for (int i = 0; i < 2; i++)
            words[i] = (block[i * 4] & 0xff) | (block[i * 4 + 1] & 0xff) << 8 | (block[i * 4 + 2] & 0xff) << 16 | (block[i * 4 + 3] & 0xff) << 24;
    }

    public static void crypt(byte[] block, int[] schedule, int op) {
        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++)
            key[i] = (byte) (schedule[i / 4] >>> (24 - 8 * (i % 4)));
        try {
            Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
            c.init(op, new SecretKeySpec(key, "DES"));
            c.doFinal(block, 0, 8, block, 0);
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }
}
