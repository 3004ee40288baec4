package nts;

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
