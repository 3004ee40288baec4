package app.text;

/**
 * The TLS names and labels of TlsProtocol: cipher-suite, curve, group, hash and signature names,
 * the key-schedule labels and the fixed random markers. They are hidden strings of the SDK that
 * are absent here, so each is null and every lookup by name throws, saying so.
 */
public class Codec {
    public static final String NAMES_ABSENT = "TLS name table absent";

    // hidden strings absent here: suite, curve, group and hash names
    public static final String curveNameA = null, curveNameB = null, curveNameC = null, curveNameD = null,
            curveNameE = null, curveNameF = null, curveNameG = null, curveNameH = null, curveNameI = null,
            curveNameJ = null, curveNameK = null;
    public static final String typeNameA = null, typeNameB = null, typeNameC = null, typeNameD = null, typeNameF = null;
    public static final String hashNameA = null, hashNameB = null, hashNameC = null, hashNameD = null, hashNameE = null;

    // hidden strings absent here: key-schedule labels and the fixed random markers
    public static final byte[] keyBytesA = null, keyBytesB = null, keyBytesE = null, keyBytesF = null, keyBytesG = null,
            keyBytesH = null, keyBytesI = null, keyBytesJ = null, tagBytesA = null;
    public static final byte[] keyExpansionLabel = null, clientWriteKeyLabel = null, serverWriteKeyLabel = null, ivBlockLabel = null;
    public static final byte[] paddingBytes = null, retryRandom = null, versionBytesOne = null, versionBytesZero = null;

    public static String hashNameOf(int id) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String curveNameOf(int id) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String groupNameOf(int id) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static String algorithmNameOf(int id) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static int hashIdOf(String name) {
        throw new CodecException(NAMES_ABSENT);
    }

    public static int curveIdOf(String name) {
        throw new CodecException(NAMES_ABSENT);
    }

    // TLS record content types run from 20 (change_cipher_spec) to 24 (heartbeat)
    public static boolean isKeyUsageTag(byte type) {
        return type >= 20 && type <= 24;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    public static byte[] concat3(byte[] a, byte[] b, byte[] c) {
        return concat(concat(a, b), c);
    }

    // hidden strings absent here: the special values of BaseFileStream's pinned-certificate and TLS provider settings
    public static final byte[] blobFirst = null;
    public static final String nameStringA = null, nameStringB = null;
}
