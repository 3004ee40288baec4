/*
 * Supplies certificates, keys and certificate details for entry types 2 to 5 from a
 * java.security.KeyStore, and passes the key operations for types 6 and above to the PemKeyStore
 * superclass. setKeyEntry loads the store from a file or from raw bytes and records the type, data
 * and password later calls use. findCertificate locates certificates by issuer and serial, subject
 * or encoded bytes; unwrapKey caches the match in certificate and describes it in a
 * CertificateInfo. That cached certificate also answers getLeafCertificate, getEntryCount and
 * getPublicKey, and onStateChanged(true) drops store and certificate together.
 */
package app.text;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

public class KeyStoreCertSource extends PemKeyStore implements CertificateStore {
   /**
    * Null until setKeyEntry loads a type 2 to 5 store, and again after a failed load or
    * onStateChanged(true); several methods treat null as having no store.
    */
   public KeyStore keyStore = null;
   /**
    * Set by unwrapKey, setCertificate or a lazy parse of certData; answers several queries without
    * touching the store.
    */
   public X509Certificate certificate = null;
   /**
    * When non-empty, replaces SslSettings.DEFAULT_PASSWORD for private key recovery.
    */
   public String password2 = "";
   /**
    * Data last given to setKeyEntry for types below 6: file-name bytes for types 2 and 4, or the
    * possibly converted store bytes for 3 and 5; passed into each KeyEntry built here.
    */
   public byte[] keyBytes = SslSettings.emptyBytes;

   public KeyStoreCertSource() {
      new Vector();
   }

   @Override
   public Certificate[] getCertificateChain(String alias) {
      // A missing store or any failure reading the chain gives null instead of an exception.
      if (this.entryType >= 6) {
         return super.getCertificateChain(alias);
      } else {
         if (this.keyStore != null) {
            try {
               return this.keyStore.getCertificateChain(alias);
            } catch (Exception ignored) {
            }
         }

         return null;
      }
   }

   @Override
   public void setCertificate(X509Certificate certificate) {
      this.certificate = certificate;
   }

   @Override
   public String signData(String subject, byte[] data) {
      if (this.entryType >= 6) {
         return super.signData(subject, data);
      } else {
         // With a loaded store, a subject that matches nothing makes findCertificate throw; with
         // no certificate or key, an empty byte array goes to buildSignedBlock. The result is the
         // default-charset text of that block.
         X509Certificate found = this.findCertificate("", "", subject, data);
         byte[] keyData = SslSettings.emptyBytes;
         PublicKey publicKey = null;
         if (found != null) {
            publicKey = found.getPublicKey();
         }

         if (publicKey != null) {
            keyData = publicKey.getEncoded();
         }

         keyData = ByteUtils.buildSignedBlock(keyData, IntFormatter.describeTriple(370, 10, 25));
         String result = ByteUtils.newStringDefault(keyData);
         return result;
      }
   }

   @Override
   public PrivateKey getPrivateKey(String alias) {
      if (this.entryType >= 6) {
         return super.getPrivateKey(alias);
      } else {
         PrivateKey key = null;

         try {
            // Only key entries are tried, so a certificate-only alias or a null alias gives null.
            char[] passwordChars = SslSettings.DEFAULT_PASSWORD;
            if (this.password2 != null && this.password2.length() > 0) {
               passwordChars = this.password2.toCharArray();
            }

            if (alias != null && this.keyStore.isKeyEntry(alias)) {
               key = (PrivateKey)this.keyStore.getKey(alias, passwordChars);
            }
         } catch (UnrecoverableKeyException e) {
            if (this.entryType == 4 || this.entryType == 5) {
               throw new TlsException(289, ByteCodec.ERROR_PREFIX + IntFormatter.describeTriple(380, 25, 13) + e.getMessage());
            }
         } catch (Exception ignored) {
         }

         return key;
      }
   }

   @Override
   public X509Certificate getLeafCertificate() {
      // Parses certData only when no certificate is cached, and keeps the result for later calls.
      if (this.certificate == null && this.certData != null && this.certData.length > 0) {
         this.certificate = ByteCodec.parseCertificate(this.certData);
      }

      return this.certificate;
   }

   @Override
   public int getEntryCount() {
      if (this.entryType >= 6) {
         return super.getEntryCount();
      } else {
         // For store-backed types the count is -1 with a cached certificate and 0 without.
         return this.certificate != null ? -1 : 0;
      }
   }

