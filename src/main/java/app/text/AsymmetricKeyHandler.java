/*
 * Holds one asymmetric key pair and the JCA objects that use it. Keys come in through importKey or
 * setKey from the program's key-material holders, or are generated on the first exportKey call,
 * and toKeyData turns them back into those holders. The stored keys feed a cached Signature for
 * signing and verifying, a cached Cipher for wrapping and unwrapping session keys, and a
 * KeyAgreement that derives secrets from EC material. The upper-cased algorithm string picks the
 * branch in most methods, and curveIndex ties generated, imported, exported and signed EC data to
 * one curve. Signing and verifying need initSignature first, then update calls, then sign or
 * verify.
 */
package app.text;
import nts.Codecs;
import nts.EcKeyMaterial;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * The constructor overrides the entries and flags inherited from BaseOptions for two algorithms;
 * flags later serves as the key size passed to the generator.
 */
public class AsymmetricKeyHandler extends BaseOptions{

	// DER DigestInfo prefixes prepended to a raw digest
	public static final byte[] sha1Prefix = {48, 33, 48, 9, 6, 5, 43, 14, 3, 2, 26, 5, 0, 4, 20};
	public static final byte[] sha256Prefix = {48, 49, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 1, 5, 0, 4, 32};
	public static final byte[] sha384Prefix = {48, 65, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 2, 5, 0, 4, 48};
	public static final byte[] sha512Prefix = {48, 81, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 3, 5, 0, 4, 64};
	public static final byte[] sha224Prefix = {48, 45, 48, 13, 6, 9, 96, -122, 72, 1, 101, 3, 4, 2, 4, 5, 0, 4, 28};

	/**
	 * Set once by the constructor in upper case; nearly every method branches on equals
	 * comparisons against it.
	 */
	public String algorithm;
	/**
	 * Filled either by importKey or by the generation step in exportKey.
	 */
	public PrivateKey privateKey;
	/**
	 * exportKey generates a pair only while this is null, so importing a public key alone stops
	 * generation from ever running.
	 */
	public PublicKey publicKey;
	/**
	 * Reused across calls while its algorithm name matches the requested one; initSignature must
	 * run before update, sign or verify.
	 */
	public Signature signature;
	/**
	 * Shared by wrapKey and unwrapKey; each init call resets the mode, so an instance built by one
	 * method can be reused by the other.
	 */
	public Cipher cipher;
	/**
	 * Defaults to 1; only the value 0, together with one algorithm, makes sign convert its output
	 * with DefaultOptions.padWithBlock.
	 */
	public int format = 1;
	/**
	 * Chooses the curve for generation, the padding width in toKeyData and the block width in
	 * sign; importKey overwrites it from EcKeyMaterial.state.
	 */
	public int curveIndex;
	
	public AsymmetricKeyHandler(String algorithm) {
		super();
		this.algorithm = algorithm.toUpperCase();
		if (this.algorithm.equals(StringDecoder.decodeFirst(74, 3, 64))) {
			// For these two algorithms the key-size entry and the flags value 2048 replace
			// whatever BaseOptions set up.
			this.entries = new KeySpec2[] {new KeySpec2(384, 4096, 8)};
			this.flags = 2048;
		}
		else if (this.algorithm.equals(StringDecoder.decodeFirst(77, 3, 25))) {
			this.entries = new KeySpec2[] {new KeySpec2(512, 4096, 64)};
			this.flags = 2048;
		}
	}

	// unsigned magnitude; null for an empty array
	public static BigInteger toBigInteger(byte[] bs) {
		if (isEmpty(bs)) {
			return null;
		}
		// Signum 1 reads the bytes as a positive big-endian value even when the top bit is set,
		// e.g. {0xFF} gives 255 rather than -1, so a leading zero byte left by toByteArray is
		// harmless.
		return new BigInteger(1, bs);
	}

	public static boolean isEmpty(byte[] bs) {
		return bs == null || bs.length == 0;
	}

