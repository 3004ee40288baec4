package app.text;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Date;
import java.util.Vector;
import javax.security.auth.x500.X500Principal;

/**
 * Key and certificate loading over SessionState, and the byte, name and
 * digest helpers of the key stores. Steps that need the SDK's hidden
 * algorithm names, object identifiers, PEM armour or key text layouts
 * throw, saying what is absent.
 */
public class ByteCodec {
    public static final String NAMES_ABSENT = "algorithm name table absent";
    public static final String OIDS_ABSENT = "object identifier table absent";
    public static final String ARMOUR_ABSENT = "PEM armour text absent";
    public static final String LAYOUT_ABSENT = "key text layout absent";
    public static final String ERROR_PREFIX = "";

    // the PEM block expressions are hidden strings
    public static RegexPattern pemPattern = absentPattern();
    public static RegexPattern blockPattern = absentPattern();

    static RegexPattern absentPattern() {
        RegexPattern p = new RegexPattern("", 0) {
            @Override
            public RegexScanner matcher(String s) {
                throw new CodecException(ARMOUR_ABSENT);
            }
        };
        p.pattern = null;
        return p;
    }

    public static byte[] readFile(String name) throws Exception {
        return Files.readAllBytes(new File(name).toPath());
    }

    public static byte[] decodePem(String text) {
        return Base64Codec.decodeBase64(text);
    }

    public static byte[] decodeBytes(String text) {
        return Base64Codec.decodeBase64(text);
    }

    public static byte[] decode(String text, String label) {
        return Base64Codec.decodeBase64(text);
    }

    /** DER is returned as it is; base64 text is decoded. */
    public static byte[] toDer(byte[] data) {
        return data.length > 0 && data[0] == 48 ? data : Base64Codec.decodeBase64Bytes(data);
    }

    public static void decodeHex(byte[] src, int offset, byte[] out, int outOffset, int length) {
        for (int i = 0; i < length / 2; i++) {
            out[outOffset + i] = (byte) Integer.parseInt(new String(src, offset + i * 2, 2, StandardCharsets.ISO_8859_1), 16);
        }
    }

