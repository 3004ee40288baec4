/*
 * Signs and verifies data with elliptic-curve keys held in keyData, in two families. For curve
 * profiles whose state is 24577 or 24578 it produces and checks ECDSA-style (r, s) signatures with
 * big-number and field arithmetic, either raw or DER-encoded. For keys in states three and four it
 * produces and checks Edwards-form signatures of 64 or 114 bytes, in plain, context or prehash
 * variants chosen by context and useBuffered. Key material reaches keyData through importKey,
 * decodeKey or generateKeyPair, and setKeyType writes the state that generation reads. Static
 * helpers convert between raw and DER signature forms, derive key-agreement secrets, concatenate
 * byte arrays and hash them with a chosen digest.
 */
package app.text;

/**
 * Instances are mutable and hold one key at a time in keyData. Every public method reads the flag
 * fields below at call time, so changing a flag between calls changes which variant runs. The
 * closed flag is checked first by the signing, verifying and generating paths.
 */
public class EdDsaSigner extends BaseOptions {
    /**
     * Current key material and algorithm selector. generateKeyPair replaces this reference with a
     * new container, importKey copies into the existing one, and decodeKey writes its state and
     * coordinate arrays in place. Every signing and verifying path reads from it.
     */
    public KeyContainer keyData;
    /**
     * Output and input-reduction switch for computeSharedSecret. 0 emits r and s concatenated and
     * any other value emits a DER pair; 1 together with prehashed reduces the input modulo the
     * order instead of shortening it. It starts at 0, and setKeyType does not write it.
     */
    public int keyType;
    /**
     * Passed unchanged to KeyContainer.verify by importKey and checkParameters; nothing else in
     * this class reads it.
     */
    public boolean hasKey;
    /**
     * When set, a message integer at least as large as the order is reduced modulo the order
     * instead of being shortened by bit count. Signing also needs keyType 1 for this, and
     * verification also needs a DER-encoded signature.
     */
    public boolean prehashed;
    /**
     * Context bytes mixed into the Edwards-form hashes after the domain prefix and the length
     * bytes. Every Edwards branch throws when it is longer than 255 bytes. For 32-byte keys
     * without useBuffered, a non-empty context selects the context variant.
     */
    public byte[] context;
    /**
     * Selects the 64-byte-prehash Edwards variants in sign and verifyWithContext. It also decides
     * whether computeSharedSecret and verify hand legacy-state keys to those methods or throw.
     */
    public boolean useBuffered;
    /**
     * Once true, signing, verifying and generating a new key all throw. No method here sets it to
     * true; the constructor sets it to false.
     */
    public boolean closed;

    /**
     * Label texts decoded once at class load from TripleFormatter by offset, length and key
     * triples. The remaining labels and messages are assigned in the static block below.
     */
    public static final String LABEL_PRIMARY = TripleFormatter.decodeStringA(0, 17, 34);
    public static final String LABEL_SHORT = TripleFormatter.decodeStringA(17, 4, 92);
    public static final String LABEL_SHORT_SECOND = TripleFormatter.decodeStringA(21, 4, 74);
    public static final String LABEL_MEDIUM = TripleFormatter.decodeStringA(25, 7, 69);
    public static final String LABEL_EXTRA;
    /**
     * Shared zero-length array that the constructor assigns as the default context, so a new
     * signer with a 32-byte key takes the plain path in sign.
     */
    public static byte[] EMPTY_BYTES;
    /**
     * Error texts thrown by the Edwards branches of sign and verifyWithContext when the key,
     * public key, signature, prehash or context length is out of range.
     */
    public static final String MSG_BAD_KEY_LENGTH;
    public static final String MSG_BAD_PUBLIC_KEY_LENGTH;
    public static final String MSG_BAD_SIGNATURE_LENGTH;
    public static final String MSG_BAD_PREHASH_LENGTH;
    public static final String MSG_BAD_CONTEXT_LENGTH;

    static {
        // several decoded texts are not kept
        TripleFormatter.decodeStringA(32, 16, 101);
        LABEL_EXTRA = TripleFormatter.decodeStringA(48, 8, 57);
        TripleFormatter.decodeStringA(56, 10, 121);
        TripleFormatter.decodeStringA(66, 10, 120);
        TripleFormatter.decodeStringA(76, 10, 91);
        TripleFormatter.decodeStringA(86, 5, 45);
        TripleFormatter.decodeStringA(91, 39, 52);
        EMPTY_BYTES = new byte[0];
        MSG_BAD_KEY_LENGTH = TripleFormatter.decodeStringA(1948, 24, 50);
        MSG_BAD_PUBLIC_KEY_LENGTH = TripleFormatter.decodeStringA(1972, 31, 52);
        TripleFormatter.decodeStringA(2003, 31, 90);
        MSG_BAD_SIGNATURE_LENGTH = TripleFormatter.decodeStringA(2034, 30, 11);
        MSG_BAD_PREHASH_LENGTH = TripleFormatter.decodeStringA(2064, 23, 34);
        MSG_BAD_CONTEXT_LENGTH = TripleFormatter.decodeStringA(2087, 28, 54);
    }

    /**
     * Starts with a fresh empty KeyContainer, an empty context and every flag off. Until fields
     * are changed, computeSharedSecret emits raw r||s and the Edwards paths use their plain or
     * non-prehash variants.
     */
    public EdDsaSigner() {
        keyData = new KeyContainer();
        keyType = 0;
        hasKey = false;
        prehashed = false;
        context = EMPTY_BYTES;
        useBuffered = false;
        closed = false;
    }

    /**
     * Chooses the algorithm by writing keyData.state, which generateKeyPair and the isState checks
     * read; the keyType field is left as it is. When generateKeyPair is to create a new key, this
     * state must be set before that call.
     */
    public void setKeyType(int cryptoAlgorithm) {
        keyData.state = cryptoAlgorithm;
    }

