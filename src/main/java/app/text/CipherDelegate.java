/*
 * Routes key, signature and key-derivation calls to one of two objects held in a single field,
 * choosing by the static SslSettings.providerEnabled flag on every call. When the flag is set,
 * target is cast to AsymmetricKeyHandler and the call is forwarded. Otherwise target is cast to
 * EdDsaSigner, and the setters and getters read and write its closed, hasKey, useBuffered and
 * keyData fields directly. The flag must match the object passed to the constructor, or the casts
 * throw ClassCastException. On the signer path, wrapKey and encryptPayload derive a shared secret
 * from the current key data and the supplied key, then post-process it.
 */
package app.text;
import nts.Codecs;

public class CipherDelegate {
	
	/**
	 * Holds either an AsymmetricKeyHandler or an EdDsaSigner; every method reads the flag again at
	 * call time, so changing the flag changes which cast is attempted.
	 */
	public BaseOptions target;

	public CipherDelegate(BaseOptions algorithm) {
		target = algorithm;
	}

	/**
	 * On the handler path both key fields are set to null; on the signer path the key data object
	 * resets itself.
	 */
	public void reset() {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			handler.privateKey = null;
			handler.publicKey = null;
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			signer.keyData.reset();
		}
	}

	/**
	 * Always false on the provider path; otherwise it reports the signer's useBuffered field,
	 * which setEnabled writes.
	 */
	public boolean isEnabled() {
		if (SslSettings.providerEnabled) {
			return false;
		}
		EdDsaSigner signer = (EdDsaSigner) target;
		return signer.useBuffered;
	}

	/**
	 * includePrivate is passed through unchanged: the handler exports its key, while the signer
	 * generates a pair.
	 */
	public KeyContainer getKeyParams(boolean includePrivate)
			throws CodecException2 {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			return (KeyContainer) handler.exportKey(includePrivate);
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			return signer.generateKeyPair(includePrivate);
		}
	}

	public void setKeyParams(KeyContainer keyParams) throws CodecException2 {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			handler.setKey(keyParams);
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			signer.importKey(keyParams);
		}
	}

	/**
	 * On the signer path with closed set, the arguments are checked in order and the method then
	 * throws in every case, so no key is returned. Open signers require non-empty context,
	 * senderShare and recipientShare; peerPublicKey and salt go to concatFive without checks.
	 */
	public byte[] wrapKey(KeyContainer recipientKey, String wrapAlgorithm,
			byte[] context, byte[] senderShare, byte[] recipientShare,
			byte[] peerPublicKey, byte[] salt) throws CodecException2 {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			return handler.deriveKey(recipientKey, wrapAlgorithm, context,
					senderShare, recipientShare, peerPublicKey, salt);
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			boolean closed = signer.closed;
			int counter = 1;
			if (closed) {
				if (wrapAlgorithm != null && wrapAlgorithm.length() > 0
						&& !wrapAlgorithm.toUpperCase().equals(
								ErrorMessages.decodeStringA(485, 6, 59))) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(491, 31, 91));
				}
				signer.checkKeyMatches(recipientKey);
				if (context == null || context.length <= 0) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(789, 30, 1));
				}
				if (senderShare == null || senderShare.length <= 0) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(819, 29, 94));
				}
				if (recipientShare != null && recipientShare.length > 0) {
					throw new TlsException(702,
							ErrorMessages.decodeStringA(878, 16, 40));
				}
				throw new CryptoException(
						ErrorMessages.decodeStringA(848, 30, 2));
			}

			// A null or empty wrapAlgorithm falls back to a default digest name.
			String digestName = wrapAlgorithm != null
					&& wrapAlgorithm.length() != 0 ? wrapAlgorithm
					: ErrorMessages.decodeStringA(522, 6, 91);
			signer.checkParameters();
			signer.checkKeyMatches(recipientKey);
			if (context == null || context.length <= 0) {
				throw new CryptoException(
						ErrorMessages.decodeStringA(1229, 30, 110));
			}
			if (senderShare == null || senderShare.length <= 0) {
				throw new CryptoException(
						ErrorMessages.decodeStringA(1259, 29, 106));
			}
			if (recipientShare == null || recipientShare.length <= 0) {
				throw new CryptoException(
						ErrorMessages.decodeStringA(1288, 30, 21));
			}
			byte[] sharedSecret;
			// While keyData is pending, the secret comes from messageHash; otherwise it comes from
			// encodedKey.
			if (signer.keyData.isPendingState()) {
				sharedSecret = EdDsaSigner.deriveKeyBytes(
						signer.keyData.messageHash, recipientKey, false);
			} else {
				sharedSecret = EdDsaSigner.deriveKeyBytes(
						signer.keyData.encodedKey, recipientKey, false);
			}
			byte[] otherInfo = EdDsaSigner.concatFive(context, senderShare,
					recipientShare, peerPublicKey, salt);
			Factory2 digest = Codecs.lookupKey(digestName);
			// For example, keyBits 512 and digestBits 256 give outputLength 64 and blockLength 32,
			// so blockCount is (64+31)/32 = 2 and the blocks fill bytes 0-31 and 32-63. With
			// keyBits 384 the count is still 2, and the second copy takes only 16 bytes.
			int outputLength = digest.keyBits / 8;
			int blockLength = digest.digestBits / 8;
			// The block count rounds up so a partial last block is produced, and each copy is
			// limited to the bytes remaining in derivedKey.
			int blockCount = (outputLength + blockLength - 1) / blockLength;
			// When outputLength is 0 the formula yields 0. Forcing one block still runs the digest
			// once, but the copy length min(blockLength, 0) is zero, so an empty array is
			// returned.
			if (blockCount < 1) {
				blockCount = 1;
			}
			byte[] derivedKey = new byte[outputLength];
			// Counter-mode derivation: each block hashes counter || shared secret || other info
			for (; counter <= blockCount; counter++) {
				byte[] counterBytes = ByteConversions.intToBytes(counter, 4);
				// The same digest object is reused for every block, so without reset the input of
				// earlier blocks would carry into the next block.
				digest.reset();
				int length = counterBytes.length;
				digest.update(counterBytes, 0, length);
				System.arraycopy(counterBytes, 0, counterBytes, 0, length);
				int secretLength = sharedSecret.length;
				digest.update(sharedSecret, 0, secretLength);
				System.arraycopy(sharedSecret, 0, sharedSecret, 0, secretLength);
				// finish takes otherInfo as the last input and leaves the block in digest.output,
				// which is copied at offset (counter-1)*blockLength.
				digest.finish(otherInfo, 0, otherInfo.length);
				System.arraycopy(digest.output, 0, derivedKey,
						(counter - 1) * blockLength, Math.min(blockLength,
								outputLength - (counter - 1) * blockLength));
			}
			return derivedKey;
		}
	}

	/**
	 * The handler path passes an empty string and false alongside the message and signature; the
	 * signer checks the message against signatureBytes directly.
	 */
	public boolean verify(byte[] message, byte[] signatureBytes)
			throws CodecException2 {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			return handler.verifyDigest(message, "", signatureBytes, false);
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			return signer.verify(message, signatureBytes);
		}
	}

	public byte[] encryptPayload(KeyContainer payloadKey, int transform,
			byte[] inputData, byte[] prefix, byte[] suffix)
			throws CodecException2 {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			return handler.deriveKeyFromSecret(payloadKey, transform,
					inputData, prefix, suffix);
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			// With closed set, state five or six is rejected first. Otherwise transform picks a
			// name (7-11 signature prefix, 12 context, 99 domain, anything else the Ed448 name)
			// that drives the checks, and the branch always ends by throwing.
			if (signer.closed) {
				if (signer.keyData.isStateFive() || signer.keyData.isStateSix()) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(449, 36, 42));
				}
				String algoId = EdDsaSigner.ALG_NAME_ED448;

				if (transform >= 7 && transform <= 11) {
					algoId = EdDsaSigner.PREFIX_SIG;
				} else if (transform == 12) {
					algoId = EdDsaSigner.PREFIX_CTX;
				} else if (transform == 99) {
					algoId = EdDsaSigner.PREFIX_DOMAIN;
				}

				signer.checkKeyMatches(payloadKey);

				if ((algoId == EdDsaSigner.PREFIX_CTX)
						&& ((inputData == null) || (prefix == null)
								|| (prefix.length == 0) || (inputData.length == 0))) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(683, 33, 70));
				}
				if ((algoId == EdDsaSigner.PREFIX_CTX) && (prefix.length != 64)) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(716, 30, 14));
				}
				if ((algoId == EdDsaSigner.PREFIX_CTX)
						&& ((inputData == null) || (inputData.length <= 0))) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(746, 27, 114));
				}
				throw new TlsException(702,
						ErrorMessages.decodeStringA(773, 16, 92));
			}

			// Open signers check transform 12 input before checkParameters runs: inputData and
			// prefix must both be non-empty, and prefix must be exactly 64 bytes.
			if (transform == 12) {
				if (((inputData == null) || (prefix == null)
						|| (prefix.length == 0) || (inputData.length == 0))) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(1139, 33, 113));
				}
				if (prefix.length != 64) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(1172, 30, 89));
				}
				if (inputData.length <= 0) {
					throw new CryptoException(
							ErrorMessages.decodeStringA(1202, 27, 114));
				}
			}
			signer.checkParameters();

			signer.checkKeyMatches(payloadKey);
			byte[] derivedSecret;
			if (signer.keyData.isPendingState()) {
				derivedSecret = EdDsaSigner.deriveKeyBytes(
						signer.keyData.messageHash, payloadKey, false);
			} else {
				derivedSecret = EdDsaSigner.deriveKeyBytes(
						signer.keyData.encodedKey, payloadKey, false);
			}
			// The PRF seed is inputData followed by prefix; for example, 10 bytes of inputData and
			// the 64-byte prefix give a 74-byte seed.
			if (transform == 12) {
				if (inputData != null && inputData.length > 0) {
					byte[] combinedInput = new byte[prefix.length
							+ inputData.length];
					System.arraycopy(inputData, 0, combinedInput, 0,
							inputData.length);
					System.arraycopy(prefix, 0, combinedInput,
							inputData.length, prefix.length);
					prefix = combinedInput;
				}
				// Transform 12 splits through Tls10Prf with 48 as its size argument;
				// transform 99 returns the raw derived secret unchanged.
				derivedSecret = Tls10Prf.encryptSplit(
						derivedSecret, prefix, 48);
			} else if (transform != 99) {
				// Every transform other than 12 and 99 goes to digestByAlgorithm together with the
				// inputs and the derived secret.
				derivedSecret = EdDsaSigner.digestByAlgorithm(transform,
						inputData, derivedSecret, prefix, suffix);
			}
			return derivedSecret;
		}
	}

	/**
	 * On the signer path this writes closed, which switches wrapKey and encryptPayload into their
	 * throwing branches; on the provider path it does nothing, like setReady and setEnabled.
	 */
	public void setActive(boolean flag) {
		if (SslSettings.providerEnabled) {
			return;
		}
		EdDsaSigner signer = (EdDsaSigner) target;
		signer.closed = flag;
	}

	/**
	 * The same int is backed by different fields: the handler's curveIndex or the signer's
	 * keyData.state. setCounter writes whichever field the flag selects.
	 */
	public int getCounter() {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			return handler.curveIndex;
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			return signer.keyData.state;
		}
	}

	public void setCounter(int counter) {
		if (SslSettings.providerEnabled) {
			AsymmetricKeyHandler handler = (AsymmetricKeyHandler) target;
			handler.curveIndex = counter;
		} else {
			EdDsaSigner signer = (EdDsaSigner) target;
			signer.keyData.state = counter;
		}
	}

	public void setReady(boolean flag) {
		if (SslSettings.providerEnabled) {
			return;
		}
		EdDsaSigner signer = (EdDsaSigner) target;
		signer.hasKey = flag;
	}

	/**
	 * Always true on the provider path, so hasKey is only visible on the signer path.
	 */
	public boolean isReady() {
		if (SslSettings.providerEnabled) {
			return true;
		}
		EdDsaSigner signer = (EdDsaSigner) target;
		return signer.hasKey;
	}

	public void setEnabled(boolean flag) {
		if (SslSettings.providerEnabled) {
			return;
		}
		EdDsaSigner signer = (EdDsaSigner) target;
		signer.useBuffered = flag;
	}

	/**
	 * Throws only while the provider path is active; on the signer path it returns without effect.
	 */
	public void rejectUnsupported() {
		if (SslSettings.providerEnabled) {
			throw new TlsException(
					IntFormatter2.makeHeading(1275, 37, 100));
		}
	}
}
