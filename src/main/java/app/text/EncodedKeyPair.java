package app.text;

import java.security.KeyFactory;

@SuppressWarnings("all")
public class EncodedKeyPair extends CurveBase
{
    public int		keySize;
    public byte []	publicKeyBytes;
    public byte []	privateKeyBytes;
    public String	algorithm;

    /**
     * Constructs a new {@code EncodedKeyPair}.
     */
    public EncodedKeyPair() {
    }

    /** 
     * Length of the encoded public key, or of the private key when no public key is set.
     */
    @Override
    public int getKeyType() {
		   // Assumes publicKey and privateKey are the Encoded types. A null keyBytes array counts
		   // as length 0.
		   if (publicKey != null) return(((EncodedPublicKey)publicKey).keyBytes != null ? ((EncodedPublicKey)publicKey).keyBytes.length		: 0);
		   if (privateKey != null) return(((EncodedPrivateKey)privateKey).privateKeyBytes != null ? ((EncodedPrivateKey)privateKey).privateKeyBytes.length : 0);
		   return(0);
    }

    public EncodedKeyPair(int keySize, byte [] publicKeyBytes, byte [] privateKeyBytes, String algorithm, String provider) {
        this.keySize = keySize;
        this.publicKeyBytes = publicKeyBytes;
        this.privateKeyBytes = privateKeyBytes;
        this.algorithm = algorithm;

        // At least one of the two keys must be supplied.
        if (privateKeyBytes == null && publicKeyBytes == null) {
			throw(new CodecException(StringDecoder.formatInts2( 19775, 53, 39)));
		}

        // Set before any key is built, so it already holds when a later step throws.
        keyBits = 4;

        VersionSpec	params = new VersionSpec(this.keySize);

        try {
		   // With a provider named, the keys are built through its KeyFactory. Otherwise they are
		   // wrapped directly in the Encoded types.
		   if (!ByteUtils.isNullOrEmpty(provider)) {
				KeyFactory	factory = getKeyFactory(StringDecoder.formatInts2( 19828, 5,  93), provider);

				if (this.publicKeyBytes != null) {
					publicKey = factory.generatePublic(new SecretKeyParams(this.publicKeyBytes, params));
				}

				if (privateKeyBytes != null) {
					privateKey		= factory.generatePrivate(new KeyMaterialSpec(privateKeyBytes, params));
				}
		   } else {
				if (this.publicKeyBytes != null) {
					publicKey		= new EncodedPublicKey(this.publicKeyBytes, params);
				}

				if (privateKeyBytes != null) {
					// The private key also carries the public bytes, which may be null.
					privateKey		= new EncodedPrivateKey(privateKeyBytes, this.publicKeyBytes, algorithm, params);
				}
		   }
        } catch (Exception ex) {
			// Any failure while building keys, including one from an unknown provider, is reported
			// as a CodecException with code 280.
			throw(new CodecException(280, StringDecoder.formatInts2( 19833, 34, 15)));
        }
    }

    /**
     * Returns the algorithm name for key type 3 or 4, or an empty string otherwise.
     */
    public static String algorithmName(int v) {
        // Any other value, including 0 or a negative value, gives "".
        if (v == 3) return Strings.ALGORITHM_3;
        if (v == 4) return Strings.ALGORITHM_4;
        return "";
    }
}
