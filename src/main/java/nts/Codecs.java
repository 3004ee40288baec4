/*
 * Static helpers that route key handling, digests, random bytes, key derivation, signing,
 * verification and asymmetric encryption either to provider objects from FactoryBase.current or to
 * BigInteger arithmetic done in this class. Many operations first test FactoryBase.isFastMode().
 * When it is set, they configure an AsymmetricKeyHandler or a JCA SecretKeyFactory or Signature
 * and delegate to it. Otherwise they branch on the key object's class (CrtPrivateKey,
 * RsaPublicKey, EcKeyMaterial) and hand it to a PlainOptions, SecureOptions or DefaultOptions
 * resolved by name through getKeyFactoryFor. Key values travel as unsigned big-endian byte arrays
 * made by toUnsignedBytes and resized by padToLength, and two-integer signatures are packed either
 * raw or as a DER sequence of two INTEGERs.
 */
package nts;
import app.text.Base64Codec;
import app.text.BaseOptions;
import app.text.CharsetSpec;
import app.text.DefaultOptions;
import app.text.ErrorMessages;
import app.text.Factory2;
import app.text.Factory;
import app.text.FactoryBase;
import app.text.IntTripleFormatter;
import app.text.Messages;
import app.text.StringDecoder;
import app.text.AsymmetricKeyHandler;
import app.text.BaseCipherSpec;
import app.text.BufferPool;
import app.text.CodecException;
import app.text.CodecException2;
import app.text.CrtPrivateKey;
import app.text.EmptyMarker;
import app.text.Factory3;
import app.text.IllegalOptionException;
import app.text.KeyIvPair;
import app.text.CounterKdfParams;
import app.text.KeySpec2;
import app.text.MessageBuilder;
import app.text.Sha1Digest;
import app.text.RegexPattern;
import app.text.RegexScanner;
import app.text.RsaPublicKey;
import app.text.SecureOptions;
import app.text.TaggedOptions;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Random;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Codecs {
    /**
     * Shared by parseFormattedKey and parseFormattedKeyWithType, which pass on only capture group
     * 1 of a successful match, so changing the group layout changes what both methods open. The
     * second constructor argument goes to RegexPattern unchanged.
     */
    public static RegexPattern pattern = new RegexPattern(ErrorMessages.formatInts(0, 239, 121), 4);

    /**
     * Delegates to the process-wide FactoryBase.current, so the result depends on whichever
     * provider is installed there at the time of the call.
     */
    public static Factory2 parseKeyParams(String str) throws CodecException2 {
        return FactoryBase.current.openWriter(str);
    }

    /**
     * A null name selects a built-in default algorithm name. When BufferPool.providerEnabled is
     * true, the two-argument getInstance also pins a named provider. Any failure, such as an
     * unknown algorithm or provider, is rethrown as CodecException carrying only the original
     * message; because the method declares no throws clause, CodecException must be unchecked.
     */
    public static SecureRandom getSecureRandom(String str) {
        try {
            if (BufferPool.providerEnabled) {
                return SecureRandom.getInstance(str == null ? ErrorMessages.formatInts(446, 7, 22) : str, ErrorMessages.formatInts(453, 6, 121));
            }
            return SecureRandom.getInstance(str == null ? ErrorMessages.formatInts(459, 8, 49) : str);
        } catch (Exception e) {
            throw new CodecException(e.getMessage());
        }
    }

    public static int getKeySize(Factory factory) {
        return factory.ivLength;
    }

    public static int getRounds(Factory factory) throws CodecException2 {
        return factory.keyLength;
    }

    /**
     * Runs the shared pattern over the input through RegexScanner, and on a match hands only group
     * 1 to FactoryBase.current.openStream. Without a match it throws CodecException2 whose message
     * embeds the rejected input between two fixed texts.
     */
    public static Factory parseFormattedKey(String str) throws CodecException2 {
        RegexScanner matcher = new RegexScanner(str, pattern.pattern.matcher(str));
        if (matcher.hasMatch) {
            return FactoryBase.current.openStream(matcher.group(1));
        }
        throw new CodecException2(MessageBuilder.appendFormatted(375, 19, 126, MessageBuilder.appendFormattedThen(354, 21, 83, new StringBuilder(), str)));
    }

    public static int getLength(Factory2 factory2) {
        return factory2.length;
    }

    /**
     * Maps a name, compared without case, to a bit size. The first name gives 160, the next four
     * pairs of alternative names give 256, 224, 384 and 512 in that order, one last name gives
     * 128, and anything else gives -1 rather than an exception.
     */
    public static int keySizeOf(String str) {
        if (Base64Codec.equalsIgnoreCase(str, ErrorMessages.formatInts(295, 4, 85))) {
            return 160;
        }
        // Each nested test is inverted: when neither name of a pair matches, control goes one
        // level deeper, and when either matches, the return after that inner block fires. That is
        // why 256, belonging to the outermost pair, sits at the bottom.
        if (!str.equalsIgnoreCase(ErrorMessages.formatInts(299, 6, 82)) && !str.equalsIgnoreCase(ErrorMessages.formatInts(305, 7, 22))) {
            if (!str.equalsIgnoreCase(ErrorMessages.formatInts(312, 6, 111)) && !str.equalsIgnoreCase(ErrorMessages.formatInts(318, 7, 114))) {
                if (!str.equalsIgnoreCase(ErrorMessages.formatInts(325, 6, 98)) && !str.equalsIgnoreCase(ErrorMessages.formatInts(331, 7, 126))) {
                    if (!str.equalsIgnoreCase(ErrorMessages.formatInts(338, 6, 15)) && !str.equalsIgnoreCase(ErrorMessages.formatInts(344, 7, 101))) {
                        if (str.equalsIgnoreCase(ErrorMessages.formatInts(351, 3, 7))) {
                            return 128;
                        }
                        return -1;
                    }
                    return 512;
                }
                return 384;
            }
            return 224;
        }
        return 256;
    }

    public static void setKey(Factory factory, byte[] bArr) throws CodecException2 {
        if (factory instanceof BaseCipherSpec) {
            ((BaseCipherSpec) factory).setKey(bArr);
        } else {
            factory.setKey(bArr);
        }
    }

    /**
     * Drops exactly one leading zero byte, the sign byte BigInteger.toByteArray adds when the top
     * bit of a positive value is set; a second zero byte stays. An empty array throws
     * ArrayIndexOutOfBoundsException on the first index read.
     */
    public static byte[] stripLeadingZero(byte[] bArr) {
        if (bArr[0] == 0) {
            byte[] bArr2 = new byte[(bArr.length - 1)];
            System.arraycopy(bArr, 1, bArr2, 0, bArr2.length);
            return bArr2;
        }
        return bArr;
    }

    public static byte[] getIv(Factory factory) throws CodecException2 {
        return factory.iv;
    }

    public static void setIv(Factory factory, byte[] bArr) throws CodecException2 {
        if (factory instanceof BaseCipherSpec) {
            ((BaseCipherSpec) factory).setIv(bArr);
        } else {
            factory.setIv(bArr);
        }
    }

    /**
     * Opens a cursor on the current provider. The object returned is what digestBytes and the
     * fallback signing and verification paths call digest on.
     */
    public static Factory2 lookupKey(String str) throws CodecException2 {
        return FactoryBase.current.openCursor(str);
    }

    public static byte[] getKeyBytes(Factory2 factory2) {
        return factory2.bytes;
    }

    public static int getEncodedLength(final BaseOptions baseOptions) throws CodecException2 {
        return baseOptions.flags;
    }

    public static void setRounds(final Factory factory, int i) {
        factory.rounds = i;
    }

    public static void setCounter(final Factory factory, int i) {
        factory.mode = i;
    }

    /**
     * Works like parseFormattedKey, but opens the stream on a provider created for type i by
     * FactoryBase.createProvider instead of on the current one.
     */
    public static Factory parseFormattedKeyWithType(String str, int i) throws CodecException2 {
        RegexScanner matcher = new RegexScanner(str, pattern.pattern.matcher(str));
        if (matcher.hasMatch) {
            return FactoryBase.createProvider(i).openStream(matcher.group(1));
        }
        throw new CodecException2(MessageBuilder.appendFormatted(415, 19, 75, MessageBuilder.appendFormattedThen(394, 21, 38, new StringBuilder(), str)));
    }

    /**
     * Builds key material in place on the options object if none is stored yet, then exports it,
     * with z controlling whether the value kept back from public output is included. Handlers and
     * DefaultOptions generate on their own; PlainOptions, SecureOptions and TaggedOptions are
     * computed here; any other type raises CodecException2.
     */
    public static Object generateKeyPair(BaseOptions baseOptions, boolean z) throws CodecException2 {
        if (baseOptions instanceof AsymmetricKeyHandler) {
            return ((AsymmetricKeyHandler) baseOptions).exportKey(z);
        }
        if (baseOptions instanceof PlainOptions) {
            PlainOptions plainOptions = (PlainOptions) baseOptions;
            // Generation runs only while no modulus is stored, so a second call exports the same
            // key instead of making a new one.
            if (plainOptions.modulus == null) {
                plainOptions.publicExponent = new BigInteger(IntTripleFormatter.concatInts(1257, 5, 53));
                SecureRandom secureRandom = new SecureRandom();
                while (true) {
                    // Each prime has keyBits/2 bits and certainty 100, meaning a composite chance
                    // of at most 2^-100. For keyBits 2048, two 1024-bit primes are drawn; their
                    // product can come out at 2047 bits, in which case the loop draws again.
                    plainOptions.prime1 = new BigInteger(plainOptions.keyBits / 2, 100, secureRandom);
                    plainOptions.prime2 = new BigInteger(plainOptions.keyBits / 2, 100, secureRandom);
                    // Keeps prime1 the larger of the two, so crtCoefficient is always the inverse
                    // of the smaller prime modulo the larger.
                    if (plainOptions.prime1.compareTo(plainOptions.prime2) < 0) {
                        BigInteger bigInteger = plainOptions.prime1;
                        plainOptions.prime1 = plainOptions.prime2;
                        plainOptions.prime2 = bigInteger;
                    }
                    // A product one bit short of keyBits fails the test below and restarts the
                    // loop with fresh primes.
                    plainOptions.modulus = plainOptions.prime1.multiply(plainOptions.prime2);
                    if (plainOptions.modulus.bitLength() == plainOptions.keyBits) {
                        // subtract and subtract2 are p-1 and q-1. Their product is the modulus for
                        // the private exponent, and each alone is the modulus for one CRT
                        // exponent.
                        BigInteger subtract = plainOptions.prime1.subtract(BigInteger.ONE);
                        BigInteger subtract2 = plainOptions.prime2.subtract(BigInteger.ONE);
                        BigInteger multiply = subtract.multiply(subtract2);
                        // The public exponent must be coprime to (p-1)(q-1) or no inverse exists;
                        // when it is not, the primes are drawn again.
                        if (plainOptions.publicExponent.gcd(multiply).equals(BigInteger.ONE)) {
                            plainOptions.privateExponent = plainOptions.publicExponent.modInverse(multiply);
                            plainOptions.exponent1 = plainOptions.publicExponent.modInverse(subtract);
                            plainOptions.exponent2 = plainOptions.publicExponent.modInverse(subtract2);
                            plainOptions.crtCoefficient = plainOptions.prime2.modInverse(plainOptions.prime1);
                        } else {
                            continue;
                        }
                        // Accepts the key only when the private exponent needs exactly keyBits/8
                        // bytes, which is 256 for 2048 bits; a shorter exponent repeats the whole
                        // draw.
                        if ((plainOptions.privateExponent.bitLength() + 7) / 8 == plainOptions.keyBits / 8) {
                            break;
                        }
                    }
                }
            }
            CrtPrivateKey crtPrivateKey = new CrtPrivateKey();
            // The modulus keeps the sign byte from toByteArray, while every other value is
            // unsigned. A 2048-bit modulus has its top bit set, so this gives 257 bytes, which
            // normalizeRsaParams later trims to 256.
            crtPrivateKey.iv = plainOptions.modulus.toByteArray();
            // Mapping used by this class: key holds the public exponent, tag and aad the larger
            // and smaller prime, ciphertext and plaintext the two CRT exponents, nonce the
            // coefficient, and salt the private exponent.
            crtPrivateKey.key = toUnsignedBytes(plainOptions.publicExponent);
            crtPrivateKey.tag = toUnsignedBytes(plainOptions.prime1);
            crtPrivateKey.aad = toUnsignedBytes(plainOptions.prime2);
            crtPrivateKey.ciphertext = toUnsignedBytes(plainOptions.exponent1);
            crtPrivateKey.plaintext = toUnsignedBytes(plainOptions.exponent2);
            crtPrivateKey.nonce = toUnsignedBytes(plainOptions.crtCoefficient);
            // The private exponent is exported only when z is true; otherwise the object carries
            // the modulus, the public exponent and the CRT values.
            if (z) {
                crtPrivateKey.salt = toUnsignedBytes(plainOptions.privateExponent);
            }
            return crtPrivateKey;
        } else if (baseOptions instanceof SecureOptions) {
            SecureOptions secureOptions = (SecureOptions) baseOptions;
            // Domain parameters and the key pair are generated only while generatorG is null;
            // otherwise the stored values are exported.
            if (secureOptions.generatorG == null) {
                Random random = new SecureRandom();
                int i = secureOptions.flags;
                int i2 = 0;
                // The subgroup size follows the prime size: 512 to 2047 bits in steps of 64 give
                // 160, and 2048 to 4096 give 256. Any other flags value leaves i2 at 0, and
                // TWO.pow(-1) on the next line then throws ArithmeticException.
                if (i >= 512 && i <= 4096 && i % 64 == 0) {
                    i2 = i < 2048 ? 160 : 256;
                }
                // The subgroup order is sought in [2^(i2-1), 2^i2 - 1] and the prime in
                // [2^(flags-1), 2^flags - 1], so each has exactly its nominal bit length.
                BigInteger subtract3 = SecureOptions.TWO.pow(i2 - 1);
                BigInteger subtract4 = SecureOptions.TWO.pow(i2).subtract(BigInteger.ONE);
                BigInteger subtract5 = SecureOptions.TWO.pow(secureOptions.flags - 1);
                BigInteger subtract6 = SecureOptions.TWO.pow(secureOptions.flags).subtract(BigInteger.ONE);
                // The first search asks for residue 0 modulo 1, which is no constraint at all. The
                // second asks for residue 1 modulo the order, made odd inside findPrimeCandidate,
                // so the order divides prime - 1. If no prime fits this order, both are drawn
                // again.
                do {
                    secureOptions.subgroupOrder = generatePrime(subtract3, subtract4, BigInteger.ZERO, BigInteger.ONE, random);
                    secureOptions.prime = generatePrime(subtract5, subtract6, BigInteger.ONE, secureOptions.subgroupOrder, random);
                } while (secureOptions.prime == null);
                BigInteger bigInteger2 = SecureOptions.TWO;
                // divide is (p-1)/q. Candidates h = 2, 3 and upward are raised to that power
                // modulo p, and the first result above 1 becomes generatorG. For example, with p =
                // 23 and q = 11, h = 2 gives 2^2 = 4.
                BigInteger divide = secureOptions.prime.subtract(BigInteger.ONE).divide(secureOptions.subgroupOrder);
                while (bigInteger2.compareTo(secureOptions.prime.subtract(BigInteger.ONE)) < 0) {
                    secureOptions.generatorG = bigInteger2.modPow(divide, secureOptions.prime);
                    if (secureOptions.generatorG.compareTo(BigInteger.ONE) > 0) {
                        break;
                    }
                    bigInteger2 = bigInteger2.add(BigInteger.ONE);
                }
                // publicValue is drawn with i2 bits and redrawn until it lies strictly between 0
                // and the subgroup order. generatorH is then generatorG raised to it modulo the
                // prime; publicValue is the value exported only with z, and generatorH is exported
                // whenever it is set.
                secureOptions.publicValue = new BigInteger(i2, random);
                while (secureOptions.publicValue.compareTo(BigInteger.ZERO) <= 0 || secureOptions.publicValue.compareTo(secureOptions.subgroupOrder) >= 0) {
                    secureOptions.publicValue = new BigInteger(i2, random);
                }
                secureOptions.generatorH = secureOptions.generatorG.modPow(secureOptions.publicValue, secureOptions.prime);
            }
            RsaPublicKey rsaPublicKey = new RsaPublicKey();
            // Output mapping: primaryBytes is the prime, secondaryBytes the subgroup order,
            // tertiaryBytes generatorG, quaternaryBytes generatorH when present, and quinaryBytes
            // publicValue only when z is true.
            rsaPublicKey.primaryBytes = toUnsignedBytes(secureOptions.prime);
            rsaPublicKey.secondaryBytes = toUnsignedBytes(secureOptions.subgroupOrder);
            rsaPublicKey.tertiaryBytes = toUnsignedBytes(secureOptions.generatorG);
            if (secureOptions.generatorH != null) {
                rsaPublicKey.quaternaryBytes = toUnsignedBytes(secureOptions.generatorH);
            }
            if (z) {
                rsaPublicKey.quinaryBytes = toUnsignedBytes(secureOptions.publicValue);
            }
            return rsaPublicKey;
        } else if (baseOptions instanceof TaggedOptions) {
            TaggedOptions taggedOptions = (TaggedOptions) baseOptions;
            // When no generator is stored, this draws a probable prime of flags-1 bits, a modulus
            // prime of flags bits, and then generator candidates of flags/2 bits.
            if (taggedOptions.generator == null) {
                Random random2 = new SecureRandom();
                int i3 = taggedOptions.flags - 1;
                BigInteger bigInteger3 = new BigInteger(i3, 100, random2);
                taggedOptions.modulus = new BigInteger(taggedOptions.flags, 100, random2);
                while (true) {
                    taggedOptions.generator = new BigInteger(taggedOptions.flags / 2, random2);
                    // A candidate is kept only when neither its power to a random 2-bit exponent
                    // (0 to 3) nor its power to the (flags-1)-bit prime has low 32 bits equal to
                    // 1, since intValue reads only the low 32 bits.
                    BigInteger modPow = taggedOptions.generator.modPow(new BigInteger(2, random2), taggedOptions.modulus);
                    BigInteger modPow2 = taggedOptions.generator.modPow(bigInteger3, taggedOptions.modulus);
                    if (modPow.intValue() != 1 && modPow2.intValue() != 1) {
                        break;
                    }
                }
                while (true) {
                    // cofactor is redrawn with flags bits until it is below modulus - 1; order is
                    // then the generator raised to cofactor modulo the modulus.
                    taggedOptions.cofactor = new BigInteger(taggedOptions.flags, random2);
                    if (taggedOptions.cofactor.compareTo(taggedOptions.modulus.subtract(BigInteger.ONE)) < 0) {
                        break;
                    }
                }
                taggedOptions.order = taggedOptions.generator.modPow(taggedOptions.cofactor, taggedOptions.modulus);
            }
            EmptyMarker emptyMarker = new EmptyMarker();
            toUnsignedBytes(taggedOptions.modulus);
            toUnsignedBytes(taggedOptions.generator);
            toUnsignedBytes(taggedOptions.order);
            if (z) {
                toUnsignedBytes(taggedOptions.cofactor);
            }
            return emptyMarker;
        } else if (baseOptions instanceof DefaultOptions) {
            return ((DefaultOptions) baseOptions).generateKeyPair(z);
        } else {
            throw new CodecException2(ErrorMessages.formatInts(267, 28, 18));
        }
    }

    /**
     * Only CrtPrivateKey is accepted. In fast mode the resolved handler takes the key object and
     * wraps bArr; otherwise PlainOptions is initialised from the key and encrypts with padding. z
     * is forwarded unchanged in both cases.
     */
    public static byte[] cipherWithKey(Object obj, byte[] bArr, boolean z) throws CodecException2 {
        String name = ErrorMessages.formatInts(589, 7, 123);
        if (obj instanceof CrtPrivateKey) {
            BaseOptions keyFactoryFor = getKeyFactoryFor(ErrorMessages.formatInts(596, 3, 94));
            if (FactoryBase.isFastMode()) {
                AsymmetricKeyHandler asymmetricKeyHandler = (AsymmetricKeyHandler) keyFactoryFor;
                asymmetricKeyHandler.setKey(obj);
                return asymmetricKeyHandler.wrapKey(bArr, z, null, null, null);
            }
            PlainOptions plainOptions = (PlainOptions) keyFactoryFor;
            plainOptions.initKey((CrtPrivateKey) obj);
            return plainOptions.encryptWithPadding(bArr, z, null, null, null);
        }
        // An RsaPublicKey only changes the type name placed in the error message; it is still
        // rejected.
        if (obj instanceof RsaPublicKey) {
            name = ErrorMessages.formatInts(599, 3, 1);
        }
        throw new CodecException2(MessageBuilder.appendFormatted(613, 51, 0, MessageBuilder.appendFormattedThen(602, 11, 7, new StringBuilder(), name)));
    }

    /**
     * In fast mode the password bytes must be valid UTF-8; they are turned into a string by
     * Base64Codec.toStringTrimNul and passed to deriveKeyPbkdf2. Otherwise the raw bytes go to
     * deriveKeyCounterMode as its third argument and the salt as its fourth.
     */
    public static byte[] deriveKey(int i, String str, byte[] bArr, byte[] bArr2, int i2) throws CodecException2 {
        if (FactoryBase.isFastMode()) {
            if (!Base64Codec.isValidUtf8(bArr)) {
                throw new CodecException2(ErrorMessages.formatInts(739, 39, 121));
            }
            return deriveKeyPbkdf2(i, str, Base64Codec.toStringTrimNul(bArr).toCharArray(), bArr2, i2);
        }
        return deriveKeyCounterMode(i, str, bArr, bArr2, i2);
    }

    /**
     * The Factory3 returned here is the object deriveKeyCounterMode resets, feeds and reads output
     * from on every round.
     */
    public static Factory3 getDigest(String str) throws CodecException2 {
        return FactoryBase.current.openIndex(str);
    }

    public static void updateDigest(Factory3 factory3, byte[] bArr) throws CodecException2 {
        factory3.setBytes(bArr);
    }

    public static void fillRandom(byte[] bArr) {
        fillRandomRange(bArr, 0, bArr.length);
    }

    /**
     * Allocates exactly i bytes and fills all of them. i = 0 gives an empty array, and a negative
     * i throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int i) {
        byte[] bArr = new byte[i];
        fillRandomRange(bArr, 0, i);
        return bArr;
    }

    /**
     * Looks up the random source on every call. A CodecException2 from the lookup is caught,
     * leaving charsetSpec null, and that value is passed to fillRandomFrom as it is.
     */
    public static void fillRandomRange(byte[] bArr, int i, int i2) {
        CharsetSpec charsetSpec = null;
        try {
            charsetSpec = getRandomSourceFor();
        } catch (CodecException2 unused) {
        }
        fillRandomFrom(charsetSpec, bArr, i, i2);
    }

    public static Factory2 getKeyParamsFor(String str, int i) throws CodecException2 {
        return FactoryBase.createProvider(i).openCursor(str);
    }

    /**
     * Digests the whole array in one call through the object returned by lookupKey.
     */
    public static byte[] digestBytes(String str, byte[] bArr) throws CodecException2 {
        int length = bArr.length;
        return lookupKey(str).digest(bArr, 0, length);
    }

    /**
     * Fills a temporary buffer of min(i2, bArr.length - i) bytes from the source and copies it
     * into bArr at offset i, so a request running past the end is cut short. For a 10-byte array
     * with i = 6 and i2 = 8, only 4 bytes are written.
     */
    public static void fillRandomFrom(CharsetSpec charsetSpec, byte[] bArr, int i, int i2) {
        int min = Math.min(i2, bArr.length - i);
        byte[] bArr2 = new byte[min];
        charsetSpec.update(bArr2);
        System.arraycopy(bArr2, 0, bArr, i, min);
    }

    /**
     * In fast mode the whole message goes through the handler, with algo as the digest name.
     * Otherwise it is digested here by lookupKey(algo), and the digest is signed through
     * signOrEncrypt, except in the legacy EC case below.
     */
    public static byte[] signData(Object key, byte[] msg, String algo) throws CodecException2 {

        // Fast-mode path using a handler
        if (FactoryBase.isFastMode()) {
            // The provider name depends on the key class: one default, one for RsaPublicKey and
            // one for EcKeyMaterial.
            String providerAlgo = ErrorMessages.formatInts(467, 3, 50);
            if (key instanceof RsaPublicKey) {
                providerAlgo = ErrorMessages.formatInts(470, 3, 18);
            } else if (key instanceof EcKeyMaterial) {
                providerAlgo = ErrorMessages.formatInts(473, 5, 76);
            }

            AsymmetricKeyHandler signer =
                    (AsymmetricKeyHandler) getKeyFactoryFor(providerAlgo);
            signer.setKey(key);

            try {
                signer.initSignature(algo, true, false, -1);
                signer.update(msg, 0, msg.length);
                return signer.sign();
            } catch (CodecException2 e) {
                throw new CodecException2(e.getMessage());
            }
        }

        // EC key without a digest name: the message is signed directly
        if (key instanceof EcKeyMaterial) {
            EcKeyMaterial ec = (EcKeyMaterial) key;

            // Applies only to legacy-state keys given no digest name. closed is reset before
            // importing so the options object can be used again. The imported keyData, not the
            // argument, decides between signing msg directly and passing its Sha1Digest to
            // computeSharedSecret.
            if (ec.isLegacyState() && Base64Codec.isNullOrEmpty(algo)) {
                DefaultOptions opts =
                        (DefaultOptions) getKeyFactoryFor(ErrorMessages.formatInts(478, 5, 92));
                opts.closed = false;
                opts.importKey(ec);

                return opts.keyData.isLegacyState()
                        ? opts.sign(msg)
                        : opts.computeSharedSecret(new Sha1Digest().digest(msg));
            }
        }

        // Fallback path (non-fast mode): hash with digest then sign
        byte[] digestOut = lookupKey(algo).digest(msg);
        // z false selects padSigningBlock rather than encodePss for CrtPrivateKey, and algo is
        // passed both as the digest name and as str2.
        return signData(key, digestOut, algo, false);
    }

    public static byte[] signData(Object obj, byte[] bArr, String str, boolean z) throws CodecException2 {
        return signOrEncrypt(obj, bArr, str, z, str, -1, false, true);
    }

    /**
     * bArr is the data, str the digest name, z chooses encodePss over padSigningBlock and forbids
     * the prefix step in fast mode, str2 and i go to encodePss, z2 requests DER or keyType 1
     * output, and z3 decides whether digest info is included. The branch is chosen first by fast
     * mode, then by the key class.
     */
    public static byte[] signOrEncrypt(Object obj, byte[] bArr, String str, boolean z, String str2, int i, boolean z2, boolean z3) throws CodecException2 {
        byte[] sign;
        byte[] bArr2 = bArr;
        String str3 = str;
        if (FactoryBase.isFastMode()) {
            String providerAlgo = ErrorMessages.formatInts(483, 3, 0);
            if (obj instanceof RsaPublicKey) {
                providerAlgo = ErrorMessages.formatInts(486, 3, 89);
            } else if (obj instanceof EcKeyMaterial) {
                providerAlgo = ErrorMessages.formatInts(489, 5, 89);
            }
            AsymmetricKeyHandler asymmetricKeyHandler = (AsymmetricKeyHandler) getKeyFactoryFor(providerAlgo);
            asymmetricKeyHandler.setKey(obj);
            try {
                // The Signature is created once per handler and cached on it, from a fixed prefix
                // plus the handler's algorithm and a fixed provider name; later calls only
                // re-initialise it with the private key.
                if (asymmetricKeyHandler.signature == null) {
                    asymmetricKeyHandler.signature = Signature.getInstance(StringDecoder.decodeFirst(500, 8, 37) + asymmetricKeyHandler.algorithm, StringDecoder.decodeFirst(508, 6, 64));
                }
                asymmetricKeyHandler.signature.initSign(asymmetricKeyHandler.privateKey);
                // For one algorithm, the digest prefix for str3 is fed in before the data, so the
                // data is expected to be a bare digest; asking for z in that case is rejected.
                if (asymmetricKeyHandler.algorithm.equals(StringDecoder.decodeFirst(514, 3, 118))) {
                    if (!z) {
                        asymmetricKeyHandler.signature.update(asymmetricKeyHandler.getDigestPrefix(str3));
                    } else {
                        throw new CodecException2(StringDecoder.decodeFirst(517, 41, 52));
                    }
                }
                asymmetricKeyHandler.signature.update(bArr2);
                sign = asymmetricKeyHandler.signature.sign();
                // For another algorithm, when format is 0, the signature is reshaped by
                // padWithBlock using curveIndex.
                if (asymmetricKeyHandler.algorithm.equals(StringDecoder.decodeFirst(558, 5, 53)) && asymmetricKeyHandler.format == 0) {
                    sign = DefaultOptions.padWithBlock(sign, asymmetricKeyHandler.curveIndex);
                }
            } catch (Exception e) {
                throw new CodecException2(e.getMessage());
            }
        } else if (obj instanceof CrtPrivateKey) {
            PlainOptions plainOptions = (PlainOptions) getKeyFactoryFor(ErrorMessages.formatInts(494, 3, 46));
            plainOptions.initKey((CrtPrivateKey) obj);
            // z3 true passes the digest name to encodePss, or its digest info to padSigningBlock.
            // z3 false passes PlainOptions.emptyBytes instead, so no digest identifier is
            // embedded.
            if (z3) {
                sign = z ? plainOptions.encodePss(bArr2, str3, str2, i) : plainOptions.padSigningBlock(bArr2, PlainOptions.getDigestInfo(str3));
            } else {
                sign = z ? plainOptions.encodePss(bArr2, PlainOptions.emptyBytes, str2, i) : plainOptions.padSigningBlock(bArr2, PlainOptions.emptyBytes);
            }
        } else if (obj instanceof RsaPublicKey) {
            SecureOptions secureOptions = (SecureOptions) getKeyFactoryFor(ErrorMessages.formatInts(497, 3, 84));
            secureOptions.setKey((RsaPublicKey) obj);
            // z2 switches keyUsage to 1, which selects the DER output below; otherwise the
            // keyUsage already stored is used.
            if (z2) {
                secureOptions.keyUsage = 1;
            }
            if (bArr2 == null) {
                throw new IllegalOptionException(ErrorMessages.formatIntsSecondary(125, 7, 38));
            } else if (str3 != null && (str3.equals(ErrorMessages.formatIntsSecondary(132, 4, 91)) || str3.equals(ErrorMessages.formatIntsSecondary(136, 13, 47)) || str3.equals(ErrorMessages.formatIntsSecondary(149, 6, 116)) || str3.equals(ErrorMessages.formatIntsSecondary(155, 22, 109)) || str3.equals(ErrorMessages.formatIntsSecondary(177, 6, 89)) || str3.equals(ErrorMessages.formatIntsSecondary(183, 22, 100)) || str3.equals(ErrorMessages.formatIntsSecondary(205, 6, 21)) || str3.equals(ErrorMessages.formatIntsSecondary(211, 22, 67)) || str3.equals(ErrorMessages.formatIntsSecondary(233, 6, 107)) || str3.equals(ErrorMessages.formatIntsSecondary(239, 22, 75)) || str3.equals(ErrorMessages.formatIntsSecondary(261, 9, 63)))) {
                if (secureOptions.generatorG == null) {
                    throw new CodecException2(ErrorMessages.formatIntsSecondary(7, 23, 38));
                } else if (secureOptions.publicValue != null) {
                    // bitLength is the byte length of the subgroup order, 20 for a 160-bit order,
                    // and both halves of the signature must come out at exactly that many bytes.
                    int bitLength = secureOptions.subgroupOrder.bitLength() / 8;
                    // Retry with a fresh nonce until both halves have the full length
                    while (true) {
                        // The nonce k is random, nonzero and below the order. Then r = (g^k mod p)
                        // mod q and s = k^-1 (h + x r) mod q, where h is the data read as an
                        // unsigned integer and x is publicValue.
                        byte[] randomBytes = randomBytes(bitLength);
                        BigInteger bigInteger = new BigInteger(1, randomBytes);
                        if (!bigInteger.equals(BigInteger.ZERO) && bigInteger.compareTo(secureOptions.subgroupOrder) < 0) {
                            BigInteger bigInteger2 = new BigInteger(1, bArr2);
                            BigInteger mod = secureOptions.generatorG.modPow(bigInteger, secureOptions.prime).mod(secureOptions.subgroupOrder);
                            BigInteger mod2 = bigInteger.modInverse(secureOptions.subgroupOrder).multiply(bigInteger2.add(secureOptions.publicValue.multiply(mod))).mod(secureOptions.subgroupOrder);
                            byte[] unsignedBytes = toUnsignedBytes(mod);
                            byte[] unsignedBytes2 = toUnsignedBytes(mod2);
                            // If r or s has a leading zero byte, its unsigned form is shorter, so
                            // the loop retries with a new k instead of emitting a short value.
                            if (unsignedBytes.length == bitLength && unsignedBytes2.length == bitLength) {
                                int i2 = secureOptions.keyUsage;
                                // keyUsage 0 gives r followed by s, 40 bytes for a 160-bit order;
                                // 1 gives the DER sequence from encodeDerIntegerPair; any other
                                // value is an error.
                                if (i2 == 0) {
                                    sign = new byte[(unsignedBytes.length + unsignedBytes2.length)];
                                    System.arraycopy(unsignedBytes, 0, sign, 0, unsignedBytes.length);
                                    System.arraycopy(unsignedBytes2, 0, sign, unsignedBytes.length, unsignedBytes2.length);
                                } else if (i2 == 1) {
                                    sign = encodeDerIntegerPair(unsignedBytes, unsignedBytes2);
                                } else {
                                    throw new CodecException2(ErrorMessages.formatIntsSecondary(64, 24, 86));
                                }
                                return sign;
                            }
                        }
                    }
                } else {
                    throw new CodecException2(ErrorMessages.formatIntsSecondary(30, 34, 72));
                }
            } else {
                throw new CodecException2(ErrorMessages.formatIntsSecondary(270, 74, 109));
            }
        } else if (obj instanceof EcKeyMaterial) {
            EcKeyMaterial ecKeyMaterial = (EcKeyMaterial) obj;
            // Legacy-state keys and other keys resolve different factory names. z2 sets keyType 1
            // before computeSharedSecret is applied to the data, and that call is the signing step
            // on this path.
            DefaultOptions defaultOptions = ecKeyMaterial.isLegacyState() ? (DefaultOptions) getKeyFactoryFor(ErrorMessages.formatInts(500, 5, 29)) : (DefaultOptions) getKeyFactoryFor(ErrorMessages.formatInts(505, 5, 113));
            defaultOptions.importKey(ecKeyMaterial);
            if (z2) {
                defaultOptions.keyType = 1;
            }
            sign = defaultOptions.computeSharedSecret(bArr2);
        } else {
            // Any other key class ends here, with obj.toString() placed in the message.
            StringBuilder sb = new StringBuilder().append(ErrorMessages.formatInts(510, 12, 10)).append(obj.toString());
            throw new CodecException2(MessageBuilder.appendFormatted(522, 29, 44, sb));
        }
        return sign;
    }

    public static boolean verifySignature(Object obj, byte[] bArr, byte[] bArr2, String str) {
        return verifySignature(obj, bArr, bArr2, str, false);
    }

    /**
     * bArr is the signature and bArr2 the signed data. Returns true only on a successful check: a
     * CodecException2 during setup, or any exception during verification, gives false instead of
     * propagating.
     */
    public static boolean verifySignature(Object obj, byte[] bArr, byte[] bArr2, String str, boolean z) {
        AsymmetricKeyHandler asymmetricKeyHandler;
        try {
            if (!FactoryBase.isFastMode()) {
                if (obj instanceof EcKeyMaterial) {
                    EcKeyMaterial ecKeyMaterial = (EcKeyMaterial) obj;
                    if (ecKeyMaterial.isLegacyState() && Base64Codec.isNullOrEmpty(str)) {
                        DefaultOptions defaultOptions = (DefaultOptions) getKeyFactoryFor(ErrorMessages.formatInts(562, 5, 67));
                        defaultOptions.closed = false;
                        defaultOptions.importKey(ecKeyMaterial);
                        return defaultOptions.keyData.isLegacyState() ? defaultOptions.verifyWithContext(bArr2, bArr) : defaultOptions.verify(new Sha1Digest().digest(bArr2), bArr);
                    }
                }
                // Outside fast mode the data is digested here, and verifyFull checks that digest
                // with str also as its second name, -1 and true, matching the arguments signData
                // passes to signOrEncrypt.
                return verifyFull(obj, bArr, lookupKey(str).digest(bArr2), str, z, str, -1, true);
            }
            String providerAlgo = ErrorMessages.formatInts(551, 3, 68);
            if (obj instanceof RsaPublicKey) {
                providerAlgo = ErrorMessages.formatInts(554, 3, 125);
            } else if (obj instanceof EcKeyMaterial) {
                providerAlgo = ErrorMessages.formatInts(557, 5, 40);
            }
            asymmetricKeyHandler = (AsymmetricKeyHandler) getKeyFactoryFor(providerAlgo);
            asymmetricKeyHandler.setKey(obj);
        } catch (CodecException2 unused) {
            return false;
        }
        try {
            asymmetricKeyHandler.initSignature(str, false, z, -1);
            asymmetricKeyHandler.update(bArr2, 0, bArr2.length);
            // For one algorithm the signature is verified as given; for every other algorithm, one
            // leading zero byte is dropped first by stripLeadingZero.
            return asymmetricKeyHandler.algorithm.equals(StringDecoder.decodeFirst(495, 5, 5)) ? asymmetricKeyHandler.verify(bArr) : asymmetricKeyHandler.verify(stripLeadingZero(bArr));
        } catch (Exception e) {
            // any failure while verifying counts as a mismatch
            return false;
        }
    }

    /**
     * bArr is the signature and bArr2 the digest. Fast mode hands both to the handler's
     * verifyDigest. Otherwise CrtPrivateKey goes to PlainOptions with every flag forwarded,
     * EcKeyMaterial to DefaultOptions, and any other key is cast to RsaPublicKey for
     * SecureOptions. A CodecException2 yields false.
     */
    public static boolean verifyFull(Object obj, byte[] bArr, byte[] bArr2, String str, boolean z, String str2, int i, boolean z2) {
        try {
            if (FactoryBase.isFastMode()) {
                String providerAlgo = ErrorMessages.formatInts(567, 3, 96);
                if (obj instanceof CrtPrivateKey) {
                    providerAlgo = ErrorMessages.formatInts(570, 3, 100);
                } else if (obj instanceof EcKeyMaterial) {
                    providerAlgo = ErrorMessages.formatInts(573, 5, 104);
                }
                AsymmetricKeyHandler asymmetricKeyHandler = (AsymmetricKeyHandler) getKeyFactoryFor(providerAlgo);
                asymmetricKeyHandler.setKey(obj);
                return asymmetricKeyHandler.verifyDigest(bArr2, str, bArr, false);
            }
            PlainOptions plainOptions = null;
            if (obj instanceof CrtPrivateKey) {
                plainOptions = (PlainOptions) getKeyFactoryFor(ErrorMessages.formatInts(578, 3, 78));
                plainOptions.initKey((CrtPrivateKey) obj);
            } else if (obj instanceof EcKeyMaterial) {
                DefaultOptions defaultOptions = (DefaultOptions) getKeyFactoryFor(ErrorMessages.formatInts(581, 5, 2));
                defaultOptions.importKey((EcKeyMaterial) obj);
                return defaultOptions.verify(bArr2, bArr);
            } else {
                SecureOptions secureOptions = (SecureOptions) getKeyFactoryFor(ErrorMessages.formatInts(586, 3, 124));
                secureOptions.setKey((RsaPublicKey) obj);
                return secureOptions.verify(bArr2, str, bArr);
            }
            return plainOptions.verify(bArr2, str, bArr, z, str2, i, z2);
        } catch (CodecException2 e) {
            return false;
        }
    }

    /**
     * Decryption counterpart of cipherWithKey, but the handler path is taken whenever
     * getKeyFactoryFor returns an AsymmetricKeyHandler, not on the fast-mode flag. Keys other than
     * CrtPrivateKey are rejected, and RsaPublicKey again only changes the name in the message.
     */
    public static byte[] decryptWithKey(Object obj, byte[] bArr, boolean z) throws CodecException2 {
        String name = ErrorMessages.formatInts(664, 7, 78);
        if (obj instanceof CrtPrivateKey) {
            BaseOptions keyFactoryFor = getKeyFactoryFor(ErrorMessages.formatInts(671, 3, 122));
            if (keyFactoryFor instanceof AsymmetricKeyHandler) {
                AsymmetricKeyHandler asymmetricKeyHandler = (AsymmetricKeyHandler) keyFactoryFor;
                asymmetricKeyHandler.setKey(obj);
                return asymmetricKeyHandler.unwrapKey(bArr, z, null, null, null);
            }
            PlainOptions plainOptions = (PlainOptions) keyFactoryFor;
            plainOptions.initKey((CrtPrivateKey) obj);
            return plainOptions.decryptWithPadding(bArr, z, null, null, null);
        }
        if (obj instanceof RsaPublicKey) {
            name = ErrorMessages.formatInts(674, 3, 30);
        }
        throw new CodecException2(MessageBuilder.appendFormatted(688, 51, 101, MessageBuilder.appendFormattedThen(677, 11, 50, new StringBuilder(), name)));
    }

    /**
     * Fast mode passes the string's chars straight to deriveKeyPbkdf2. Otherwise the string is
     * turned into bytes by Base64Codec.getBytesAscii and fed to deriveKeyCounterMode.
     */
    public static byte[] deriveKeyFromString(int i, String str, String str2, byte[] bArr, int i2) throws CodecException2 {
        if (FactoryBase.isFastMode()) {
            return deriveKeyPbkdf2(i, str, str2.toCharArray(), bArr, i2);
        }
        return deriveKeyCounterMode(i, str, Base64Codec.getBytesAscii(str2), bArr, i2);
    }

    /**
     * Passwords shorter than 14 characters are refused with a message that includes the actual
     * length. i is the iteration count, bArr the salt and i2 the key length in bytes, converted to
     * bits for PBEKeySpec, so a 32-byte request asks for 256 bits. The factory name is a fixed
     * prefix plus str, with a fixed provider.
     */
    public static byte[] deriveKeyPbkdf2(int i, String str, char[] cArr, byte[] bArr, int i2) throws CodecException2 {
        if (cArr.length >= 14) {
            try {
                return SecretKeyFactory.getInstance(ErrorMessages.formatInts(902, 10, 75) + str, ErrorMessages.formatInts(912, 6, 126)).generateSecret(new PBEKeySpec(cArr, bArr, i, i2 * 8)).getEncoded();
            } catch (Exception e) {
                throw new CodecException2(e.getMessage());
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(ErrorMessages.formatInts(778, 117, 59));
            sb.append(cArr.length);
            throw new CodecException2(MessageBuilder.appendFormatted(895, 7, 20, sb));
        }
    }

    // Iterated digest over the key material plus a big-endian block counter, one digest-sized block per counter value
    public static byte[] deriveKeyCounterMode(int i, String str, byte[] bArr, byte[] bArr2, int i2) throws CodecException2 {
        // The fields cross over: salt receives the third argument and key the fourth. The loop
        // below feeds salt as the first input of each round and builds the counter block from key.
        // offset is the iteration count, and keyLength is i2 in bits.
        CounterKdfParams keyMaterial2 = new CounterKdfParams();
        keyMaterial2.label = str;
        keyMaterial2.keyLength = i2 * 8;
        keyMaterial2.salt = bArr;
        keyMaterial2.offset = i;
        keyMaterial2.key = bArr2;
        Factory3 digest = getDigest(keyMaterial2.label);
        byte[] bArr3 = keyMaterial2.salt;
        byte[] bArr4 = keyMaterial2.key;
        int i3 = keyMaterial2.offset;
        int i4 = keyMaterial2.keyLength;
        int i5 = i4 / 8;
        // getLength is divided by 8 here, so it is treated as the digest size in bits and length
        // is the digest output in bytes.
        int length = getLength(digest) / 8;
        keyMaterial2.data = new byte[(i4 / 8)];
        // Refuses output longer than 2^32 - 1 digest blocks, the most a 32-bit counter can number;
        // the comparison uses doubles so the product cannot overflow an int.
        if (((double) i5) <= (Math.pow(2.0d, 32.0d) - 1.0d) * ((double) length)) {
            if (bArr3 == null) {
                bArr3 = CounterKdfParams.EMPTY;
            }
            if (bArr4 == null) {
                bArr4 = CounterKdfParams.EMPTY;
            }
            // The block count is rounded up: 40 bytes from a 32-byte digest gives i6 = 2 and a
            // 64-byte buffer, of which only the first 40 bytes are returned.
            int i6 = i5 / length;
            if (i5 % length > 0) {
                i6++;
            }
            byte[] bArr5 = new byte[(i6 * length)];
            int i7 = 0;
            int i8 = 0;
            // The counter is incremented before use, so blocks are numbered from 1 and written
            // big-endian after the key bytes; block 1 ends with 00 00 00 01.
            while (i7 < i6) {
                i7++;
                byte[] bArr6 = new byte[(bArr4.length + 4)];
                System.arraycopy(bArr4, 0, bArr6, 0, bArr4.length);
                bArr6[bArr4.length + 0] = (byte) ((-16777216 & i7) >> 24);
                bArr6[bArr4.length + 1] = (byte) ((16711680 & i7) >> 16);
                bArr6[bArr4.length + 2] = (byte) ((65280 & i7) >> 8);
                bArr6[bArr4.length + 3] = (byte) ((i7 & 255) >> 0);
                int length2 = getLength(digest) / 8;
                byte[] bArr7 = new byte[length2];
                int i9 = 0;
                // Each of i3 rounds resets the digest, feeds the salt field and the current block,
                // XORs the output into bArr7, and makes that output the next block, so each round
                // chains on the previous digest. With i3 = 0 the block stays all zeros.
                while (i9 < i3) {
                    digest.reset();
                    digest.setBytes(bArr3);
                    digest.update(bArr6, 0, bArr6.length);
                    byte[] bArr8 = digest.output;
                    for (int i10 = 0; i10 < length2; i10++) {
                        bArr7[i10] = (byte) (bArr7[i10] ^ bArr8[i10]);
                    }
                    i9++;
                    bArr6 = bArr8;
                }
                // Blocks are placed back to back at multiples of the digest size.
                System.arraycopy(bArr7, 0, bArr5, i8, length2);
                i8 += length;
            }
            System.arraycopy(bArr5, 0, keyMaterial2.data, 0, i5);
            return keyMaterial2.data;
        }
        // Reached only when the requested size exceeds the counter range; the CodecException
        // carries code 200.
        throw new CodecException(200, Messages.formatTripleQ(8, 20, 62));
    }

    /**
     * Both keys must have the same state, and a null first key is rejected explicitly. Fast mode
     * agrees through AsymmetricKeyHandler. Otherwise the first key contributes its messageHash if
     * it is in pending state, or its encodedKey if not, to DefaultOptions.deriveKeyBytes.
     */
    public static byte[] computeSharedSecret(EcKeyMaterial ecKeyMaterial, EcKeyMaterial ecKeyMaterial2) throws CodecException2 {
        if (ecKeyMaterial == null) {
            throw new CodecException2(ErrorMessages.formatInts(918, 42, 104));
        } else if (ecKeyMaterial.state != ecKeyMaterial2.state) {
            throw new CodecException2(ErrorMessages.formatInts(960, 41, 19));
        } else if (FactoryBase.isFastMode()) {
            return AsymmetricKeyHandler.agreeSecret(ecKeyMaterial, ecKeyMaterial2, null, false, false, null);
        } else {
            return DefaultOptions.deriveKeyBytes(ecKeyMaterial.isPendingState() ? ecKeyMaterial.messageHash : ecKeyMaterial.encodedKey, ecKeyMaterial2, false);
        }
    }

    /**
     * i becomes the handler's curveIndex in fast mode, or keyData.state otherwise. A key pair is
     * then produced with true as the export flag, and closed is reset first so the DefaultOptions
     * can generate again.
     */
    public static Object generateKeyPairOfSize(int i) throws CodecException2 {
        BaseOptions keyFactoryFor = getKeyFactoryFor(ErrorMessages.formatInts(1001, 4, 23));
        if (FactoryBase.isFastMode()) {
            AsymmetricKeyHandler asymmetricKeyHandler = (AsymmetricKeyHandler) keyFactoryFor;
            asymmetricKeyHandler.curveIndex = i;
            return asymmetricKeyHandler.exportKey(true);
        }
        DefaultOptions defaultOptions = (DefaultOptions) keyFactoryFor;
        defaultOptions.closed = false;
        defaultOptions.keyData.state = i;
        return defaultOptions.generateKeyPair(true);
    }

    /**
     * Unsigned big-endian form: 255 gives toByteArray {00, FF}, trimmed to {FF}; 127 stays {7F};
     * zero gives {00}, trimmed to an empty array.
     */
    public static byte[] toUnsignedBytes(BigInteger bigInteger) {
        return stripLeadingZero(bigInteger.toByteArray());
    }

    /**
     * The prime's bit length is rounded to a multiple of 64, and the prime, tertiaryBytes and
     * quaternaryBytes are padded or cut to that many bytes. A 129-byte prime, a 1024-bit value
     * with its sign byte, gives (1032 + 8) / 64 * 64 = 1024 bits, so 128 bytes.
     */
    public static void normalizeDsaParams(RsaPublicKey rsaPublicKey) {
        int length = rsaPublicKey.primaryBytes.length * 8;
        int i = ((length + 8) / 64) * 64;
        int i2 = i / 8;
        rsaPublicKey.quaternaryBytes = padToLength(i2, rsaPublicKey.quaternaryBytes);
        rsaPublicKey.tertiaryBytes = padToLength(i2, rsaPublicKey.tertiaryBytes);
        rsaPublicKey.primaryBytes = padToLength(i2, rsaPublicKey.primaryBytes);
        // Subgroup size: below 2048 bits it is 160. From 2048 to 3071 it is 256 when
        // secondaryBytes is 31 to 33 bytes long and 224 otherwise. From 3072 up it is 256.
        // secondaryBytes and quinaryBytes are then fitted to 20, 28 or 32 bytes accordingly.
        int i3 = i < 2048 ? 160 : i < 3072 ? (rsaPublicKey.secondaryBytes.length > 33 || rsaPublicKey.secondaryBytes.length < 31) ? 224 : 256 : 256;
        int i4 = i3 / 8;
        rsaPublicKey.secondaryBytes = padToLength(i4, rsaPublicKey.secondaryBytes);
        rsaPublicKey.quinaryBytes = padToLength(i4, rsaPublicKey.quinaryBytes);
    }

    /**
     * Runs only when the modulus (iv) is present. Its byte length is rounded to a multiple of 8,
     * down when the remainder is under 4 and up otherwise, so 257 becomes 256 and 255 becomes 256.
     * The modulus and salt are fitted to that length, and the five CRT values to half of it.
     */
    public static void normalizeRsaParams(CrtPrivateKey crtPrivateKey) {
        byte[] bArr = crtPrivateKey.iv;
        if (bArr != null) {
            int length = (bArr.length - (bArr.length % 8)) + (bArr.length % 8 < 4 ? 0 : 8);
            int i = length * 8;
            int i2 = i / 8;
            crtPrivateKey.iv = padToLength(i2, crtPrivateKey.iv);
            crtPrivateKey.salt = padToLength(i2, crtPrivateKey.salt);
            int i3 = i / 16;
            crtPrivateKey.tag = padToLength(i3, crtPrivateKey.tag);
            crtPrivateKey.aad = padToLength(i3, crtPrivateKey.aad);
            crtPrivateKey.plaintext = padToLength(i3, crtPrivateKey.plaintext);
            crtPrivateKey.nonce = padToLength(i3, crtPrivateKey.nonce);
            crtPrivateKey.ciphertext = padToLength(i3, crtPrivateKey.ciphertext);
        }
    }

    /**
     * Fits bArr to exactly i bytes: a shorter array gets zeros on the left, and a longer one loses
     * its leftmost bytes. For i = 4, {01, 02} becomes {00, 00, 01, 02}; for i = 2, {00, 00, 01,
     * 02} becomes {01, 02}. A null array stays null, and an exact fit returns the same array.
     */
    public static byte[] padToLength(int i, byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        int length = i - bArr.length;
        if (length != 0) {
            byte[] bArr2 = new byte[(bArr.length + length)];
            if (length > 0) {
                System.arraycopy(bArr, 0, bArr2, length, bArr.length);
            } else {
                System.arraycopy(bArr, -length, bArr2, 0, bArr2.length);
            }
            return bArr2;
        }
        return bArr;
    }

    /**
     * True when i falls within any entry's [min, max] on that entry's step grid counted from min.
     * For min 512, max 4096 and step 64, 1024 passes and 1000 fails; an empty array gives false.
     */
    public static boolean isValidKeySize(KeySpec2[] keySpec2Arr, int i) {
        for (int i2 = 0; i2 < keySpec2Arr.length; i2++) {
            if (i >= keySpec2Arr[i2].min && i <= keySpec2Arr[i2].max && (i - keySpec2Arr[i2].min) % keySpec2Arr[i2].step == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always throws. The message reports the first nonzero step, the smallest min and the largest
     * max across all entries, with zero meaning not yet set. Entries {512, 1024, 64} and {2048,
     * 4096, 256} report step 64 and the range 512 to 4096.
     */
    public static void throwKeySizeError(KeySpec2[] keySpec2Arr) throws CodecException2 {
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < keySpec2Arr.length; i4++) {
            if (i3 == 0 || keySpec2Arr[i4].min < i3) {
                i3 = keySpec2Arr[i4].min;
            }
            if (i2 == 0 || keySpec2Arr[i4].max > i2) {
                i2 = keySpec2Arr[i4].max;
            }
            if (i == 0) {
                i = keySpec2Arr[i4].step;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ErrorMessages.formatInts(1005, 40, 112));
        sb.append(i);
        sb.append(ErrorMessages.formatInts(1045, 14, 51));
        sb.append(i3);
        sb.append(ErrorMessages.formatInts(1059, 5, 114));
        sb.append(i2);
        sb.append(".");
        throw new CodecException2(sb.toString());
    }

    /**
     * Searches [bigInteger, bigInteger2] for a probable prime congruent to bigInteger3 modulo
     * bigInteger4. If the residue and modulus share a factor g, every such number is divisible by
     * g, so g itself is returned when it lies in range and null otherwise.
     */
    public static BigInteger findPrimeCandidate(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, BigInteger bigInteger4) throws CodecException2 {
        BigInteger gcd = bigInteger3.gcd(bigInteger4);
        BigInteger valueOf = BigInteger.valueOf(2);
        if (!gcd.equals(BigInteger.ONE)) {
            if (bigInteger.compareTo(gcd) <= 0 && gcd.compareTo(bigInteger2) <= 0) {
                return gcd;
            }
            return null;
        } else if (bigInteger4.testBit(0)) {
            BigInteger add = BigInteger.ONE.subtract(bigInteger3).multiply(bigInteger4).mod(valueOf).add(bigInteger3);
            BigInteger multiply = bigInteger4.multiply(valueOf);
            return findPrimeCandidate(bigInteger, bigInteger2, add, multiply);
        } else {
            // The start is the smallest value at or above the lower bound with the required
            // residue. For bound 10, residue 1 and modulus 4, ((1 - 10) mod 4) + 10 = 3 + 10 = 13.
            // A start above the upper bound means no candidate exists.
            BigInteger add2 = bigInteger3.subtract(bigInteger).mod(bigInteger4).add(bigInteger);
            if (add2.compareTo(bigInteger2) == 1) {
                return null;
            }
            PrimeCandidateGenerator primeCandidateGenerator = new PrimeCandidateGenerator(add2, bigInteger2, bigInteger4);
            for (BigInteger next = primeCandidateGenerator.next(); next != null; next = primeCandidateGenerator.next()) {
                // Candidates come from PrimeCandidateGenerator. The first one passing
                // isProbablePrime(20), with error probability at most 2^-20, is returned, and null
                // if the candidates run out.
                if (next.isProbablePrime(20)) {
                    return next;
                }
            }
            return null;
        }
    }

    /**
     * Each round draws a uniform offset in [0, hi - lo] by rejection, redrawing random values of
     * the range's bit length that exceed the range. It then searches a window from that point, of
     * modulus times bitLength(hi) values, capped at hi, and loops until some window yields a
     * prime.
     */
    public static BigInteger generatePrime(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3, BigInteger bigInteger4, Random random) throws CodecException2 {
        int i = 0;
        while (true) {
            i++;
            // Only on the sixteenth round, a deterministic search from the lower bound runs first.
            // If it finds no candidate, null is returned, which makes generateKeyPair redraw the
            // subgroup order. A candidate is returned only when a second search starting at it
            // finds nothing; otherwise the random rounds go on.
            if (i == 16) {
                BigInteger findPrimeCandidate = findPrimeCandidate(bigInteger, bigInteger2, bigInteger3, bigInteger4);
                if (findPrimeCandidate == null) {
                    return null;
                }
                if (findPrimeCandidate(findPrimeCandidate, bigInteger2, bigInteger3, bigInteger4) == null) {
                    return findPrimeCandidate;
                }
            }
            BigInteger subtract = bigInteger2.subtract(bigInteger);
            BigInteger bigInteger5;
            do {
                bigInteger5 = new BigInteger(subtract.bitLength(), random);
            } while (bigInteger5.compareTo(subtract) > 0);
            BigInteger add = bigInteger5.add(bigInteger);
            // With modulus q and a 1024-bit upper bound, the window is 1024·q wide, which holds
            // 512 numbers congruent to 1 modulo 2q.
            BigInteger add2 = add.add(bigInteger4.multiply(BigInteger.valueOf(bigInteger2.bitLength())));
            if (add2.compareTo(bigInteger2) > 0) {
                add2 = bigInteger2;
            }
            BigInteger findPrimeCandidate2 = findPrimeCandidate(add, add2, bigInteger3, bigInteger4);
            if (findPrimeCandidate2 != null) {
                return findPrimeCandidate2;
            }
        }
    }

    // Reads a DER SEQUENCE of two INTEGERs into the pair
    public static boolean parseDerIntegerPair(byte[] bArr, KeyIvPair keyIvPair) {
        // Accepts only a SEQUENCE tag (0x30) and at least 6 bytes. A length byte with its top bit
        // set is long form, followed by up to 4 length bytes, and the stated total must fit in the
        // array.
        int length = bArr == null ? 0 : bArr.length;
        if (length < 6 || bArr[0] != 48) {
            return false;
        }
        int i = 1 + 1;
        int i2 = bArr[1] & 255;
        if ((i2 & 128) > 0) {
            int i3 = i2 & -129;
            if (i3 > 4) {
                return false;
            }
            int i4 = 0;
            int i5 = 0;
            while (i5 < i3) {
                if (i < length) {
                    i4 = (i4 << 8) | (bArr[i] & 255);
                    i5++;
                    i++;
                } else {
                    return false;
                }
            }
            i2 = i4;
        }
        if (i2 + i > length) {
            return false;
        }
        // Each INTEGER needs tag 2 and a one-byte length, read unsigned. Its bytes, including any
        // leading sign zero, are copied unchanged into key and then iv. Example: 30 06 02 01 05 02
        // 01 07 yields key {05} and iv {07}.
        int i6 = i + 1;
        if (bArr[i] != 2) {
            return false;
        }
        int i7 = bArr[i6] & 255;
        int i8 = i6 + 1;
        if (i8 + i7 > length) {
            return false;
        }
        keyIvPair.key = new byte[i7];
        System.arraycopy(bArr, i8, keyIvPair.key, 0, i7);
        int i9 = i8 + i7;
        // Requires the tag and the length byte of the second INTEGER to be inside the array before
        // reading them.
        if (i9 + 1 >= length || bArr[i9] != 2) {
            return false;
        }
        int i10 = i9 + 1;
        int i11 = bArr[i10] & 255;
        int i12 = i10 + 1;
        if (i12 + i11 > length) {
            return false;
        }
        keyIvPair.iv = new byte[i11];
        System.arraycopy(bArr, i12, keyIvPair.iv, 0, i11);
        return true;
    }

    /**
     * Brings a big-endian value into DER INTEGER form. A multi-byte value with its top bit set
     * gets a zero sign byte prepended, so {80, 01} becomes {00, 80, 01}. A leading zero that isn't
     * needed, on a value of more than two bytes, is removed once, so {00, 00, 05} becomes {00,
     * 05}. Single-byte values pass unchanged.
     */
    public static byte[] trimSignedInteger(byte[] bArr) {
        byte[] bArr2;
        int length = bArr.length;
        boolean z = false;
        if (length > 1 && (bArr[0] & 255) >= 128) {
            z = true;
        }
        if (z) {
            bArr2 = new byte[(length + 1)];
            System.arraycopy(bArr, 0, bArr2, 1, length);
        } else {
            if (length > 2 && bArr[0] == 0 && (bArr[1] & 255) < 128) {
                z = true;
            }
            if (z) {
                byte[] bArr3 = new byte[(length - 1)];
                System.arraycopy(bArr, 1, bArr3, 0, length - 1);
                bArr = bArr3;
            }
            return bArr;
        }
        return bArr2;
    }

    // Writes two integers as a DER SEQUENCE of two INTEGERs
    public static byte[] encodeDerIntegerPair(byte[] bArr, byte[] bArr2) {
        // The content length is both INTEGER bodies plus two tag bytes and two length bytes. Two
        // 20-byte values without the top bit give 44, so the output is 30 2C 02 14 r 02 14 s, 46
        // bytes in all.
        byte[] trimSignedInteger = trimSignedInteger(bArr);
        byte[] trimSignedInteger2 = trimSignedInteger(bArr2);
        byte[] bArr3 = new byte[(trimSignedInteger2.length + trimSignedInteger.length + 4)];
        byte[] bArr4 = new byte[(bArr3.length + 2)];
        int i = 1;
        // Content lengths from 128 to 255 take the long form, 0x81 followed by one length byte.
        // Two 64-byte values with top bits set become 65-byte integers, content 134, giving 30 81
        // 86 and 137 bytes in all.
        if ((bArr3.length & 128) > 0) {
            bArr4 = new byte[(bArr4.length + 1)];
            bArr4[0] = 48;
            bArr4[1] = -127;
            i = 1 + 1;
        } else {
            bArr4[0] = 48;
        }
        int i2 = i + 1;
        bArr4[i] = (byte) (bArr3.length & 255);
        int i3 = i2 + 1;
        bArr4[i2] = 2;
        int i4 = i3 + 1;
        bArr4[i3] = (byte) (trimSignedInteger.length & 255);
        System.arraycopy(trimSignedInteger, 0, bArr4, i4, trimSignedInteger.length);
        int length = i4 + trimSignedInteger.length;
        int i5 = length + 1;
        bArr4[length] = 2;
        bArr4[i5] = (byte) (trimSignedInteger2.length & 255);
        System.arraycopy(trimSignedInteger2, 0, bArr4, i5 + 1, trimSignedInteger2.length);
        return bArr4;
    }

    /**
     * Callers cast the result to AsymmetricKeyHandler, PlainOptions, SecureOptions or
     * DefaultOptions depending on mode and key class. The name must therefore resolve to the type
     * expected at that point, or a ClassCastException follows.
     */
    public static BaseOptions getKeyFactoryFor(String str) throws CodecException2 {
        return FactoryBase.current.resolveEntry(str);
    }

    /**
     * Chooses between two table names depending on whether BufferPool.logLevel is 2, and opens
     * that table on the current provider as the random source for fillRandomRange.
     */
    public static CharsetSpec getRandomSourceFor() throws CodecException2 {
        FactoryBase factoryBase = FactoryBase.current;
        int i;
        int i2;
        int i3;
        if (BufferPool.logLevel == 2) {
            i = 9;
            i2 = 434;
            i3 = 92;
        } else {
            i = 3;
            i2 = 443;
            i3 = 79;
        }
        return factoryBase.openTable(ErrorMessages.formatInts(i2, i, i3));
    }
}