	/**
	 * Maps five specific upper-cased names to replacement names and returns any other name
	 * upper-cased; wrapKey and unwrapKey use it for the OAEP and MGF1 digest names.
	 */
	public static String normalizeDigestName(String name) {
		String upper = name.toUpperCase();
		if (upper.equals(StringDecoder.decodeFirst(739, 4, 64))) {
			return StringDecoder.decodeFirst(743, 5, 32);
		}
		if (upper.equals(StringDecoder.decodeFirst(748, 6, 112))) {
			return StringDecoder.decodeFirst(754, 7, 46);
		}
		if (upper.equals(StringDecoder.decodeFirst(761, 6, 66))) {
			return StringDecoder.decodeFirst(767, 7, 77);
		}
		if (upper.equals(StringDecoder.decodeFirst(774, 6, 47))) {
			return StringDecoder.decodeFirst(780, 7, 86);
		}
		return upper.equals(StringDecoder.decodeFirst(787, 6, 36)) ? StringDecoder.decodeFirst(793, 7, 22) : upper;
	}
	
	/**
	 * Generates a key pair on the first call when no public key is present, then returns it as a
	 * key-material holder; the private part is included only when getPrivate is true.
	 */
	public Object exportKey(boolean getPrivate) throws CodecException2{

		if (this.publicKey == null) {

				KeyPairGenerator generator = null;

				if (this.algorithm.equals(StringDecoder.decodeFirst(199, 4, 24)) || this.algorithm.equals(StringDecoder.decodeFirst(203, 5, 117))) {
					String curve = "";
					// The curve name is picked from curveIndex, the same index that toKeyData uses
					// for padding width and that importKey reads back from state.
					switch (this.curveIndex) {
						case 0:
							curve = StringDecoder.decodeFirst(676, 9, 55);
							break;
						case 1:
							curve = StringDecoder.decodeFirst(685, 9, 120);
							break;
						case 2:
							curve = StringDecoder.decodeFirst(694, 9, 37);
							break;
						case 10:
							curve = StringDecoder.decodeFirst(703, 9, 114);
							break;
						case 9:
							curve = StringDecoder.decodeFirst(712, 9, 3);
							break;
						case 8:
							curve = StringDecoder.decodeFirst(721, 9, 54);
							break;
						case 7:
							curve = StringDecoder.decodeFirst(730, 9, 81);
							break;
					}
					ECGenParameterSpec ecSpec = new ECGenParameterSpec(curve);
					try {
						generator = KeyPairGenerator.getInstance(this.algorithm, StringDecoder.decodeFirst(208, 6, 120));
						// Both the generator and the random source come from named providers; any
						// lookup or parameter failure is rethrown as CodecException2 carrying only
						// the message.
						generator.initialize(ecSpec, SecureRandom.getInstance(StringDecoder.decodeFirst(214, 7, 24), StringDecoder.decodeFirst(221, 6, 115)));
					} catch (Exception ex){
						throw new CodecException2(ex.getMessage());
					}
				}
				else if (this.algorithm.equals(StringDecoder.decodeFirst(227, 3, 80))) {

					// only generate F4
					RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(this.flags, RSAKeyGenParameterSpec.F4);
					// flags supplies the modulus size in bits for this generator.
					try {
						generator = KeyPairGenerator.getInstance(this.algorithm, StringDecoder.decodeFirst(230, 6, 75));
						generator.initialize(spec, SecureRandom.getInstance(StringDecoder.decodeFirst(236, 7, 75), StringDecoder.decodeFirst(243, 6, 1)));
					} catch (Exception ex){
						throw new CodecException2(ex.getMessage());
					}
				}
				else if (this.algorithm.equals(StringDecoder.decodeFirst(249, 3, 91))) {

					try {
						generator = KeyPairGenerator.getInstance(this.algorithm, StringDecoder.decodeFirst(252, 6, 89));
						// This branch passes flags as a bare key size, with no further parameters.
						generator.initialize(this.flags, SecureRandom.getInstance(StringDecoder.decodeFirst(258, 7, 126), StringDecoder.decodeFirst(265, 6, 18)));
					} catch (Exception ex){
						throw new CodecException2(ex.getMessage());
					}

				}

				// Runs once; later calls reuse the stored pair because publicKey is no longer
				// null.
				KeyPair kp = generator.generateKeyPair();


				this.privateKey = kp.getPrivate();
				this.publicKey = kp.getPublic();

		   }

		// Passing null for the private key makes toKeyData leave the private fields unset, so
		// callers get only the public part.
		return this.toKeyData(getPrivate?this.privateKey:null, this.publicKey);
	}

