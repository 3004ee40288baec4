/*
 * Loads a password-protected DER container. parse checks the container's layout, recomputes a
 * keyed MAC over the encrypted block, decrypts that block through decryptBlock, then walks the
 * decrypted entries and decrypts each key or certificate entry the same way. Every key comes from
 * deriveKey, which builds its password from the UTF-16 form of sourceName followed by a purpose
 * string, so parse must set sourceName before any key is derived. Certificate entries fill names
 * and parsers; the first parser becomes root, and the first name is attached to a fresh keyStore.
 * Any structural or cryptographic mismatch ends in a TlsException.
 */
package app.text;

import java.util.Vector;

public class DocumentLoader {
	/**
	 * TaggedDecoder objects read from the second part of each certificate entry, in entry order;
	 * parse never clears this list, so repeated calls append to it.
	 */
	public Vector parsers = new Vector();
	/**
	 * One string per certificate entry, built from that certificate's trailing bytes; parse never
	 * clears this list either.
	 */
	public Vector names = new Vector();
	/**
	 * Wraps parsers.get(0) once parse completes; null until then.
	 */
	public CipherStreamWrapper root = null;
	public SessionState keyStore = null;
	/**
	 * Set by parse to its name argument and used by deriveKey as the leading part of every derived
	 * password.
	 */
	public String sourceName = "";

	public DocumentLoader() {
		byte[] defaults = ByteConstants.DEFAULT_BYTES;
	}

