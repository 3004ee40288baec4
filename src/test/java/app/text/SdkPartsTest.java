package app.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.ietf.jgss.Oid;
import org.junit.Test;

/** The SDK's parts that need no hidden string, against values from outside the code. */
public class SdkPartsTest {

    static byte[] text() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 300; i++) s.append("order ").append(i % 17).append(';');
        return s.toString().getBytes();
    }

    static String hex(byte[] b) {
        return String.format("%0" + 2 * b.length + "x", new BigInteger(1, b));
    }

    /** Blowfish (Schneier's vector) and CAST-128 (RFC 2144's 128-bit vector, and back). */
    @Test
    public void blockCiphersMatchPublishedVectors() throws Exception {
        int[] p = new int[18], s0 = new int[256], s1 = new int[256], s2 = new int[256], s3 = new int[256];
        BlowfishCore.initTables(p, s0, s1, s2, s3);
        BlowfishCore.expandKey(new byte[8], null, p, s0, s1, s2, s3);
        byte[] block = new byte[8];
        BlowfishCore.cryptBlock(block, p, s0, s1, s2, s3);
        assertEquals("4ef997456198dd78", hex(block));

        byte[] key = new BigInteger("0123456712345678234567893456789A", 16).toByteArray();
        Cast128Cipher cast = new Cast128Cipher(key, new byte[8], 3, 0, 0);
        System.arraycopy(new BigInteger("0123456789ABCDEF", 16).toByteArray(), 0, cast.counter, 0, 8);
        cast.processBlock();
        assertEquals("238b4fe5847e44b2", hex(cast.counter));
        cast.mode = 1;
        cast.processBlock();
        assertEquals("0123456789abcdef", hex(cast.counter));

        byte[] xteaKey = new byte[16];
        for (int i = 0; i < 16; i++) xteaKey[i] = (byte) i;
        int[] words = new int[4];
        XteaCore.readWords(xteaKey, words);
        byte[] xtea = "ABCDEFGH".getBytes();
        XteaCore.xteaBlock(xtea, words, 32, 0);
        assertEquals("497df3d072612cb5", hex(xtea));
    }

    /** ChaCha20-Poly1305 gives the JDK's tag for a second message on the same instance; XTS gives the same whatever the call sizes. */
    @Test
    public void ciphersKeepTheirPlaceAcrossCalls() throws Exception {
        byte[] key = new byte[32], nonce = new byte[12], aad = "header".getBytes();
        for (int i = 0; i < 32; i++) key[i] = (byte) (i + 9);
        AeadCipher aead = new AeadCipher();
        for (String message : new String[] {"first message", "a second and longer message"}) {
            aead.init(key, nonce, aad, null, 128, 0, true);
            byte[] sealed = aead.doFinal(message.getBytes(), 0, message.length());
            Cipher jdk = Cipher.getInstance("ChaCha20-Poly1305");
            jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(nonce));
            jdk.updateAAD(aad);
            byte[] expected = jdk.doFinal(message.getBytes());
            assertArrayEquals(expected, concat(sealed, aead.macTag));
        }

        byte[] data = text(), whole = new byte[1536], parts = new byte[1536];
        new XtsCipher(key, true).processBytes(data, 0, 1536, whole, 0);
        XtsCipher xts = new XtsCipher(key, true);
        xts.processBytes(data, 0, 48, parts, 0);
        xts.processBytes(data, 48, 1488, parts, 48);
        assertArrayEquals(whole, parts);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** SHA-224 over several blocks equals the JDK's. */
    @Test
    public void sha224MatchesJdk() throws Exception {
        byte[] data = text();
        assertArrayEquals(MessageDigest.getInstance("SHA-224").digest(data), new Sha224Digest().digest(data));
    }

    /** Keccak in SHA-3 mode equals the JDK's SHA3-512, also where one byte of the block is left for the padding. */
    @Test
    public void sha3MatchesJdk() throws Exception {
        for (int length : new int[] {71, 300}) {
            byte[] data = Arrays.copyOf(text(), length);
            KeccakDigest keccak = new KeccakDigest();
            keccak.setPaddingMode(2);
            keccak.update(data, 0, length);
            assertArrayEquals(MessageDigest.getInstance("SHA3-512").digest(data), keccak.doFinal());
        }
    }

    /** The SDK's deflate output inflates with the JDK, and the JDK's deflate output with the SDK's inflater. */
    @Test
    public void deflateAndInflateMatchJdk() throws Exception {
        byte[] data = text();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        FilterOutput out = new FilterOutput(sink);
        out.write(data, 0, data.length);
        out.close();
        Inflater inflater = new Inflater(true);
        inflater.setInput(sink.toByteArray());
        byte[] back = new byte[data.length + 10];
        assertEquals(data.length, inflater.inflate(back));
        assertArrayEquals(data, Arrays.copyOf(back, data.length));

        Deflater deflater = new Deflater(9, true);
        deflater.setInput(data);
        deflater.finish();
        byte[] packed = new byte[data.length];
        int n = deflater.deflate(packed);
        DecompressState state = new DecompressState();
        state.setInput(packed, 0, n);
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int count;
        while ((count = state.read(buf, 0, buf.length)) > 0) result.write(buf, 0, count);
        assertArrayEquals(data, result.toByteArray());
    }

    /** DER elements read back: an INTEGER, and OIDs as the JDK encodes them, one under arc 2 with a second arc above 39. */
    @Test
    public void asn1ElementsReadDer() throws Exception {
        AsnInteger integer = new AsnInteger();
        integer.parseValue(new byte[] {0x02, 0x02, 0x01, 0x2c}, 0);
        assertEquals(300, integer.value);
        for (String oid : new String[] {"1.2.840.113549.1.1.11", "2.999.3"}) {
            ObjectIdentifier element = new ObjectIdentifier();
            element.parseValue(new Oid(oid).getDER(), 0);
            assertEquals(oid, element.oid);
        }
        assertThrows(CodecException.class, () -> new ObjectIdentifier().parseValue(new byte[] {0x06, 0x02, 0x2a, (byte) 0x86}, 0));
    }

    /** A range put after other bytes, zero-terminated strings read and written, and entries added to a list as clones. */
    @Test
    public void buffersAndListsKeepTheirData() throws Exception {
        BufferHolder holder = new BufferHolder();
        holder.put("ab".getBytes());
        holder.putRange("xyzw".getBytes(), 1, 2);
        assertEquals("abyz", new String(holder.toByteArray()));

        assertEquals("ab", new DataBuffer("ab\0c".getBytes()).readString());
        // the error's message text is absent, so what is thrown is the missing table's error
        assertThrows(RuntimeException.class, () -> new DataBuffer("abc".getBytes()).readString());
        DataBuffer written = new DataBuffer();
        written.writeString("ab\0c");
        written.writeString("d");
        written.rewind();
        assertEquals("ab", written.readString());
        assertEquals("d", written.readString());

        AddressEntry first = new AddressEntry("one.example", "1", 2, 3), second = new AddressEntry("two.example", "2", 2, 3);
        CloneableList list = new CloneableList(new java.util.Vector(), false);
        list.addAll(0, Arrays.asList(first, second));
        assertEquals(2, list.size());
        assertEquals("two.example", ((AddressEntry) list.get(1)).getHost());
        assertNotSame(first, list.get(0));
    }

    /** A file opened at 0 is new, and one opened at a later position keeps the bytes before it. */
    @Test
    public void fileOpensForWritingAtAPosition() throws Exception {
        File file = File.createTempFile("part", ".bin");
        RandomAccessFile out = new SocketFileAdapter().openFileAt(file.getPath(), 0);
        out.write("hello".getBytes());
        out.close();
        out = new SocketFileAdapter().openFileAt(file.getPath(), 2);
        out.write("LP".getBytes());
        out.close();
        assertEquals("heLP", new String(Files.readAllBytes(file.toPath())));
        file.delete();
    }

    /** A Digest challenge's last field keeps its last character whether it is quoted or not. */
    @Test
    public void digestChallengeLastFieldKeepsItsLastCharacter() {
        assertEquals("MD5", AuthHeader.parseField("Digest realm=\"proxy\", qop=\"auth\", algorithm=MD5", "algorithm"));
        assertEquals("auth", AuthHeader.parseField("Digest realm=\"proxy\", qop=\"auth\"", "qop"));
    }

    /** Regex flags combine, and a wildcard bracket set that is never closed still matches or fails. */
    @Test
    public void patternsTakeEveryFlagAndOpenSets() {
        assertEquals(true, new RegexPattern("^b.c$", 3).matcher("a\nb\nc").hasMatch);
        assertEquals(false, nts.ErrorText.matchWildcard("a".toCharArray(), 0, "[b".toCharArray(), 0, false));
        assertEquals(true, nts.ErrorText.matchWildcard("a".toCharArray(), 0, "[ab".toCharArray(), 0, false));
    }

    /** A path predicate with an empty quoted attribute value selects the child whose attribute is empty. */
    @Test
    public void emptyAttributePredicateSelectsChild() throws Exception {
        ConfigNode root = new ConfigNode(), item = new ConfigNode();
        item.identity = new Identity("item");
        item.attributes.add(new XmlAttribute("id", "", "", ""));
        root.appendChild(item);
        assertSame(item, root.resolvePath(new java.util.StringTokenizer("item[@id='']", "/"), false));
    }

    /** A directoryName ([4], a constructed name) is read as a general name of type 4. */
    @Test
    public void directoryGeneralNameReads() throws Exception {
        DerGeneralName name = new DerGeneralName();
        assertEquals(4, name.parseValue(new byte[] {(byte) 0xA4, 0x02, 0x30, 0x00}, 0));
        assertEquals(4, name.nameType);
    }

    /** The SDK's printf rounds with a carry and zero-pads after a minus sign; a null header value is stripped to null. */
    @Test
    public void formatRoundsAndPads() throws Exception {
        assertEquals("1.00 -0005", ByteSink.format("%.2f %05d", 0.996, -5));
        assertNull(nts.ErrorText.stripPrefix(null));
    }
}
