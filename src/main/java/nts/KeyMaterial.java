package nts;

/** The parts of an RSA key that PlainOptions.initKey reads, each as unsigned big-endian bytes. */
public class KeyMaterial {
    public byte[] iv;
    public byte[] key;
    public byte[] salt;
    public byte[] plaintext;
    public byte[] nonce;
    public byte[] tag;
    public byte[] aad;
    public byte[] ciphertext;
}