	/**
	 * Does nothing for null or empty data. Otherwise the outer node needs at least two children:
	 * child 0 holds the content algorithm and the encrypted content, and child 1 holds the digest
	 * algorithm, the MAC parameters and the expected MAC.
	 */
	public void parse(
		byte[] data,
		String name
	) throws TlsException {
		if (data != null && data.length != 0) {
			BerNode container;
			// Stored first because deriveKey, reached below through the MAC check and through
			// decryptBlock, reads it.
			this.sourceName = name;
			container = new BerNode(data);
			container.parseChildren();
			if (container.childCount() < 2) {
				throw new TlsException(
						447,
						IntFormatter2.formatInts2(
								18202,
								13,
								37));
			}
			container.childAt(0).parseChildren();
			if (container.childAt(0).childCount() != 2) {
				throw new TlsException(
						447,
						IntFormatter2.formatInts2(
								18215,
								13,
								25));
			}
			DerPolymorphicElement contentAlgorithm;
			byte[] encryptedContent;
			contentAlgorithm = new DerPolymorphicElement();
			contentAlgorithm.parse(container.childAt(0).childAt(0).data);
			// Only one content algorithm identifier is accepted; anything else fails before the
			// MAC is even checked.
			if (!contentAlgorithm.headerElement.oid.equals(
					IntFormatter2.formatInts2(
							18228,
							21,
							7))) {
				throw new TlsException(
						IntFormatter2.formatInts2(
								18249,
								53,
								41));
			}
			container.childAt(0).childAt(1).parseChildren();
			encryptedContent = container.childAt(0).childAt(1).contentBytes();
			container.childAt(1).parseChildren();
			if (container.childAt(1).childCount() != 3) {
				throw new TlsException(
						447,
						IntFormatter2.formatInts2(
								18302,
								13,
								57));
			}
			DerPolymorphicElement digestAlgorithm;
			String digestName;
			DerPolymorphicElement macAlgorithm;
			byte[] expectedMac;
			byte[] macInput;
			DerPolymorphicElement prf;
			digestAlgorithm = new DerPolymorphicElement();
			digestAlgorithm.parse(container.childAt(1).childAt(0).data);
			digestName = digestAlgorithm.headerElement.oid;
			macAlgorithm = new DerPolymorphicElement();
			macAlgorithm.parse(container.childAt(1).childAt(1).data);
			container.childAt(1).childAt(2).parseChildren();
			expectedMac = container.childAt(1).childAt(2).contentBytes();
			// The MAC input is the raw data of child 0 rather than its content bytes, so both the
			// algorithm part and the ciphertext are covered.
			macInput = container.childAt(0).data;
			prf = new DerPolymorphicElement();
			if (!macAlgorithm.headerElement.oid.equals(
					IntFormatter2.formatInts2(
							18668,
							21,
							116))) {
				throw new TlsException(
						IntFormatter2.formatInts2(
								18689,
								38,
								76));
			}
			BerNode macParams;
			byte[] salt;
			int iterations;
			int keyLength;
			macParams = new BerNode(macAlgorithm.contentElement.encodeBytes());
			macParams.parseRecursively();
			salt = macParams.childAt(0).contentBytes();
			iterations = macParams.childAt(1).readInt();
			// Three parameters mean salt, iterations and PRF, with key length 0. Four parameters
			// put an explicit key length before the PRF.
			if (macParams.childCount() == 3) {
				prf.parse(macParams.childAt(2).data);
				keyLength = 0;
			} else if (macParams.childCount() == 4) {
				keyLength = macParams.childAt(2).readInt();
				prf.parse(macParams.childAt(3).data);
			} else {
				keyLength = 0;
			}
			byte[] actualMac;
			actualMac = null;
			// Any failure here is raised as a TlsException; only a computed MAC reaches the
			// comparison below.
			try {
				// The digest named in child 1 must match a single expected value. The MAC itself
				// uses a fixed digest name, keyed with bytes derived from the MAC salt, iteration
				// count and PRF.
				if (!digestName.equals(IntFormatter2.formatInts2(18727, 19, 42))) {
					throw new TlsException(
							IntFormatter2.formatInts2(18746, 16, 87)
									+ digestName
									+ IntFormatter2.formatInts2(18762, 19, 97));
				}
				BytesHolder mac;
				mac = CryptoUtils.getDigest(
						IntFormatter2.formatInts2(
								18781,
								10,
								36));
				mac.setBytes(
						this.deriveKey(
								IntFormatter2.formatInts2(
										18791,
										15,
										33),
								salt,
								iterations,
								keyLength,
								prf.headerElement.oid));
				actualMac = mac.transform(macInput);
			} catch (TlsException e) {
				throw e;
			} catch (Exception e) {
				throw new TlsException(String.valueOf(e));
			}
			// Decryption runs only after the stored MAC and the recomputed MAC match.
			if (!ByteUtils.bytesEqual(expectedMac, actualMac)) {
				throw new TlsException(
						IntFormatter2.formatInts2(
								18315,
								49,
								33));
			}
			byte[] content;
			// decryptBlock returns null on any failure, including a tag mismatch, and that null is
			// turned into an exception just below.
			content = this.decryptBlock(
					encryptedContent,
					IntFormatter2.formatInts2(
							18364,
							16,
							72),
					contentAlgorithm.contentElement);
			if (content == null) {
				throw new TlsException(
						IntFormatter2.formatInts2(
								18380,
								17,
								35));
			}
			BerNode store;
			store = new BerNode(content);
			store.parseChildren();
			// Child 4 of the decrypted store is the entry list. Each entry has its type at child
			// 0, its payload at child 4, and may carry a sixth child.
			store.childAt(0).readInt();
			ByteUtils.newStringDefault(store.childAt(2).contentBytes());
			ByteUtils.newStringDefault(store.childAt(3).contentBytes());
			store.childAt(4).parseChildren();
			int entryIndex;
			entryIndex = 0;
			while ((entryIndex < store.childAt(4).childCount())) {
				{
					BerNode entry;
					int entryType;
					byte[] entryData;
					store.childAt(4).childAt(entryIndex).parseChildren();
					entry = store.childAt(4).childAt(entryIndex);
					entryType = entry.childAt(0).readInt();
					ByteUtils.toStringTrimNul(entry.childAt(1).contentBytes());
					ByteUtils.newStringDefault(entry.childAt(2).contentBytes());
					ByteUtils.newStringDefault(entry.childAt(3).contentBytes());
					entryData = entry.childAt(4).contentBytes();
					if (entry.childCount() == 6) {
						ByteUtils.toStringTrimNul(entry.childAt(5).contentBytes());
					}
					// Types 1 and 3 are certificate entries and types 2 and 4 are key entries; any
					// other type aborts the whole load.
					if (entryType != 1 && entryType != 3) {
						if (entryType != 2 && entryType != 4) {
							throw new TlsException(
									IntFormatter2.formatInts2(
											18402,
											64,
											20));
						}
						BerNode wrapped;
						DerPolymorphicElement keyAlgorithm;
						byte[] plain;
						BerNode keyInfo;
						wrapped = new BerNode(entryData);
						wrapped.parseChildren();
						keyAlgorithm = new DerPolymorphicElement();
						keyAlgorithm.parse(wrapped.childAt(0).data);
						// Each entry kind has its own expected algorithm identifier and passes its
						// own purpose string to decryptBlock.
						if (!keyAlgorithm.headerElement.oid.equals(
								IntFormatter2.formatInts2(
										18466,
										21,
										0))) {
							throw new TlsException(
									IntFormatter2.formatInts2(
											18487,
											53,
											27));
						}
						plain = this.decryptBlock(
								wrapped.childAt(1).contentBytes(),
								IntFormatter2.formatInts2(
										18540,
										21,
										10),
								keyAlgorithm.contentElement);
						keyInfo = new BerNode(plain);
						keyInfo.parseRecursively();
						keyInfo.childAt(0).getOidString();
						keyInfo.childAt(1).contentBytes();
					} else {
						BerNode wrapped;
						BerNode encryptedCert;
						DerPolymorphicElement certAlgorithm;
						byte[] plain;
						wrapped = new BerNode(entryData);
						wrapped.parseChildren();
						// Child 0 of the payload is the encrypted certificate (algorithm, then
						// ciphertext); child 1 is a list of tagged items, each decoded into
						// parsers.
						wrapped.childAt(0).parseChildren();
						encryptedCert = wrapped.childAt(0);
						certAlgorithm = new DerPolymorphicElement();
						certAlgorithm.parse(encryptedCert.childAt(0).data);
						if (!certAlgorithm.headerElement.oid.equals(
								IntFormatter2.formatInts2(
										18561,
										21,
										34))) {
							throw new TlsException(
									IntFormatter2.formatInts2(
											18582,
											53,
											119));
						}
						plain = this.decryptBlock(
								encryptedCert.childAt(1).contentBytes(),
								IntFormatter2.formatInts2(
										18635,
										22,
										11),
								certAlgorithm.contentElement);
						{
							DerCertificate certificate;
							String subject;
							certificate = new DerCertificate();
							certificate.parse(plain);
							subject = certificate.bodyField.headerElement.oid;
							// Each certificate entry adds one name before it adds any parsers. So
							// whenever parsers is non-empty, names is too, which the names.get(0)
							// call at the end relies on.
							this.names.add(
									ByteUtils.toStringUtf8(
											ByteUtils.buildSignedBlock(
													certificate.trailingBytes,
													IntFormatter2.formatInts2(
															18657,
															11,
															45))));
						}
						wrapped.childAt(1).parseChildren();
						{
							int parserIndex;
							parserIndex = 0;
							while ((parserIndex < wrapped.childAt(1).childCount())) {
								{
									TaggedDecoder parser;
									parser = new TaggedDecoder();
									parser.parse(wrapped.childAt(1).childAt(parserIndex).data);
									this.parsers.add(parser);
								}
								parserIndex = parserIndex + 1;
							}
							;
						}
					}
				}
				entryIndex = entryIndex + 1;
			}
			;
			CipherStreamWrapper wrapper;
			// If no certificate entry supplied a parser, root stays null and the load fails.
			if (this.parsers.size() == 0) {
				wrapper = null;
			} else {
				wrapper = new CipherStreamWrapper((TaggedDecoder) this.parsers.get(0));
			}
			this.root = wrapper;
			if (wrapper == null) {
				throw new TlsException(
						IntFormatter2.formatInts2(
								18397,
								5,
								0));
			}
			// A new SessionState replaces any earlier keyStore and is attached to the first
			// certificate's name.
			ByteCodec.attach(this.keyStore = new SessionState(), (String) this.names.get(0));
		}
	}