    /**
     * Produces an ECDSA-style signature of value with the private scalar d in keyData.messageHash.
     * A random nonce k gives the point kG, r is its x coordinate modulo the order n, and s = k^-1
     * * (d*r + e) mod n, where e is value read as an integer. Each half is written at the order's
     * byte length and then concatenated or DER-encoded, depending on keyType.
     */
    public byte[] computeSharedSecret(byte[] value) throws CodecException2 {
        // Legacy-state keys skip the curve arithmetic below. They are signed through sign only
        // when useBuffered is set, and otherwise this call throws.
        if (keyData.isLegacyState()) {
            if (useBuffered) {
                return sign(value);
            } else {
                throw new TlsException(TripleFormatter.decodeStringA(237, 39, 61));
            }
        }

        // A null message throws before any key checks, so the key-state errors below are only
        // reached with real input.
        if (value == null) {
            throw new IllegalOptionException(TripleFormatter.decodeStringA(276, 7, 13));
        }

        // A public point is required here even though the signing math below reads only the
        // private scalar.
        if (keyData.scalarR == null || keyData.scalarS == null) {
            throw new CryptoException2(TripleFormatter.decodeStringA(283, 37, 120));
        }

        if (keyData.messageHash == null) {
            throw new CryptoException2(TripleFormatter.decodeStringA(320, 34, 72));
        }

        // The closed check comes after the key checks, so a signer with missing keys reports the
        // key error even when it is closed.
        if (closed) {
            throw new TlsException(702, TripleFormatter.decodeStringA(924, 16, 9));
        }

        // As used here, labelBytes is the group order n, data is the field modulus, header and
        // trailer are the curve coefficients passed to the ladders, keyBytes and saltBytes are the
        // base point, and state is the field kind. mode is passed through to the field routines
        // unchanged.
        CryptoProfile curve = keyData.getCurve();

        byte[] p = curve.labelBytes;
        byte[] fieldModulus = curve.data;
        byte[] blinding = keyData.messageHash;
        byte[] curveA = curve.header;
        byte[] curveB = curve.trailer;
        byte[] gx = curve.keyBytes;
        byte[] gy = curve.saltBytes;
        int cofactor = curve.mode;
        int curveType = curve.state;

        // Every profile array and the private scalar must be non-empty before any big-number
        // conversion takes place.
        if (p == null || p.length == 0 || fieldModulus == null || fieldModulus.length == 0 || blinding == null || blinding.length == 0
                || curveA == null || curveA.length == 0 || curveB == null || curveB.length == 0 || gx == null || gx.length == 0
                || gy == null || gy.length == 0) {
            throw new CryptoException2(TripleFormatter.decodeStringA(1071, 17, 123));
        }

        // Validates the profile ranges and the key itself, so a failure throws before any random
        // bytes are drawn.
        checkParameters();

        BigNum sBig = new BigNum();
        BigNum pBig = new BigNum();
        BigNum xBig = new BigNum();
        BigNum yBig = new BigNum();
        BigNum aBig = new BigNum();
        BigNum bBig = new BigNum();
        BigNum fieldSizeBig = new BigNum();
        BigNum randomBig = new BigNum();
        BigNum qBig = new BigNum();
        BigNum remainder = new BigNum();
        BigNum dBig = new BigNum();
        BigNum qDiv2Big = new BigNum();
        BigNum temp = new BigNum();
        BigNum truncatedValue = new BigNum();
        BigNum kInverse = new BigNum();

        // The field modulus is converted first because normalizeInto takes it as the modulus for
        // the base point and the coefficients.
        BigNum.fromBytes(fieldModulus, 0, fieldModulus.length, fieldSizeBig);

        BigNum.fromBytes(p, 0, p.length, pBig);
        CryptoProfile.normalizeInto(gx, fieldSizeBig, xBig);
        CryptoProfile.normalizeInto(gy, fieldSizeBig, yBig);
        CryptoProfile.normalizeInto(curveA, fieldSizeBig, aBig);
        CryptoProfile.normalizeInto(curveB, fieldSizeBig, bBig);

        // Byte length of the order, rounded up: a 256-bit order gives (256 + 7) >> 3 = 32, and a
        // 521-bit order gives 66. It fixes both the nonce width and the width of r and s in the
        // output.
        int hashSize = (BigNum.bitLength(pBig) + 7) >> 3;

        BigNum.fromBytes(value, 0, value.length, truncatedValue);
        BigNum.fromBytes(blinding, 0, blinding.length, randomBig);

        // Only keyType 1 combined with prehashed reduces e modulo n. Every other combination drops
        // excess bits so that e has no more bits than n. For example, a 64-byte value against a
        // 256-bit order has 512 - 256 = 256 bits removed, while a value no longer than the order
        // is kept whole.
        if (keyType == 1 && prehashed) {
            if (BigNum.isGreaterOrEqual(truncatedValue, pBig)) {
                BigNum.mod(truncatedValue, pBig, temp);
                BigNum.copy(truncatedValue, temp);
            }
        } else {
            int bitLengthDiff = (value.length << 3) - BigNum.bitLength(pBig);
            if (bitLengthDiff > 0) {
                BigNum.truncateBits(truncatedValue, bitLengthDiff);
            }
        }

        // pick a random nonce below the order until the point's x coordinate is non-zero
        do {
            // (hashSize + 3) >> 2 is the order's size in 32-bit words: 32 bytes give 8 words and
            // 66 bytes give 17.
            BigNum.randomize(qBig, (hashSize + 3) >> 2);
            // Reducing modulo n keeps k below the order; the zero branch below keeps k from being
            // zero.
            BigNum.mod(qBig, pBig, temp);

            // When the reduced value is zero, qBig is rebuilt as temp plus one, with the carry
            // propagated across 32-bit words. Otherwise qBig is a plain copy of temp.
            if (BigNum.isZero(temp)) {
                int tempLength = temp.length;
                // BigNum holds at most 768 words; a longer value throws the shared overflow
                // message instead of writing past the word array.
                if (tempLength > 768) {
                    throw new CryptoException2(BigNum.OVERFLOW_MESSAGE);
                }
                qBig.length = tempLength;

                if (temp.length != 0) {
                    // The low word equals 0xFFFFFFFF exactly when adding one overflows it. The int
                    // addition then wraps to 0, and the carry moves into the next word.
                    if ((temp.words[0] & 0xffffffffL) > 4294967295L - (1 & 0xffffffffL)) {
                        qBig.words[0] = temp.words[0] + 1;
                        int i = 1;
                        // Each further all-ones word becomes zero, and the first word that is not
                        // all ones absorbs the carry.
                        for (; i < temp.length;) {
                            if (temp.words[i] != -1) {
                                break;
                            }
                            qBig.words[i] = 0;
                            i++;
                        }

                        if (i < temp.length) {
                            qBig.words[i] = temp.words[i] + 1;
                        } else {
                            // If every word carried, one more word holding 1 is appended, provided
                            // the length stays below the 768-word limit.
                            tempLength = qBig.length;
                            if (tempLength >= 768) {
                                throw new CryptoException2(BigNum.OVERFLOW_MESSAGE);
                            }
                            qBig.words[i] = 1;
                            tempLength++;
                            qBig.length = tempLength;
                        }
                    } else {
                        // With no carry out of the low word, one is added there and the higher
                        // words are copied unchanged.
                        qBig.words[0] = temp.words[0] + 1;
                        for (int i = 1; i < temp.length;) {
                            qBig.words[i] = temp.words[i];
                            i++;
                        }
                    }
                }
            } else {
                BigNum.copy(qBig, temp);
            }

            // Multiplies the base point by k with the ladder that matches the field kind. The
            // prime-kind ladder takes only the coefficient a, and the wide ladder takes both a and
            // b. The results land in qDiv2Big (x) and dBig (y), and any other kind throws.
            if (curveType == 24577) {
                FieldMath.pointLadder(xBig, yBig, fieldSizeBig, aBig, qBig, cofactor, qDiv2Big, dBig);
            } else if (curveType == 24578) {
                FieldMath.pointLadderWide(xBig, yBig, aBig, bBig, fieldSizeBig, qBig, cofactor, qDiv2Big, dBig);
            } else {
                throw new CryptoException2(TripleFormatter.decodeStringA(1088, 17, 109));
            }
            // r is the x coordinate modulo n. A zero r sends the loop back to draw a new nonce.
            BigNum.mod(qDiv2Big, pBig, remainder);
        } while (BigNum.isZero(remainder));

        // s = k^-1 * (d*r + e) mod n. dBig and qDiv2Big are reused as scratch because the point is
        // no longer needed once r is taken. Example with n = 7, k = 3, d = 2, r = 5, e = 1: k^-1 =
        // 5, d*r + e = 11, 11 * 5 = 55, and 55 mod 7 = 6.
        BigNum.modInverse(qBig, pBig, temp, kInverse);
        BigNum.multiply(randomBig, remainder, dBig);
        BigNum.add(dBig, truncatedValue, qDiv2Big);
        BigNum.multiply(qDiv2Big, kInverse, dBig);
        BigNum.mod(dBig, pBig, sBig);

        // Both halves are padded to the order's byte length, so a 32-byte order yields a 64-byte
        // raw signature when keyType is 0.
        byte[] coordSerialized1 = FieldMath.encodeFieldElement(remainder, hashSize);
        byte[] coordSerialized2 = FieldMath.encodeFieldElement(sBig, hashSize);

        byte[] sharedSecret;
        if (this.keyType == 0) {
            sharedSecret = new byte[coordSerialized1.length + coordSerialized2.length];

            System.arraycopy(coordSerialized1, 0, sharedSecret, 0, coordSerialized1.length);
            System.arraycopy(coordSerialized2, 0, sharedSecret, coordSerialized1.length, coordSerialized2.length);
        } else {
            // Any keyType other than 0 emits the DER pair that verify reads back with
            // parseDerIntegerPair.
            sharedSecret = CryptoUtils.encodeDerIntegerPair(coordSerialized1, coordSerialized2);
        }
        return sharedSecret;
    }

    /**
     * Accepts the given container only if it passes verify with hasKey. keyData keeps its
     * identity, and copyFrom is called on it with true; a rejected container leaves keyData
     * untouched and throws.
     */
    public void importKey(final KeyContainer keyContainer) throws CryptoException2 {
        if (keyContainer.verify(hasKey)) {
            keyData.copyFrom(keyContainer, true);
        } else {
            throw new CryptoException2(TripleFormatter.decodeStringA(200, 37, 5));
        }
    }

    /**
     * Returns a copy of the current key, generating a fresh one first when keyData lacks its
     * required keys. Curve states 0, 1, 2 and 7 to 10 get a random scalar and its multiple of the
     * base point. States three to six get random private bytes and a public key derived from them.
     * isPrivate is passed only to copyFrom for the returned copy.
     */
    public KeyContainer generateKeyPair(final boolean isPrivate) throws CodecException2 {
        if (!keyData.hasRequiredKeys()) {
            // A closed signer refuses to generate. The pending state only chooses which error code
            // and text are thrown.
            if (closed) {
                if (keyData.isPendingState()) {
                    throw new TlsException(702, TripleFormatter.decodeStringA(956, 16, 98));
                } else {
                    throw new TlsException(TripleFormatter.decodeStringA(173, 27, 100));
                }
            }

            // The algorithm comes from keyData.state, as set by setKeyType or decodeKey.
            int cryptoType = keyData.state;

            KeyContainer result;
            if (cryptoType == 0 || cryptoType == 1 || cryptoType == 2 || cryptoType == 7 || cryptoType == 8 || cryptoType == 9 || cryptoType == 10) {
                result = new KeyContainer();
                result.state = cryptoType;

                CryptoProfile curve = result.getCurve();

                BigNum gxBig = new BigNum();
                BigNum gyBig = new BigNum();
                BigNum aBig = new BigNum();
                BigNum bBig = new BigNum();
                BigNum nBig = new BigNum();
                BigNum p = new BigNum();
                BigNum privateKeyValue = new BigNum();
                BigNum publicX = new BigNum();
                BigNum publicY = new BigNum();
                BigNum temp = new BigNum();

                // As in signing, data is the field modulus and labelBytes the order; the base
                // point and coefficients are normalised against the modulus.
                byte[] data = curve.data;
                BigNum.fromBytes(data, 0, data.length, p);

                byte[] labelBytes = curve.labelBytes;
                BigNum.fromBytes(labelBytes, 0, labelBytes.length, nBig);

                CryptoProfile.normalizeInto(curve.keyBytes, p, gxBig);
                CryptoProfile.normalizeInto(curve.saltBytes, p, gyBig);
                CryptoProfile.normalizeInto(curve.header, p, aBig);
                CryptoProfile.normalizeInto(curve.trailer, p, bBig);

                // Draws a random value with as many words as the order and reduces it modulo n,
                // repeating on zero, so the private scalar lies in 1..n-1.
                do {
                    BigNum.randomize(temp, nBig.length);
                    BigNum.mod(temp, nBig, privateKeyValue);
                } while (BigNum.isZero(privateKeyValue));

                // The private scalar is written at the order's byte length; for example, a 384-bit
                // order gives 48 bytes.
                int n = (CryptoProfile.bitLengthOf(curve.labelBytes) + 7) >>> 3;
                int coordinateLength;
                if (curve.state == 24577) {
                    // For the prime kind, the coordinate width is the field modulus bit length
                    // rounded up to bytes, so 256 bits give 32.
                    coordinateLength = (CryptoProfile.bitLengthOf(curve.data) + 7) >>> 3;
                    FieldMath.pointLadder(gxBig, gyBig, p, aBig, privateKeyValue, curve.mode, publicX, publicY);
                } else if (curve.state == 24578) {
                    // For the wide kind, subtracting one before the shift makes the width one byte
                    // smaller only when the bit length of data is one more than a multiple of 8.
                    // So 257 bits give (257 + 6) >>> 3 = 32 rather than 33, while 234 bits give 30
                    // either way.
                    coordinateLength = ((CryptoProfile.bitLengthOf(curve.data) + 7) - 1) >>> 3;
                    FieldMath.pointLadderWide(gxBig, gyBig, aBig, bBig, p, privateKeyValue, curve.mode, publicX, publicY);
                } else {
                    throw new CryptoException2(TripleFormatter.formatIntTripleE(134, 17, 65));
                }

                // The private scalar goes into messageHash and the public x and y into scalarR and
                // scalarS, which are the fields computeSharedSecret and verify read.
                result.messageHash = FieldMath.encodeFieldElement(privateKeyValue, n);
                result.scalarR = FieldMath.encodeFieldElement(publicX, coordinateLength);
                result.scalarS = FieldMath.encodeFieldElement(publicY, coordinateLength);
            } else {
                result = new KeyContainer();
                result.state = cryptoType;

                // getEncodedSize gives the length of both the private and the public arrays for
                // these states. The private bytes are random and the public bytes are derived
                // below.
                int n = result.getEncodedSize();
                result.encodedKey = new byte[n];
                result.publicKey = new byte[n];
                CryptoUtils.fillRandom(result.encodedKey);

                // State five clamps a 32-byte scalar: byte 0 loses its low three bits, and byte 31
                // loses its top bit and gains bit 6. For example, a byte 31 of 0xFF becomes 0x7F.
                // These indexes need getEncodedSize to return at least 32 here and at least 56 for
                // state six.
                if (result.isStateFive()) {
                    byte[] dest = result.encodedKey;
                    dest[0] = (byte) (dest[0] & 248);
                    dest[31] = (byte) (dest[31] & 127);
                    dest[31] = (byte) (dest[31] | 64);
                } else if (result.isStateSix()) {
                    byte[] dest = result.encodedKey;
                    dest[0] = (byte) (dest[0] & 252);
                    dest[55] = (byte) (dest[55] | 128);
                }

                // The public key is derived from the private bytes by the routine that matches the
                // state. A state handled by neither branch throws before keyData is touched.
                if (result.isStateThree()) {
                    KeyContainer.decodeHashed32(result.encodedKey, result.publicKey);
                } else if (result.isStateFour()) {
                    KeyContainer.decodeHashed57(result.encodedKey, result.publicKey);
                } else if (result.isStateFive()) {
                    KeyContainer.deriveKey32(result.encodedKey, result.publicKey);
                } else if (result.isStateSix()) {
                    KeyContainer.deriveKey56(result.encodedKey, result.publicKey);
                } else {
                    throw new TlsException(TripleFormatter.formatIntTripleE(151, 24, 33));
                }
            }
            // keyData is replaced only after generation has finished, so an exception anywhere
            // above keeps the old key.
            keyData = result;
        }

        // The caller receives a new container, never the keyData object itself.
        KeyContainer copy = new KeyContainer();
        copy.copyFrom(keyData, isPrivate);

        return copy;
    }

