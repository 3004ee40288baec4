package app.text;

import nts.Codecs;
import nts.ErrorText;

public class Pkcs12KeyDeriver
{
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** Name of the {@link Factory2} implementation used for key derivation. */
    public String cipherName;
    /** Passphrase fed into the key derivation function. */
    public String password;
    /** Salt bytes mixed into the key derivation function. */
    public byte[] salt;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public Pkcs12KeyDeriver()
    {
        super();
        this.cipherName = ErrorText.xorDecode("KC1>>/E^X/)", 0, 3, 0x05);
        this.password = "";
        this.salt = new byte[0];
    }

    /**
     * Derives an initialisation vector of {@code length} bytes, using a
     * 64-byte diversifier block filled with {@code 0x02}.
     *
     * @param iterations number of hash iterations
     * @param length     number of bytes to derive
     * @return the derived IV bytes
     */
    public byte[] deriveIv(int iterations, int length) throws Exception
    {
        byte[] buf = new byte[64];
        // Filler 0x02 separates IV output from key output (0x01) for the same salt and password.
        for (int x = 0; x < 64; x++) buf[x] = (byte) 0x02;
        return this.derive(iterations, buf, length);
    }

    /**
     * Derives a key of {@code length} bytes, using a 64-byte diversifier
     * block filled with {@code 0x01}.
     *
     * @param iterations number of hash iterations
     * @param length     number of bytes to derive
     * @return the derived key bytes
     */
    public byte[] deriveKey(int iterations, int length) throws Exception
    {
        byte[] buf = new byte[64];
        for (int x = 0; x < 64; x++) buf[x] = (byte) 0x01;
        return this.derive(iterations, buf, length);
    }

    /**
     * Derives {@code length} bytes from the salt and password, hashing the
     * diversifier block {@code baseSalt} followed by the padded salt and
     * password.
     */
    public final byte[] derive(int iterations, byte[] baseSalt, int length) throws Exception
    {
        byte[] r = BufferPool.emptyBytes;
        byte[] newSalt;
        int iterationHashBytes;
        Factory2 c = Codecs.lookupKey(cipherName);
        iterationHashBytes = c.digestBits / 8;
        if (salt == null || salt.length == 0)
        {
            newSalt = BufferPool.emptyBytes;
        }
        else
        {
            // The salt is repeated to fill whole 64-byte blocks, e.g. 20 bytes become 64 bytes,
            // salt cycled.
            int len = (int) Math.ceil(this.salt.length / 64.0) * 64;
            newSalt = new byte[len];
            for (int i = 0; i < len; i++) newSalt[i] = salt[i % salt.length];
        }
        // Two bytes per character plus two zero bytes terminate the password; an empty password
        // adds nothing.
        byte[] spassword = password.length() == 0 ? BufferPool.emptyBytes : new byte[(password.length() + 1) * 2];
        if (password.length() != 0)
        {
            byte[] passwordBytes = this.password.getBytes(Messages.formatTripleH(3, 8, 0x60));
            System.arraycopy(passwordBytes, 0, spassword, 0, passwordBytes.length);
        }
        byte[] xt;
        if (spassword == null || spassword.length == 0)
        {
            xt = BufferPool.emptyBytes;
        }
        else
        {
            // The padded password is likewise cycled up to a multiple of 64, e.g. 10 bytes become
            // 64.
            int len = (int) Math.ceil(spassword.length / 64.0) * 64;
            xt = new byte[len];
            for (int i = 0; i < len; i++) xt[i] = spassword[i % spassword.length];
        }
        BufferHolder l = new BufferHolder();
        l.append(newSalt);
        l.append(xt);
        byte[] plainValue;
        int c2, i;
        plainValue = l.toByteArray();
        // Enough hash outputs are chained to cover length, e.g. 40 bytes with a 20-byte hash needs
        // 2 rounds.
        c2 = (int) Math.ceil(length / (double) iterationHashBytes);
        for (i = 0; i < c2; i++)
        {
            byte[] buf;
            c.initCiphers();
            int start = 0;
            buf = baseSalt;
            int len = buf.length;
            int pos = start;
            c.processBlocks(buf, pos, len);
            // Copies baseSalt onto itself at identical offsets, so it leaves the array unchanged.
            System.arraycopy(buf, pos - start, baseSalt, pos - start, len);
            c.update(plainValue, 0, plainValue.length);
            byte[] key = c.output;
            int j;
            // Each further iteration rehashes the previous output from a freshly initialised
            // state.
            for (j = 1; j < iterations; j++)
            {
                c.initCiphers();
                key = c.transform(key);
            }
            // The hash output is repeated to fill 64 bytes for the block addition below.
            byte[] fakeIv = new byte[64];
            for (int iv = 0; iv < 64; iv++)
            {
                fakeIv[iv] = key[iv % key.length];
            }
            // Add fakeIv + 1 to every 64-byte block of plainValue (big-endian, with carry)
            for (int u = 0; u < (int) (plainValue.length / 64); u++)
            {
                int dig = 1;
                // The addition runs from the last byte backward so carries move toward lower
                // indices; overflow past byte 0 is dropped.
                for (int f = 63; f >= 0; f--)
                {
                    dig += (plainValue[64 * u + f] & 0xff) + (fakeIv[f] & 0xff);
                    plainValue[64 * u + f] = (byte) dig;
                    dig >>= 8;
                }
            }
            byte[] oldkeyBits = Base64Codec.copyOf(r);
            BufferHolder tempBytes = new BufferHolder();
            tempBytes.append(oldkeyBits);
            tempBytes.append(key);
            r = tempBytes.toByteArray();
        }
        BufferHolder retBytes = new BufferHolder();
        retBytes.append(r);
        // The concatenated outputs are cut to exactly length bytes.
        r = retBytes.copyRange(0, length);
        return r;
    }
}