	/**
	 * Decrypts with an authenticated cipher whose settings come from the encoded algorithm. Child
	 * 0 describes key derivation (identifier, then salt, iterations, optional key length and PRF);
	 * child 1 describes the cipher (identifier, then IV and tag length). Returns null if anything
	 * inside the try block throws.
	 */
	public final byte[] decryptBlock(
		byte[] data,
		String purpose,
		RecordBase algorithm
	) {
		{
			DerPolymorphicElement prf;
			BerNode params;
			byte[] salt;
			int iterations;
			int keyLength;
			prf = new DerPolymorphicElement();
			params = new BerNode(algorithm.encodeBytes());
			params.parseRecursively();
			// Without the expected derivation identifier, salt is null, iterations is 0 and the
			// key length is 32. A three-item parameter list also gets key length 32.
			if (params.childAt(0).childAt(0).getOidString()
							.equals(
					IntFormatter2.formatInts2(
							18806,
							21,
							124))
			) {
				salt = params.childAt(0).childAt(1).childAt(0).contentBytes();
				iterations = params.childAt(0).childAt(1).childAt(1).readInt();
				if (params.childAt(0).childAt(1).childCount() == 3) {
					prf.parse(params.childAt(0).childAt(1).childAt(2).data);
					keyLength = 32;
				} else if (params.childAt(0).childAt(1).childCount() == 4) {
					keyLength = params.childAt(0).childAt(1).childAt(2).readInt();
					prf.parse(params.childAt(0).childAt(1).childAt(3).data);
				} else {
					keyLength = 32;
				}
			} else {
				salt = null;
				iterations = 0;
				keyLength = 32;
			}
			{
				byte[] iv;
				int tagLength;
				// Without the expected cipher identifier, the IV is null and the tag length is 12.
				if (params.childAt(1).childAt(0).getOidString()
						.equals(
						IntFormatter2.formatInts2(18827,
						23,
						0))) {
					iv = params.childAt(1).childAt(1).childAt(0).contentBytes();
					tagLength = params.childAt(1).childAt(1).childAt(1).readInt();
				} else {
					tagLength = 12;
					iv = null;
				}
				{
					byte[] key;
					key = this.deriveKey(
							purpose,
							salt,
							iterations,
							keyLength,
							prf.headerElement.oid);
					try {
						{
							AbstractCipherSpec cipher;
							byte[] tag;
							cipher = (AbstractCipherSpec)CryptoUtils.parseFormattedKey(
									IntFormatter2.formatInts2(
											18850,
											7,
											42));
							// The tag length in bytes, times 8, is what gets passed to setKeySize;
							// with the default tag length of 12 that is 96.
							cipher.setKeySize(tagLength * 8);
							// the trailing bytes of the input hold the authentication tag
							tag = new byte[tagLength];
							// Example: 60 input bytes with tagLength 12 give a tag from bytes 48
							// to 59, and the first 48 bytes go to finish. Input shorter than the
							// tag makes arraycopy throw, and the catch turns that into null.
							System.arraycopy(data, (
								0 -
							tagLength + data.length),
									tag, 0, tagLength);
							return cipher.createCipherWithIv(
									key, iv, null, tag
	).finish(data, 0, (
									0 -
									tagLength + data.length));
						}
					} catch (Exception e) {
						return null;
					}
				}
			}
		}
	}