    /**
     * Checks an ECDSA-style signature in value over the message integer from sharedSecret, against
     * the public point in keyData.scalarR and scalarS. It computes w = s^-1, u1 = e*w and u2 = r*w
     * modulo n, adds u1*G and u2*Q with affine formulas, and accepts only when the sum's x modulo
     * n equals r. Malformed or out-of-range signatures return false, while missing keys or bad
     * profiles throw.
     */
    public boolean verify(byte[] sharedSecret, byte[] value) throws CodecException2 {
        // Legacy-state keys go to verifyWithContext when useBuffered is set and throw otherwise,
        // which mirrors computeSharedSecret.
        if (keyData.isLegacyState()) {
            if (useBuffered) {
                return verifyWithContext(sharedSecret, value);
            } else {
                throw new TlsException(TripleFormatter.decodeStringA(354, 39, 61));
            }
        }

        // Null inputs throw rather than return false, unlike a malformed signature.
        if (sharedSecret == null) {
            throw new IllegalOptionException(TripleFormatter.decodeStringA(393, 7, 64));
        } else if (value == null) {
            throw new IllegalOptionException(TripleFormatter.decodeStringA(400, 12, 11));
        }

        // Only the public point is required here, unlike computeSharedSecret, which also needs the
        // private scalar.
        if (keyData.scalarR == null || keyData.scalarS == null) {
            throw new CryptoException2(TripleFormatter.decodeStringA(412, 37, 91));
        }

        if (closed) {
            padWithBlock(value, keyData.state);

            throw new TlsException(702, TripleFormatter.decodeStringA(940, 16, 57));
        }

        CryptoProfile curve = keyData.getCurve();

        // Profile and key validation runs before the signature is parsed, so an invalid profile
        // throws even for a signature that would be rejected anyway.
        checkParameters();

        KeyIvPair rawCtx = new KeyIvPair();
        // The DER pair is tried first. In either path, rawCtx.key receives r and rawCtx.iv
        // receives s.
        boolean parsed = CryptoUtils.parseDerIntegerPair(value, rawCtx);
        if (!parsed) {
            // not DER encoded: the signature is r and s placed side by side
            int key = value.length >> 1;
            // An odd length gives s the extra byte: 65 bytes split into 32 for r and 33 for s.
            // Only an empty value leaves s empty, and it returns false.
            int iv = value.length - key;

            if (iv <= 0) {
                return false;
            }

            rawCtx.key = new byte[key];
            rawCtx.iv = new byte[iv];

            System.arraycopy(value, 0, rawCtx.key, 0, key);
            System.arraycopy(value, key, rawCtx.iv, 0, iv);
        }

        byte[] p = curve.labelBytes;
        byte[] fieldModulus = curve.data;
        byte[] aEnc = curve.header;
        byte[] bEnc = curve.trailer;
        byte[] gxEnc = curve.keyBytes;
        byte[] gyEnc = curve.saltBytes;
        // In this method p holds the order (labelBytes) and pBig the field modulus. nEnc and dEnc
        // are the public x and y.
        byte[] nEnc = keyData.scalarR;
        byte[] dEnc = keyData.scalarS;
        int cofactor = curve.mode;
        int curveType = curve.state;

        if (p == null || p.length == 0 || fieldModulus == null || fieldModulus.length == 0 || aEnc == null || aEnc.length == 0 || bEnc == null || bEnc.length == 0 || gxEnc == null || gxEnc.length == 0 || gyEnc == null || gyEnc.length == 0 || nEnc == null || nEnc.length == 0 || dEnc == null || dEnc.length == 0) {
            throw new CryptoException2(TripleFormatter.decodeStringA(1105, 17, 88));
        }

        BigNum temp = new BigNum();
        BigNum xBig = new BigNum();
        BigNum yBig = new BigNum();
        BigNum n0 = new BigNum();
        BigNum n1 = new BigNum();
        BigNum n0Div2 = new BigNum();
        BigNum n1Div2 = new BigNum();
        BigNum qxBig = new BigNum();
        BigNum qyBig = new BigNum();
        BigNum wBig = new BigNum();
        BigNum product0Div2 = new BigNum();
        BigNum product1Div2 = new BigNum();
        BigNum product0 = new BigNum();
        BigNum product1 = new BigNum();
        BigNum pBig = new BigNum();
        BigNum intermediate01 = new BigNum();
        BigNum sum01 = new BigNum();
        BigNum nBig2 = new BigNum();
        BigNum truncatedValue = new BigNum();

        byte[] eData = nEnc;
        byte[] scalarPointer = dEnc;
        BigNum.fromBytes(fieldModulus, 0, fieldModulus.length, pBig);
        BigNum.fromBytes(p, 0, p.length, nBig2);
        CryptoProfile.normalizeInto(gxEnc, pBig, xBig);
        CryptoProfile.normalizeInto(gyEnc, pBig, yBig);
        CryptoProfile.normalizeInto(aEnc, pBig, n0);
        CryptoProfile.normalizeInto(bEnc, pBig, n1);
        // hashSize here is the byte length of the field modulus, not the order's as in
        // computeSharedSecret. A public coordinate encoding longer than that returns false before
        // any arithmetic.
        int hashSize = (BigNum.bitLength(pBig) + 7) >> 3;
        if (eData.length > hashSize || scalarPointer.length > hashSize) {
            return false;
        }

        CryptoProfile.normalizeInto(eData, pBig, qxBig);
        CryptoProfile.normalizeInto(dEnc, pBig, qyBig);
        // temp holds e, n0Div2 holds r and n1Div2 holds s, while n0 and n1 hold the curve
        // coefficients passed to the ladders.
        BigNum.fromBytes(sharedSecret, 0, sharedSecret.length, temp);
        BigNum.fromBytes(rawCtx.key, 0, rawCtx.key.length, n0Div2);
        byte[] ivBytes = rawCtx.iv;
        BigNum.fromBytes(ivBytes, 0, ivBytes.length, n1Div2);
        // Reduction mod n applies only to DER signatures in prehashed mode. All other
        // inputs are truncated to the bit length of the order, as in signing.
        if (parsed && prehashed) {
            if (BigNum.isGreaterOrEqual(temp, nBig2)) {
                BigNum.mod(temp, nBig2, truncatedValue);
                BigNum.copy(temp, truncatedValue);
            }
        } else {
            int n20 = (sharedSecret.length << 3) - BigNum.bitLength(nBig2);
            if (n20 > 0) {
                BigNum.truncateBits(temp, n20);
            }
        }

        // Both r and s must lie in 1..n-1; otherwise the method falls through to false without any
        // point arithmetic.
        if (!BigNum.isGreaterOrEqual(n0Div2, nBig2) && !BigNum.isGreaterOrEqual(n1Div2, nBig2) && !BigNum.isZero(n0Div2) && !BigNum.isZero(n1Div2)) {
            // w = s^-1 mod n. sum01 = e*w mod n scales the base point, and intermediate01 = r*w
            // mod n scales the public point; truncatedValue serves as scratch from here on.
            // Continuing the signing example (n = 7, s = 6, e = 1, r = 5): w = 6, u1 = 6 and u2 =
            // 30 mod 7 = 2.
            BigNum.modInverse(n1Div2, nBig2, truncatedValue, wBig);
            BigNum.multiply(wBig, temp, truncatedValue);
            BigNum.mod(truncatedValue, nBig2, sum01);
            BigNum.multiply(wBig, n0Div2, truncatedValue);
            BigNum.mod(truncatedValue, nBig2, intermediate01);
            if (curveType == 24577) {
                // Both ladders run before xBig and yBig are overwritten, because the first one
                // reads the base point from them; afterwards they receive the sum.
                FieldMath.pointLadder(xBig, yBig, pBig, n0, sum01, cofactor, product0Div2, product0);
                FieldMath.pointLadder(qxBig, qyBig, pBig, n0, intermediate01, cofactor, product1Div2, product1);
                // A zero-length x marks the point at infinity. When one product is at infinity,
                // the sum is simply the other product.
                if (product0Div2.length == 0) {
                    BigNum.copy(xBig, product1Div2);
                    BigNum.copy(yBig, product1);
                } else if (product1Div2.length == 0) {
                    BigNum.copy(xBig, product0Div2);
                    BigNum.copy(yBig, product0);
                } else {
                    BigNum t0 = new BigNum();
                    BigNum t1 = new BigNum();
                    BigNum t3 = new BigNum();
                    BigNum t4 = new BigNum();
                    BigNum t5 = new BigNum();
                    BigNum t6 = new BigNum();
                    // t1 = x2 - x1 and t3 = y2 - y1 decide the case. Distinct x uses the chord
                    // formula, equal points use doubling, and equal x with different y gives
                    // infinity.
                    FieldMath.subMod(product1Div2, product0Div2, pBig, t1);
                    FieldMath.subMod(product1, product0, pBig, t3);
                    if (FieldMath.isZero(t1, pBig)) {
                        if (FieldMath.isZero(t3, pBig)) {
                            // Doubling a point whose y is zero gives infinity, which avoids
                            // dividing by 2y below.
                            if (product0Div2.length == 0 || FieldMath.isZero(product0, pBig)) {
                                xBig.length = 0;
                            } else {
                                // both points are equal: point doubling
                                BigNum t7 = new BigNum();
                                BigNum t8 = new BigNum();
                                BigNum t9 = new BigNum();
                                BigNum t10 = new BigNum();
                                BigNum t11 = new BigNum();
                                // Doubling: lambda = (3*x^2 + a) / (2*y), x3 = lambda^2 - 2*x, and
                                // y3 = lambda*(x - x3) - y, with all operations modulo the field
                                // modulus.
                                FieldMath.mulMod(product0Div2, product0Div2, pBig, t10, t11, cofactor, t7);
                                FieldMath.addMod(t7, t7, pBig, t8);
                                FieldMath.addMod(t8, t7, pBig, t9);
                                FieldMath.addMod(t9, n0, pBig, t8);
                                FieldMath.addMod(product0, product0, pBig, t7);
                                FieldMath.divMod(t8, t7, pBig, t9);
                                FieldMath.mulMod(t9, t9, pBig, t10, t11, cofactor, t7);
                                FieldMath.addMod(product0Div2, product0Div2, pBig, t8);
                                FieldMath.subMod(t7, t8, pBig, xBig);
                                FieldMath.subMod(product0Div2, xBig, pBig, t7);
                                FieldMath.mulMod(t9, t7, pBig, t10, t11, cofactor, t8);
                                FieldMath.subMod(t8, product0, pBig, yBig);
                            }
                        } else {
                            xBig.length = 0;
                        }
                    } else {
                        // Chord addition: lambda = (y2 - y1) / (x2 - x1), x3 = lambda^2 - x1 - x2,
                        // and y3 = lambda*(x1 - x3) - y1.
                        FieldMath.divMod(t3, t1, pBig, t4);
                        FieldMath.mulMod(t4, t4, pBig, t5, t6, cofactor, t1);
                        FieldMath.subMod(t1, product0Div2, pBig, t0);
                        FieldMath.subMod(t0, product1Div2, pBig, xBig);
                        FieldMath.subMod(product0Div2, xBig, pBig, t1);
                        FieldMath.mulMod(t4, t1, pBig, t5, t6, cofactor, t0);
                        FieldMath.subMod(t0, product0, pBig, yBig);
                    }
                }
            } else if (curveType == 24578) {
                // The wide kind has the same structure. Here binaryAdd serves as both addition and
                // subtraction, and both coefficients go to the ladder.
                FieldMath.pointLadderWide(xBig, yBig, n0, n1, pBig, sum01, cofactor, product0Div2, product0);
                FieldMath.pointLadderWide(qxBig, qyBig, n0, n1, pBig, intermediate01, cofactor, product1Div2, product1);
                if (product1Div2.length == 0) {
                    BigNum.copy(xBig, product0Div2);
                    BigNum.copy(yBig, product0);
                } else if (product0Div2.length == 0) {
                    BigNum.copy(xBig, product1Div2);
                    BigNum.copy(yBig, product1);
                } else {
                    BigNum t0 = new BigNum();
                    BigNum t1 = new BigNum();
                    BigNum t3 = new BigNum();
                    BigNum t4 = new BigNum();
                    // Equal x with equal y means doubling. Equal x with different y means the sum
                    // is at infinity.
                    if (FieldMath.compare(product0Div2, product1Div2, pBig) == 0) {
                        if (FieldMath.compare(product0, product1, pBig) == 0) {
                            // A point with x equal to zero doubles to infinity, so that case is
                            // caught before dividing by x.
                            if (product0Div2.length == 0 || FieldMath.isZero(product0Div2, pBig)) {
                                xBig.length = 0;
                            } else {
                                // both points are equal: point doubling
                                BigNum t5 = new BigNum();
                                BigNum t6 = new BigNum();
                                BigNum t7 = new BigNum();
                                // Doubling: lambda = x + y/x, x3 = lambda^2 + lambda + a, and y3 =
                                // x^2 + lambda*x3 + x3.
                                FieldMath.binaryDivide(product0, product0Div2, pBig, t5);
                                FieldMath.binaryAdd(product0Div2, t5, pBig, t5);
                                FieldMath.binarySquare(t5, pBig, cofactor, t6);
                                FieldMath.binaryAdd(t5, t6, pBig, xBig);
                                FieldMath.binaryAdd(xBig, n0, pBig, xBig);
                                FieldMath.binarySquare(product0Div2, pBig, cofactor, yBig);
                                FieldMath.binaryMultiply(t5, xBig, pBig, cofactor, t7, t6);
                                FieldMath.binaryAdd(yBig, t6, pBig, yBig);
                                FieldMath.binaryAdd(yBig, xBig, pBig, yBig);
                            }
                        } else {
                            xBig.length = 0;
                        }
                    } else {
                        // Chord addition: lambda = (y1 + y2) / (x1 + x2), x3 = lambda^2 + lambda +
                        // x1 + x2 + a, and y3 = lambda*(x1 + x3) + x3 + y1.
                        FieldMath.binaryAdd(product0Div2, product1Div2, pBig, t0);
                        FieldMath.binaryAdd(product0, product1, pBig, t1);
                        FieldMath.binaryDivide(t1, t0, pBig, t3);
                        FieldMath.binarySquare(t3, pBig, cofactor, xBig);
                        FieldMath.binaryAdd(xBig, t3, pBig, xBig);
                        FieldMath.binaryAdd(xBig, t0, pBig, xBig);
                        FieldMath.binaryAdd(xBig, n0, pBig, xBig);
                        FieldMath.binaryAdd(product0Div2, xBig, pBig, t0);
                        FieldMath.binaryMultiply(t3, t0, pBig, cofactor, t4, yBig);
                        FieldMath.binaryAdd(yBig, xBig, pBig, yBig);
                        FieldMath.binaryAdd(yBig, product0, pBig, yBig);
                    }
                }
            } else {
                throw new CryptoException2(TripleFormatter.decodeStringA(1122, 17, 66));
            }

            // A sum at infinity fails. Otherwise its x reduced modulo n must equal r exactly, and
            // the comparison result is returned directly.
            if (xBig.length != 0) {
                BigNum.mod(xBig, nBig2, truncatedValue);
                boolean equal = BigNum.isEqual(truncatedValue, n0Div2);
                return equal;
            }
        }
        return false;
    }

