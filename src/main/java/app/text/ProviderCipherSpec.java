package app.text;

/**
 * The provider cipher spec that the back ends hand out by name. The cipher names it maps to are
 * hidden strings that are absent here, so building a cipher throws.
 */
public class ProviderCipherSpec extends BaseCipherSpec {
    public String name;
    public String provider;

    public ProviderCipherSpec(String name, String provider) {
        this.name = name;
        this.provider = provider;
    }

    @Override
    public Cipher2 doEncrypt(byte[] key, byte[] iv) throws CodecException2 {
        throw new CodecException2("cipher name table absent: " + name);
    }

    @Override
    public Cipher2 doDecrypt(byte[] key, byte[] iv) throws CodecException2 {
        throw new CodecException2("cipher name table absent: " + name);
    }
}
