package app.text;

/**
 * An entry of the certificates field of a SignedData.
 */
public class CertificateEntry extends TaggedDecoder {
}