	/**
	 * Turns every failure from importKey, including provider lookups and invalid specs, into
	 * CodecException2 with only the original message.
	 */
	public void setKey(Object key) throws CodecException2 {

		try {
			this.importKey(key);
		} catch (Exception ex) {
			throw new CodecException2(ex.getMessage());
		}
	}

	/**
	 * Chooses one of three holder types from the class of the public key and returns null when it
	 * matches none, including when the public key is null.
	 */
	public final Object toKeyData(PrivateKey privateKey, PublicKey publicKey) {

		Object retVal = null;
		if ((privateKey != null || publicKey != null) && publicKey instanceof ECPublicKey) {

			EcKeyMaterial cck = new EcKeyMaterial();
			if (privateKey != null) {
				ECPrivateKey ecPrivate = (ECPrivateKey) privateKey;
				// The private scalar and both public coordinates go through EcKeyMaterial.padTo
				// with the width for curveIndex; toByteArray may add a sign byte or drop leading
				// zeros before that.
				cck.messageHash = EcKeyMaterial.padTo(ecPrivate.getS().toByteArray(), EcKeyMaterial.lengthForState(this.curveIndex));
			}
			ECPublicKey ecPublic = (ECPublicKey) publicKey;
			cck.scalarR = EcKeyMaterial.padTo(ecPublic.getW().getAffineX().toByteArray(), EcKeyMaterial.lengthForState(this.curveIndex));
			cck.scalarS = EcKeyMaterial.padTo(ecPublic.getW().getAffineY().toByteArray(), EcKeyMaterial.lengthForState(this.curveIndex));
			// The curve index travels in state so importKey can rebuild the curve spec.
			cck.state = this.curveIndex;
			retVal = cck;
		}
		else if ((privateKey != null || publicKey != null) && publicKey instanceof RSAPublicKey) {

			CrtPrivateKey cpk = new CrtPrivateKey();
			if (privateKey != null) {
				RSAPrivateKey rsaPrivate = (RSAPrivateKey) privateKey;
				// The RSA holder's salt gets the private exponent, key the public exponent and iv
				// the modulus; importKey reads the same fields back.
				cpk.salt = rsaPrivate.getPrivateExponent().toByteArray();
			}
			RSAPublicKey rsaPublic = (RSAPublicKey) publicKey;
			cpk.key = rsaPublic.getPublicExponent().toByteArray();
			cpk.iv = rsaPublic.getModulus().toByteArray();
			retVal = cpk;
		}
		else if ((privateKey != null || publicKey != null) && publicKey instanceof DSAPublicKey) {

			RsaPublicKey dpk = new RsaPublicKey();
			DSAPublicKey dsaPublic = (DSAPublicKey) publicKey;
			DSAParams params = dsaPublic.getParams();
			// The domain parameters p, q and g and the public value y fill the first four byte
			// fields, and the private x fills the fifth only when present; importKey reads them in
			// the same order.
			dpk.primaryBytes = params.getP().toByteArray();
			dpk.secondaryBytes = params.getQ().toByteArray();
			dpk.tertiaryBytes = params.getG().toByteArray();
			dpk.quaternaryBytes = dsaPublic.getY().toByteArray();
			if (privateKey != null) {
				DSAPrivateKey dsaPrivate = (DSAPrivateKey) privateKey;
				dpk.quinaryBytes = dsaPrivate.getX().toByteArray();
			}
			retVal = dpk;
		}
		return retVal;
	}

