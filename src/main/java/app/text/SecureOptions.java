package app.text;
import nts.Codecs;

import java.math.BigInteger;

public class SecureOptions extends AbstractSessionBase {
    public static BigInteger TWO;
    public BigInteger prime;
    public BigInteger subgroupOrder;
    public BigInteger generatorG;
    public BigInteger generatorH;
    public BigInteger publicValue;
    public int keyUsage;
    public boolean strictKeySize;

    static {
        // The power is computed but not kept.
        (TWO = BigInteger.valueOf(2L)).pow(160);
    }

    /** Constructor. */
    public SecureOptions() {
        // NULL filter.
        new Sha1Digest();
        prime          = null;
        subgroupOrder  = null;
        generatorG     = null;
        generatorH     = null;
        publicValue    = null;
        keyUsage       = 0;
        strictKeySize = false;

        // Modify key record properties.
        entries = new KeySpec2[]{new KeySpec2(512, 4096, 64)};
        flags = 1024;
    }

    /**
     * Sets security parameters.
     *
     * @param params Security parameters.
     * @throws CodecException2 if any parameters are not specified
     */
    public void setKey(RsaPublicKey params) throws CodecException2 {
        // Validate security parameters.
        if ((params.primaryBytes == null) || (new BigInteger(1, params.primaryBytes).intValue() == 0)
                || (params.secondaryBytes == null) || (new BigInteger(1, params.secondaryBytes).intValue() == 0)
                || (params.tertiaryBytes == null) ||
                ((params.quaternaryBytes == null) && (params.quinaryBytes == null))) {
            throw new CodecException2(ErrorMessages.decodeText(88, 37, 33));
        }

        // Check for valid size.
        if (strictKeySize && !Codecs.isValidKeySize(entries, new BigInteger(1, params.primaryBytes).bitLength())) {
            Codecs.throwKeySizeError(entries);

            return;
        }

        flags = new BigInteger(1, params.primaryBytes).bitLength();

        // Initialize security parameters.
        prime     = new BigInteger(1, params.primaryBytes);
        subgroupOrder = new BigInteger(1, params.secondaryBytes);
        generatorG    = new BigInteger(1, params.tertiaryBytes);

        if (params.quaternaryBytes != null) {
            generatorH = new BigInteger(1, params.quaternaryBytes);
        }

        if (params.quinaryBytes != null) {
            publicValue = new BigInteger(1, params.quinaryBytes);
        }

        // Without generatorH it is rebuilt from publicValue as generatorG^publicValue mod prime.
        if (params.quaternaryBytes == null) {
            generatorH = generatorG.modPow(publicValue, prime);
        }
    }

    /**
     * Verifies a digital signature.
     *
     * @param message Message data to verify.
     * @param format  Signature format.
     * @param sig     Signature data.
     * @throws CodecException2 if the format is not supported or the parameters are not initialized.
     */
    public boolean verify(byte message[], String format, byte sig[]) throws CodecException2 {
        // Validate message.
        if (message == null) {
            throw new IllegalOptionException(ErrorMessages.decodeText(344, 7, 28));
        }

        // Validate format.
        if ((format == null) ||
                (!format.equals(ErrorMessages.decodeText(351, 4, 127))
                        && !format.equals(ErrorMessages.decodeText(355, 13, 27)) && !format.equals(ErrorMessages.decodeText(368, 6, 5))
                        && !format.equals(ErrorMessages.decodeText(374, 22, 53)) && !format.equals(ErrorMessages.decodeText(396, 6, 111))
                        && !format.equals(ErrorMessages.decodeText(402, 22, 24)) && !format.equals(ErrorMessages.decodeText(424, 6, 125))
                        && !format.equals(ErrorMessages.decodeText(430, 22, 88)) && !format.equals(ErrorMessages.decodeText(452, 6, 22))
                        && !format.equals(ErrorMessages.decodeText(458, 22, 57)) && !format.equals(ErrorMessages.decodeText(480, 9, 50)))) {
            throw new CodecException2(ErrorMessages.decodeText(489, 74, 120));
        }

        // Validate digital signature.
        if (sig == null) {
            throw new IllegalOptionException(ErrorMessages.decodeText(570, 12, 70));
        }

        // Validate security parameters.
        if (generatorG == null) {
            throw new CodecException2(ErrorMessages.decodeText(582, 23, 24));
        }

        // Initialize R and S.
        BigInteger RValue;
        BigInteger SValue;
        boolean useDER       = false;
        byte RBytes[]        = null;
        byte SBytes[]        = null;
        int derLen           = 0;
        int derPos           = 0;

        // Check for R+S.
        if (sig.length >= message.length) {
            // Check for DER signature.
            if ((sig.length >= 0x06) && (sig[0] == 0x30) && ((sig[1] & 0xFF) + 1 <= sig.length)
                    && (sig[2] == 0x02)) {
                // Position of the tag of the S value.
                derPos = (sig[3] & 0xFF) + 1 + 3;

                if ((derPos + 1 < sig.length) && (sig[derPos] == 0x02)
                        && (derPos + 1 + (sig[derPos + 1] & 0xFF) < sig.length)) {
                    useDER = true;
                }
            }

            // Extract R and S from the DER signature.
            if (useDER) {
                // Extract DER and R value length.
                derLen = sig[1];
                int derLenR = sig[3] & 0xFF;

                // Allocate buffer for R value.
                RBytes = new byte[derLenR];

                // Copy R value to buffer.
                System.arraycopy(sig, 4, RBytes, 0, derLenR);

                // Set DER position past R value.
                derPos = derLenR + 1 + 4;

                // Check for valid S value.
                int derLenS = sig[derPos++] & 0xFF;

                if (derLenS <= 0) {
                    return false;
                }

                SBytes = new byte[derLenS];

                System.arraycopy(sig, derPos, SBytes, 0, derLenS);

                // Check DER encoded signature size.
                if (derLen != (derLenR + derLenS + 4)) {
                    return false;
                }
            } else { // Extract R and S values from the signature.

                // Extract the R value bytes.
                RBytes = new byte[message.length];

                System.arraycopy(sig, 0, RBytes, 0, message.length);

                // Extract the S value bytes.
                int rLen = sig.length - message.length;

                if (rLen <= 0) {
                    return false;
                }

                SBytes = new byte[rLen];

                System.arraycopy(sig, message.length, SBytes, 0, sig.length - message.length);
            }

            // Extracts RValue and SValue as big integer.
            RValue = new BigInteger(1, RBytes);
            SValue = new BigInteger(1, SBytes);

        } else { // Cannot confirm signature data from R+S or DER encoding.
            return false;
        }

        // Check for valid R and S values.
        if ((BigInteger.ZERO.compareTo(RValue) >= 0) || (subgroupOrder.compareTo(RValue) <= 0) ||
                (BigInteger.ZERO.compareTo(SValue) >= 0) || (subgroupOrder.compareTo(SValue) <= 0)) {
            return false;
        }

        // Compute the verification value.
        boolean verified;

        // Create big integers from message and R+S values.
        BigInteger messageValue = new BigInteger(1, message);
        BigInteger u1           = SValue.modInverse(subgroupOrder);
        BigInteger u2           = messageValue.multiply(u1).mod(subgroupOrder);
        u1                      = RValue.multiply(u1).mod(subgroupOrder);

        // Verify the signature.
        BigInteger r1 =
                generatorG.modPow(u2, prime).multiply(generatorH.modPow(u1, prime)).mod(prime).mod(subgroupOrder);
        verified = (r1.equals(RValue));

        // Return verified.
        return verified;
    }
}