    /**
     * Throws unless keyData has an encoded key and the other container is non-null, has its
     * required keys and shares keyData's state. On success it returns nothing and changes no
     * state.
     */
    public final void checkKeyMatches(KeyContainer keyContainer) throws CryptoException2 {
        if (!keyData.hasEncodedKey()) {
            throw new CryptoException2(TripleFormatter.decodeStringA(559, 47, 117));
        }

        if (keyContainer == null || !keyContainer.hasRequiredKeys()) {
            throw new CryptoException2(TripleFormatter.decodeStringA(606, 24, 86));
        }

        if (keyData.state != keyContainer.state) {
            throw new CryptoException2(TripleFormatter.decodeStringA(630, 53, 50));
        }
    }

    /**
     * Accepts only a curve profile with profileId in 0..80, a state of 24577 or 24578, a mode in
     * 24832..24842 and all six byte arrays non-empty. It then requires the key to pass verify with
     * hasKey. A null profile counts as invalid and throws the same error as a failed range.
     */
    public final void checkParameters() throws CryptoException2 {
        boolean isValidCurve = false;

        if (keyData.getCurve() != null) {
            CryptoProfile curveModel = keyData.getCurve();

            isValidCurve = curveModel.profileId >= 0 && curveModel.profileId <= 80;
            isValidCurve = isValidCurve && (curveModel.state == 24577 || curveModel.state == 24578);
            isValidCurve = isValidCurve && (curveModel.mode >= 24832 && curveModel.mode <= 24842);
            isValidCurve = isValidCurve && (curveModel.header.length != 0);
            isValidCurve = isValidCurve && (curveModel.trailer.length != 0);
            isValidCurve = isValidCurve && (curveModel.data.length != 0);
            isValidCurve = isValidCurve && (curveModel.labelBytes.length != 0);
            isValidCurve = isValidCurve && (curveModel.keyBytes.length != 0);
            isValidCurve = isValidCurve && (curveModel.saltBytes.length != 0);
        }

        if (isValidCurve) {
            if (!keyData.verify(hasKey)) {
                throw new CryptoException2(TripleFormatter.decodeStringA(1053, 18, 20));
            }
        } else {
            throw new CryptoException2(TripleFormatter.decodeStringA(1029, 24, 56));
        }
    }

