package app.text;

/**
 * Twofish helpers of TwofishEngine and TwofishCipher: 40 subkeys and a 1024-word key-dependent
 * table (the four keyed S-boxes already multiplied by their MDS columns), so g(x) is four lookups.
 */
public class TwofishCore {
    public static final byte[] Q0 = new byte[256];
    public static final byte[] Q1 = new byte[256];

    static {
        String t = "817D6F320B59ECA4ECB81235F4A6709DBA5E6D90C8F32471D7F4126E9B3085CA"
                + "28BDF76E31940AC51E2B4C376DA5F9084C75169A0ED82B3FB951C3DE647F208A";
        for (int x = 0; x < 256; x++) {
            Q0[x] = (byte) q(t, 0, x);
            Q1[x] = (byte) q(t, 64, x);
        }
    }

    public static int q(String t, int base, int x) {
        int a = x >>> 4, b = x & 15;
        for (int n = 0; n < 2; n++) {
            int a1 = a ^ b;
            int b1 = (a ^ ((b >>> 1) | (b << 3)) ^ (8 * a)) & 15;
            a = Character.digit(t.charAt(base + 32 * n + a1), 16);
            b = Character.digit(t.charAt(base + 32 * n + 16 + b1), 16);
        }
        return b << 4 | a;
    }

    public static int mul(int a, int b, int poly) {
        int r = 0;
        for (; b != 0; b >>>= 1) {
            if ((b & 1) != 0)
                r ^= a;
            a <<= 1;
            if ((a & 0x100) != 0)
                a ^= poly;
        }
        return r;
    }

    public static final int[] MDS = {0x01, 0xEF, 0x5B, 0x5B, 0x5B, 0xEF, 0xEF, 0x01, 0xEF, 0x5B, 0x01, 0xEF, 0xEF, 0x01, 0xEF, 0x5B};
    public static final int[] RS = {0x01, 0xA4, 0x55, 0x87, 0x5A, 0x58, 0xDB, 0x9E, 0xA4, 0x56, 0x82, 0xF3, 0x1E, 0xC6, 0x68, 0xE5,
        0x02, 0xA1, 0xFC, 0xC1, 0x47, 0xAE, 0x3D, 0x19, 0xA4, 0x55, 0x87, 0x5A, 0x58, 0xDB, 0x9E, 0x03};

    /** MDS column i times byte y. */
    public static int mdsColumn(int i, int y) {
        int w = 0;
        for (int r = 0; r < 4; r++)
            w |= mul(MDS[r * 4 + i], y, 0x169) << (8 * r);
        return w;
    }

    /** Byte i of X through the keyed q chain of h with the key words l. */
    public static int keyedS(int i, int y, int[] l) {
        boolean[] first = {true, false, false, true};
        boolean[] third = {true, true, false, false};
        int k = l.length;
        if (k == 4)
            y = (first[i] ? Q1 : Q0)[y] & 0xff ^ (l[3] >>> (8 * i)) & 0xff;
        if (k >= 3)
            y = (third[i] ? Q1 : Q0)[y] & 0xff ^ (l[2] >>> (8 * i)) & 0xff;
        byte[] s1 = i == 0 || i == 2 ? Q0 : Q1;
        byte[] s2 = i < 2 ? Q0 : Q1;
        byte[] s3 = i == 0 || i == 2 ? Q1 : Q0;
        y = s1[y] & 0xff ^ (l[1] >>> (8 * i)) & 0xff;
        y = s2[y] & 0xff ^ (l[0] >>> (8 * i)) & 0xff;
        return s3[y] & 0xff;
    }

    public static int h(int x, int[] l) {
        int w = 0;
        for (int i = 0; i < 4; i++)
            w ^= mdsColumn(i, keyedS(i, (x >>> (8 * i)) & 0xff, l));
        return w;
    }

    public static void initTables(byte[] key, int[] subkeys, int[] sbox) {
        int k = key.length / 8;
        int[] me = new int[k], mo = new int[k], s = new int[k];
        for (int i = 0; i < k; i++) {
            me[i] = readWord(key, 8 * i);
            mo[i] = readWord(key, 8 * i + 4);
            int w = 0;
            for (int r = 0; r < 4; r++) {
                int v = 0;
                for (int j = 0; j < 8; j++)
                    v ^= mul(RS[r * 8 + j], key[8 * i + j] & 0xff, 0x14D);
                w |= v << (8 * r);
            }
            s[k - 1 - i] = w;
        }
        for (int i = 0; i < 20; i++) {
            int a = h(2 * i * 0x01010101, me);
            int b = Integer.rotateLeft(h((2 * i + 1) * 0x01010101, mo), 8);
            subkeys[2 * i] = a + b;
            subkeys[2 * i + 1] = Integer.rotateLeft(a + 2 * b, 9);
        }
        for (int i = 0; i < 4; i++) {
            for (int b = 0; b < 256; b++)
                sbox[256 * i + b] = mdsColumn(i, keyedS(i, b, s));
        }
    }

    /** g of the word rotated left by 8 * start bits. */
    public static int sboxLookup(int[] sbox, int x, int start) {
        int w = 0;
        for (int i = 0; i < 4; i++)
            w ^= sbox[256 * i + ((x >>> (8 * ((i + start) % 4))) & 0xff)];
        return w;
    }

    public static void crypt(byte[] block, int[] sk, int[] sb) {
        int[] r = new int[4];
        for (int i = 0; i < 4; i++)
            r[i] = readWord(block, 4 * i) ^ sk[i];
        for (int round = 0; round < 16; round++) {
            int t0 = sboxLookup(sb, r[0], 0);
            int t1 = sboxLookup(sb, r[1], 3);
            r[2] = Integer.rotateRight(r[2] ^ (t0 + t1 + sk[2 * round + 8]), 1);
            r[3] = Integer.rotateLeft(r[3], 1) ^ (t0 + 2 * t1 + sk[2 * round + 9]);
            int a = r[0], b = r[1];
            r[0] = r[2];
            r[1] = r[3];
            r[2] = a;
            r[3] = b;
        }
        for (int i = 0; i < 4; i++)
            writeWord(r[(i + 2) % 4] ^ sk[4 + i], block, 4 * i);
    }

    public static int readWord(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    public static void writeWord(int w, byte[] b, int off) {
        for (int i = 0; i < 4; i++)
            b[off + i] = (byte) (w >>> (8 * i));
    }
}
