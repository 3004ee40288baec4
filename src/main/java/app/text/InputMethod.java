package app.text;

/**
 * The object identifiers of the PKCS#12 reader. Their values are hidden
 * strings of the SDK, absent from this tree: the first use throws.
 */
public class InputMethod {
    public static final String RSA_OID = absent();
    public static final String DSA_OID = absent();
    public static final String EC_OID = absent();
    public static final String DH_OID = absent();
    public static final String DH_ALT_OID = absent();
    public static final String ENCRYPTED_DATA_OID = absent();
    public static final String FRIENDLY_NAME_OID = absent();
    public static final String LOCAL_KEY_ID_OID = absent();
    public static final String PBE_128_OID = absent();
    public static final String PBE_40_OID = absent();
    public static final String PBE_192_OID = absent();
    public static final String PBE_128_3DES_OID = absent();
    public static final String PBE_128_RC2_OID = absent();
    public static final String PBE_40_RC2_OID = absent();

    static String absent() {
        throw new CodecException("object identifier table absent");
    }
}
