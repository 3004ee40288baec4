/*
 * Builds and checks short base32 codes. normalizeBase32 cleans a zero-terminated byte string in
 * place down to the 32-character alphabet. encodeKey chains the cleaned text, plus optional extra
 * text after a '*', through a 32-round block step keyed by 16 bytes, then spells the final 8-byte
 * block as 12 alphabet characters. checkKey compares a typed code with that result, and
 * computeHostCode derives an 8-character code from the host name. checkExpiry and daysSince2000
 * read date digits from fixed positions of a code, whose sixth character selects its type.
 */
package app.text;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.TimeZone;

public class LicenseKey {

    // base32 alphabet: digits and capital letters without I, L, O and Q
    public static byte[] ALPHABET;

    static {
        Messages.formatTripleM(0, 174, 111);
        Messages.formatTripleM(174, 182, 70);
        Messages.formatTripleM(356, 143, 14);
        Messages.formatTripleM(499, 102, 122);
        Messages.formatTripleM(601, 27, 74);
        Messages.formatTripleM(628, 230, 3);
        Messages.formatTripleM(858, 56, 43);
        Messages.formatTripleM(914, 44, 68);
        Messages.formatTripleM(958, 32, 0);
        Messages.formatTripleM(990, 29, 74);
        Messages.formatTripleM(1019, 30, 69);
        Messages.formatTripleM(1049, 46, 101);
        Messages.formatTripleM(1095, 58, 25);
        Messages.formatTripleM(1153, 32, 36);
        Messages.formatTripleM(1185, 65, 126);
        Messages.formatTripleM(1250, 65, 87);
        Messages.formatTripleM(1315, 208, 47);
        Messages.formatTripleM(1523, 80, 87);
        Messages.formatTripleM(1603, 31, 117);
        ALPHABET = new byte[] {
                48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                65, 66, 67, 68, 69, 70, 71, 72, 74, 75,
                77, 78, 80, 82, 83, 84, 85, 86, 87, 88,
                89, 90
        };
    }

    public static String decodeString(byte[] data, int offset, int length) {
        return new String(data, offset, length);
    }

    public static byte encodeChar(byte b) {
        // The modulo keeps the result an index into the 32 entries: group value 10 gives 'A'.
        return ALPHABET[b % 32];
    }

    public static int normalizeBase32(byte[] buf, int offset) {
        int start = offset;
        int outLen = 0;
        while (buf[offset] != 0) {
            byte b = buf[offset];
            if (b >= 97 && b <= 122) b = (byte)(b - 32);
            // letters that are easily mistaken for digits
            if (b == 'I') b = '1';
            if (b == 'L') b = '1';
            if (b == 'O') b = '0';
            if (b == 'Q') b = '0';
            int found = -1;
            for (int i = 0; i < 32; i++) {
                if (b == ALPHABET[i]) { found = (byte)i; break; }
            }
            if (-1 != found) {
                buf[start + outLen++] = ALPHABET[found % 32];
            } else {
                buf[offset] = 0;
            }
            offset++;
        }
        // Clears the bytes between the new end and the old terminator, so the result stays
        // zero-terminated.
        for (int i = start + outLen; i < offset; i++) buf[i] = 0;
        return outLen;
    }

