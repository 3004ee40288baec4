/*
 * Computes an Adler-32 checksum incrementally over any number of `writeBytes` calls. `getTime`
 * returns `(b << 16) + a`, and `toBytes` gives that value as four big-endian bytes.
 */
package app.text;

public class ChecksumHolder implements TimedByteSink {
    public int a = 1;
    public int b = 0;
    public int MOD_ADLER = 65521;

    @Override
    public void writeBytes(byte[] data, int offset, int len) {
        for (int i = offset; i < offset + len; ++i) {
            // Example from a fresh instance fed one byte `0x01`: `a` becomes 2 and `b` becomes 2,
            // so `getTime` returns `0x00020002`.
            a = (a + (data[i] & 0xff)) % MOD_ADLER;
            b = (b + a) % MOD_ADLER;
        }
    }

    public byte[] toBytes() {
        long result = getTime();

        byte[] toReturn = new byte[4];
        for (int i = 0; i < 4; i++) {
            toReturn[i] = (byte) ((result >> (24 - i * 8)) & 0xFFL);
        }

        return toReturn;
    }

    @Override
    public long getTime() {
        return (((long) b << 16) + a);
    }
}
