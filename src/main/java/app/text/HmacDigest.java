package app.text;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacDigest extends Factory3
{

    public Key key = null;

    public boolean initialized;

    public String algorithm;

    public Mac mac = null;

    /**
     * Sets the HMAC key.  Must be called before any data is processed.
     * @param bytes the raw key bytes.
     * @throws CodecException2 if data has already been processed since the last reset.
     */
    @Override
    public void setBytes(byte[] bytes) throws CodecException2
    {
        // The key cannot change once the MAC has been initialised with data; exportKey or
        // initCiphers clears the flag.
        if (this.initialized)
            throw new CodecException2(Messages.formatTripleJ(57, 38, 5));

        // A null key array makes SecretKeySpec throw.
        this.key = new SecretKeySpec(bytes, this.algorithm);
    }

    /**
     * Creates an HMAC for the given algorithm name; the digest size is taken
     * from the name's suffix, or -1 if it is not recognised.
     * @param algorithm the algorithm name.
     */
    public HmacDigest(String algorithm) throws CodecException2
    {

        this.algorithm = algorithm;
        this.initialized = false;

        // Stays -1 for a null, empty or unrecognised name; the MAC is still created.
        int hashSizeValue = -1;

        if (!Base64Codec.isNullOrEmpty(algorithm))
        {
            if (algorithm.endsWith(Messages.formatTripleJ(0x65, 4, 63)))
            {
                hashSizeValue = 160;
            }
            else if (algorithm.endsWith(Messages.formatTripleJ(0x69, 6, 53)))
            {
                hashSizeValue = 256;
            }
            else if (algorithm.endsWith(Messages.formatTripleJ(0x6F, 6, 96)))
            {
                hashSizeValue = 224;
            }
            else if (algorithm.endsWith(Messages.formatTripleJ(0x75, 6, 39)))
            {
                hashSizeValue = 384;
            }
            else if (algorithm.endsWith(Messages.formatTripleJ(0x7B, 6, 58)))
            {
                hashSizeValue = 512;
            }
            else if (algorithm.endsWith(Messages.formatTripleJ(0x81, 3, 112)))
            {
                hashSizeValue = 128;
            }

        }

        this.digestBits = hashSizeValue;

        this.initCiphers();
    }

    /** Obtains a fresh {@link Mac} instance for {@link #algorithm}. */
    @Override
    public void initCiphers() throws CodecException2
    {
        try
        {
            // A named provider is requested; any lookup failure surfaces only its message as
            // CodecException2.
            this.mac = Mac.getInstance(this.algorithm, Messages.formatTripleJ(0x5F, 6, 61));
        }
        catch (Exception e)
        {
            throw new CodecException2(e.getMessage());
        }

        // A new Mac is uninitialised, so the flag is cleared to make the next data call apply the
        // key.
        this.initialized = false;
    }

    /**
     * Feeds input to the MAC, initialising it with the key on first use.
     * @param input the data to compute over.
     * @param offset the offset for the data.
     * @param length the length of the data.
     */
    @Override
    public void processBlocks(byte[] input, int offset, int length) throws CodecException2
    {
        if (!this.initialized)
        {
            // The flag is set before init, so if init fails later calls skip init and update an
            // uninitialised Mac.
            this.initialized = true;
            try
            {
                this.mac.init(this.key);
            }
            catch (Exception e)
            {
                throw new CodecException2(e.getMessage());
            }

        }

        this.mac.update(input, offset, length);
    }

    /**
     * Completes the computation.
     * @return the computed HMAC.
     */
    @Override
    public byte[] exportKey() throws CodecException2
    {
        // doFinal resets the Mac; clearing the flag makes the next data re-init with the current
        // key.
        this.initialized = false;
        return this.mac.doFinal();
    }
}
