/*
 * Keeps one of four kinds of key material plus a hashtable of string properties. The integer state
 * (1 to 4) picks which holder is active. Callers fill the public holder fields and set state, then
 * call the getter for that state. Each getter checks the state and the holder's contents, throws
 * CodecException 288 on a mismatch, and returns a new holder whose fields point to the same
 * arrays. buildParams and getPublicKey first fill in missing values with BigInteger arithmetic,
 * and reset returns to state 0, which no getter accepts.
 */
package app.text;

import nts.EcKeyMaterial;

public class SessionState {

    /**
     * Selects the active holder: 1 keyParams, 2 publicKey, 3 privateKey, 4 ecKey; 0 and any other
     * value make isValid false and every getter throw.
     */
    public int state;
    public CrtPrivateKey keyParams;
    public RsaPublicKey publicKey;
    public EcKeyMaterial privateKey;
    public EcKeyMaterial ecKey;
    /**
     * Raw Hashtable read by getProperty; reset clears it in place instead of replacing it.
     */
    public java.util.Hashtable properties;

    public SessionState() {
        // Must exist before reset() runs below, because reset calls properties.clear() and would
        // fail on a null table.
        properties = new java.util.Hashtable();
        keyParams = new CrtPrivateKey();
        publicKey = new RsaPublicKey();
        privateKey = new EcKeyMaterial();
        ecKey = new EcKeyMaterial();
        state = 0;
        reset();
    }

    /**
     * Puts new empty holders in all four fields rather than clearing the old ones, so holder
     * objects obtained earlier through the public fields keep their contents.
     */
    public void reset() {
        state = 0;
        keyParams = new CrtPrivateKey();
        publicKey = new RsaPublicKey();
        privateKey = new EcKeyMaterial();
        ecKey = new EcKeyMaterial();
        properties.clear();
    }




    public boolean isKeyParamsState() {
        return state == 1;
    }

    public boolean isPublicKeyState() {
        return state == 2;
    }

    public boolean isPrivateKeyState() {
        return state == 3;
    }

    public boolean isEcState() {
        return state == 4;
    }




  
    /**
     * Checks only the holder chosen by state and ignores the others. An array counts as present
     * only when it is non-null and non-empty, so a zero-length array fails just like null.
     */
    public boolean isValid() {
        switch (state) {
            case 1:
                // iv is required, together with either salt or all of tag, aad, ciphertext and plaintext
                if (keyParams.iv == null || keyParams.iv.length <= 0) return false;
                if (keyParams.salt != null && keyParams.salt.length > 0) return true;
                return keyParams.tag != null && keyParams.tag.length > 0 &&
                       keyParams.aad != null && keyParams.aad.length > 0 &&
                       keyParams.ciphertext != null && keyParams.ciphertext.length > 0 &&
                       keyParams.plaintext != null && keyParams.plaintext.length > 0;

            case 2:
                // primaryBytes, secondaryBytes, tertiaryBytes and quinaryBytes must all be
                // non-empty; quaternaryBytes may be absent because getPublicKey derives it.
                if (publicKey.primaryBytes != null && publicKey.primaryBytes.length > 0 &&
                    publicKey.secondaryBytes != null && publicKey.secondaryBytes.length > 0 &&
                    publicKey.tertiaryBytes != null && publicKey.tertiaryBytes.length > 0 &&
                    publicKey.quinaryBytes != null && publicKey.quinaryBytes.length > 0) return true;
                return false;

            case 3:
                if (privateKey.messageHash != null && privateKey.messageHash.length > 0) return true;
                return false;

            case 4:
                if (ecKey.encodedKey != null && ecKey.encodedKey.length > 0) return true;
                return false;

            default:
                return false;
        }
    }

   

    /**
     * Returns the empty string when the containsKey check fails; otherwise the looked-up value is
     * cast to String, so a stored non-String value throws ClassCastException.
     */
    public String getProperty() {
        String result = null;

        if (!properties.containsKey(StringDecoder.formatInts2(21015, 12, 97)))
            result = "";
        else
            result = (String)properties.get(StringDecoder.formatInts2(21027, 12, 14));

        return result;
    }

    /**
     * When params.quaternaryBytes is absent, fills it with tertiaryBytes raised to quinaryBytes
     * modulo primaryBytes, each read as an unsigned big-endian number. For example, 4^3 mod 5 = 64
     * mod 5 = 4, giving {4}. An existing quaternaryBytes is kept, and params itself is changed and
     * returned.
     */
    public final RsaPublicKey computeCipherValue(RsaPublicKey params) {
        if ((publicKey.primaryBytes == null) || (publicKey.secondaryBytes == null) || (params.tertiaryBytes == null)) {
            throw new CodecException(280, StringDecoder.formatInts2(20917, 47, 39));
        }
        // At least one of the two is required, since without quaternaryBytes the exponent is taken
        // from quinaryBytes.
        if ((params.quaternaryBytes == null) && (params.quinaryBytes == null)) {
            throw new CodecException(280, StringDecoder.formatInts2(20964, 51, 116));
        }
        if (params.quaternaryBytes == null) {
            java.math.BigInteger base = new java.math.BigInteger(1, params.tertiaryBytes);
            java.math.BigInteger modulus = new java.math.BigInteger(1, params.primaryBytes);
            java.math.BigInteger exponent = new java.math.BigInteger(1, params.quinaryBytes);
            params.quaternaryBytes = base.modPow(exponent, modulus).toByteArray();
        }

        return params;
    }