	/**
	 * A null argument is ignored, and an unrecognised type leaves both keys unchanged. The public
	 * and private keys are replaced independently, so importing only one part keeps the other
	 * field's previous value.
	 */
	public final void importKey(Object o) throws Exception {

		if (o == null) {
			return;
		}

		KeySpec ks = null;
		KeySpec priv = null;
		KeyFactory factory = null;

		if (o instanceof CrtPrivateKey) {

			CrtPrivateKey cpk = (CrtPrivateKey)o;
			factory = KeyFactory.getInstance(StringDecoder.decodeFirst(271, 3, 120), StringDecoder.decodeFirst(274, 6, 117));
			if (!isEmpty(cpk.key)) {
				// The public spec is built only when the public exponent is present, with iv as
				// the modulus.
				ks = new RSAPublicKeySpec(toBigInteger(cpk.iv), toBigInteger(cpk.key));
			}
            if (!isEmpty(cpk.salt)) {
                // Without the public exponent or either prime (tag, aad), only the modulus and
                // private exponent are used; with all of them a CRT spec is built.
                if (isEmpty(cpk.key) || isEmpty(cpk.tag) || isEmpty(cpk.aad)) {
                    priv = new RSAPrivateKeySpec(toBigInteger(cpk.iv), toBigInteger(cpk.salt));
                }
                else {
                    BigInteger d = toBigInteger(cpk.salt);
                    BigInteger p = toBigInteger(cpk.tag);
                    BigInteger q = toBigInteger(cpk.aad);
                    // Missing CRT values are computed as dp = d mod (p-1), dq = d mod (q-1) and
                    // qInv = q^-1 mod p; e.g. d=7, p=5, q=11 gives dp=3, dq=7 and qInv=1, since 11
                    // mod 5 is 1.
                    BigInteger dp = !isEmpty(cpk.ciphertext)?toBigInteger(cpk.ciphertext):d.mod(p.subtract(BigInteger.ONE));
                    BigInteger dq = !isEmpty(cpk.plaintext)?toBigInteger(cpk.plaintext):d.mod(q.subtract(BigInteger.ONE));
                    BigInteger qInv = !isEmpty(cpk.nonce)?toBigInteger(cpk.nonce):q.modInverse(p);
                    priv = new RSAPrivateCrtKeySpec(toBigInteger(cpk.iv), toBigInteger(cpk.key), d, p, q, dp, dq, qInv);
                }
            }
		}
		else if (o instanceof EcKeyMaterial) {

			EcKeyMaterial cck = (EcKeyMaterial)o;
			factory = KeyFactory.getInstance(StringDecoder.decodeFirst(280, 5, 42), StringDecoder.decodeFirst(285, 6, 99));
			BigInteger x = null;
			BigInteger y = null;
			// A public key needs both coordinates; if either is empty the public part is skipped.
			if (!isEmpty(cck.scalarR) && !isEmpty(cck.scalarS)) {
				x = toBigInteger(cck.scalarR);
				y = toBigInteger(cck.scalarS);
			}
			BigInteger d = null;
			if (!isEmpty(cck.messageHash)) {
				d = toBigInteger(cck.messageHash);
			}

			// At least a full public point or a private scalar must be present.
			if ((x==null || y==null) && d==null) {
				throw new CodecException2(StringDecoder.decodeFirst(291, 50, 83));
			}
			ECParameterSpec spec = EcCurveCodec.getCurveSpec(cck.state);
			if (x!=null && y!=null) {
				ks = new ECPublicKeySpec(new ECPoint(x,y), spec);
			}
			if (d!=null) {
				priv = new ECPrivateKeySpec(d, spec);
			}
			// Updated so that later exports and signing use the curve that came in with the
			// imported material.
			this.curveIndex = cck.state;
		}
		else if (o instanceof RsaPublicKey) {

			RsaPublicKey dpk = (RsaPublicKey)o;

			BigInteger p = null;
			if (!isEmpty(dpk.primaryBytes)) {
				p = toBigInteger(dpk.primaryBytes);
			}
			BigInteger q = null;
			if (!isEmpty(dpk.secondaryBytes)) {
				q = toBigInteger(dpk.secondaryBytes);
			}
			BigInteger g = null;
			if (!isEmpty(dpk.tertiaryBytes)) {
				g = toBigInteger(dpk.tertiaryBytes);
			}
			BigInteger y = null;
			if (!isEmpty(dpk.quaternaryBytes)) {
				y = toBigInteger(dpk.quaternaryBytes);
			}
			BigInteger x = null;
			if (!isEmpty(dpk.quinaryBytes)) {
				x = toBigInteger(dpk.quinaryBytes);
			}

			// p, q and g are required, and at least one of y and x must also be given.
			if (p==null || q==null || g==null) {
				throw new CodecException2(StringDecoder.decodeFirst(341, 47, 29));
			}
			if (y==null && x==null) {
				throw new CodecException2(StringDecoder.decodeFirst(388, 51, 85));
			}

			// generate the public
			if (y==null) {
				// Computes y = g^x mod p; e.g. g=2, x=3, p=11 gives y=8.
				y = g.modPow(x, p);
			}

			factory = KeyFactory.getInstance(StringDecoder.decodeFirst(439, 3, 9), StringDecoder.decodeFirst(442, 6, 117));
			ks = new DSAPublicKeySpec(y, p, q, g);
			if (x!=null) {
				priv = new DSAPrivateKeySpec(x, p, q, g);
			}
		}

		// factory is set whenever ks or priv is set, because each branch obtains the factory
		// before building a spec; spec failures propagate, and setKey wraps them.
		if (ks != null) {
			this.publicKey = factory.generatePublic(ks);
		}
		if (priv != null) {
			this.privateKey = factory.generatePrivate(priv);
		}
	}

