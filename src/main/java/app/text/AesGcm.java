package app.text;

/**
 * AES-GCM over a GcmState, for AesGcmSpec. The state's levels/depth hold the AES key schedule;
 * window holds H, pending the pre-counter block J0, input the GHASH value, output the current key
 * stream block (inPos bytes of it used), bytesIn and bytesOut the lengths of the additional data
 * and the cipher text; outPos is 2 once IV and additional data are loaded.
 */
public class AesGcm {

    public static void prepare(GcmState s) {
        s.window = new byte[16];
        AesCore.encryptBlock(s.window, s.levels, s.depth);
        s.input = new byte[16];
        s.output = new byte[16];
        s.inPos = 16;
        s.bytesIn = 0;
        s.bytesOut = 0;
        s.outPos = 1;
    }

    public static void loadIv(GcmState s, byte[] iv) {
        s.pending = new byte[16];
        if (iv.length == 12) {
            System.arraycopy(iv, 0, s.pending, 0, 12);
            s.pending[15] = 1;
        } else {
            ghash(s.window, s.pending, iv);
            byte[] len = new byte[16];
            putLong(len, 8, iv.length * 8L);
            ghash(s.window, s.pending, len);
        }
    }

    /** Takes the additional data, all at once. */
    public static void loadAad(GcmState s, byte[] aad) {
        ghash(s.window, s.input, aad);
        s.bytesIn = aad.length;
        s.outPos = 2;
    }

    /** Fills cipher from plain when encrypting, plain from cipher otherwise; the tag covers cipher. */
    public static void crypt(GcmState s, byte[] plain, byte[] cipher, boolean encrypting) {
        int n = encrypting ? plain.length : cipher.length;
        for (int i = 0; i < n; i++) {
            if (s.inPos == 16) {
                System.arraycopy(s.pending, 0, s.output, 0, 16);
                int ctr = getInt(s.pending, 12) + 1 + (int) (s.bytesOut / 16);
                for (int j = 0; j < 4; j++)
                    s.output[12 + j] = (byte) (ctr >>> (24 - 8 * j));
                AesCore.encryptBlock(s.output, s.levels, s.depth);
                s.inPos = 0;
            }
            if (encrypting)
                cipher[i] = (byte) (plain[i] ^ s.output[s.inPos]);
            else
                plain[i] = (byte) (cipher[i] ^ s.output[s.inPos]);
            s.input[s.inPos++] ^= cipher[i];
            s.bytesOut++;
            if (s.inPos == 16)
                multiply(s.input, s.window);
        }
    }

    /** Completes the hash and puts the first tag.length bytes of the tag into tag. */
    public static void extract(GcmState s, byte[] tag) {
        if (s.bytesOut % 16 != 0)
            multiply(s.input, s.window);
        byte[] len = new byte[16];
        putLong(len, 0, s.bytesIn * 8);
        putLong(len, 8, s.bytesOut * 8);
        ghash(s.window, s.input, len);
        byte[] t = s.pending.clone();
        AesCore.encryptBlock(t, s.levels, s.depth);
        for (int i = 0; i < tag.length; i++)
            tag[i] = (byte) (t[i] ^ s.input[i]);
    }

    /** Absorbs data, zero-padded to whole blocks, into x. */
    public static void ghash(byte[] h, byte[] x, byte[] data) {
        for (int off = 0; off < data.length; off += 16) {
            for (int i = 0; i < 16 && off + i < data.length; i++)
                x[i] ^= data[off + i];
            multiply(x, h);
        }
    }

    /** x = x * h in GF(2^128), GCM bit order. */
    public static void multiply(byte[] x, byte[] h) {
        long z0 = 0, z1 = 0, v0 = getLong(h, 0), v1 = getLong(h, 8);
        for (int i = 0; i < 128; i++) {
            if ((x[i / 8] >> (7 - i % 8) & 1) != 0) {
                z0 ^= v0;
                z1 ^= v1;
            }
            boolean lsb = (v1 & 1) != 0;
            v1 = v1 >>> 1 | v0 << 63;
            v0 >>>= 1;
            if (lsb)
                v0 ^= 0xE100000000000000L;
        }
        putLong(x, 0, z0);
        putLong(x, 8, z1);
    }

    public static long getLong(byte[] b, int off) {
        return (long) getInt(b, off) << 32 | getInt(b, off + 4) & 0xffffffffL;
    }

    public static int getInt(byte[] b, int off) {
        return TeaCore.readInt(b, off);
    }

    public static void putLong(byte[] b, int off, long v) {
        for (int i = 0; i < 8; i++)
            b[off + i] = (byte) (v >>> (56 - 8 * i));
    }
}