    /**
     * Returns a new CrtPrivateKey sharing keyParams' arrays, filling ciphertext, plaintext and
     * nonce when missing. The isValid path that accepts tag, aad, ciphertext and plaintext without
     * salt still needs key here, or the check below throws 280.
     */
    public CrtPrivateKey buildParams() {
        if (state != 1)
            throw new CodecException(288, StringDecoder.formatInts2(20202, 54, 100));

        if (!isValid())
            throw new CodecException(288, StringDecoder.formatInts2(20165, 37, 92));

        CrtPrivateKey kp = new CrtPrivateKey();
        kp.key = keyParams.key;
        kp.iv = keyParams.iv;
        kp.tag = keyParams.tag;
        kp.aad = keyParams.aad;
        kp.ciphertext = keyParams.ciphertext;
        kp.plaintext = keyParams.plaintext;
        kp.nonce = keyParams.nonce;
        kp.salt = keyParams.salt;

        if (kp.iv == null)
            throw new CodecException(280, StringDecoder.formatInts2(20800, 34, 31));

        if ((kp.key == null) && (kp.salt == null))
            throw new CodecException(280, StringDecoder.formatInts2(20834, 51, 57));

        try {
            // Derivation runs only when salt, key, tag and aad are all set. Example: salt 17, tag
            // 5, aad 7 gives ciphertext 17 mod 4 = 1, plaintext 17 mod 6 = 5, and nonce = inverse
            // of 7 mod 5 = 3, since 7·3 = 21 ≡ 1.
            if ((kp.salt != null) && (kp.key != null) && (kp.tag != null) && (kp.aad != null)) {
                java.math.BigInteger n = new java.math.BigInteger(1, kp.salt);
                java.math.BigInteger nMinus1 = new java.math.BigInteger(1, kp.tag);
                java.math.BigInteger nMinus2 = new java.math.BigInteger(1, kp.aad);

                if (kp.ciphertext == null)
                    kp.ciphertext = n.mod(nMinus1.subtract(java.math.BigInteger.ONE)).toByteArray();

                if (kp.plaintext == null)
                    kp.plaintext = n.mod(nMinus2.subtract(java.math.BigInteger.ONE)).toByteArray();

                if (kp.nonce == null)
                    kp.nonce = nMinus2.modInverse(nMinus1).toByteArray();
            }
        } catch (Exception error) {
            // An ArithmeticException, such as a zero modulus when tag or aad equals 1, or an aad
            // with no inverse modulo tag, is turned into CodecException 280.
            throw new CodecException(280, StringDecoder.formatInts2(20885, 32, 62));
        }

        return kp;
    }

    public RsaPublicKey getPublicKey() {
        if (state != 2)
            throw new CodecException(288, StringDecoder.formatInts2(20398, 54, 120));

        if (!isValid())
            throw new CodecException(288, StringDecoder.formatInts2(20361, 37, 40));

        RsaPublicKey output = new RsaPublicKey();
        // Writes the derived quaternaryBytes back into the stored publicKey first, so it persists
        // for later calls before being copied into output.
        publicKey = computeCipherValue(publicKey);
        output.primaryBytes = publicKey.primaryBytes;
        output.secondaryBytes = publicKey.secondaryBytes;
        output.tertiaryBytes = publicKey.tertiaryBytes;
        output.quaternaryBytes = publicKey.quaternaryBytes;
        output.quinaryBytes = publicKey.quinaryBytes;

        return output;
    }

    public EcKeyMaterial getEcKey() {
        if (state != 4)
            throw new CodecException(288, StringDecoder.formatInts2(20742, 58, 89));

        // State 4 is checked with hasEncodedKey rather than isValid.
        if (!ecKey.hasEncodedKey())
            throw new CodecException(288, StringDecoder.formatInts2(20703, 39, 108));

        // Copies only state, curve, publicKey and encodedKey; any other fields of the new holder
        // keep their defaults.
        EcKeyMaterial output = new EcKeyMaterial();
        output.state = ecKey.state;
        output.curve = ecKey.curve;
        output.publicKey = ecKey.publicKey;
        output.encodedKey = ecKey.encodedKey;

        return output;
    }



    public EcKeyMaterial getPrivateKey() {
        if (state != 3)
            throw new CodecException(288, StringDecoder.formatInts2(20549, 58, 50));

        if (!isValid())
            throw new CodecException(288, StringDecoder.formatInts2(20510, 39, 51));

        // Copies state, curve, scalarR, scalarS and messageHash by reference, so the returned
        // holder shares these arrays with privateKey.
        EcKeyMaterial output = new EcKeyMaterial();
        output.state = privateKey.state;
        output.curve = privateKey.curve;
        output.scalarR = privateKey.scalarR;
        output.scalarS = privateKey.scalarS;
        output.messageHash = privateKey.messageHash;

        return output;
    }


}