	/**
	 * With isDefault the signature name is the digest plus a fixed suffix and takes PSS
	 * parameters; otherwise it is the digest, a separator and the algorithm. The cached instance
	 * is reused only when its name matches, then initialised with privateKey for signing or
	 * publicKey for verifying.
	 */
	public void initSignature(String digest, boolean signing, boolean isDefault, int saltLength) throws CodecException2 {
		try {
			if (isDefault) {
				String sigAlgorithm = digest + StringDecoder.decodeFirst(448, 14, 30);
				if (this.signature == null || !sigAlgorithm.equals(this.signature.getAlgorithm())) {
					this.signature =  Signature.getInstance(sigAlgorithm, StringDecoder.decodeFirst(462, 6, 39));
				}
				if (saltLength < 0) {
					// the digest length is the salt length (default)
					saltLength = Codecs.keySizeOf(digest) / 8;
				}
				PSSParameterSpec spec = new PSSParameterSpec(digest, StringDecoder.decodeFirst(468, 4, 53), new MGF1ParameterSpec(digest), saltLength, PSSParameterSpec.DEFAULT.getTrailerField());
				// Runs on every call, even when the cached instance is reused, so a changed salt
				// length takes effect.
				this.signature.setParameter(spec);
			}
			else {
				digest = digest + StringDecoder.decodeFirst(472, 4, 79) + this.algorithm;
				if (this.signature == null || !digest.equals(this.signature.getAlgorithm())) {
					this.signature = Signature.getInstance(digest, StringDecoder.decodeFirst(476, 6, 53));
				}
			}
			if (signing) {
				this.signature.initSign(this.privateKey);
			}
			else {
				this.signature.initVerify(this.publicKey);
			}
		} catch (Exception x) {
			throw new CodecException2(x.getMessage());
		}
	}

	/**
	 * Feeds data to the Signature set up by initSignature; the third argument is passed on as a
	 * length, not an end index.
	 */
	public void update(byte[] data, int from, int to) throws CodecException2{
		try {
			this.signature.update(data, from, to);
		} catch (SignatureException x) {
			throw new CodecException2(x.getMessage());
		}
	}

	public byte[] sign() throws CodecException2 {

		byte[] retVal;
		try {
			retVal = this.signature.sign();
			// For one algorithm with format 0, the provider's encoded signature is converted with
			// DefaultOptions.padWithBlock at the width for curveIndex; otherwise its bytes are
			// returned unchanged.
			if (this.algorithm.equals(StringDecoder.decodeFirst(482, 5, 6)) && this.format == 0) {
                retVal = DefaultOptions.padWithBlock(retVal, this.curveIndex);
			}
		} catch (SignatureException x) {
			throw new CodecException2(x.getMessage());
		}
		return retVal;
	}

	public boolean verify(byte[] cipherBytes) throws CodecException2 {

		boolean retVal = false;
		try {
			byte[] ba = cipherBytes;
			// For two algorithms, a signature that Codecs.parseDerIntegerPair does not accept is
			// converted back with DefaultOptions.unpadWithBlock, so both forms that sign can
			// produce are verified; the parsed pair itself is discarded.
			if ((this.algorithm.equals(StringDecoder.decodeFirst(487, 5, 4)) || this.algorithm.equals(StringDecoder.decodeFirst(492, 3, 97)))
					&& !Codecs.parseDerIntegerPair(cipherBytes, new KeyIvPair())) {
                ba = DefaultOptions.unpadWithBlock(cipherBytes);
			}
			retVal = this.signature.verify(ba);
		} catch (SignatureException x) {
			throw new CodecException2(x.getMessage());
		}
		return retVal;
	}