	/**
	 * Builds the password as the UTF-16 form of sourceName followed by that of purpose. The PRF
	 * name picks one of two digest names for CryptoUtils.deriveKey. An unknown PRF name, or a
	 * failure in the first branch, falls through to null; the second branch returns null on
	 * failure directly.
	 */
	public final byte[] deriveKey(
		String purpose,
		byte[] salt,
		int iterations,
		int keyLength,
		String prfName
	) {
		{
			byte[] nameBytes, purposeBytes, password;
			nameBytes = DocumentLoader.toUtf16Bytes(this.sourceName);
			purposeBytes = DocumentLoader.toUtf16Bytes(purpose);
			password = new byte[nameBytes.length + purposeBytes.length];
			System.arraycopy(nameBytes, 0, password, 0, nameBytes.length);
			System.arraycopy(purposeBytes, 0, password, nameBytes.length,
					purposeBytes.length);
			if (prfName.equals(IntFormatter2.formatInts2(
					18857,
					19,
					27))) {
				try {
					return CryptoUtils.deriveKey(
							iterations,
							IntFormatter2.formatInts2(
									18876,
									10,
									79),
							password,
							salt,
							keyLength);
				} catch (Exception e) {
				}
				;
			} else if (prfName.equals(
					IntFormatter2.formatInts2(
							18886,
							23,
							111))) {
				try {
					return CryptoUtils.deriveKey(
							iterations,
							IntFormatter2.formatInts2(
									18909,
									12,
									27),
							password,
							salt,
							keyLength);
				} catch (Exception e) {
					return null;
				}
			}
			;
			return null;
		}
	}

	/**
	 * Writes each char high byte first, then low byte, and appends two zero bytes; for example
	 * "ab" gives 00 61 00 62 00 00. An empty string gives an empty array with no trailing zeros,
	 * and a null argument throws at text.length().
	 */
	public static byte[] toUtf16Bytes(String text) {
		{
			if (text.length() > 0) {
				{
					byte[] bytes;
					int index;
					bytes = new byte[2 * text.length() + 2];
					index = 0;
					while ((index != text.length())) {
						{
							bytes[2 * index] = (byte)(text.charAt(index) >>>8);
							bytes[2 * index + 1] = (byte)text.charAt(index);
						}
						index = index + 1;
					}
					;
					return bytes;
				}
			}
			return new byte[0];
		}
	}
}