   @Override
   public CertificateInfo unwrapKey(String name, byte[] data) {
      // Alias and a copy of the data are stored before the type check, so getLeafCertificate can
      // parse certData on either path.
      this.alias = name;
      this.certData = ByteUtils.copyOf(data);
      if (this.entryType >= 6) {
         return this.getEntry("", "", name, data, null);
      } else {
         // With a loaded store a lookup that matches nothing throws; without one, only an already
         // cached certificate with exactly this subject and empty data is found. A null result
         // returns info unfilled.
         this.certificate = this.findCertificate("", "", name, data);
         CertificateInfo info = new CertificateInfo();
         if (this.certificate != null) {
            byte[] encoded = SslSettings.emptyBytes;

            try {
               encoded = this.certificate.getEncoded();
            } catch (Exception ignored) {
            }

            info.setEncoded(encoded);
            ByteCodec.fingerprint(IntFormatter.describeTriple(343, 3, 103), encoded);
            info.fingerprintSha1 = ByteCodec.fingerprint(IntFormatter.describeTriple(346, 4, 127), encoded);
            info.fingerprintMd5 = ByteCodec.fingerprint(IntFormatter.describeTriple(350, 6, 14), encoded);
            info.validFrom = DateFormatter.formatDate(this.certificate.getNotBefore(), DateFormatter.alternateFormat5);
            info.validTo = DateFormatter.formatDate(this.certificate.getNotAfter(), DateFormatter.alternateFormat5);
            Vector extensions = new Vector();
            Set<String> extensionOids = this.certificate.getCriticalExtensionOIDs();
            if (extensionOids != null) {
               // Critical and non-critical extensions share one list, each TextPayload flagged
               // true or false, holding the raw value from getExtensionValue.
               for (String oid : extensionOids) {
                  extensions.add(new TextPayload(oid, this.certificate.getExtensionValue(oid), true));
               }
            }

            extensionOids = this.certificate.getNonCriticalExtensionOIDs();
            if (extensionOids != null) {
               for (String oid : extensionOids) {
                  extensions.add(new TextPayload(oid, this.certificate.getExtensionValue(oid), false));
               }
            }

            info.extensions = extensions;
            info.issuer = this.certificate.getIssuerDN().toString();
            info.issuerEc = this.certificate.getIssuerX500Principal().getName(IntFormatter.describeTriple(356, 7, 49));

            try {
               if (this.keyStore != null) {
                  info.alias = this.keyStore.getCertificateAlias(this.certificate);
                  // For a store whose provider is named BC, the store's first alias replaces the
                  // one looked up from the certificate; lookup errors leave whatever alias was
                  // already set.
                  if (this.keyStore.getProvider() != null && "BC".equals(this.keyStore.getProvider().getName())) {
                     Enumeration aliases = this.keyStore.aliases();
                     if (aliases.hasMoreElements()) {
                        info.alias = (String)aliases.nextElement();
                     }
                  }
               }
            } catch (Exception ignored) {
            }

            PublicKey publicKey = this.certificate.getPublicKey();
            if (publicKey != null) {
               publicKey.getEncoded();
            }

            info.keyType = publicKey != null ? publicKey.getAlgorithm() : "";
            publicKey = this.certificate.getPublicKey();
            if (publicKey instanceof RSAPublicKey) {
               ((RSAPublicKey)publicKey).getModulus().bitLength();
            } else if (publicKey instanceof DSAPublicKey) {
               ((DSAPublicKey)publicKey).getY().bitLength();
            }

            // A negative serial is shown as the unsigned value of its two's-complement bytes:
            // serial -1 gives toByteArray {0xFF}, which BigInteger(1, ...) reads as 255, written
            // ff. Non-negative serials are written in lowercase hex directly.
            if (this.certificate.getSerialNumber().signum() < 0) {
               info.serialHex = (new BigInteger(1, this.certificate.getSerialNumber().toByteArray())).toString(16);
            } else {
               info.serialHex = this.certificate.getSerialNumber().toString(16);
            }

            info.sigAlgName = this.certificate.getSigAlgName();
            info.type = this.certificate.getSubjectDN().toString();
            info.ecType = this.certificate.getSubjectX500Principal().getName(IntFormatter.describeTriple(363, 7, 84));
            Integer.toString(this.certificate.getVersion());
         }

         return info;
      }
   }

