/*
 * Checks a certificate chain against pinned and trusted certificates and reports the result in
 * validationFlags, where bit 32 means no anchor was reached. validateChain runs a CertSession with
 * this object as both arguments. matchPinnedCertificate records subject, issuer and flags and may
 * set verified from chainCertificates. If no flag is set and nothing is verified, buildChain walks
 * issuer names through chainCertificates or, when that is null, through the shared anchors that
 * loadTrustAnchors loads once.
 */
package app.text;
import nts.ErrorText;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificatePathValidator implements OptionMarker {

	public String issuerName = "";
	public Hashtable dnAttributeMap;
	/**
	 * Shared by all instances; buildChain fills it under cacheLock, and a failed load resets it to
	 * null.
	 */
	public static Vector trustedCertificates = null;
	public int options = 0;
	public boolean verified = false;
	public String subjectName = "";
	/**
	 * True only while the running load created trustedCertificates, so a failure discards only its
	 * own vector.
	 */
	public boolean loadingCertificates = false;
	public Vector chainCertificates = null;
	public static Object cacheLock = new Object();
	public int validationFlags;
	public Hashtable certificateMap;

	public static final String commonNameKey = StringLookup.appendInts(0, 7, 16);
	public static final String extraKeyC = StringLookup.appendInts(7, 7, 34);
	public static final String countryKey = StringLookup.appendInts(14, 7, 121);
	public static final String localityKey = StringLookup.appendInts(21, 7, 74);
	public static final String stateKey = StringLookup.appendInts(28, 7, 21);
	public static final String extraKeyA = StringLookup.appendInts(35, 7, 77);
	public static final String organizationKey = StringLookup.appendInts(42, 8, 92);
	public static final String organizationUnitKey = StringLookup.appendInts(50, 8, 16);
	public static final String titleKey = StringLookup.appendInts(58, 8, 28);
	public static final String extraKeyB = StringLookup.appendInts(66, 8, 15);

	static {
		StringLookup.appendInts(74, 25, 50);
	}

	public static final String keystoreProperty = StringLookup.appendInts(99, 25, 62);
	public static final String emailKey = StringLookup.appendInts(124, 20, 98);
	public static final String domainComponentKey = StringLookup.appendInts(144, 28, 24);
	public static final String altNameKey = StringLookup.appendInts(172, 20, 26);
	public static final String defaultValue = StringLookup.appendInts(192, 20, 97);

	public CertificatePathValidator() {
		validationFlags = 0;
		certificateMap = null;
	}

	public void onValidationEvent(int status, String statusText, String log) {
	}

	/**
	 * The names are cleared so that values from an earlier run cannot reach buildChain. buildChain
	 * gets a copy of chainCertificates because it removes entries as it walks, and it throws code
	 * 32 if issuerName is still empty.
	 */
	public int validateChain(Source source, String uri, int options) {
		this.options = options;
		CertSession certSession = new CertSession(this, this);
		subjectName = "";
		issuerName = "";
		certSession.session = source;
		certSession.logBuffer = new StringBuffer();
		certSession.run(3);
		certSession.logBuffer.toString();
		if (validationFlags == 0 && !verified) {
			buildChain(issuerName, chainCertificates == null ? null : new Vector(chainCertificates));
		}
		return validationFlags;
	}

	public Vector loadTrustAnchors() {
		// Loading runs only while certificateMap is null; after a success, later calls just return
		// its values.
		if (certificateMap == null) {
			dnAttributeMap = new Hashtable();
			dnAttributeMap.put("E", emailKey);
			dnAttributeMap.put("DC", domainComponentKey);
			dnAttributeMap.put("CN", commonNameKey);
			dnAttributeMap.put("C", countryKey);
			dnAttributeMap.put("L", localityKey);
			dnAttributeMap.put("S", stateKey);
			dnAttributeMap.put(StringLookup.appendInts(265, 6, 0), extraKeyA);
			dnAttributeMap.put("O", organizationKey);
			dnAttributeMap.put("OU", organizationUnitKey);
			dnAttributeMap.put("T", titleKey);
			dnAttributeMap.put(StringLookup.appendInts(271, 10, 124), extraKeyB);
			dnAttributeMap.put(StringLookup.appendInts(281, 12, 25), extraKeyC);
			dnAttributeMap.put(StringLookup.appendInts(293, 16, 112), altNameKey);
			dnAttributeMap.put(StringLookup.appendInts(309, 19, 38), altNameKey);
			CertSession certSession = new CertSession(this, this);
			certificateMap = new Hashtable();
			// Outside debug mode, the store path comes from a system property, or from a path
			// resolved from another property. Its bytes go to the session as version 4 input.
			if (!BufferPool.debugMode) {
				if (trustedCertificates == null) {
					loadingCertificates = true;
					trustedCertificates = new Vector();
				}

				try {
					String trustStorePath = System.getProperty(StringLookup.appendInts(212, 24, 28));
					if (Base64Codec.isNullOrEmpty(trustStorePath)) {
						trustStorePath = ErrorText.resolvePath(System.getProperty(StringLookup.appendInts(236, 9, 103)), StringLookup.appendInts(245, 20, 111));
					}

					byte[] certData = Base64Codec.getBytesUtf8(trustStorePath);
					certData = Base64Codec.copyRange(certData, 0, certData.length);
					certSession.data = certData;
					certSession.version = 4;
					certSession.logBuffer = new StringBuffer();
					certSession.run(2);
					certSession.logBuffer.toString();
				} catch (Exception e) {
					// A failed load leaves the anchors unset so that a later call loads them again.
					if (loadingCertificates) {
						trustedCertificates = null;
					}
					certificateMap = null;
					return new Vector();
				} finally {
					loadingCertificates = false;
				}
			} else {
				// A TrustManagerFactory initialised with a null KeyStore uses the default JSSE
				// trust store; only the first manager's accepted issuers are added.
				if (trustedCertificates == null) {
					trustedCertificates = new Vector();
				}

				try {
					TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					trustManagerFactory.init((KeyStore)null);
					TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
					if (trustManagers.length > 0) {
						X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
						X509Certificate[] certs = trustManager.getAcceptedIssuers();

						for (int i = 0; i < certs.length; ++i) {
							trustedCertificates.add(certs[i]);
						}
					}
				} catch (Exception e) {
					return new Vector();
				}
			}
		}

		// The values of certificateMap are returned, not trustedCertificates.
		Vector certValues = new Vector();

		KeyIterator enumer = ErrorText.keyIterator(certificateMap);
		while (enumer.advance()) {
			certValues.add(certificateMap.get(enumer.current));
		}

		return certValues;
	}

	public void matchPinnedCertificate(byte[] pinnedEncoded, String certSubject, String certIssuer, String certSerial, int allCertificateFlags, int validationMode) {
		// Once verified is set, later calls change nothing, so the first match wins.
		if (!verified) {
			validationFlags = allCertificateFlags;
			issuerName = certIssuer;
			subjectName = certSubject;
			// Mask -33 clears bit 32 and mask -2 clears bit 1. Example: flags 33, with options 16
			// and 1 and equal names, end as 0.
			if ((options & 16) == 16) {
				if (certSubject.equals(certIssuer)) {
					validationFlags &= -33;
				}
			}

			if ((options & 1) == 1) {
				validationFlags &= -2;
			}

			if (chainCertificates != null && !verified) {
				for (int i = 0; i < chainCertificates.size(); ++i) {
					X509Certificate cert = (X509Certificate)chainCertificates.get(i);

					// A certificate that throws while being read is skipped, and the scan goes on.
					try {
						String entrySubject = cert.getSubjectDN().getName();
						String entryIssuer = cert.getIssuerDN().getName();
						String entrySerial = cert.getSerialNumber().toString();
						boolean identical = certSubject.equals(entrySubject) && certIssuer.equals(entryIssuer) && certSerial.equals(entrySerial) && Base64Codec.bytesEqual(pinnedEncoded, cert.getEncoded());
						if (identical) {
							verified = true;
							validationFlags &= -33;
							return;
						}

						// A certificate with certIssuer as its subject and bytes that pass
						// matchBytes ends the scan either way. If it names itself as issuer, it
						// must verify with its own public key before it counts.
						if (cert.getSubjectDN().getName().equals(certIssuer) && ByteCodec.matchBytes(pinnedEncoded, cert.getEncoded())) {
							boolean root = cert.getSubjectDN().getName().equals(cert.getIssuerDN().getName());
							boolean trusted = true;
							if (root) {
								try {
									cert.verify(cert.getPublicKey());
								} catch (Exception verifyError) {
									trusted = false;
								}
							}

							if (trusted) {
								verified = true;
								validationFlags &= -33;
							}

							return;
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	// Follows issuer links through the certificate list until a self-signed certificate is reached.
	public final void buildChain(String subject, Vector certificates) {
		// An empty subject is refused with code 32 before any lookup.
		if (subject.length() == 0) {
			throw new CodecException(32, StringLookup.appendInts(328, 30, 113));
		} else {
			// With no list, the shared anchors are copied under cacheLock, loading them first if
			// needed; load errors are ignored.
			if (certificates == null) {
				synchronized(cacheLock) {
					if (trustedCertificates == null) {
						try {
							loadTrustAnchors();
						} catch (Exception e) {
						}
					}

					certificates = new Vector();
					if (trustedCertificates != null) {
						certificates.addAll(trustedCertificates);
					}
				}
			}

			for (int i = 0; i < certificates.size(); ++i) {
				X509Certificate certificate = (X509Certificate)certificates.get(i);
				String certSubject = certificate.getSubjectDN().getName();
				// Names compare case-insensitively, and a self-issued match ends the walk with
				// flags unchanged. Otherwise the match is removed, which limits recursion to the
				// list size, and the walk goes on with its issuer. Example: for B issued by R and
				// R self-issued, B is removed, then R returns.
				if (certSubject.equalsIgnoreCase(subject)) {
					String certIssuer = certificate.getIssuerDN().getName();
					if (certIssuer.equalsIgnoreCase(certSubject)) {
						return;
					}

					certificates.remove(i);
					buildChain(certIssuer, certificates);
					return;
				}
			}

			// No certificate had this subject: flags become 0 only under option 16 with equal
			// recorded names, else 32.
			if ((options & 16) == 16 && subjectName.equals(issuerName)) {
				validationFlags = 0;
			} else {
				validationFlags = 32;
			}

		}
	}
}