    /**
     * Signs value with the Edwards key bytes in keyData: state three yields 64 bytes and state
     * four yields 114. Each variant hashes the private key, clamps its first part into the scalar
     * s, derives a nonce from the second part and the message, and writes R as the first half. It
     * then hashes R, the public key and the message into a challenge and writes S from the nonce,
     * challenge and s.
     */
    public byte[] sign(byte[] value) throws CryptoException2 {
        if (closed) {
            throw new CryptoException2(TripleFormatter.decodeStringA(1854, 30, 115));
        }

        // The private and public arrays must both exist and have equal lengths. Anything else
        // throws the final error below rather than one of the length-specific messages.
        if (keyData.encodedKey != null && keyData.publicKey != null && keyData.encodedKey.length == keyData.publicKey.length) {
            byte[] signature;

            if (keyData.isStateThree()) {
                signature = new byte[64];

                // Prehash variant: ph is fixed to true, so value must be exactly 64 bytes and is
                // used as given rather than hashed here. The prefix ends in byte 1, and the
                // context may be empty.
                if (useBuffered) {
                    boolean ph = true;
                    byte[] x = value;
                    int xLen = value.length;
                    byte[] ctx = context;
                    KeyContainer keyUsage = keyData;
                    byte[] A = keyUsage.publicKey;
                    byte[] k = keyUsage.encodedKey;

                    if (k.length != 32 || A.length != 32) {
                        throw new CryptoException2(MSG_BAD_KEY_LENGTH);
                    } else if (ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    TableSet p = new TableSet();
                    Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2127, 6, 26));

                    byte[] h;

                    if (ph) {
                        if (xLen != 64) {
                            throw new CryptoException2(MSG_BAD_PREHASH_LENGTH);
                        }

                        h = new byte[xLen];
                        System.arraycopy(x, 0, h, 0, xLen);
                    } else {
                        h = d.process(x, 0, xLen);
                        d.reset();
                    }

                    // The digest of the 32-byte private key supplies two parts. Bytes 0..31 become
                    // s after byte 0 loses its low three bits and byte 31 loses its top two bits
                    // and then gains bit 6. Bytes 32..63 seed the nonce.
                    byte[] s = d.process(k, 0, k.length);
                    s[0] &= 0xF8;
                    s[31] &= 0x3F;
                    s[31] |= 0x40;

                    // A reset is needed before each new hash; without it, the private-key input
                    // would be mixed into the nonce hash.
                    d.reset();

                    byte[] prefix = DOM_PREFIX_ED25519_CTX;
                    int prefixLength = prefix.length;

                    byte[] buffer = prefix;

                    // The nonce hash reads the domain prefix, the context length from
                    // intToMinBytes, the context, bytes 32..63 of s, and finally the message
                    // supplied to finish.
                    d.processBlock(prefix, 0, prefixLength, buffer, 0);

                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);

                    int bytesLength = lengthBytes.length;
                    {
                        d.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    bytesLength = ctx.length;
                    {
                        d.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    d.update(s, 32, 32);
                    System.arraycopy(s, 32, s, 32, 32);
                    d.finish(h, 0, h.length);
                    byte[] output = d.output;
                    // reduceScalar reduces the nonce in place. The nonce is then multiplied by the
                    // base point, and the result is encoded into signature[0..31] as R.
                    FieldOps.reduceScalar(output);
                    FieldOps.scalarBaseMult(p, output);
                    FieldOps.encodePoint(signature, p);

                    d.reset();

                    // The challenge hash repeats the prefix, length and context, then reads R,
                    // which must already be in the first 32 signature bytes, followed by the
                    // public key and the message.
                    d.processBlock(prefix, 0, prefix.length, buffer, 0);

                    bytesLength = lengthBytes.length;
                    {
                        d.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    bytesLength = ctx.length;
                    {
                        d.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    d.update(signature, 0, 32);
                    System.arraycopy(signature, 0, signature, 0, 32);
                    d.update(A, 0, 32);
                    System.arraycopy(A, 0, A, 0, 32);
                    d.finish(h, 0, h.length);
                    byte[] output1 = d.output;
                    FieldOps.reduceScalar(output1);
                    // combine writes S into signature from offset 32, using the challenge, the
                    // clamped scalar s and the nonce scalar.
                    FieldOps.combine(signature, 32, output1, s, output);
                } else {
                    // Context variant: taken when useBuffered is off and the context is non-empty.
                    // The prefix ends in byte 0, and the full message is fed at each finish.
                    byte[] ctx = context;
                    if (ctx != null && ctx.length != 0) {
                        byte[] x = value;
                        int xLen = value.length;
                        KeyContainer keyUsage = keyData;
                        byte[] A = keyUsage.publicKey;
                        byte[] k = keyUsage.encodedKey;

                        if (k.length != 32 || A.length != 32) {
                            throw new CryptoException2(MSG_BAD_KEY_LENGTH);
                        } else if (ctx.length == 0 || ctx.length > 255) {
                            throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                        }
                        TableSet p = new TableSet();
                        Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2121, 6, 78));

                        // processAll hashes the whole private key, which gives the same split into
                        // scalar and seed as the prehash variant.
                        byte[] s = d.processAll(k);
                        s[0] &= 0xF8;
                        s[31] &= 0x3F;
                        s[31] |= 0x40;

                        d.reset();

                        byte[] prefix = DOM_PREFIX_ED25519;
                        int prefixLength = prefix.length;

                        byte[] buffer = prefix;

                        d.processBlock(prefix, 0, prefixLength, buffer, 0);

                        byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);

                        int bytesLength = lengthBytes.length;
                        {
                            d.update(lengthBytes, 0, bytesLength);
                            System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                        }
                        bytesLength = ctx.length;
                        {
                            d.update(ctx, 0, bytesLength);
                            System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                        }
                        d.update(s, 32, 32);
                        System.arraycopy(s, 32, s, 32, 32);
                        d.finish(x, 0, xLen);
                        byte[] output = d.output;
                        FieldOps.reduceScalar(output);
                        FieldOps.scalarBaseMult(p, output);
                        FieldOps.encodePoint(signature, p);

                        d.reset();

                        d.processBlock(prefix, 0, prefix.length, buffer, 0);

                        bytesLength = lengthBytes.length;
                        {
                            d.update(lengthBytes, 0, bytesLength);
                            System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                        }
                        bytesLength = ctx.length;
                        {
                            d.update(ctx, 0, bytesLength);
                            System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                        }
                        d.update(signature, 0, 32);
                        System.arraycopy(signature, 0, signature, 0, 32);
                        d.update(A, 0, 32);
                        System.arraycopy(A, 0, A, 0, 32);
                        d.finish(x, 0, xLen);
                        byte[] output1 = d.output;
                        FieldOps.reduceScalar(output1);
                        FieldOps.combine(signature, 32, output1, s, output);
                    } else {
                        // Plain variant for an empty context: no domain prefix or length is
                        // hashed. Only the seed half and the message feed the nonce, and only R, A
                        // and the message feed the challenge.
                        byte[] x = value;
                        int xLen = value.length;
                        KeyContainer keyUsage = keyData;
                        byte[] A = keyUsage.publicKey;
                        byte[] k = keyUsage.encodedKey;

                        if (k.length != 32 || A.length != 32) {
                            throw new CryptoException2(MSG_BAD_KEY_LENGTH);
                        }
                        TableSet p = new TableSet();
                        Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2115, 6, 67));

                        byte[] s = d.process(k, 0, k.length);
                        s[0] &= 0xF8;
                        s[31] &= 0x3F;
                        s[31] |= 0x40;

                        d.reset();

                        d.update(s, 32, 32);
                        System.arraycopy(s, 32, s, 32, 32);
                        d.finish(x, 0, xLen);
                        byte[] output = d.output;
                        FieldOps.reduceScalar(output);
                        FieldOps.scalarBaseMult(p, output);
                        FieldOps.encodePoint(signature, p);

                        d.reset();

                        d.update(signature, 0, 32);
                        System.arraycopy(signature, 0, signature, 0, 32);
                        d.update(A, 0, 32);
                        System.arraycopy(A, 0, A, 0, 32);
                        d.finish(x, 0, xLen);
                        byte[] output1 = d.output;
                        FieldOps.reduceScalar(output1);
                        FieldOps.combine(signature, 32, output1, s, output);
                    }
                }
            } else if (keyData.isStateFour()) {
                // State four produces 114 bytes: a 57-byte R followed by a 57-byte S whose last
                // byte is always zero.
                signature = new byte[114];

                if (useBuffered) {
                    boolean ph = true;
                    byte[] x = value;
                    int xLen = value.length;
                    byte[] ctx = context;
                    KeyContainer keyUsage = keyData;
                    byte[] A = keyUsage.publicKey;
                    byte[] k = keyUsage.encodedKey;

                    if (k.length != 57 || A.length != 57) {
                        throw new CryptoException2(MSG_BAD_KEY_LENGTH);
                    } else if (ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    ExtendedPoint p = new ExtendedPoint();
                    Shake h = new Shake();

                    byte[] digest;

                    // As in the 32-byte path, ph is fixed to true, so value must be a 64-byte
                    // prehash and is used as given.
                    if (ph) {
                        if (xLen != 64) {
                            throw new CryptoException2(MSG_BAD_PREHASH_LENGTH);
                        }

                        digest = new byte[xLen];
                        System.arraycopy(x, 0, digest, 0, xLen);
                    } else {
                        h.bits = 512;
                        digest = h.process(x, 0, xLen);
                    }

                    h.reset();

                    // bits = 912 requests 114 bytes of output (912 / 8), twice the 57-byte key
                    // length. It is set again after each reset and before new input is fed.
                    h.bits = 912;

                    // Bytes 0..56 of the key digest give the scalar: byte 0 loses its low two bits
                    // and byte 55 gains its top bit. unpackLimbs stores it as fourteen 32-bit
                    // limbs, which is 448 bits. Bytes 57..113 seed the nonce.
                    byte[] s = h.process(k, 0, 57);
                    s[0] &= 0xFC;
                    s[55] |= 0x80;
                    int[] s_Array = new int[14];

                    FieldOps.unpackLimbs(s_Array, s);

                    h.reset();

                    h.bits = 912;

                    byte[] prefix = DOM_PREFIX_ED448_CTX;
                    int prefixLength = prefix.length;

                    byte[] buffer = prefix;

                    h.processBlock(prefix, 0, prefixLength, buffer, 0);

                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);

                    int bytesLength = lengthBytes.length;
                    {
                        h.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    bytesLength = ctx.length;
                    {
                        h.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    h.update(s, 57, 57);
                    System.arraycopy(s, 57, s, 57, 57);
                    // finish feeds the 64-byte prehash and completes the nonce hash. Its bytes are
                    // decoded into 14 limbs, turned into the point p and encoded as R, whose first
                    // 57 bytes enter the challenge hash.
                    h.finish(digest, 0, digest.length);
                    byte[] x_bytes = CryptoUtils.getKeyBytes(h);
                    int[] x_array = new int[14];

                    FieldOps.decodeLimbs(x_array, x_bytes, x_bytes.length);
                    FieldOps.setFromLimbs(p, x_array);
                    FieldOps.encodeExtended(signature, p);

                    h.reset();
                    h.bits = 912;
                    h.processBlock(prefix, 0, prefix.length, buffer, 0);

                    h.update(lengthBytes, 0, lengthBytes.length);
                    System.arraycopy(lengthBytes, 0, lengthBytes, 0, lengthBytes.length);
                    h.update(ctx, 0, ctx.length);
                    System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                    h.update(signature, 0, 57);
                    System.arraycopy(signature, 0, signature, 0, 57);
                    h.update(A, 0, 57);
                    System.arraycopy(A, 0, A, 0, 57);
                    h.finish(digest, 0, digest.length);
                    byte[] x_bytes1 = h.output;
                    int[] x_array1 = new int[14];

                    FieldOps.decodeLimbs(x_array1, x_bytes1, x_bytes1.length);
                    // addLimbs combines the nonce limbs in x_array with the challenge limbs and
                    // the scalar limbs, leaving S in x_array. packLimbs writes 56 bytes into
                    // signature[57..112], and byte 113 is set to zero.
                    FieldOps.addLimbs(x_array, 14, x_array1, 14, s_Array, 14, -1);

                    byte[] x_bytes2 = new byte[56];

                    FieldOps.packLimbs(x_bytes2, x_array, 56);

                    System.arraycopy(x_bytes2, 0, signature, 57, 56);
                    signature[113] = 0;
                } else {
                    // Non-prehash variant: the prefix ending in 0 is used for any context,
                    // including an empty one, and the full message is fed at each finish.
                    byte[] x = value;
                    int xLen = value.length;
                    byte[] ctx = context;
                    KeyContainer keyUsage = keyData;
                    byte[] A = keyUsage.publicKey;
                    byte[] k = keyUsage.encodedKey;

                    if (k.length != 57 || A.length != 57) {
                        throw new CryptoException2(MSG_BAD_KEY_LENGTH);
                    } else if (ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    ExtendedPoint p = new ExtendedPoint();
                    Shake h = new Shake();

                    h.bits = 912;

                    byte[] s = h.process(k, 0, 57);
                    s[0] &= 0xFC;
                    s[55] |= 0x80;
                    int[] s_Array = new int[14];

                    FieldOps.unpackLimbs(s_Array, s);

                    h.reset();

                    h.bits = 912;

                    byte[] prefix = DOM_PREFIX_ED448;
                    int prefixLength = prefix.length;

                    byte[] buffer = prefix;

                    h.processBlock(prefix, 0, prefixLength, buffer, 0);

                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);

                    int bytesLength = lengthBytes.length;
                    {
                        h.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    bytesLength = ctx.length;
                    {
                        h.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    h.update(s, 57, 57);
                    System.arraycopy(s, 57, s, 57, 57);
                    h.finish(x, 0, xLen);
                    byte[] x_bytes = CryptoUtils.getKeyBytes(h);
                    int[] x_array = new int[14];

                    FieldOps.decodeLimbs(x_array, x_bytes, x_bytes.length);
                    FieldOps.setFromLimbs(p, x_array);
                    FieldOps.encodeExtended(signature, p);

                    h.reset();
                    h.bits = 912;
                    h.processBlock(prefix, 0, prefix.length, buffer, 0);

                    h.update(lengthBytes, 0, lengthBytes.length);
                    System.arraycopy(lengthBytes, 0, lengthBytes, 0, lengthBytes.length);
                    h.update(ctx, 0, ctx.length);
                    System.arraycopy(ctx, 0, ctx, 0, ctx.length);
                    h.update(signature, 0, 57);
                    System.arraycopy(signature, 0, signature, 0, 57);
                    h.update(A, 0, 57);
                    System.arraycopy(A, 0, A, 0, 57);
                    h.finish(x, 0, xLen);
                    byte[] x_bytes1 = h.output;
                    int[] x_array1 = new int[14];

                    FieldOps.decodeLimbs(x_array1, x_bytes1, x_bytes1.length);
                    FieldOps.addLimbs(x_array, 14, x_array1, 14, s_Array, 14, -1);

                    byte[] x_bytes2 = new byte[56];

                    FieldOps.packLimbs(x_bytes2, x_array, 56);

                    System.arraycopy(x_bytes2, 0, signature, 57, 56);
                    signature[113] = 0;
                }
            } else {
                // Keys in any other state cannot be signed by this method.
                throw new CryptoException2(TripleFormatter.decodeStringA(1901, 17, 65));
            }
            return signature;
        } else {
            throw new CryptoException2(TripleFormatter.decodeStringA(1884, 17, 38));
        }
    }

    /**
     * Domain prefix hashed first in the 32-byte key variants. The text is followed by a flag byte,
     * which is 0 here for the context variant; the next array carries 1 for the prehash variant.
     */
    public static final byte[] DOM_PREFIX_ED25519 = new byte[] {
            (byte) 'S', (byte) 'i', (byte) 'g', (byte) 'E', (byte) 'd', (byte) '2', (byte) '5', (byte) '5', (byte) '1', (byte) '9', (byte) ' ',
            (byte) 'n', (byte) 'o', (byte) ' ',
            (byte) 'E', (byte) 'd', (byte) '2', (byte) '5', (byte) '5', (byte) '1', (byte) '9', (byte) ' ',
            (byte) 'c', (byte) 'o', (byte) 'l', (byte) 'l', (byte) 'i', (byte) 's', (byte) 'i', (byte) 'o', (byte) 'n', (byte) 's',
            (byte) 0
    };

    public static final byte[] DOM_PREFIX_ED25519_CTX = new byte[] {
            (byte) 'S', (byte) 'i', (byte) 'g', (byte) 'E', (byte) 'd', (byte) '2', (byte) '5', (byte) '5', (byte) '1', (byte) '9', (byte) ' ',
            (byte) 'n', (byte) 'o', (byte) ' ',
            (byte) 'E', (byte) 'd', (byte) '2', (byte) '5', (byte) '5', (byte) '1', (byte) '9', (byte) ' ',
            (byte) 'c', (byte) 'o', (byte) 'l', (byte) 'l', (byte) 'i', (byte) 's', (byte) 'i', (byte) 'o', (byte) 'n', (byte) 's',
            (byte) 1
    };

    /**
     * Shorter prefixes for the 57-byte key variants, following the same flag convention: a final 0
     * marks the non-prehash path and a final 1 the prehash path.
     */
    public static final byte[] DOM_PREFIX_ED448 = new byte[] {
            (byte) 'S', (byte) 'i', (byte) 'g', (byte) 'E', (byte) 'd', (byte) '4', (byte) '4', (byte) '8', (byte) 0
    };

    public static final byte[] DOM_PREFIX_ED448_CTX = new byte[] {
            (byte) 'S', (byte) 'i', (byte) 'g', (byte) 'E', (byte) 'd', (byte) '4', (byte) '4', (byte) '8', (byte) 1
    };

    /**
     * Turns a raw r||s signature into a DER integer pair by splitting it at half its length. For
     * odd lengths the last byte is dropped: 65 bytes give r = bytes 0..31 and s = bytes 32..63.
     */
    public static byte[] combineHalves(final byte[] array) {
        int halfLength = array.length / 2;

        byte[] r_bytes = new byte[halfLength];
        byte[] s_bytes = new byte[halfLength];

        System.arraycopy(array, 0, r_bytes, 0, halfLength);
        System.arraycopy(array, halfLength, s_bytes, 0, halfLength);

        return CryptoUtils.encodeDerIntegerPair(r_bytes, s_bytes);
    }

    /**
     * Turns a DER pair back into the raw form. Each integer is passed through padTo with the
     * length for state, and then r and s are concatenated. Input that does not parse as DER is
     * returned as the same array, not as a copy.
     */
    public static byte[] padWithBlock(final byte[] array, final int state) {
        KeyIvPair content = new KeyIvPair();
        if (!CryptoUtils.parseDerIntegerPair(array, content)) {
            return array;
        }

        int length = KeyContainer.lengthForState(state);

        content.key = KeyContainer.padTo(content.key, length);
        content.iv = KeyContainer.padTo(content.iv, length);

        byte[] p = new byte[content.key.length + content.iv.length];

        System.arraycopy(content.key, 0, p, 0, content.key.length);
        System.arraycopy(content.iv, 0, p, content.key.length, content.iv.length);

        return p;
    }

    /**
     * Concatenates k, v and z, then t and prefix when they are non-null, into one new array in
     * that order. For example, lengths 4, 2 and 3 with a null t and a 5-byte prefix give 14 bytes,
     * with the prefix at offset 9. k, v and z must not be null.
     */
    public static byte[] concatFive(final byte[] k, final byte[] v, final byte[] z, final byte[] t, final byte[] prefix) throws CryptoException2 {
        int totalLength = k.length + v.length + z.length;
        if (t != null) {
            totalLength += t.length;
        }
        if (prefix != null) {
            totalLength += prefix.length;
        }

        byte[] result = new byte[totalLength];
        int offset = 0;

        System.arraycopy(k, 0, result, offset, k.length);
        offset += k.length;

        System.arraycopy(v, 0, result, offset, v.length);
        offset += v.length;

        System.arraycopy(z, 0, result, offset, z.length);
        offset += z.length;

        if (t != null) {
            System.arraycopy(t, 0, result, offset, t.length);
            offset += t.length;
        }
        if (prefix != null) {
            System.arraycopy(prefix, 0, result, offset, prefix.length);
        }

        return result;
    }

    /**
     * Parses a key blob into keyData in place. It sets the state from the component size, fills
     * the public x and y into scalarR and scalarS, and for private blobs also fills messageHash.
     * Blobs starting with 'E', 'C', 'D' and then 'P' or 'V' use the first layout, and every other
     * blob uses the second. Unrecognised sizes throw, and the array needs at least four bytes.
     */
    public void decodeKey(final byte[] array) {
        byte[] inputBytes = array;

        // blob layout: 8 header bytes, then the public x and y and, for private blobs, the private value
        if (inputBytes[0] == 'E' && inputBytes[1] == 'C' && inputBytes[2] == 'D' && (inputBytes[3] == 'P' || inputBytes[3] == 'V')) {
            int keySize = 20;
            boolean isPadded = true;
            if (inputBytes[3] != 'V' && inputBytes[3] != 'P') { throw new TlsException(TripleFormatter.decodeStringA(986, 20, 64)); }

            // 'V' blobs carry three components and 'P' blobs two. componentSize is the length
            // after the 8-byte header divided by that count, with any remainder ignored; for
            // example, a 104-byte 'V' blob gives (104 - 8) / 3 = 32.
            boolean hasPrivate = inputBytes[3] == 'V';
            int component = hasPrivate ? 3 : 2;
            int componentSize = (inputBytes.length - 8) / component;

            // Sizes 32 and 24 are stored unpadded. Sizes 29 and 21 hold a 28- or 20-byte value
            // followed by one extra byte, which the offset steps below skip.
            if (componentSize == 32) {
                keyData.state = 10;

                isPadded = false;
                keySize = componentSize;
            } else if (componentSize == 29) {
                keyData.state = 9;

                keySize = 28;
            } else if (componentSize == 24) {
                keyData.state = 8;

                isPadded = false;
                keySize = componentSize;
            } else if (componentSize == 21) {
                keyData.state = 7;
            } else {
                throw new TlsException(TripleFormatter.decodeStringA(972, 14, 9));
            }

            keyData.scalarR = new byte[keySize];
            keyData.scalarS = new byte[keySize];

            {
                System.arraycopy(inputBytes, 8, keyData.scalarR, 0, keyData.scalarR.length);
            }
            // For a component size of 21, the second value starts at 8 + 20 + 1 = 29, and in a
            // private blob the third value starts at 29 + 20 + 1 = 50.
            int offset = 8 + keySize;
            if (isPadded) {
                ++offset;
            }
            {
                System.arraycopy(inputBytes, offset, keyData.scalarS, 0, keyData.scalarS.length);
            }
            if (hasPrivate) {
                keyData.messageHash = new byte[keySize];

                offset += keySize;
                if (isPadded) {
                    offset += 1;
                }
                {
                    System.arraycopy(inputBytes, offset, keyData.messageHash, 0, keyData.messageHash.length);
                }
            }
        } else {
            // Blobs without that leading text use the parity of the fourth byte as the private
            // flag and store the components back to back. 32-, 48- and 66-byte components map to
            // states 0, 1 and 2; for example, a 152-byte blob with an even fourth byte gives (152
            // - 8) / 3 = 48 and state 1.
            boolean hasPrivate = inputBytes[3] % 2 == 0;
            int component = hasPrivate ? 3 : 2;
            int keySize = (inputBytes.length - 8) / component;

            if (keySize == 32) {
                keyData.state = 0;
            } else if (keySize == 48) {
                keyData.state = 1;
            } else if (keySize == 66) {
                keyData.state = 2;
            } else {
                throw new TlsException(TripleFormatter.decodeStringA(894, 14, 121));
            }

            keyData.scalarR = new byte[keySize];
            keyData.scalarS = new byte[keySize];

            {
                System.arraycopy(inputBytes, 8, keyData.scalarR, 0, keyData.scalarR.length);
            }
            int offset = 8 + keySize;
            {
                System.arraycopy(inputBytes, offset, keyData.scalarS, 0, keyData.scalarS.length);
            }
            offset += keySize;
            if (hasPrivate) {
                keyData.messageHash = new byte[keySize];

                {
                    System.arraycopy(inputBytes, offset, keyData.messageHash, 0, keyData.messageHash.length);
                }
            }
        }
    }

    /**
     * Computes a key-agreement secret from the local scalar value0 and the peer key in keyData.
     * States five and six use fixed-size routines on publicKey and return 32 or 56 bytes. Other
     * states multiply the peer point (scalarR, scalarS) by value0 on the curve profile and return
     * the x coordinate cut to the field width.
     */
    public static byte[] deriveKeyBytes(final byte[] value0, final KeyContainer keyData, final boolean isShared) throws CryptoException2 {
        if (keyData.isStateFive()) {
            byte[] secret = new byte[32];
            FieldOps.scalarMult32(value0, keyData.publicKey, secret);
            return secret;
        }

        if (keyData.isStateSix()) {
            byte[] secret = new byte[56];
            FieldOps.scalarMult56(value0, keyData.publicKey, secret);
            return secret;
        }

        CryptoProfile curve = keyData.getCurve();

        byte[] nEnc = keyData.scalarR;
        byte[] dEnc = keyData.scalarS;

        byte[] labelBytes = curve.labelBytes;
        byte[] data0 = curve.data;
        byte[] header = curve.header;
        byte[] trailer = curve.trailer;
        int mode = curve.mode;
        int curveState = curve.state;

        BigNum nBig = new BigNum();
        BigNum dBig = new BigNum();
        BigNum aBig = new BigNum();
        BigNum bBig = new BigNum();
        BigNum orderBig = new BigNum();
        BigNum pBig = new BigNum();
        BigNum scalar = new BigNum();
        BigNum x = new BigNum();
        BigNum y = new BigNum();

        BigNum.fromBytes(nEnc, 0, nEnc.length, nBig);
        BigNum.fromBytes(dEnc, 0, dEnc.length, dBig);
        BigNum.fromBytes(labelBytes, 0, labelBytes.length, orderBig);
        BigNum.fromBytes(value0, 0, value0.length, scalar);
        BigNum.fromBytes(data0, 0, data0.length, pBig);
        BigNum.fromBytes(header, 0, header.length, aBig);
        BigNum.fromBytes(trailer, 0, trailer.length, bBig);

        // Only shared derivation with a cofactor above 1 adds extra copies of the scalar, one for
        // each i from 2 to cofactor.
        if (isShared && curve.cofactor > 1) {
            BigNum base = new BigNum();
            BigNum.copy(base, scalar);
            // Repeated addition multiplies the scalar by the cofactor. With a cofactor of 4 the
            // loop adds base three times, giving 4 * value0.
            for (int i = 2; i <= curve.cofactor; i++) {
                BigNum.add(scalar, base, scalar);
            }
        }

        // The field kind chooses the ladder as in signing, but here any kind other than the two
        // known states throws before the wide ladder runs.
        if (curveState == 24577) {
            FieldMath.pointLadder(nBig, dBig, pBig, aBig, scalar, mode, x, y);
        } else {
            if (curveState != 24578) {
                throw new CryptoException2(TripleFormatter.decodeStringA(1318, 17, 1));
            }
            FieldMath.pointLadderWide(nBig, dBig, aBig, bBig, pBig, scalar, mode, x, y);
        }

        // x is first encoded at four bytes per word and then cut to the field width by keeping its
        // last byteLength bytes. For example, a 9-word x gives 36 bytes, and a 256-bit field keeps
        // bytes 4..35. The wide kind takes its width from curve.bitLength and the prime kind from
        // the modulus bit length.
        byte[] encoded = FieldMath.encodeFieldElement(x, x.length * 4);
        int bits;
        if (curve.state == 24578) {
            bits = curve.bitLength;
        } else {
            bits = CryptoProfile.bitLengthOf(curve.data);
        }
        bits += 7;
        int byteLength = bits >>> 3;
        if (encoded.length > byteLength) {
            byte[] trimmed = new byte[byteLength];
            System.arraycopy(encoded, encoded.length - byteLength, trimmed, 0, byteLength);
            return trimmed;
        }
        return encoded;
    }

    /**
     * Hashes k, then v, and finishes with z, using a digest chosen by algorithm. Values 0 to 6
     * select plain digests, 7 to 11 select keyed ones whose key comes from label, and any other
     * value falls back to a default digest. label is read only for the keyed kinds, and the result
     * comes from getKeyBytes on the finished digester.
     */
    public static byte[] digestByAlgorithm(final int algorithm,
                                           final byte[] k,
                                           final byte[] v,
                                           final byte[] z,
                                           final byte[] label
    ) throws CryptoException2 {
        Digest digester;

        switch (algorithm) {
            case 0:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1335, 4, 37));
                break;
            case 1:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1347, 6, 97));
                break;
            case 2:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1363, 6, 10));
                break;
            case 3:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1379, 6, 70));
                break;
            case 4:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1395, 3, 82));
                break;
            case 5:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1398, 3, 53));
                break;
            case 6:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1401, 3, 81));
                break;
            case 7:
                digester = CryptoUtils.createKeyedDigest(TripleFormatter.decodeStringA(1339, 8, 4));
                break;
            case 8:
                digester = CryptoUtils.createKeyedDigest(TripleFormatter.decodeStringA(1353, 10, 6));
                break;
            case 9:
                digester = CryptoUtils.createKeyedDigest(TripleFormatter.decodeStringA(1369, 10, 68));
                break;
            case 10:
                digester = CryptoUtils.createKeyedDigest(TripleFormatter.decodeStringA(1385, 10, 95));
                break;
            case 11:
                digester = CryptoUtils.createKeyedDigest(TripleFormatter.decodeStringA(1404, 7, 71));
                break;
            default:
                digester = CryptoUtils.createDigest(TripleFormatter.decodeStringA(1411, 4, 107));
                break;
        }

        // The key is set before k, v and z are fed, so it applies to all of the input.
        if (algorithm >= 7 && algorithm <= 11) {
            ((BytesHolder) digester).setBytes(label);
        }

        int kLength = k.length;
        {
            digester.update(k, 0, kLength);
            System.arraycopy(k, 0, k, 0, kLength);
        }

        int vLength = v.length;
        {
            digester.update(v, 0, vLength);
            System.arraycopy(v, 0, v, 0, vLength);
        }

        digester.finish(z, 0, z.length);

        return CryptoUtils.getKeyBytes(digester);
    }

    /**
     * Checks an Edwards-form signature value over the message sharedSecret against
     * keyData.publicKey, following sign's variants: state three expects 64 bytes and state four
     * expects 114. It recomputes the challenge from R, the public key and the message, and accepts
     * when the point built from S, the challenge and the public key matches R. Wrong signature
     * sizes return false, while bad context or prehash lengths throw.
     */
    public boolean verifyWithContext(byte[] sharedSecret, byte[] value) throws CryptoException2 {
        if (closed) {
            throw new CryptoException2(TripleFormatter.decodeStringA(1918, 30, 21));
        }

        // A public key that is missing or not getEncodedSize bytes long returns false rather than
        // throwing.
        if (keyData.publicKey != null && keyData.publicKey.length == keyData.getEncodedSize()) {
            if (keyData.isStateThree()) {
                if (value.length != 64) {
                    return false;
                }

                if (useBuffered) {
                    boolean ph = true;
                    byte[] x = sharedSecret;
                    int xLen = sharedSecret.length;
                    byte[] ctx = context;
                    byte[] A = keyData.publicKey;
                    byte[] S = value;

                    if (A.length != 32) {
                        throw new CryptoException2(MSG_BAD_PUBLIC_KEY_LENGTH);
                    } else if (S.length != 64) {
                        throw new CryptoException2(MSG_BAD_SIGNATURE_LENGTH);
                    } else if (ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    TableSet p = new TableSet();
                    TokenBuffers h = new TokenBuffers();

                    // The top three bits of byte 63 of S must be clear and A must decode as a
                    // point. Either failure rejects the signature before any hashing.
                    if ((S[63] & 0xE0) != 0 || !FieldOps.decodePoint(p, A)) {
                        return false;
                    }
                    Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2145, 6, 94));

                    byte[] hash;
                    if (ph) {
                        if (xLen != 64) {
                            throw new CryptoException2(MSG_BAD_PREHASH_LENGTH);
                        }

                        hash = new byte[xLen];
                        System.arraycopy(x, 0, hash, 0, xLen);
                    } else {
                        hash = d.process(x, 0, xLen);
                        d.reset();
                    }

                    // rhs holds S (bytes 32..63) for the double-scalar step, while R stays in
                    // bytes 0..31 for hashing and comparison.
                    byte[] rhs = new byte[32];
                    System.arraycopy(S, 32, rhs, 0, 32);

                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);
                    {
                        byte[] prefix = DOM_PREFIX_ED25519_CTX;
                        d.processBlock(prefix, 0, prefix.length, prefix, 0);
                    }
                    {
                        int bytesLength = lengthBytes.length;
                        d.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    {
                        int bytesLength = ctx.length;
                        d.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    d.update(S, 0, 32);
                    System.arraycopy(S, 0, S, 0, 32);
                    d.update(A, 0, 32);
                    System.arraycopy(A, 0, A, 0, 32);
                    d.finish(hash, 0, hash.length);
                    byte[] hashBytes = d.output;
                    FieldOps.reduceScalar(hashBytes);
                    // doubleScalarMult combines the reduced challenge, the decoded public key and
                    // S into the point h. Its 32-byte encoding must match R byte for byte, and the
                    // loop returns false at the first differing byte.
                    FieldOps.doubleScalarMult(h, hashBytes, p, rhs);

                    byte[] rPrime = new byte[32];
                    FieldOps.encodeScalar(rPrime, h);
                    for (int i = 0; i < 32; ++i) {
                        if (rPrime[i] != S[i]) {
                            return false;
                        }
                    }
                    return true;
                }

                byte[] ctx = context;
                // Context variant: the prefix ends in 0 and the full message is fed at finish,
                // matching how sign builds it.
                if (ctx != null && ctx.length != 0) {
                    byte[] x = sharedSecret;
                    int xLen = sharedSecret.length;
                    byte[] A = keyData.publicKey;
                    byte[] S = value;

                    if (A.length != 32) {
                        throw new CryptoException2(MSG_BAD_PUBLIC_KEY_LENGTH);
                    } else if (S.length != 64) {
                        throw new CryptoException2(MSG_BAD_SIGNATURE_LENGTH);
                    } else if (ctx.length == 0 || ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    TableSet p = new TableSet();
                    TokenBuffers h = new TokenBuffers();
                    Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2139, 6, 83));

                    if ((S[63] & 0xE0) != 0 || !FieldOps.decodePoint(p, A)) {
                        return false;
                    }

                    byte[] rhs = new byte[32];
                    System.arraycopy(S, 32, rhs, 0, 32);

                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);
                    {
                        byte[] prefix = DOM_PREFIX_ED25519;
                        d.processBlock(prefix, 0, prefix.length, prefix, 0);
                    }
                    {
                        int bytesLength = lengthBytes.length;
                        d.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    {
                        int bytesLength = ctx.length;
                        d.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    d.update(S, 0, 32);
                    System.arraycopy(S, 0, S, 0, 32);
                    d.update(A, 0, 32);
                    System.arraycopy(A, 0, A, 0, 32);
                    d.finish(x, 0, xLen);
                    byte[] hashBytes = d.output;
                    FieldOps.reduceScalar(hashBytes);
                    FieldOps.doubleScalarMult(h, hashBytes, p, rhs);

                    byte[] rPrime = new byte[32];
                    FieldOps.encodeScalar(rPrime, h);
                    for (int i = 0; i < 32; ++i) {
                        if (rPrime[i] != S[i]) {
                            return false;
                        }
                    }
                    return true;
                }

                // Plain variant: no domain prefix or context is hashed, only R, A and the message.
                byte[] x = sharedSecret;
                int xLen = sharedSecret.length;
                byte[] A = keyData.publicKey;
                byte[] S = value;

                if (A.length != 32) {
                    throw new CryptoException2(MSG_BAD_PUBLIC_KEY_LENGTH);
                } else if (S.length != 64) {
                    throw new CryptoException2(MSG_BAD_SIGNATURE_LENGTH);
                }
                TableSet p = new TableSet();
                TokenBuffers h = new TokenBuffers();
                Digest d = CryptoUtils.createDigest(TripleFormatter.decodeStringA(2133, 6, 4));

                if ((S[63] & 0xE0) != 0 || !FieldOps.decodePoint(p, A)) {
                    return false;
                }

                byte[] rhs = new byte[32];
                System.arraycopy(S, 32, rhs, 0, 32);
                d.update(S, 0, 32);
                System.arraycopy(S, 0, S, 0, 32);
                d.update(A, 0, 32);
                System.arraycopy(A, 0, A, 0, 32);
                d.finish(x, 0, xLen);
                byte[] hashBytes = d.output;
                FieldOps.reduceScalar(hashBytes);
                FieldOps.doubleScalarMult(h, hashBytes, p, rhs);

                byte[] rPrime = new byte[32];
                FieldOps.encodeScalar(rPrime, h);
                for (int i = 0; i < 32; ++i) {
                    if (rPrime[i] != S[i]) {
                        return false;
                    }
                }
                return true;
            } else if (keyData.isStateFour()) {
                if (value.length != 114) {
                    return false;
                }

                if (useBuffered) {
                    boolean ph = true;
                    byte[] x = sharedSecret;
                    int xLen = sharedSecret.length;
                    byte[] ctx = context;
                    byte[] A = keyData.publicKey;
                    byte[] S = value;

                    if (A.length != 57) {
                        throw new CryptoException2(MSG_BAD_PUBLIC_KEY_LENGTH);
                    } else if (S.length != 114) {
                        throw new CryptoException2(MSG_BAD_SIGNATURE_LENGTH);
                    } else if (ctx.length > 255) {
                        throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                    }
                    KeyBuffers pointA = new KeyBuffers();
                    KeyBuffers pointR = new KeyBuffers();
                    KeyBuffers pointS = new KeyBuffers();
                    LengthCodeSet product = new LengthCodeSet();
                    ExtendedPoint pA = new ExtendedPoint();
                    ExtendedPoint pR = new ExtendedPoint();
                    // Byte 113 must be zero, matching what sign writes, and both A and R must
                    // decode. unpackLimbs returning zero for the 57 bytes of S also rejects the
                    // signature.
                    if (S[113] != 0 || !FieldOps.decodeExtended(pA, A) || !FieldOps.decodeExtended(pR, S)) {
                        return false;
                    }
                    byte[] rhs = new byte[57];
                    int[] scalarArray = new int[14];

                    System.arraycopy(S, 57, rhs, 0, 57);
                    if (FieldOps.unpackLimbs(scalarArray, rhs) == 0) {
                        return false;
                    }
                    Shake h = new Shake();

                    byte[] hash;
                    if (ph) {
                        if (xLen != 64) {
                            throw new CryptoException2(MSG_BAD_PREHASH_LENGTH);
                        }

                        hash = new byte[xLen];
                        System.arraycopy(x, 0, hash, 0, xLen);
                    } else {
                        h.bits = 512;

                        hash = h.process(x, 0, xLen);
                    }
                    h.reset();
                    h.bits = 912;
                    {
                        byte[] prefix = DOM_PREFIX_ED448_CTX;
                        h.processBlock(prefix, 0, prefix.length, prefix, 0);
                    }
                    byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);
                    {
                        int bytesLength = lengthBytes.length;
                        h.update(lengthBytes, 0, bytesLength);
                        System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                    }
                    {
                        int bytesLength = ctx.length;
                        h.update(ctx, 0, bytesLength);
                        System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                    }
                    h.update(S, 0, 57);
                    System.arraycopy(S, 0, S, 0, 57);
                    h.update(A, 0, 57);
                    System.arraycopy(A, 0, A, 0, 57);
                    h.finish(hash, 0, hash.length);
                    byte[] hashBytes = CryptoUtils.getKeyBytes(h);
                    int[] hashArray = new int[14];
                    int[] sArray = new int[14];

                    // pointS is built from the limbs of S over 448 bits. pointA is loaded from A
                    // with the challenge limbs, and R is converted and added to it; after both are
                    // normalised, the result is whether they are equal.
                    FieldOps.decodeLimbs(hashArray, hashBytes, hashBytes.length);
                    FieldOps.unpackLimbs(sArray, S);
                    FieldOps.setFromLimbsBits(pointS, scalarArray, 448);
                    FieldOps.copyPointX(pointA, pA);
                    FieldOps.loadLimbs(pointA, hashArray);
                    FieldOps.copyPointX(pointR, pR);
                    FieldOps.convertPoint(product, pointR);
                    FieldOps.addPoint(pointA, product);
                    FieldOps.normalize(pointS);
                    FieldOps.normalize(pointA);
                    return FieldOps.equalElements(pointA, pointS);
                }

                // Non-prehash variant: the prefix ends in 0 for any context, including an empty
                // one, and the message is fed in full at finish.
                byte[] x = sharedSecret;
                int xLen = sharedSecret.length;
                byte[] ctx = context;
                byte[] A = keyData.publicKey;
                byte[] S = value;

                if (A.length != 57) {
                    throw new CryptoException2(MSG_BAD_PUBLIC_KEY_LENGTH);
                } else if (S.length != 114) {
                    throw new CryptoException2(MSG_BAD_SIGNATURE_LENGTH);
                } else if (ctx.length > 255) {
                    throw new CryptoException2(MSG_BAD_CONTEXT_LENGTH);
                }
                KeyBuffers pointA = new KeyBuffers();
                KeyBuffers pointR = new KeyBuffers();
                KeyBuffers pointS = new KeyBuffers();
                LengthCodeSet product = new LengthCodeSet();
                ExtendedPoint pA = new ExtendedPoint();
                ExtendedPoint pR = new ExtendedPoint();
                if (S[113] != 0 || !FieldOps.decodeExtended(pA, A) || !FieldOps.decodeExtended(pR, S)) {
                    return false;
                }
                byte[] rhs = new byte[57];
                int[] scalarArray = new int[14];

                System.arraycopy(S, 57, rhs, 0, 57);
                if (FieldOps.unpackLimbs(scalarArray, rhs) == 0) {
                    return false;
                }
                Digest h = new Shake();
                h.bits = 912;
                {
                    byte[] prefix = DOM_PREFIX_ED448;
                    h.processBlock(prefix, 0, prefix.length, prefix, 0);
                }
                byte[] lengthBytes = ByteUtils.intToMinBytes(ctx.length);
                {
                    int bytesLength = lengthBytes.length;
                    h.update(lengthBytes, 0, bytesLength);
                    System.arraycopy(lengthBytes, 0, lengthBytes, 0, bytesLength);
                }
                {
                    int bytesLength = ctx.length;
                    h.update(ctx, 0, bytesLength);
                    System.arraycopy(ctx, 0, ctx, 0, bytesLength);
                }
                h.update(S, 0, 57);
                System.arraycopy(S, 0, S, 0, 57);
                h.update(A, 0, 57);
                System.arraycopy(A, 0, A, 0, 57);
                h.finish(x, 0, xLen);
                byte[] hashBytes = CryptoUtils.getKeyBytes(h);
                int[] hashArray = new int[14];

                FieldOps.decodeLimbs(hashArray, hashBytes, hashBytes.length);
                FieldOps.unpackLimbs(new int[14], S);
                FieldOps.setFromLimbsBits(pointS, scalarArray, 448);
                FieldOps.copyPointX(pointA, pA);
                FieldOps.loadLimbs(pointA, hashArray);
                FieldOps.copyPointX(pointR, pR);
                FieldOps.convertPoint(product, pointR);
                FieldOps.addPoint(pointA, product);
                FieldOps.normalize(pointS);
                FieldOps.normalize(pointA);
                return FieldOps.equalElements(pointA, pointS);
            } else {
                // Keys in any other state return false instead of throwing.
                return false;
            }
        } else {
            return false;
        }
    }

    /** The names of the derivation kinds are hidden strings that are absent here. */
    public static final String ALG_NAME_ED448 = null;
    public static final String PREFIX_SIG = null;
    public static final String PREFIX_CTX = null;
    public static final String PREFIX_DOMAIN = null;
}
