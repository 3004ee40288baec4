package app.text;

import nts.Codecs;
import nts.ErrorText;

/**
 * DualDigest chains two {@link Factory2} instances: every input range is fed
 * to both of them, and the resulting key is the concatenation of their
 * outputs.  The first instance is always a {@link Md5Digest}; the second is
 * selected by name.  The digest length is fixed to 288 bits (36 bytes).
 */
public class DualDigest extends Factory2 {

    /** First-stage instance (always {@link Md5Digest}). */
    public Factory2 firstCipher;

    /** Second-stage instance, selected by name in {@link #initCiphers}. */
    public Factory2 secondCipher;

    // Constructor
    /**
     * Constructs the filter with a fixed 288-bit digest length, then calls
     * {@link #initCiphers} to wire the internal instances.
     *
     * @throws CodecException2 if the second-stage name is unrecognised
     */
    public DualDigest() throws CodecException2
    {
        // The digest length is set before initCiphers so exportKey sizes its buffer from it; the
        // two stages' key lengths must sum to 36 bytes or the copies overflow or leave zeros.
        super();
        digestBits = 288;

        initCiphers();
    }

    // 1 Block processing
    /**
     * Passes the same range of {@code block} to the first and then to the
     * second instance.
     *
     * @param block  the data buffer to process
     * @param offset starting byte offset
     * @param length number of bytes to process
     * @throws CodecException2 if {@code block} is null or an instance fails
     */
    @Override
    public void processBlocks(byte[] block, int offset, int length) throws CodecException2
    {
        if (block == null)
        {
            throw new IllegalOptionException(ErrorText.xorDecode("uqgsVLF7", 0, 4, 0x15));
        }
        // Both stages see the same range, first stage first; the order fixes which bytes lead the
        // exported key.
        firstCipher.processBlocks(block, offset, length);
        System.arraycopy(block, offset, block, offset, length);
        secondCipher.processBlocks(block, offset, length);
        System.arraycopy(block, offset, block, offset, length);
    }

    // 2 Cipher initialization
    /**
     * Instantiates {@link #firstCipher} (always {@link Md5Digest}) and
     * selects {@link #secondCipher} by name.  Recognised names map to:
     * Sha1Digest, Md5Digest, Sha256Digest, Sha384Digest, or Sha512Digest.
     *
     * @throws CodecException2 if the name is null/empty or names an unknown
     *                         algorithm
     */
    @Override
    public void initCiphers() throws CodecException2
    {
        firstCipher = new Md5Digest();

        // Names are compared upper-cased, so the selection is case-insensitive.
        String tab = ErrorText.xorDecode("uqgsVLF7", 4, 4, 5);
        if (!Base64Codec.isNullOrEmpty(tab))
        {
            tab = tab.toUpperCase();

            if (tab.equals(ErrorMessages.decodeStringD(35, 4, 0xC)))
            {
                secondCipher = (new Sha1Digest());
                return;
            }
            if (tab.equals(ErrorMessages.decodeStringD(39, 3, 0x51)))
            {
                secondCipher = (new Md5Digest());
                return;
            }
            if (tab.equals(ErrorMessages.decodeStringD(42, 7, 0x1C)) || tab.equals(ErrorMessages.decodeStringD(49, 6, 0x2E)))
            {
                secondCipher = (new Sha256Digest());
                return;
            }
            if (tab.equals(ErrorMessages.decodeStringD(55, 7, 0x5B)) || tab.equals(Factory2.ALIAS_A))
            {
                secondCipher = (new Sha384Digest());
                return;
            }
            if (tab.equals(ErrorMessages.decodeStringD(62, 7, 0x22)) || tab.equals(Factory2.ALIAS_B))
            {
                secondCipher = (new Sha512Digest());
                return;
            }
        }
        // Reached when the name is null or empty or matches none of the branches; the name is
        // embedded in the message.
        throw new CodecException2(ErrorMessages.decodeStringD(69, 15, 0x1F) + tab + ErrorMessages.decodeStringD(84, 18, 0x2D));
    }

    // 3 Key retrieval
    /**
     * Flushes both internal instances, reads their key bytes via
     * {@link Codecs#getKeyBytes} and {@code output}, and concatenates them
     * into a buffer of {@code digestBits / 8} bytes (36) stored in
     * {@link #output}.
     *
     * @return the 36-byte key material, also stored in {@link #output}
     * @throws CodecException2 if an instance fails to flush
     */
    @Override
    public byte[] exportKey() throws CodecException2
    {
        byte[] data = new byte[0];
        // A zero-length update flushes each stage before its key bytes are read.
        firstCipher.update(data, 0, 0);
        secondCipher.update(data, 0, 0);

        byte[] tab1 = Codecs.getKeyBytes(firstCipher);
        byte[] tab2 = secondCipher.output;
        output = new byte[(digestBits / 8)];
        // The first stage's bytes fill the front and the second's follow at offset tab1.length.
        System.arraycopy(tab1, 0, output, 0, tab1.length);
        System.arraycopy(tab2, 0, output, tab1.length, tab2.length);
        return output;
    }
}