	public boolean verifyDigest(byte[] digest, String maskDigest, byte[] sigBytes, boolean isDefault) throws CodecException2{

		boolean retVal = false;
		try {
			// Always builds a fresh Signature from a fixed prefix plus the algorithm and replaces
			// the cached one, so a later sign or verify needs initSignature again.
			this.signature = Signature.getInstance(StringDecoder.decodeFirst(563, 8, 65) + this.algorithm, StringDecoder.decodeFirst(571, 6, 72));
			this.signature.initVerify(this.publicKey);
			if (this.algorithm.equals(StringDecoder.decodeFirst(577, 3, 104))) {
				// The CodecException2 thrown here is caught below and rethrown as a new
				// CodecException2 with the same message.
				if (isDefault) {
					throw new CodecException2(StringDecoder.decodeFirst(580, 43, 75));
				}
				// For this algorithm the prefix for maskDigest is fed before the digest, so the
				// provider checks the prefix followed by the digest.
				this.signature.update(this.getDigestPrefix(maskDigest));
			}
			byte[] ba = sigBytes;
			if ((this.algorithm.equals(StringDecoder.decodeFirst(623, 5, 68)) || this.algorithm.equals(StringDecoder.decodeFirst(628, 3, 5)))
					&& !Codecs.parseDerIntegerPair(sigBytes, new KeyIvPair())) {
                ba = DefaultOptions.unpadWithBlock(sigBytes);
			}
			this.signature.update(digest);
			// Codecs.stripLeadingZero runs after any unpadding, just before verification.
			retVal = this.signature.verify(Codecs.stripLeadingZero(ba));
		} catch (Exception x) {
			throw new CodecException2(x.getMessage());
		}
		return retVal;
	}

	/**
	 * Names are upper-cased first and a null name selects sha1Prefix; any unmatched name throws.
	 * The returned array is the shared static field itself.
	 */
	public final byte[] getDigestPrefix(String csvDigestType) throws CodecException2 {

		byte[] prefix = null;
		String maskDigest = csvDigestType;
		if (!Base64Codec.isNullOrEmpty(csvDigestType)) {
			maskDigest = csvDigestType.toUpperCase();
		}
		if (maskDigest == null || maskDigest.equals(StringDecoder.decodeFirst(631, 4, 56))) {
			prefix = sha1Prefix;
		}
		else if (maskDigest.equals(StringDecoder.decodeFirst(635, 6, 47))) {
			prefix = sha256Prefix;
		}
		else if (maskDigest.equals(StringDecoder.decodeFirst(641, 6, 28))) {
			prefix = sha384Prefix;
		}
		else if (maskDigest.equals(StringDecoder.decodeFirst(647, 6, 115))) {
			prefix = sha512Prefix;
		}
		else if (maskDigest.equals(StringDecoder.decodeFirst(653, 6, 123))) {
			prefix = sha224Prefix;
		}
		else {
			throw new CodecException2(StringDecoder.decodeFirst(659, 17, 66));
		}
		return prefix;
	}