    public static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int len) {
        System.arraycopy(src, srcOffset, dst, dstOffset, len);
    }

    /**
     * Little-endian: bytes 01 00 00 00 give 1.
     */
    public static int readIntLE(byte[] data, int offset) {
        int result = data[offset + 3] & 0xFF;
        result = result * 256 + (data[offset + 2] & 0xFF);
        result = result * 256 + (data[offset + 1] & 0xFF);
        result = result * 256 + (data[offset] & 0xFF);
        return result;
    }

    /**
     * Shifts each of the first 16 bytes by the digit values of both prefixes; '1' and '2' add 3.
     */
    public static void addOffsets(byte[] block, byte prefix1, byte prefix2) {
        for (int i = 0; i < 16; i++) {
            block[i] = (byte)(block[i] + (prefix1 - 48) + (prefix2 - 48));
        }
    }

    public static byte[] encodeKey(byte[] input, byte[] extra, byte[] key) {
        // input must fit in 301 bytes and contain a zero after its text, because normalizeBase32
        // scans up to it.
        byte[] buf = new byte[301];
        byte[] block = new byte[14];
        copyBytes(input, 0, buf, 0, input.length);
        int len = normalizeBase32(buf, 0);
        if (len != 0) {
            if (extra != null && extra.length > 0) {
                // The '*' lies outside the range normalized below, so it stays in the encrypted
                // text. Copying extra stops at its end, at its first zero, or at the buffer's last
                // byte.
                int pos = len + 1;
                buf[len] = '*';
                int i;
                for (i = pos; i < buf.length - 1; i++) {
                    if (i - pos >= extra.length) break;
                    byte b = extra[i - pos];
                    if (b == 0) break;
                    buf[i] = b;
                }
                buf[i] = 0;
                pos += normalizeBase32(buf, pos);
                len = pos;
            }
            // Pads with zeros to whole 8-byte blocks: 13 characters become 16.
            while (len % 8 != 0) {
                buf[len++] = 0;
            }
            // CBC-style chaining of 8-byte blocks through TEA
            for (int block_i = 0; block_i < len / 8; block_i++) {
                for (int j = 0; j < 8; j++) {
                    block[j] = (byte)(block[j] ^ buf[block_i * 8 + j]);
                }
                int[] data32 = new int[2];
                int[] keyInts = new int[4];
                for (int j = 0; j < 2; j++) {
                    data32[j] = readIntLE(block, j * 4 + 0);
                }
                for (int j = 0; j < 4; j++) {
                    // key needs at least 16 bytes, read as four little-endian words.
                    keyInts[j] = readIntLE(key, j * 4 + 0);
                }
                int v0 = data32[0], v1 = data32[1];
                for (int n = 32, sum = 0; n-- > 0; ) {
                    sum += -1640531527;
                    v0 += ((v1 << 4) + keyInts[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + keyInts[1]);
                    v1 += ((v0 << 4) + keyInts[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + keyInts[3]);
                }
                data32[0] = v0;
                data32[1] = v1;
                for (int j = 0; j < 2; j++) {
                    int val = data32[j];
                    int off = j * 4;
                    block[off++] = (byte)val;
                    block[off++] = (byte)(val >>> 8);
                    block[off++] = (byte)(val >>> 16);
                    block[off++] = (byte)(val >>> 24);
                }
            }
        }
        // Only the first 8 bytes matter. Padding to 10 gives 80 bits, exactly 16 five-bit groups,
        // with one more slot for a terminator.
        int blockLen = 8;
        while (blockLen % 5 != 0) block[blockLen++] = 0;
        block[blockLen] = 0;
        byte[] result = new byte[blockLen * 8 / 5 + 1];
        for (int i = 0; i < blockLen; i++) result[i] = block[i];
        // spread the bits into 5-bit groups, one per output character
        for (int bit = blockLen * 8 - 1; bit >= 0; bit--) {
            if ((result[bit / 8] & (1 << bit % 8)) != 0) {
                result[bit / 5] |= (byte)(1 << bit % 5);
            } else {
                result[bit / 5] &= (byte)~(1 << bit % 5);
            }
            // Clears a group's top three bits once its lowest bit has been placed.
            if (bit % 5 == 0) result[bit / 5] &= (byte)31;
        }
        for (int i = 0; i < result.length - 1; i++) {
            result[i] = encodeChar(result[i]);
        }
        result[result.length - 1] = 0;
        // Cuts the text to its first 12 characters.
        result[12] = 0;
        return result;
    }

    /**
     * Returns 0 on a match, 1 when the typed code is shorter than the length being checked, 2 at
     * the first wrong character, and 3 when it is longer than 12. Only 6 characters are checked
     * when the code has at most 6, otherwise 12, so a 6-character code matches a prefix.
     */
    public static int checkKey(byte[] input, byte[] extra, byte[] code, byte[] key) {
        byte[] buf = new byte[30 + 1];
        int i;
        // Copies at most 30 bytes of code and stops at its first zero.
        for (i = 0; i < buf.length - 1 && code[i] != 0; i++) {
            buf[i] = code[i];
        }
        buf[i] = 0;
        normalizeBase32(buf, 0);
        byte[] encoded = encodeKey(input, extra, key);
        boolean empty = true;
        for (int j = 0; j < (buf[(6)] != 0 ? 12 : 6); j++) {
            byte b = buf[j];
            if (b != 0) empty = false;
            if (b == 0) return 1;
            if (b != encoded[j]) return 2;
        }
        if (buf[(12)] != 0) return 3;
        if (empty) return 4;
        return 0;
    }

    public static String computeHostCode() {
        String hostname;
        try {
            hostname = InetAddress.getLocalHost().getHostName();
            if (hostname.length() > 15)
                hostname = hostname.substring(0, 15);
        } catch (Throwable e) {
            // A failed host lookup returns this fixed string instead.
            return Messages.formatTripleM(1932, 8, 114);
        }
        // 16-byte key (placeholder)
        byte[] key = new byte[16];
        byte[] buf = new byte[100];
        byte[] hostBytes = hostname.getBytes();
        // Shifted by one so buf[0] can hold the leading 'A'. The rest of buf is zero, which
        // terminates the text.
        copyBytes(hostBytes, 0, buf, 1, hostBytes.length);
        buf[0] = 'A';
        byte[] keyResult = encodeKey(buf, new byte[0], key);
        // Keeps only the first 8 characters of the encoded result.
        String code = decodeString(keyResult, 0, 8);
        return code;
    }

    /**
     * Zeroes the last byte of code and normalizes it in place, so the caller's array changes.
     * Returns 9 when today is past the expiry day plus the tolerance, 12 when it is before the
     * expiry day minus the tolerance, and 0 otherwise.
     */
    public static int checkExpiry(byte[] code) {
        code[code.length - 1] = 0;
        normalizeBase32(code, 0);
        if (isTypeX(code[5])) {
            int diff = (code[12] - 48) * 10 + (code[13] - 48);
            Calendar today = Calendar.getInstance();
            // rough day count: 365 days a year, 30 days a month
            int todayDays = (today.get(1) - 2000) * 365 + (today.get(2) + 1) * 30 + today.get(5);
            int expiry = (code[10] - 48) * 10 + (code[11] - 48);
            // Characters 6-7 are the month, 8-9 the day, 10-11 a two-digit year and 12-13 the
            // tolerance in days, all counted on the same rough scale as today.
            int expiryDays = expiry * 365 + (code[6] - 48) * 10 * 30 + (code[7] - 48) * 30 + (code[8] - 48) * 10 + (code[9] - 48);
            if (todayDays > expiryDays + diff) return 9;
            if (todayDays < expiryDays - diff) return 12;
        }
        if ((char) code[5] == 'P') {
            byte tag = code[6];
        }
        return 0;
    }

    public static byte toUpperAscii(byte b) {
        if (b >= 97 && b <= 122) return (byte)(b - 32);
        return b;
    }

    public static boolean isTypeD(byte b) {
        char c = (char)b;
        return c == 'D'
                || c == 'E'
                || c == 'F'
                || c == 'G';
    }

    public static boolean isTypeC(byte b) {
        char c = (char)b;
        return c == 'C'
                || c == 'F'
                || c == 'G'
                || c == 'T';
    }

    public static boolean isTypeX(byte b) {
        char c = (char)b;
        return c == 'X'
                || c == 'Z';
    }

    /**
     * Returns -1 unless the code is non-empty and its type is D to G. Characters 10-13 hold a
     * four-digit year, 14-15 the month and 16-17 the day.
     */
    public static int daysSince2000(byte[] code) {
        int days = -1;
        if (code[0] != 0 && isTypeD(toUpperAscii(code[5]))) {
            int year = (code[10] - 48) * 1000 + (code[11] - 48) * 100 +
                       (code[12] - 48) * 10 + (code[13] - 48);
            int month = (code[14] - 48) * 10 + (code[15] - 48);
            int day = (code[16] - 48) * 10 + (code[17] - 48);
            Calendar origin = Calendar.getInstance(TimeZone.getTimeZone(Messages.formatTripleM(1940, 3, 2)));
            Calendar target = Calendar.getInstance(TimeZone.getTimeZone(Messages.formatTripleM(1943, 3, 51)));
            origin.set(2000, 0, 1, 0, 0, 0);
            target.set(year, month - 1, day, 0, 0, 0);
            long diffMs = target.getTimeInMillis() - origin.getTimeInMillis();
            // Integer division drops any part of a day.
            days = (int)(diffMs / 86400000L);
        }
        return days;
    }

}