   @Override
   public Source[] getEntries(String alias) {
      if (this.entryType >= 6) {
         return super.getEntries(alias);
      } else {
         Vector entries = new Vector();
         Certificate[] chain = this.getCertificateChain(alias);

         // Each entry takes its subject from its own certificate in the chain.
         // With no chain for the alias there are no entries.
         for(int i = 0; chain != null && i < chain.length; ++i) {
            // Certificates that are not X.509 are skipped, so the array can be shorter than the
            // chain.
            if (chain[i] instanceof X509Certificate) {
               KeyEntry entry = new KeyEntry(this.entryType, this.keyBytes, this.password, ((X509Certificate)chain[i]).getSubjectDN().getName(), LineConstants.EMPTY_BYTES);
               entries.add(entry);
            }
         }

         return (KeyEntry[])entries.toArray(new KeyEntry[0]);
      }
   }

   @Override
   public boolean containsAlias(String alias) {
      if (this.entryType >= 6) {
         return super.containsAlias(alias);
      } else {
         try {
            // Only key entries count; a certificate-only alias, a missing store or any store error
            // gives false.
            return this.keyStore.isKeyEntry(alias);
         } catch (Exception e) {
            return false;
         }
      }
   }

   @Override
   public void setKeyEntry(int type, byte[] data, String storePassword) {
      if (type >= 6) {
         super.setKeyEntry(type, data, storePassword);
      } else {
         char[] passwordChars = null;
         // Dropped before validation, so any failure below leaves both null while entryType and
         // the stored data keep their previous values.
         this.keyStore = null;
         this.certificate = null;
         if (type < 2) {
            String message = IntFormatter.describeTriple(24, 65, 44) + type + IntFormatter.describeTriple(89, 10, 124);
            throw new TlsException(702, message);
         } else {
            InputStream stream;
            // types 2 and 4 name a file, types 3 and 5 carry the store itself
            if (type == 2 || type == 4) {
               try {
                  // The data holds a file name, read through ByteUtils.toStringTrimNul; an open
                  // failure becomes TlsException 271.
                  stream = new FileInputStream(ByteUtils.toStringTrimNul(data));
               } catch (Exception e) {
                  String message = IntFormatter.describeTriple(99, 31, 64) + TlsException.messageOf(e);
                  throw new TlsException(271, message);
               }
            } else if (type == 3 || type == 5) {
               // Bytes that ByteUtils.isTextBytes accepts are first converted with
               // encodeWithMode(1, ...), and keyBytes later keeps the converted bytes.
               if (ByteUtils.isTextBytes(data)) {
                  data = ByteUtils.encodeWithMode(1, data, 0, data.length);
               }

               stream = new ByteArrayInputStream(data);
            } else {
               stream = null;
            }

            try {
               this.keyStore = ByteCodec.loadKeyStore(type, this.keyPassword);
               // Types 2 and 3 need a non-empty store password; types 4 and 5 may load with a null
               // password.
               if (storePassword != null && storePassword.length() > 0) {
                  passwordChars = storePassword.toCharArray();
               } else if (type == 2 || type == 3) {
                  throw new TlsException(271, IntFormatter.describeTriple(130, 113, 13));
               }

               this.keyStore.load(stream, passwordChars);
            } catch (Exception e) {
               String message = IntFormatter.describeTriple(243, 31, 98) + TlsException.messageOf(e);
               throw new TlsException(271, message);
            } finally {
               // The stream is closed whether or not the load succeeded; close errors are ignored.
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException ignored) {
                  }
               }

            }

            this.entryType = type;
            this.keyBytes = data;
            this.password = storePassword;
            this.keyPassword = this.keyPassword;
         }
      }
   }

   /**
    * Without a store, only the cached certificate can be returned, and only when its subject DN
    * name equals subject exactly and issuer, serial and encoded are all empty. With a store and no
    * usable criterion the result is null; otherwise aliases are scanned in store order, entries
    * that are neither key nor certificate entries are skipped, and the first match is returned, or
    * TlsException 272 is thrown when nothing matches or the store fails.
    */
   public X509Certificate findCertificate(String issuer, String serial, String subject, byte[] encoded) {
      if (this.keyStore == null) {
         if (this.certificate != null && this.certificate.getSubjectDN().getName().equals(subject) && issuer.length() == 0 && serial.length() == 0 && encoded.length == 0) {
            return this.certificate;
         }

         return null;
      } else if ((issuer == null || issuer.length() == 0 || serial == null || serial.length() == 0) && (subject == null || subject.length() == 0) && (encoded == null || encoded.length == 0)) {
         return null;
      } else {
         if (subject != null) {
            // Both sides go through ByteCodec.normalizeDn and lower-casing, and a candidate
            // matches when its subject contains the requested one, so a requested cn=foo matches a
            // normalized subject cn=foo,o=bar.
            subject = ByteCodec.normalizeDn(subject).toLowerCase();
         }

         try {
            Enumeration aliases = this.keyStore.aliases();

            while(aliases.hasMoreElements()) {
               String entryAlias = (String)aliases.nextElement();
               if (!this.keyStore.isKeyEntry(entryAlias) && !this.keyStore.isCertificateEntry(entryAlias)) {
                  continue;
               }

               Certificate entry = this.keyStore.getCertificate(entryAlias);
               if (entry != null && entry instanceof X509Certificate) {
                  X509Certificate candidate = (X509Certificate)entry;
                  // An issuer and serial pair takes precedence, and subject is then not consulted;
                  // the issuer must equal the issuer DN string and the serial the lowercase hex
                  // serial exactly. A subject of * matches the first X.509 entry.
                  if (issuer != null && issuer.length() > 0 && serial != null && serial.length() > 0) {
                     if (issuer.equals(candidate.getIssuerDN().toString()) && serial.equals(candidate.getSerialNumber().toString(16))) {
                        return candidate;
                     }
                  } else if (subject != null && subject.length() > 0) {
                     if (subject.equals("*")) {
                        return candidate;
                     }

                     String candidateSubject = ByteCodec.normalizeDn(candidate.getSubjectDN().toString()).toLowerCase();
                     if (candidateSubject.indexOf(subject) >= 0) {
                        return candidate;
                     }
                  }

                  // The encoded-byte checks run for every candidate, whatever criteria were given
                  // above.
                  if (ByteUtils.signatureMatches(candidate.getEncoded(), encoded)) {
                     return candidate;
                  }

                  if (GrowableBuffer.contentEquals(candidate.getEncoded(), encoded)) {
                     return candidate;
                  }
               }
            }
         } catch (Exception e) {
            String message = IntFormatter.describeTriple(274, 35, 123) + TlsException.messageOf(e);
            throw new TlsException(272, message);
         }

         throw new TlsException(272, IntFormatter.describeTriple(309, 34, 81));
      }
   }

   @Override
   public String getAlgorithmName(String alias) {
      // For types 6 and above the superclass result is dropped and an empty string returned.
      // Otherwise the result is the alias the store reports for the certificate under the given
      // alias, or null without a store or on error.
      if (this.entryType >= 6) {
         super.getAlgorithmName(alias);
         return "";
      } else {
         try {
            if (this.keyStore != null) {
               Certificate entry = this.keyStore.getCertificate(alias);
               return this.keyStore.getCertificateAlias(entry);
            }
         } catch (Exception ignored) {
         }
      }

      return null;
   }

   @Override
   public void processAlert(CertSession session) throws Exception {
      if (this.entryType >= 6) {
         super.processAlert(session);
      } else {
         Enumeration aliases;
         // With a store every alias is visited; each X.509 certificate is wrapped in a KeyEntry
         // whose bytes, type, issuer, serial and validity go to the session, with an empty serial
         // when the entry has no details.
         if (this.keyStore != null) {
            aliases = this.keyStore.aliases();
         } else {
            Vector single = new Vector();
            if (this.certificate != null) {
               single.addElement(this.certificate);
            }

            aliases = single.elements();
         }

         while(aliases.hasMoreElements()) {
            Object element = aliases.nextElement();
            String entryAlias = element instanceof String ? (String)element : null;
            Certificate entry = null;
            if (this.keyStore != null) {
               entry = this.keyStore.getCertificate(entryAlias);
            }

            if (entry instanceof X509Certificate) {
               KeyEntry keyEntry = new KeyEntry(this.entryType, this.keyBytes, this.password, ((X509Certificate)entry).getSubjectDN().getName(), LineConstants.EMPTY_BYTES);
               byte[] certBytes = keyEntry.getCertBytes();
               String type = keyEntry.getType();
               String issuer = keyEntry.getIssuer();
               CertificateInfo info = keyEntry.entry;
               String serial = info == null ? "" : info.serialHex;
               session.recordCertificate(certBytes, type, issuer, serial, keyEntry.isValid());
            }
         }
      }
   }

   @Override
   public void onStateChanged(boolean clear) {
      // Only true drops the store and cached certificate; false leaves both.
      if (clear) {
         this.keyStore = null;
         this.certificate = null;
      }

   }

   @Override
   public PublicKey getPublicKey(String alias, byte[] data) {
      if (this.entryType >= 6) {
         return super.getPublicKey(alias, data);
      } else {
         PublicKey publicKey = null;
         // For store-backed types alias and data are ignored; the key comes from the cached
         // certificate, or null when none is cached.
         if (this.certificate != null) {
            publicKey = this.certificate.getPublicKey();
         }

         return publicKey;
      }
   }
}
