/*
 * Implements the IDEA block cipher arithmetic and a cipher spec with a 128-bit key and a 64-bit
 * IV. expandKey turns the key into big-endian 16-bit subkeys, mulMod and mulInverse do the
 * arithmetic modulo 65537, and cipherBlock encrypts one 8-byte block in place using 52 subkeys.
 * The spec class generates random keys and IVs and passes them to separate encryption and
 * decryption cipher classes.
 */
package app.text;

import nts.Codecs;

public class IdeaSpec extends BaseCipherSpec {

    /**
     * Reads two bytes big-endian, and the masks strip sign extension, e.g. 0x12, 0xF4 gives
     * 0x12F4.
     */
    public static short readShort(byte[] data, int offset) {
        int hi = (data[offset] << 8) & 0xFF00;
        int lo = data[offset + 1] & 0xFF;
        return (short)(hi | lo);
    }

    /**
     * Copies the first key.length/2 words from the key, then builds each later word from two
     * earlier ones, e.g. i = 8 gives buf[1] << 9 | buf[2] >>> 7. The wrap cases keep both sources
     * inside the previous group of eight: i = 14 uses buf[7] and buf[0], and i = 15 uses buf[0]
     * and buf[1].
     */
    public static void expandKey(byte[] key, short[] buf) {
        int halfLen = key.length / 2;
        for (int i = 0; i < buf.length; i++) {
            if (i < halfLen) {
                buf[i] = readShort(key, i * 2);
            } else {
                // later subkeys are built from two earlier ones, shifted by 9 and 7 bits
                int src;
                if ((i + 1) % 8 != 0) src = i - 7;
                else src = i - 15;

                int high = buf[src] & 0xFFFF;
                int src2;
                if ((i + 2) % 8 < 2) src2 = i - 14;
                else src2 = i - 6;

                int shifted = (buf[src2] & 0xFFFF) >>> 7;
                int merged = high << 9;
                buf[i] = (short)(shifted | merged);
            }
        }
    }

    /**
     * Writes the high byte first, matching readShort.
     */
    public static void writeShort(short value, byte[] buf, int offset) {
        buf[offset] = (byte)(value >>> 8);
        buf[offset + 1] = (byte)value;
    }

    // multiplicative inverse modulo 65537 (extended Euclid)
    public static short mulInverse(short val) {
        // 0 and 1 are their own inverses under the rule that 0 stands for 65536, so they are
        // returned unchanged. For val 2 the loop ends with t0 = -32768, which is lifted to 32769,
        // and 2 × 32769 = 65538 ≡ 1.
        int v = val & 0xFFFF;
        if (v <= 1) return val;

        int t0 = 1, t1 = 0;
        int m = 65537;
        int d = v;
        while (true) {
            int rem = m % d;
            int quot = m / d;
            if (rem == 0) {
                int result = t0 < 0 ? t0 + 65537 : t0;
                return (short)(result & 0xFFFF);
            }
            m = d;
            d = rem;
            int t2 = t1 - quot * t0;
            t1 = t0;
            t0 = t2;
        }
    }

    // multiplication modulo 65537, with 0 standing for 65536
    public static short mulMod(short a, short b) {
        // Subtracting 1 from each input and expanding gives t = a·b with 0 counted as 65536 and no
        // extra branch: for a = b = 0, t overflows int to exactly 0.
        int s_a = (short)((a & 0xFFFF) - 1) & 0xFFFF;
        int s_b = (short)((b & 0xFFFF) - 1) & 0xFFFF;
        int t = s_a * s_b + s_a + s_b + 1;
        int lo16 = (short)(t & 0xFFFF) & 0xFFFF;
        int hi16 = (short)(t >>> 16 & 0xFFFF) & 0xFFFF;
        // Since 65536 ≡ -1 mod 65537, the product reduces to lo16 - hi16; when that is not
        // positive, 65537 is added, which after the 16-bit mask is the same as adding 1. In the
        // overflow case lo16 = hi16 = 0 gives 1, which is 65536² mod 65537.
        int result = lo16 - hi16;
        if (lo16 <= hi16) result += 1;
        return (short)(result & 0xFFFF);
    }

    /**
     * Runs 8 rounds of 6 subkeys each plus a 4-subkey output transform, so key needs at least 52
     * entries, and data needs at least 8 bytes.
     */
    public static void cipherBlock(byte[] data, short[] key) {
        short x1 = readShort(data, 0);
        short x2 = readShort(data, 2);
        short x3 = readShort(data, 4);
        short x4 = readShort(data, 6);

        int ki = 0;
        for (int round = 0; round < 8; round++) {
            short k0 = key[ki++], k1 = key[ki++], k2 = key[ki++],
                  k3 = key[ki++], k4 = key[ki++], k5 = key[ki++];

            short a1 = mulMod(x1, k0);
            short a2 = (short)(x2 + k1 & 0xFFFF);
            short a3 = (short)(x3 + k2 & 0xFFFF);
            short a4 = mulMod(x4, k3);
            short diff = mulMod((short)(a1 ^ a3), k4);
            short sum = mulMod((short)((a2 ^ a4) + diff & 0xFFFF), k5);
            short carry = (short)(diff + sum & 0xFFFF);

            x1 = (short)(a1 ^ sum);
            x4 = (short)(a4 ^ carry);
            // The middle words swap every round, and the output transform writes x3 before x2,
            // which undoes the swap from the last round.
            x2 = (short)(a3 ^ sum);
            x3 = (short)(a2 ^ carry);
        }

        writeShort(mulMod(x1, key[ki++]), data, 0);
        writeShort((short)(x3 + key[ki++] & 0xFFFF), data, 2);
        writeShort((short)(x2 + key[ki++] & 0xFFFF), data, 4);
        writeShort(mulMod(x4, key[ki++]), data, 6);
    }

    public IdeaSpec() {
        blockRanges = new KeySpec2[] {
            new KeySpec2(128, 128, 0)
        };
        keyRanges = new KeySpec2[] {
            new KeySpec2(64, 64, 0)
        };
        // ivLength and keyLength are in bits, and generateIv and generateKey divide them by 8,
        // giving 8 and 16 bytes.
        ivLength = 64;
        bitLength = 64;
        keyLength = 128;
        mode = 1;
        rounds = 1;
    }

    @Override
    public void generateKey() throws CodecException2 {
        byte[] key = Codecs.randomBytes(keyLength / 8);
        setKey(key);
    }

    @Override
    public void generateIv() throws CodecException2 {
        byte[] newIv = Codecs.randomBytes(ivLength / 8);
        super.setIv(newIv);
    }

    @Override
    public void setIv(byte[] iv) throws CodecException2 {
        super.setIv(iv);
    }

    @Override
    public Cipher2 doEncrypt(byte[] key, byte[] iv) {
        // Encryption and decryption use different cipher classes but receive the same key, IV,
        // mode, rounds and bit length.
        return new IdeaCipher(key, iv, mode, rounds, bitLength);
    }

    @Override
    public Cipher2 doDecrypt(byte[] key, byte[] iv) {
        return new IdeaEngine(key, iv, mode, rounds, bitLength);
    }
}
