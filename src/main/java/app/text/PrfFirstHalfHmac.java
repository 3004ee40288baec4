package app.text;

/**
 * The HMAC over the first half of the secret in Tls10Prf. Its digest name is a hidden string
 * that is absent here, so construction throws.
 */
public class PrfFirstHalfHmac extends Hmac {

    public PrfFirstHalfHmac(byte[] key) throws CodecException2 {
        super(absent(), key);
    }

    public static String absent() throws CodecException2 {
        throw new CodecException2("digest name absent");
    }
}
