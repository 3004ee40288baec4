package app.text;

/**
 * DSA/DH key parts as unsigned big-endian bytes: p, q, g, the public value y and the private
 * value x.
 */
public class RsaPublicKey {
    public byte[] primaryBytes;
    public byte[] secondaryBytes;
    public byte[] tertiaryBytes;
    public byte[] quaternaryBytes;
    public byte[] quinaryBytes;
}
