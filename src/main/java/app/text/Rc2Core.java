package app.text;

/** RC2 (RFC 2268) on 16-bit words; the effective key bits are the key's own length. */
public class Rc2Core {
    public static final int[] PITABLE = new int[256];

    static {
        String hex = "d978f9c419ddb5ed28e9fd794aa0d89dc67e37832b76538e624c6488448bfba2"
                + "179a59f587b34f1361456d8d09817d32bd8f40eb86b77b0bf09521225c6b4e82"
                + "54d66593ce60b21c7356c014a78cf1dc1275ca1f3bbee4d1423dd430a33cb626"
                + "6fbf0eda4669075727f21d9bbc944303f811c7f690ef3ee706c3d52fc8661ed7"
                + "08e8eade8052eef784aa72ac354d6a2a961ad2715a1549744b9fd05e0418a4ec"
                + "c2e0416e0f51cbcc2491af50a1f47039997c3a8523b8b47afc02365b25559731"
                + "2d5dfa98e38a92ae05df2910676cbac9d300e6cfe19ea82c6316013f58e289a9"
                + "0d38341bab33ffb0bb480c5fb9b1cd2ec5f3db47e5a59c770aa62068fe7fc1ad";
        for (int i = 0; i < 256; i++)
            PITABLE[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
    }

    public static int[] expandKey(byte[] key) {
        int t = key.length;
        int[] l = new int[128];
        for (int i = 0; i < t; i++)
            l[i] = key[i] & 0xff;
        for (int i = t; i < 128; i++)
            l[i] = PITABLE[(l[i - 1] + l[i - t]) & 0xff];
        l[128 - t] = PITABLE[l[128 - t]];
        for (int i = 127 - t; i >= 0; i--)
            l[i] = PITABLE[l[i + 1] ^ l[i + t]];
        int[] k = new int[64];
        for (int i = 0; i < 64; i++)
            k[i] = l[2 * i] + (l[2 * i + 1] << 8);
        return k;
    }

    public static void encryptBlock(byte[] block, int[] k) {
        int[] r = new int[4];
        for (int i = 0; i < 4; i++)
            r[i] = loadWord(block, i * 2);
        int j = 0;
        for (int n = 0; n < 16; n++) {
            for (int i = 0; i < 4; i++) {
                int x = (r[i] + k[j++] + (r[(i + 3) & 3] & r[(i + 2) & 3]) + (~r[(i + 3) & 3] & r[(i + 1) & 3])) & 0xffff;
                int s = i == 3 ? 5 : i + 1;
                r[i] = (x << s | x >>> (16 - s)) & 0xffff;
            }
            if (n == 4 || n == 10) {
                for (int i = 0; i < 4; i++)
                    r[i] = (r[i] + k[r[(i + 3) & 3] & 63]) & 0xffff;
            }
        }
        for (int i = 0; i < 4; i++)
            storeWord(r[i], block, i * 2);
    }

    /** One inverse mixing round, key index j counting down; returns the next index. */
    public static int mixRound(int[] r, int[] k, int j) {
        for (int i = 3; i >= 0; i--) {
            int s = i == 3 ? 5 : i + 1;
            int x = (r[i] >>> s | r[i] << (16 - s)) & 0xffff;
            r[i] = (x - k[j--] - (r[(i + 3) & 3] & r[(i + 2) & 3]) - (~r[(i + 3) & 3] & r[(i + 1) & 3])) & 0xffff;
        }
        return j;
    }

    /** The inverse mashing round. */
    public static void mixFinal(int[] r, int[] k) {
        for (int i = 3; i >= 0; i--)
            r[i] = (r[i] - k[r[(i + 3) & 3] & 63]) & 0xffff;
    }

    public static int loadWord(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    public static void storeWord(int w, byte[] b, int off) {
        b[off] = (byte) w;
        b[off + 1] = (byte) (w >>> 8);
    }
}
