package app.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.Deflater;
import org.junit.Test;

/** The SDK's parts that need no hidden string, against values from outside the code. */
public class SdkPartsTest {

    static byte[] text() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 300; i++) s.append("order ").append(i % 17).append(';');
        return s.toString().getBytes();
    }

    /** Blowfish, Schneier's published vector: all-zero key and block give 4EF997456198DD78. */
    @Test
    public void blowfishEncryptsPublishedVector() {
        int[] p = new int[18], s0 = new int[256], s1 = new int[256], s2 = new int[256], s3 = new int[256];
        BlowfishCore.initTables(p, s0, s1, s2, s3);
        BlowfishCore.expandKey(new byte[8], null, p, s0, s1, s2, s3);
        byte[] block = new byte[8];
        BlowfishCore.cryptBlock(block, p, s0, s1, s2, s3);
        assertEquals("4ef997456198dd78", String.format("%016x", new BigInteger(1, block)));
    }

    /** SHA-224 over several blocks equals the JDK's. */
    @Test
    public void sha224MatchesJdk() throws Exception {
        byte[] data = text();
        assertArrayEquals(MessageDigest.getInstance("SHA-224").digest(data), new Sha256Digest().digest(data));
    }

    /** Raw deflate data from the JDK inflates back to the original. */
    @Test
    public void inflatesJdkDeflate() {
        byte[] data = text();
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(data);
        deflater.finish();
        byte[] packed = new byte[data.length];
        int n = deflater.deflate(packed);
        Inflation inflation = new Inflation();
        inflation.inflater.setInput(packed, 0, n);
        byte[] out = new byte[data.length + 10];
        assertEquals(data.length, inflation.inflate(out, 0, out.length));
        assertArrayEquals(data, java.util.Arrays.copyOf(out, data.length));
    }
}