	public byte[] wrapKey(byte[] sessionKey, boolean useOaep, byte[] aad, Object maskDigest, String csvMaskDigest) throws CodecException2 {

		// Only the one algorithm checked here can wrap keys.
		if (!this.algorithm.equals(StringDecoder.decodeFirst(800, 3, 92))) {
			throw new CodecException2(StringDecoder.decodeFirst(803, 25, 91));
		}

		if (useOaep) {
			try {
				// The OAEP transformation name is built around csvMaskDigest, and the cached
				// Cipher is reused while its name matches.
				String m = StringDecoder.decodeFirst(828, 17, 0) + csvMaskDigest + StringDecoder.decodeFirst(845, 14, 52);
				if (this.cipher == null || !m.equals(this.cipher.getAlgorithm())) {
					this.cipher = Cipher.getInstance(m, StringDecoder.decodeFirst(859, 6, 43));
				}
				// Without maskDigest the provider's default OAEP parameters apply; otherwise
				// maskDigest sets the OAEP digest, csvMaskDigest sets MGF1, both normalised, and
				// aad becomes the label through PSource.PSpecified.
				if (maskDigest == null) {
					this.cipher.init(Cipher.WRAP_MODE, this.publicKey);
				}
				else {
					this.cipher.init(Cipher.WRAP_MODE, this.publicKey, new OAEPParameterSpec(normalizeDigestName(maskDigest.toString()), StringDecoder.decodeFirst(865, 4, 27), new MGF1ParameterSpec(normalizeDigestName(csvMaskDigest)), new PSource.PSpecified(aad)));
				}
				return this.cipher.wrap(new SecretKeySpec(sessionKey, StringDecoder.decodeFirst(869, 3, 37)));
			} catch (Exception x) {
				throw new CodecException2(x.getMessage());
			}
		}
		else {
			try {
				// The non-OAEP path builds its own cipher, never reusing one built for OAEP by an
				// earlier call.
				this.cipher = Cipher.getInstance(StringDecoder.decodeFirst(872, 21, 19), StringDecoder.decodeFirst(893, 6, 111));
				this.cipher.init(Cipher.WRAP_MODE, this.publicKey);
				return this.cipher.wrap(new SecretKeySpec(sessionKey, StringDecoder.decodeFirst(899, 3, 82)));
			} catch (Exception x) {
				throw new CodecException2(x.getMessage());
			}
		}
	}

	/**
	 * Mirrors wrapKey with privateKey in unwrap mode; the same aad and digest names as at wrap
	 * time must be given, or OAEP decoding fails.
	 */
	public byte[] unwrapKey(byte[] sessionKey, boolean useOaep, byte[] aad, Object maskDigest, String csvMaskDigest) throws CodecException2 {

		if (!this.algorithm.equals(StringDecoder.decodeFirst(902, 3, 32))) {
			throw new CodecException2(StringDecoder.decodeFirst(905, 25, 13));
		}

		Key k = null;
		if (useOaep) {
			try {
				String m = StringDecoder.decodeFirst(930, 17, 87) + csvMaskDigest + StringDecoder.decodeFirst(947, 14, 92);
				if (this.cipher == null || !m.equals(this.cipher.getAlgorithm())) {
					this.cipher = Cipher.getInstance(m, StringDecoder.decodeFirst(961, 6, 1));
				}
				if (maskDigest == null) {
					this.cipher.init(Cipher.UNWRAP_MODE, this.privateKey);
				}
				else {
					this.cipher.init(Cipher.UNWRAP_MODE, this.privateKey, new OAEPParameterSpec(normalizeDigestName(maskDigest.toString()), StringDecoder.decodeFirst(967, 4, 77), new MGF1ParameterSpec(normalizeDigestName(csvMaskDigest)), new PSource.PSpecified(aad)));
				}
				k = this.cipher.unwrap(sessionKey, StringDecoder.decodeFirst(971, 3, 34), Cipher.SECRET_KEY);
			} catch (Exception x) {
				throw new CodecException2(x.getMessage());
			}

		}
		else {
			try {
				this.cipher = Cipher.getInstance(StringDecoder.decodeFirst(974, 21, 33), StringDecoder.decodeFirst(995, 6, 36));
				this.cipher.init(Cipher.UNWRAP_MODE, this.privateKey);
				k = this.cipher.unwrap(sessionKey, StringDecoder.decodeFirst(1001, 3, 79), Cipher.SECRET_KEY);
			} catch (Exception x) {
				throw new CodecException2(x.getMessage());
			}

		}

		// Returns the raw encoded bytes of the recovered secret key.
		return k.getEncoded();
	}

	public byte[] deriveKey(EcKeyMaterial ecPublic, String maskDigest, byte[] salt, byte[] aad, byte[] iv, byte[] ad, byte[] tag) throws CodecException2 {

		byte[] secret = null;
		// The five byte arrays are joined into the parameter data for the hybrid agreement.
		secret = DefaultOptions.concatFive(salt, aad, iv, ad, tag);

		// toKeyData returns EcKeyMaterial only for EC keys, so the cast needs this handler to hold
		// an EC pair, including its private part.
		EcKeyMaterial myECPrivate = (EcKeyMaterial)this.toKeyData(this.privateKey, this.publicKey);
		secret = agreeSecret(myECPrivate, ecPublic, maskDigest, false, true, secret);

		// size the byte array
		int targetSize = Codecs.keySizeOf(maskDigest) / 8;
		// error checking
		if (targetSize > secret.length) {
			throw new CodecException2(StringDecoder.decodeFirst(1004, 38, 117));
		}

		byte[] retVal = secret;
		// A secret shorter than the target throws, and a longer one keeps only its leading bytes;
		// e.g. a 48-byte secret with a keySizeOf result of 256 gives the first 32 bytes.
		if (targetSize != secret.length) {
			retVal = new byte[targetSize];
			System.arraycopy(secret, 0, retVal, 0, retVal.length);
		}
		return retVal;
	}