    public static String digestOf(String algorithm, byte[] data) {
        try {
            return Base64Codec.toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    public static String fingerprint(String algorithm, byte[] data) {
        return digestOf(algorithm, data);
    }

    public static String storeEntry(String algorithm, byte[] data) {
        return digestOf(algorithm, data);
    }

    /** The content of a Name SEQUENCE as text. */
    public static String decodeName(byte[] content) {
        RecordBase name = Envelope.element(48);
        name.content = content;
        return toText(name.encodeBytes());
    }

    // the other name format is named by a hidden string
    public static String decodeNameWithFlag(byte[] content, boolean flag) {
        if (flag) {
            throw new CodecException(NAMES_ABSENT);
        }
        return decodeName(content);
    }

    /** An encoded Name as text. */
    public static String toText(byte[] encoded) {
        return new X500Principal(encoded).toString();
    }

    /** Drops the spaces around the separators of a distinguished name. */
    public static String normalize(String name) {
        return name.replaceAll("\\s*([,=+;])\\s*", "$1").trim();
    }

    public static String normalizeName(String name) {
        return normalize(name);
    }

    public static String normalizeDn(String name) {
        return normalize(name);
    }

    public static boolean matchBytes(byte[] cert, byte[] issuer) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static Date parseUtcTime(byte[] content, String text) {
        String t = text.length() == 13 ? (Integer.parseInt(text.substring(0, 2)) < 50 ? "20" : "19") + text : text;
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = Integer.parseInt(t.substring(i == 0 ? 0 : 2 + i * 2, 4 + i * 2));
        }
        return Date.from(LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5]).toInstant(ZoneOffset.UTC));
    }

    /** Extensions as TextPayload(object identifier, encoded value, critical). */
    public static Vector parseExtensionList(DerSequenceList list) {
        Vector out = new Vector();
        for (int i = 0; i < list.size(); i++) {
            byte[] c = list.itemAt(i).content;
            ObjectIdentifier oid = new ObjectIdentifier();
            int pos = oid.parseValue(c, 0);
            boolean critical = false;
            if (oid.peekTag(c, pos) == 1) {
                RecordBase b = Envelope.element(1);
                pos = b.parseValue(c, pos);
                critical = b.content.length > 0 && b.content[0] != 0;
            }
            RecordBase value = Envelope.element(4);
            value.parseValue(c, pos);
            out.add(new TextPayload(oid.oid, value.encodeBytes(), critical));
        }
        return out;
    }

    /** Orders the entries so that each certificate comes before its issuer. */
    public static void sortEntries(Vector entries) {
        for (int n = 0; n < entries.size(); n++) {
            for (int i = 0; i + 1 < entries.size(); i++) {
                Envelope a = ((ConnectionInfo) entries.get(i)).handle.primary;
                Envelope b = ((ConnectionInfo) entries.get(i + 1)).handle.primary;
                if (decodeName(b.header.issuer.content).equals(decodeName(a.header.subject.content))
                        && !decodeName(a.header.issuer.content).equals(decodeName(a.header.subject.content))) {
                    entries.set(i, entries.set(i + 1, entries.get(i)));
                }
            }
        }
    }

    public static KeyFactory getKeyFactory(String name) throws Exception {
        return CurveBase.getKeyFactory(name, null);
    }

    public static KeyStore loadKeyStore(int type, String password) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static X509Certificate parseCertificate(byte[] data) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static PublicKey parsePublicKey(RecordBase keyInfo) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String algorithmName(RecordBase keyInfo) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String decodeUsage(String oid) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static boolean verifyLink(byte[] signature, byte[] signed, String oid, Source issuer) throws CodecException2 {
        throw new CodecException2(NAMES_ABSENT);
    }

    public static int checkCertificate(Source ce, Vector chain, String trustStore, String hostName, int options,
            String host, String defaultHost, String[] warning, String[] errorDesc, boolean flag) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String describe(int result) {
        throw new CodecException(RecordBase.TEXT_ABSENT);
    }

    public static RecordBase parseTlv(String name) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static Envelope createCertificate(SessionState key, String subject, int serial, int from, int days,
            Object issuer, Object issuerKey, String algorithm) throws CodecException2 {
        throw new CodecException2(OIDS_ABSENT);
    }

    /** Reads a SubjectPublicKeyInfo into the key slots. */
    public static void setup(SessionState state, RecordBase keyInfo) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static SessionState parseKeyInfo(RecordBase keyInfo) {
        SessionState state = new SessionState();
        setup(state, keyInfo);
        return state;
    }

    public static String normalizePem(String text) {
        throw new CodecException(ARMOUR_ABSENT);
    }

    public static boolean tryParseBlocks(String text, Vector blocks, Vector kinds, Vector headers) {
        throw new CodecException(ARMOUR_ABSENT);
    }

    public static void collectChain(Source leaf, String text, Vector chain) {
        throw new CodecException(ARMOUR_ABSENT);
    }

    public static void collectInto(Source owner, String text, Vector out) {
        throw new CodecException(ARMOUR_ABSENT);
    }

    public static void loadKeyParameters(SessionState state, String text) {
        throw new CodecException(LAYOUT_ABSENT);
    }

    public static void attach(SessionState state, String text) {
        loadKeyParameters(state, text);
    }

    public static void fill(SessionState state, String text) {
        loadKeyParameters(state, text);
    }

    public static void loadEncryptedKey(SessionState state, String text, String password) {
        throw new CodecException(LAYOUT_ABSENT);
    }

    public static String encodeKeyState(SessionState state) {
        throw new CodecException(LAYOUT_ABSENT);
    }

    public static void loadDerKey(SessionState state, byte[] data) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void loadEncryptedDer(SessionState state, byte[] data, String password) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void loadLegacyKey(SessionState state, byte[] data, String password) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void loadPkcs8Key(SessionState state, byte[] data, boolean flag, boolean encrypted, String password) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void loadState(SessionState state, int slot, byte[] data) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void setKeyComponent(SessionState state, int keyType, byte[] data) {
        throw new CodecException(OIDS_ABSENT);
    }

    public static void setKeyHex(SessionState state, String text) {
        throw new CodecException(LAYOUT_ABSENT);
    }

    public static void loadFromKeyHolder(SessionState state, CurveBase key) {
        throw new CodecException(OIDS_ABSENT);
    }

    /** The JDK key objects are made by a KeyFactory named by a hidden string. */
    public static CurveBase buildKey(SessionState state, String password) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static byte[] decryptBody(byte[] data, String password, String cipher, byte[] iv, boolean flag) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static byte[] decryptPbe(byte[] data, String password, String cipher, byte[] salt, boolean flag,
            String kdf, int iterations, byte[] iv) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static byte[] deriveAndDecrypt(byte[] data, String password, String cipher, byte[] salt, boolean flag,
            String kdf, int iterations, byte[] iv) {
        return decryptPbe(data, password, cipher, salt, flag, kdf, iterations, iv);
    }

    public static Object decodeKey(Source source) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static Object decodeKey(Source source, boolean last) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static Object readKey(Source source) {
        return decodeKey(source);
    }

    public static Object toKeyMaterial(Source source) {
        return decodeKey(source);
    }

    public static Object asEcKeyMaterial(Source source) {
        return decodeKey(source);
    }

    public static Object asEdKeyMaterial(Source source) {
        return decodeKey(source);
    }

    // The instance form: run(2) encodes input into encoded, run(1) decodes it into decoded, by mode
    // 1 (base64), 8 (hex) or 14 (base64url, padded as set).
    public boolean chunked = true;
    public boolean padded = true;
    public int mode = 1;
    public byte[] input = new byte[0];
    public byte[] encoded;
    public byte[] decoded;

    public ByteCodec() {
    }

    public ByteCodec(Object owner, Object settings) {
    }

    public void setInput(byte[] data, int offset, int len) {
        this.input = Base64Codec.copyRange(data, offset, len);
    }

    public void feed(byte[] data, int offset, int len) {
        setInput(data, offset, len);
    }

    public void run(int direction) {
        if (this.mode == 14) {
            Base64.Encoder url = Base64.getUrlEncoder();
            if (direction == 2) this.encoded = (this.padded ? url : url.withoutPadding()).encode(this.input);
            else this.decoded = Base64.getUrlDecoder().decode(this.input);
        } else if (direction == 2) {
            this.encoded = Base64Codec.encodeBase64Full(this.mode, this.input, 0, this.input.length, this.chunked);
        } else {
            this.decoded = Base64Codec.encodeWithMode(this.mode, this.input, 0, this.input.length);
        }
    }
}