	public byte[] deriveKeyFromSecret(EcKeyMaterial ecPublic, int hashFunction, byte[] otherInfo, byte[] parentKey, byte[] auxInfo) throws CodecException2 {

		byte[] retVal = null;
		// A hashFunction of 12 is rejected outright; any other value runs a plain agreement with
		// no hybrid data and hands the secret, with otherInfo, parentKey and auxInfo, to
		// DefaultOptions.deriveKeyBytes.
		if (hashFunction == 12){
			throw new CodecException2(StringDecoder.decodeFirst(1042, 30, 40));
		}
		else {

			EcKeyMaterial myECPrivate = (EcKeyMaterial)this.toKeyData(this.privateKey, this.publicKey);
			retVal = agreeSecret(myECPrivate, ecPublic, "", false, false, null);
			retVal = DefaultOptions.deriveKeyBytes(hashFunction, otherInfo, retVal, parentKey, auxInfo);
		}
		return retVal;
	}

	/**
	 * Builds provider-specific EC agreement keys from raw holder fields and runs a single-phase
	 * KeyAgreement on myPrivate's curve. Both callers here pass false for allBytes.
	 */
	public static byte[] agreeSecret(EcKeyMaterial myPrivate, EcKeyMaterial otherPublic, String keyType, boolean allBytes, boolean isHybrid, byte[] otherData) throws CodecException2 {

		byte[] secret = null;
		try {

			String curveName = EcKeyMaterial.stateName(myPrivate.state);
			ECParameterSpec spec = EcCurveCodec.getCurveSpec(myPrivate.state);
			// The private scalar comes from messageHash when isPendingState() is true, and
			// otherwise from the holder's publicKey field.
			BigInteger bi = toBigInteger(myPrivate.isPendingState()?myPrivate.messageHash:myPrivate.publicKey);
			EcAgreementPrivateKey priv = new EcAgreementPrivateKey(bi, toBigInteger(myPrivate.scalarR), toBigInteger(myPrivate.scalarS), spec, curveName);
			EcAgreementPublicKey pub = new EcAgreementPublicKey(toBigInteger(otherPublic.scalarR), toBigInteger(otherPublic.scalarS), spec, curveName);
			KeyAgreement agreement = null;
			if (isHybrid) {
				// Hybrid mode names the agreement after keyType and builds its parameter spec by
				// reflection from a class named at runtime, passing otherData to its byte[]
				// constructor.
				agreement = KeyAgreement.getInstance(StringDecoder.decodeFirst(1072, 9, 122) + keyType + StringDecoder.decodeFirst(1081, 4, 118), StringDecoder.decodeFirst(1085, 6, 45));
				Class paramClass = Class.forName(StringDecoder.decodeFirst(1118, 51, 73));
				Constructor paramConst =   paramClass.getConstructor(byte[].class);
				Object paramInstance = paramConst.newInstance(otherData);
				agreement.init(priv, (AlgorithmParameterSpec)paramInstance);
			}
			else {
                String agreementName = allBytes ? StringDecoder.decodeFirst(1091, 5, 79) : StringDecoder.decodeFirst(1096, 4, 122);
                agreement = KeyAgreement.getInstance(agreementName, StringDecoder.decodeFirst(1100, 6, 41));
				agreement.init(priv);
			}

			// doPhase with lastPhase true completes the two-party agreement, after which
			// generateSecret returns the shared bytes; reflection and provider failures alike end
			// up as CodecException2.
			agreement.doPhase(pub, true);
			secret = agreement.generateSecret();

		} catch (Exception ex) {
			throw new CodecException2(ex.getMessage());
		}

		return secret;
	}

}
