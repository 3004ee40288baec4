package app.text;
import nts.Codecs;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lightweight certificate store. Parses key material blobs (PEM, DER, XML, PKCS#12 and raw parameter forms)
 * into certificate entries and a single key entry, and exposes them through the CertificateStore interface.
 */
public class PemKeyStore extends BufferPool implements CertificateStore {

    public static final String PREFIX = StringLookup.formatVersion(0, 14, 93);

    // The key entry exposed by this store
    public CurveBase keyEntry = null;
    // The password applied to keys built by this store
    public String keyPassword = "";
    // The certificate entries (ConnectionInfo) parsed out of this store.
    public Vector entries = new Vector();
    // Subject name of the entry most recently selected by getEntry.
    public String alias = "";
    // The encoding kind passed to setKeyEntry.
    public int entryType = 0;

    // The password of the key material last loaded
    public String password = "";
    // The encoded form of the key entry, if the store was loaded from a key
    public byte[] encodedKey = BufferPool.emptyBytes;
    // The certificate data of the entry most recently returned by getEntry
    public byte[] certData = BufferPool.emptyBytes;
    // The attribute entries parsed out of this store for the current key entry.
    public Hashtable attributes = new Hashtable();

    // Holds the PKCS#12 container when the store was loaded from one.
    public PathBuilder pkcs12Store = null;

    public PemKeyStore() {
        super(new Object());
    }

    /**
     * Return the subject name of a certificate.
     *
     * @param h The certificate
     * @return The subject name
     */
    public static String getSubjectName(TaggedDecoder h) {
        return ByteCodec.decodeName(h.primary.header.subject.content);
    }

    /**
     * Return the complete certificate chain that we have for the connection.
     *
     * @return The chain of certs for the named connection.
     */
    @Override
    public Certificate[] getCertificateChain(String formatVersion) {
        Source[] servers = getEntries(formatVersion);
        Certificate[] chain = new Certificate[servers.length];
        for (int i = 0; i < servers.length; i++) {
            chain[i] = ByteCodec.parseCertificate(servers[i].getEncoded());
        }
        return chain;
    }

    /**
     * Return the issuer name of a certificate.
     *
     * @param h The certificate
     * @return The issuer name
     */
    public String getIssuerName(TaggedDecoder h) {
        return ByteCodec.decodeName(h.primary.header.issuer.content);
    }

    /**
     * Return the version of a certificate as "V1", "V2" or "V3".
     *
     * @param h The certificate
     * @return The version text, or an empty string for an unknown version
     */
    public String getVersionName(TaggedDecoder h) {
        int version = ((AsnInteger) h.primary.header.version.header).value;
        if (version != 0) {
            if (version != 1) {
                if (version != 2) {
                    return "";
                }
                return "V3";
            }
            return "V2";
        }
        return "V1";
    }

    /**
     * Return the subject public key of a certificate.
     *
     * @param subject The certificate, may be null
     * @return The public key, or null if there is no certificate
     */
    public PublicKey getSubjectPublicKey(TaggedDecoder subject) {
        PublicKey subjectKey = null;
        if (subject != null) {
            subjectKey = ByteCodec.parsePublicKey(subject.primary.header.subjectPublicKeyInfo);
        }
        return subjectKey;
    }

    /**
     * Load key material into this store.
     *
     * @param entryType Encoding kind
     * @param keyBytes  Raw entry bytes
     * @param password  Password
     */
    @Override
    public void setKeyEntry(int entryType, byte[] keyBytes, String password) {
        this.password = password;
        this.entryType = entryType;

        // The copy returned here is discarded, so keyBytes is never changed by this method.
        Base64Codec.copyOf(keyBytes);

        String keyString = Base64Codec.toStringTrimNul(keyBytes);
        byte[] derBytes = keyBytes;
        // These kinds carry PEM text that is decoded to DER first; keyString is then rebuilt from
        // the decoded bytes.
        if (entryType == 6 || entryType == 8 || entryType == 13 || entryType == 14 || entryType == 16
                || entryType == 18 || entryType == 21) {
            derBytes = ByteCodec.decodePem(keyString);
            keyString = Base64Codec.newStringDefault(derBytes);
        }
        if (!Base64Codec.isNullOrEmpty(keyString)) {
            // These kinds are never scanned for PEM blocks
            boolean xmlPrepared = entryType == 18 || entryType == 19
                    || entryType == 16 || entryType == 17
                    || entryType == 14 || entryType == 15
                    || entryType == 21 || entryType == 22;
            if (!xmlPrepared) {
                // Text without line breaks is normalised into PEM layout first; if block parsing
                // still fails, the PEM scan is skipped.
                if (!keyString.contains("\n")) {
                    String newKeyString = ByteCodec.normalizePem(keyString);
                    if (newKeyString.length() > 0) {
                        keyString = newKeyString;
                    }
                    Vector list = new Vector();
                    Vector hdr = new Vector();
                    Vector headers = new Vector();
                    if (!ByteCodec.tryParseBlocks(keyString, list, hdr, headers)) {
                        xmlPrepared = true;
                    }
                }
            }
            RegexScanner m2 = null;
            // Number of entries before loading, to detect whether anything was added
            int numEntries = entries.size();
            if (!xmlPrepared) {
                m2 = ByteCodec.pemPattern.matcher(keyString);
            } else {
                // An empty scanner has no match, so the per-kind branch below handles the whole
                // input.
                m2 = new RegexScanner("", null);
            }
            if (!m2.hasMatch) {
                if (entryType == 8 || entryType == 9) {
                    try {
                        TaggedDecoder first = PemKeyStore.parseDer(ByteCodec.toDer(derBytes));
                        ConnectionInfo entry = new ConnectionInfo();
                        entry.handle = first;
                        String ss = PemKeyStore.getSubjectName(first);
                        entry.host = ss;
                        entries.add(entry);
                    } catch (CodecException ex) {
                        // Parse failures are rethrown with error code 271 and keep the original
                        // exception as the cause.
                        throw new CodecException(ex, 271, StringLookup.formatVersion(118, 20, 122));
                    }
                } else if (entryType == 13 || entryType == 10) {
                    RegexScanner abm = ByteCodec.blockPattern.matcher(keyString);
                    if (abm.hasMatch) {
                        // When a text block is present only its body is kept as the encoded key;
                        // otherwise the raw DER input is used.
                        encodedKey = Base64Codec.getBytesAscii(abm.group(6));
                    } else {
                        encodedKey = derBytes;
                    }
                    keyEntry = PemKeyStore.buildKeyEntry(encodedKey, "", "", StringLookup.formatVersion(138, 6, 62),
                            StringLookup.formatVersion(144, 11, 126), keyPassword);
                } else if (entryType == 14 || entryType == 15) {
                    SessionState params = new SessionState();
                    ByteCodec.loadEncryptedKey(params, keyString, password);
                    keyEntry = ByteCodec.buildKey(params, keyPassword);
                } else if (entryType == 16 || entryType == 17) {
                    // XML form - read the certificates and keys out of the document.
                    if (keyString.indexOf(StringLookup.formatVersion(155, 11, 22)) < 0
                            && keyString.indexOf(StringLookup.formatVersion(166, 11, 8)) < 0
                            && keyString.indexOf(StringLookup.formatVersion(177, 8, 102)) < 0) {
                        throw new CodecException(271, StringLookup.formatVersion(247, 62, 37));
                    }
                    XmlTokenizer xtp1 = new XmlTokenizer(null, new Object());
                    xtp1.setTreeBuilding(true);
                    xtp1.appendChunk(keyString);
                    Vector pubKeys = new Vector();
                    PemKeyStore.collectKeys(xtp1.rootNode, keyPassword, entries, pubKeys);
                    // Finding neither a certificate nor a key is an error. entries may already
                    // hold entries from an earlier load, which also satisfies this check.
                    if (entries.size() <= 0 && pubKeys.size() <= 0) {
                        // No keys found...
                        throw new CodecException(271, StringLookup.formatVersion(185, 62, 120));
                    }
                    if (pubKeys.size() > 0) {
                        // Only the first key found in the document becomes the key entry.
                        keyEntry = (CurveBase) pubKeys.get(0);
                    }
                } else if (entryType == 19 || entryType == 18) {
                    SessionState params = new SessionState();
                    ByteCodec.loadKeyParameters(params, keyString);
                    attributes = params.properties;
                    // When the parameters are not valid on their own, encodedKey is rebuilt from
                    // their encoded form, which makes getEntry report the key instead of a
                    // certificate.
                    if (!params.isValid()) {
                        encodedKey = Base64Codec.readFileOrDecode(
                                Base64Codec.getBytesUtf8(ByteCodec.encodeKeyState(params)),
                                StringLookup.formatVersion(309, 10, 54));
                    }
                    keyEntry = ByteCodec.buildKey(params, keyPassword);
                } else if (entryType == 7 || entryType == 6) {
                    // Certificate DER encoded
                    try {
                        ConnectionInfo entry = new ConnectionInfo();
                        TaggedDecoder first = PemKeyStore.parseDer(ByteCodec.toDer(derBytes));
                        entry.handle = first;
                        String ss = PemKeyStore.getSubjectName(first);
                        entry.host = ss;
                        entries.add(entry);
                    } catch (CodecException ex) {
                        throw new CodecException(271, StringLookup.formatVersion(319, 57, 0));
                    }
                } else if (entryType == 20) {
                    throw new CodecException(702, StringLookup.formatVersion(376, 43, 47));
                } else if (entryType == 22 || entryType == 21) {
                    try {
                        pkcs12Store = new PathBuilder();
                        pkcs12Store.loadFrom(derBytes, password);
                        // A PKCS#12 container that yields no key state is rejected; the exception
                        // is caught below and rethrown with code 271.
                        SessionState probableKeyState = pkcs12Store.buildCertPath();
                        if (probableKeyState == null) {
                            throw new CodecException(StringLookup.formatVersion(419, 30, 83));
                        }
                        Vector certs = pkcs12Store.allCertificates();
                        for (int i = 0; i < certs.size(); i++) {
                            CipherStreamWrapper cert = (CipherStreamWrapper) certs.get(i);
                            ConnectionInfo entry = new ConnectionInfo();
                            entry.handle = cert.params;
                            String ss = PemKeyStore.getSubjectName(cert.params);
                            entry.host = ss;
                            entries.add(entry);
                        }
                    } catch (CodecException bnop) {
                        throw new CodecException(271, StringLookup.formatVersion(449, 62, 27));
                    }
                } else {
                    throw new CodecException(271, StringLookup.formatVersion(511, 57, 53));
                }
            } else {
                // Every PEM block in the text is handled in order. Certificates are added to
                // entries; each key block replaces keyEntry, so the last key block wins.
                while (true) {
                    String block = m2.group(0);
                    String blockType = m2.group(3);
                    String blockKind = m2.group(5);
                    String encryptionInfo = m2.group(7);
                    String ivText = m2.group(8);
                    String bodyText = m2.group(9);
                    // A block with no type is treated as a key. The certificate kinds reject it,
                    // and kinds 10 and 13 get a block kind prefix.
                    if (blockType == null || blockType.length() == 0) {
                        switch (entryType) {
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                throw new CodecException(271, StringLookup.formatVersion(14, 69, 82));
                            case 10:
                            case 13:
                                blockKind = StringLookup.formatVersion(83, 5, 8) + encryptionInfo;
                                break;
                            default:
                                break;
                        }
                        // A non-empty password marks the untyped block as encrypted.
                        if (password != null && password.length() > 0) {
                            encryptionInfo = StringLookup.formatVersion(88, 7, 100);
                        } else {
                            encryptionInfo = StringLookup.formatVersion(95, 6, 6);
                        }
                    }
                    if (blockType != null && blockType.equalsIgnoreCase(StringLookup.formatVersion(101, 11, 119))) {
                        ConnectionInfo entry = new ConnectionInfo();
                        TaggedDecoder first = PemKeyStore.parseDer(ByteCodec.toDer(bodyText.getBytes()));
                        entry.handle = first;
                        String ss = PemKeyStore.getSubjectName(first);
                        entry.host = ss;
                        entries.add(entry);
                    } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(112, 6, 56))) {
                        // Keep the whole block as the encoded key.
                        encodedKey = block.getBytes();
                        keyEntry = PemKeyStore.buildKeyEntry(Base64Codec.getBytesDefault(bodyText),
                                                             password, ivText, encryptionInfo, blockKind, keyPassword);
                    } else {
                        keyEntry = PemKeyStore.buildKeyEntry(Base64Codec.getBytesDefault(bodyText),
                                                             password, ivText, encryptionInfo, blockKind, keyPassword);
                    }
                    if (!m2.advance()) {
                        break;
                    }
                }
            }
            // No certificate was added: build a self-signed certificate for the private key.
            if (entries.size() == numEntries && keyEntry != null && keyEntry.privateKey != null) {
                ConnectionInfo entry = new ConnectionInfo();
                CurveBase keyHolder = keyEntry;
                TaggedDecoder aCertNew = new TaggedDecoder();
                SessionState params = new SessionState();
                ByteCodec.loadFromKeyHolder(params, keyHolder);
                try {
                    String subjectName = StringLookup.formatVersion(568, 11, 36) + Base64Codec.randomUuid();
                    aCertNew.primary = ByteCodec.createCertificate(params, subjectName, 1, 0, 365, null, null, StringLookup.formatVersion(579, 4, 75));
                } catch (CodecException2 bnoex) {
                    throw new CodecException(bnoex);
                }
                entry.handle = aCertNew;
                // The encoded string is not used; only the call is made.
                Base64Codec.encodeBase64String(getEncodedCert(entry.handle));
                String subject = PemKeyStore.getSubjectName(entry.handle);
                entry.host = subject;
                // Only this generated entry is marked connected.
                entry.connected = true;
                entries.add(entry);
            }
        }
    }

    /**
     * Return the end of the validity period of a certificate, formatted.
     *
     * @param aCertNew The certificate
     * @return The formatted date
     */
    public String getValidTo(TaggedDecoder aCertNew) {
        UtcTimeValue t = aCertNew.primary.header.validity.notAfter;
        return DateFormatter.formatDate(ByteCodec.parseUtcTime(t.content, t.text), DateFormatter.alternateFormat5);
    }

    /**
     * Return the serial number of a certificate as upper case hex, padded to the full byte length.
     *
     * @param aCertNew The certificate
     * @return The serial number in hex
     */
    public String getSerialHex(TaggedDecoder aCertNew) {
        byte[] serial = aCertNew.primary.header.serial.content;
        BigInteger bi = new BigInteger(1, serial);
        String hexy = bi.toString(16).toUpperCase();
        // Add the padding.
        while (hexy.length() < serial.length * 2) {
            hexy = MessageBuilder.concat("0", hexy);
        }
        return hexy;
    }

    /**
     * Return the extensions of a certificate.
     *
     * @param aCertNew The certificate
     * @return The extensions, empty if the certificate has none
     */
    public Vector getExtensions(TaggedDecoder aCertNew) {
        Vector extensionSet = null;
        if (aCertNew.primary.header.extensions.present) {
            DerSequenceList dones = new DerSequenceList();
            // The raw extension bytes are parsed into a list only when the certificate carries
            // extensions.
            dones.parse(aCertNew.primary.header.extensions.content);
            extensionSet = ByteCodec.parseExtensionList(dones);
        } else {
            extensionSet = new Vector();
        }
        return extensionSet;
    }

    /**
     * Return the properties of the entry with the given name or certificate data.
     *
     * @param formatVersion Name of the entry.
     * @param aCertMainKey  Encoded certificate of the entry.
     * @return The properties of the entry.
     */
    @Override
    public CertificateInfo unwrapKey(String formatVersion, byte[] aCertMainKey) {
        // The empty issuer and serial, together with the null fingerprint, make getEntry match by
        // subject name or by certificate bytes.
        return getEntry("", "", formatVersion, aCertMainKey, null);
    }

    /**
     * Return the algorithm name of the subject public key of a certificate.
     *
     * @param aCertNew The certificate
     * @return The algorithm name
     */
    public String getKeyAlgorithm(TaggedDecoder aCertNew) {
        return ByteCodec.algorithmName(aCertNew.primary.header.subjectPublicKeyInfo);
    }

    /**
     * Return the start of the validity period of a certificate, formatted.
     *
     * @param aCertNew The certificate
     * @return The formatted date
     */
    public String getValidFrom(TaggedDecoder aCertNew) {
        UtcTimeValue t = aCertNew.primary.header.validity.notBefore;
        return DateFormatter.formatDate(ByteCodec.parseUtcTime(t.content, t.text), DateFormatter.alternateFormat5);
    }

    /**
     * Return the public key of the matching entry, or of the key entry if no certificate matches,
     * encoded as a text block.
     *
     * @param formatVersion The entry name, or "*" for any.
     * @param data          Encoded certificate of the entry.
     * @return The encoded public key.
     */
    @Override
    public String signData(String formatVersion, byte[] data) {
        ConnectionInfo match = null;
        String algName = "";
        PublicKey subjectKey = null;
        // The loop never stops early. A "*" or exact-name match replaces an earlier one, so the
        // last match wins; a substring match applies only while nothing has matched yet; an exact
        // byte match overrides all of these.
        for (int i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            if (formatVersion.equals("*")) {
                match = entry;
            } else if (PemKeyStore.getSubjectName(entry.handle).equals(formatVersion)) {
                match = entry;
            } else if (match == null && PemKeyStore.getSubjectName(entry.handle).indexOf(formatVersion) > -1) {
                match = entry;
            }
            if (Base64Codec.bytesEqual(data, getEncodedCert(entry.handle))) {
                match = entry;
            }
        }
        TaggedDecoder aCW;
        // Without a matching certificate, fall back to the key entry of this instance.
        if (match == null || (aCW = match.handle) == null) {
            if (keyEntry != null) {
                subjectKey = keyEntry.publicKey;
                int bits = keyEntry.keyBits;
                // keyBits holds a key kind from 1 to 4 rather than a bit length; other values
                // leave algName empty.
                if (bits == 1) {
                    algName = Source.TYPE_KIND_ONE;
                } else if (bits == 2) {
                    algName = Source.TYPE_KIND_TWO;
                } else if (bits == 3) {
                    algName = Source.TYPE_KIND_THREE;
                } else if (bits == 4) {
                    algName = Source.TYPE_KIND_FOUR;
                }
            }
        } else {
            subjectKey = getSubjectPublicKey(aCW);
            algName = getKeyAlgorithm(match.handle);
        }
        // With no key available an empty byte array is encoded.
        byte[] pubKey = BufferPool.emptyBytes;
        if (subjectKey != null) {
            pubKey = subjectKey.getEncoded();
        }
        byte[] data64 = Base64Codec.buildSignedBlock(pubKey, StringLookup.formatVersion(1409, 10, 65));
        return Base64Codec.newStringDefault(data64);
    }

    /**
     * Get the certificate most recently returned by getEntry.
     *
     * @return The certificate, or null if we don't currently have one.
     */
    @Override
    public X509Certificate getLeafCertificate() {
        if (certData != null && certData.length > 0) {
            return ByteCodec.parseCertificate(certData);
        } else {
            return null;
        }
    }

    /**
     * Return the private key of the key entry.
     *
     * @param password password (unused)
     * @return The private key, or null if there is no key entry
     */
    @Override
    public PrivateKey getPrivateKey(String password) {
        PrivateKey result = null;
        if (keyEntry != null) {
            result = keyEntry.privateKey;
        }
        return result;
    }

    /**
     * Indicate whether this store holds a private key.
     *
     * @param formatVersion The name (unused).
     * @return true if the key entry has a private key
     */
    @Override
    public boolean containsAlias(String formatVersion) {
        boolean hasPrivate = false;
        // Any exception while reading the key is treated as having no private key.
        try {
            if (keyEntry == null) {
                return false;
            }
            hasPrivate = keyEntry.privateKey != null;
        } catch (Exception e) {
        }
        return hasPrivate;
    }

    /**
     * Parse a DER encoded certificate.
     *
     * @param aDER The DER data
     * @return A new TaggedDecoder instance
     */
    public static TaggedDecoder parseDer(byte[] aDER) {
        TaggedDecoder aCertNew = new TaggedDecoder();
        aCertNew.parse(aDER);
        return aCertNew;
    }

    /**
     * Walk an XML node tree and collect the certificates and RSA or DSA keys found in it.
     *
     * @param aNode       The node to examine.
     * @param keyPassword The password to use for the keys.
     * @param entries     The certificates that we've found.
     * @param keys        The keys that we've found.
     */
    public static void collectKeys(ConfigNode aNode, String keyPassword, Vector entries, Vector keys) {
        SessionState params = null;
        if (aNode == null) {
            return;
        }
        // Certificate nodes, RSA key nodes and DSA key nodes are matched by name; any other node
        // is searched recursively, so nested key elements are found at any depth.
        if (aNode.matchesName(StringLookup.formatVersion(583, 8, 91))) {
            ConfigNode weKnow1 = aNode.findChild(StringLookup.formatVersion(591, 15, 78));
            if (weKnow1 != null) {
                ConnectionInfo entry = new ConnectionInfo();
                TaggedDecoder aCertNew = PemKeyStore.parseDer(Base64Codec.decodeBase64(weKnow1.getText()));
                entry.handle = aCertNew;
                entry.host = PemKeyStore.getSubjectName(aCertNew);
                entries.add(entry);
            }
        } else if (aNode.matchesName(StringLookup.formatVersion(606, 11, 68))) {
            // RSA key components
            params = new SessionState();
            // The state value marks the parameter set as RSA (1) or DSA (2) for buildKey.
            params.state = 1;
            for (int i = 0; i < aNode.childCount; i++) {
                ConfigNode component = aNode.childAt(i);
                if (component.matchesName(StringLookup.formatVersion(617, 7, 79))) {
                    params.keyParams.iv = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName(StringLookup.formatVersion(624, 8, 11))) {
                    params.keyParams.key = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("D")) {
                    params.keyParams.salt = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("P")) {
                    params.keyParams.tag = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("Q")) {
                    params.keyParams.aad = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName(StringLookup.formatVersion(632, 8, 49))) {
                    params.keyParams.nonce = Base64Codec.decodeBase64(component.getText());
                }
            }
            // Build the key now.
            CurveBase aKH = ByteCodec.buildKey(params, keyPassword);
            keys.add(aKH);
        } else if (aNode.matchesName(StringLookup.formatVersion(640, 11, 70))) {
            // DSA key components
            params = new SessionState();
            params.state = 2;
            for (int i = 0; i < aNode.childCount; i++) {
                ConfigNode component = aNode.childAt(i);
                if (component.matchesName("P")) {
                    params.publicKey.primaryBytes = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("Q")) {
                    params.publicKey.secondaryBytes = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("G")) {
                    params.publicKey.tertiaryBytes = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("Y")) {
                    params.publicKey.quaternaryBytes = Base64Codec.decodeBase64(component.getText());
                } else if (component.matchesName("X")) {
                    params.publicKey.quinaryBytes = Base64Codec.decodeBase64(component.getText());
                }
            }
            // Build the key now.
            CurveBase aKH = ByteCodec.buildKey(params, keyPassword);
            keys.add(aKH);
        } else {
            // Recurse into the children.
            for (int i = 0; i < aNode.childCount; i++) {
                ConfigNode component = aNode.childAt(i);
                PemKeyStore.collectKeys(component, keyPassword, entries, keys);
            }
        }
    }

    /**
     * Build a key entry from the body of a PEM block.
     *
     * @param blockBody      The body of the data block.
     * @param password       Password of the key material.
     * @param ivText         The block's header lines, which may carry the cipher and IV.
     * @param headerType     The block's header type; decides whether the body is treated as encrypted.
     * @param encryptionInfo The block kind.
     * @param inKeyPassword  The password for the new key.
     * @return The key entry
     */
    public static CurveBase buildKeyEntry(byte[] blockBody, String password, String ivText, String headerType, String encryptionInfo, String inKeyPassword) {
        byte[] iv = null;
        String DEGt = null;
        // Only the header type decides whether the body is decrypted; the two block kinds checked
        // first are loaded before this flag is looked at.
        boolean encrypted = headerType != null && headerType.equalsIgnoreCase(StringLookup.formatVersion(651, 7, 31));
        SessionState params = new SessionState();
        String dobKeyString = "";
        // Parse the "name: value" header lines; continuation lines end with a backslash.
        if (ivText != null && ivText.length() > 0) {
            int index = 0;
            while (ivText.indexOf(':', index) > 0) {
                String ivKey = "";
                for (; ivText.charAt(index) != ':'; index++) {
                    ivKey = MessageBuilder.newBuilder(ivKey).append(ivText.charAt(index)).toString();
                }
                for (; ivText.charAt(index) == ':' || ivText.charAt(index) == ' '; index++) {
                }
                String ivValue = "";
                for (; ivText.charAt(index) != '\r' && ivText.charAt(index) != '\n'; index++) {
                    if (ivText.charAt(index) == '\\') {
                        int next = index + 1;
                        if (ivText.length() > next && (ivText.charAt(next) == '\n' || ivText.charAt(next) == '\r')) {
                            char ch;
                            do {
                                ch = ivText.charAt(index);
                                index++;
                            } while (ch != '\n');
                        }
                    }
                    ivValue = MessageBuilder.newBuilder(ivValue).append(ivText.charAt(index)).toString();
                }
                // This skips to the end of the current line; the index++ after it steps past the
                // newline onto the next header.
                for (; ivText.charAt(index) == ' ' || ivText.charAt(index) == '\r' || ivText.charAt(index) != '\n'; index++) {
                }
                index++;
                // String.trim returns a new string, so these calls leave ivKey and ivValue as they
                // were; comparisons below use the untrimmed text.
                ivKey.trim();
                ivValue.trim();
                if (ivKey.equalsIgnoreCase(StringLookup.formatVersion(658, 8, 14))) {
                    // Two fields separated by a comma: the cipher name and the IV
                    String[] parts = Base64Codec.splitTrim(ivValue, ",", true);
                    DEGt = parts[0];
                    iv = Base64Codec.encodeBase64Mode(8, parts[1].getBytes());
                }
            }
        }
        CurveBase result;
        if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(666, 22, 47))) {
            ByteCodec.loadEncryptedDer(params, blockBody, password);
            result = ByteCodec.buildKey(params, inKeyPassword);
        } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(688, 11, 49))) {
            ByteCodec.loadDerKey(params, blockBody);
            result = ByteCodec.buildKey(params, inKeyPassword);
        } else if (encrypted) {
            byte[] keyBytes = ByteCodec.toDer(blockBody);
            // The PKCS#8 path is taken only when the headers gave neither a cipher nor an IV;
            // otherwise the body goes through decryptBody.
            if (DEGt == null && iv == null && (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(699, 17, 33))
                    || encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(716, 7, 122)))) {
                ByteCodec.loadPkcs8Key(params, keyBytes, false, encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(723, 17, 101)), password);
                result = ByteCodec.buildKey(params, inKeyPassword);
            } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(740, 15, 7))) {
                SessionState p2 = new SessionState();
                ByteCodec.loadLegacyKey(p2, keyBytes, password);
                result = ByteCodec.buildKey(p2, inKeyPassword);
            } else {
                // Decrypt the body with the cipher and IV from the headers.
                keyBytes = ByteCodec.decryptBody(keyBytes, password, DEGt, iv, false);
                // Unrecognised block kinds map to key type 0.
                int keyType = encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(755, 11, 68)) ? 1
                        : encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(766, 11, 18)) ? 2
                        : encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(777, 10, 32)) ? 3 : 0;
                try {
                    ByteCodec.setKeyComponent(params, keyType, keyBytes);
                } catch (CodecException ex2) {
                    throw new CodecException(280, StringLookup.formatVersion(787, 43, 0));
                }
                result = ByteCodec.buildKey(params, inKeyPassword);
            }
        } else {
            // When no block kind matches, dobKeyString stays empty and setKeyHex is called with an
            // empty string.
            if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(830, 10, 62))) {
                dobKeyString = Base64Codec.newStringDefault(Base64Codec.buildSignedBlock(blockBody, StringLookup.formatVersion(840, 14, 75)));
            } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(854, 10, 10))) {
                dobKeyString = Base64Codec.newStringDefault(Base64Codec.buildSignedBlock(blockBody, StringLookup.formatVersion(864, 14, 61)));
            } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(878, 9, 102))) {
                dobKeyString = Base64Codec.newStringDefault(Base64Codec.buildSignedBlock(blockBody, StringLookup.formatVersion(887, 13, 77)));
            } else if (encryptionInfo.equalsIgnoreCase(StringLookup.formatVersion(900, 6, 59))) {
                dobKeyString = Base64Codec.newStringDefault(Base64Codec.buildSignedBlock(blockBody, StringLookup.formatVersion(906, 10, 80)));
            }
            ByteCodec.setKeyHex(params, dobKeyString);
            result = ByteCodec.buildKey(params, inKeyPassword);
        }
        // Every branch must produce a key entry; a null result from buildKey becomes a
        // CodecException.
        if (result == null) {
            throw new CodecException(271, StringLookup.formatVersion(916, 65, 97));
        }
        return result;
    }

    /**
     * Derive a key and an IV from a password, a salt and an iteration count.
     *
     * @param params   The derivation algorithm name.
     * @param password The password.
     * @param salt     The salt value.
     * @param iterations The iteration count.
     * @param newkey   An output array for the key.
     * @param b        An output array for the IV.
     */
    public static void pkcs12Derive(String params, String password, byte[] salt, int iterations, byte[] newkey, byte[] b)
            throws CodecException2 {
        // Derivation is refused while the provider flag is set; the caller must handle the
        // exception.
        if (BufferPool.providerEnabled) {
            throw new CodecException2(StringLookup.formatVersion(981, 65, 81));
        }
        // Only one algorithm name is handled; any other name returns without touching newkey or b.
        if (params.equalsIgnoreCase(StringLookup.formatVersion(1046, 6, 26))) {
            byte[] output = new byte[48];
            byte[] block = new byte[32];
            byte[] work = new byte[32];
            Factory2 md = Codecs.lookupKey(StringLookup.formatVersion(1052, 6, 23));
            md.reset();
            byte[] H = password.getBytes();
            md.update(H, 0, H.length);
            byte[] passwordDigest = md.digest;
            int inputLength = salt.length + 4;
            byte[] input = new byte[inputLength];
            System.arraycopy(salt, 0, input, 0, salt.length);
            int round = 1;
            int ID = 1;
            int remaining = 48;
            int octetsToWrite = 24;
            // The 48-byte output is filled in blocks of up to 24 octets, one block per counter
            // value ID starting at 1; remaining counts down from 48 and ends the loop once every
            // octet is written.
            while (remaining > 0) {
                // Append the block counter to the salt
                input[salt.length] = (byte) ((ID & ~0xffffff) >> 24);
                input[salt.length + 1] = (byte) ((0xff0000 & ID) >> 16);
                input[salt.length + 2] = (byte) ((0xff00 & ID) >> 8);
                input[salt.length + 3] = (byte) (ID & 0xff);
                md.reset();
                md.update(input, 0, inputLength);
                BlowfishBcrypt.transform(passwordDigest, md.digest, block);
                System.arraycopy(block, 0, work, 0, 32);
                // Each extra round hashes the previous work value and folds the result into block
                // with XOR, so block is the XOR of all round outputs.
                for (; round < iterations; round++) {
                    md.reset();
                    md.update(work, 0, 32);
                    BlowfishBcrypt.transform(passwordDigest, md.digest, work);
                    for (int j = 0; j < 32; j++) {
                        block[j] ^= work[j];
                    }
                }
                int count;
                if (octetsToWrite > remaining) {
                    count = remaining;
                } else {
                    count = octetsToWrite;
                }
                // Interleave the block into the output
                int written = 0;
                while (true) {
                    if (written >= count) {
                        // Reaching count reports octetsToWrite as written, so remaining drops by
                        // the full block size even when count was clipped to what remained.
                        written = octetsToWrite;
                        break;
                    }
                    // Block bytes are interleaved: block ID lands at even or odd offsets, so with
                    // ID 1 byte 0 goes to index 0 and byte 1 to index 2, while with ID 2 byte 0
                    // goes to index 1. The check below stops writing at index 48.
                    int index = ID - 1 + written * 2;
                    if (index >= 48) {
                        break;
                    }
                    output[index] = block[written];
                    written++;
                }
                remaining -= written;
                ID++;
                // The iteration counter restarts for each block, so every block gets iterations -
                // 1 extra digest rounds.
                round = 1;
                octetsToWrite = count;
            }
            // The first newkey.length octets of the output become the key and octets from offset
            // 32 become the IV, so newkey must hold at most 48 bytes and b at most 16, or
            // arraycopy throws.
            System.arraycopy(output, 0, newkey, 0, newkey.length);
            System.arraycopy(output, 32, b, 0, b.length);
        }
    }

    /**
     * Return the properties for the matching entry.
     *
     * @param issuer        Issuer name to match, together with serial.
     * @param serial        Serial number to match, together with issuer.
     * @param formatVersion Subject name to match, or "*" for any.
     * @param data          Encoded certificate to match.
     * @param thumbID       Fingerprint of the required certificate.
     * @return The properties of the entry.
     */
    public CertificateInfo getEntry(String issuer, String serial, String formatVersion, byte[] data, String thumbID) {
        // Fingerprints are compared in lower case, so the digest values computed below must be
        // lower case hex for a match.
        if (thumbID != null) {
            thumbID = thumbID.toLowerCase();
        }
        int i;
        ConnectionInfo match = null;
        String number = "";
        String subject = "";
        // Fingerprints of 32, 40 or 64 hex digits are supported
        for (i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            if (thumbID != null && thumbID.length() > 0) {
                String fp;
                // The length of the fingerprint selects the digest: 32, 40 or 64 hex characters.
                // Each digest is computed once per entry and cached on that entry. Any other
                // length throws code 272.
                if (thumbID.length() == 32) {
                    if (entry.id.length() == 0 && entry.handle != null) {
                        entry.id = ByteCodec.digestOf(StringLookup.formatVersion(1679, 3, 107), entry.handle.encodeBytes());
                    }
                    fp = entry.id;
                } else if (thumbID.length() == 40) {
                    if (entry.token.length() == 0 && entry.handle != null) {
                        entry.token = ByteCodec.digestOf(StringLookup.formatVersion(1682, 4, 74), entry.handle.encodeBytes());
                    }
                    fp = entry.token;
                } else if (thumbID.length() == 64) {
                    if (entry.region.length() == 0 && entry.handle != null) {
                        entry.region = ByteCodec.digestOf(StringLookup.formatVersion(1686, 6, 75), entry.handle.encodeBytes());
                    }
                    fp = entry.region;
                } else {
                    throw new CodecException(272, StringLookup.formatVersion(1295, 38, 24));
                }
                if (fp.equals(thumbID)) {
                    match = entry;
                    break;
                }
            } else if (issuer.length() > 0 && serial.length() > 0) {
                number = getIssuerName(entry.handle);
                subject = getSerialHex(entry.handle).toUpperCase();
                if (number.equals(issuer) && subject.equals(serial.toUpperCase())) {
                    match = entry;
                }
            } else {
                number = PemKeyStore.getSubjectName(entry.handle);
                if (formatVersion.equals("*")) {
                    match = entry;
                    break;
                } else if (Base64Codec.equalsIgnoreCase(number, formatVersion)) {
                    match = entry;
                    break;
                } else if (ByteCodec.normalizeName(number).equalsIgnoreCase(
                        ByteCodec.normalizeName(formatVersion))) {
                    match = entry;
                    break;
                } else if (match == null && (number.toLowerCase().indexOf(formatVersion.toLowerCase()) > -1
                        || ByteCodec.normalizeName(number).toLowerCase().indexOf(
                        ByteCodec.normalizeName(formatVersion.toLowerCase())) > -1)) {
                    match = entry;
                }
                if (Base64Codec.bytesEqual(data, getEncodedCert(entry.handle))) {
                    match = entry;
                }
            }
        }
        CertificateInfo result = new CertificateInfo();
        // A store loaded from a key reports the key itself.
        if (encodedKey != null && encodedKey.length > 0) {
            result.setEncoded(encodedKey);
            int bits = keyEntry.keyBits;
            if (bits == 1) {
                result.keyType = Source.TYPE_KIND_ONE;
            } else if (bits == 2) {
                result.keyType = Source.TYPE_KIND_TWO;
            } else if (bits == 3) {
                result.keyType = Source.TYPE_KIND_THREE;
            } else if (bits == 4) {
                result.keyType = Source.TYPE_KIND_FOUR;
            }
            byte[] derData = encodedKey;
            String keyText = Base64Codec.toStringUtf8(encodedKey);
            if (new RegexScanner(keyText, ByteCodec.pemPattern.pattern.matcher(keyText)).hasMatch) {
                // The encoded key is a PEM block; use its body.
                String blockText = Base64Codec.toStringUtf8(derData);
                RegexScanner aScanner = new RegexScanner(blockText, ByteCodec.pemPattern.pattern.matcher(blockText));
                if (aScanner.hasMatch) {
                    derData = ByteCodec.toDer(Base64Codec.getBytesUtf8(aScanner.group(9)));
                }
            } else {
                derData = ByteCodec.toDer(derData);
            }
            ByteCodec.digestOf(StringLookup.formatVersion(1333, 3, 38), derData);
            result.fingerprintSha1 = ByteCodec.digestOf(StringLookup.formatVersion(1336, 4, 45), derData);
            result.fingerprintMd5 = ByteCodec.digestOf(StringLookup.formatVersion(1340, 6, 38), derData);
            if (keyEntry != null) {
                keyEntry.getKeyType();
            }
        } else if (match != null) {
            alias = PemKeyStore.getSubjectName(match.handle);
            // For a PKCS#12 store, choosing an entry also switches keyEntry and attributes to the
            // key that belongs to that entry.
            if (pkcs12Store != null) {
                pkcs12Store.selectByName(alias);
                this.keyEntry = ByteCodec.buildKey(pkcs12Store.buildCertPath(), this.keyPassword);
                this.attributes = pkcs12Store.buildCertPath().properties;
            }
            byte[] derData = getEncodedCert(match.handle);
            result.setEncoded(derData);
            result.validTo = getValidTo(match.handle);
            result.validFrom = getValidFrom(match.handle);
            result.extensions = getExtensions(match.handle);
            result.issuer = getIssuerName(match.handle);
            result.issuerEc = ByteCodec.decodeNameWithFlag(match.handle.primary.header.issuer.content, true);
            result.type = match.host;
            result.keyType = getKeyAlgorithm(match.handle);
            ByteCodec.parseKeyInfo(match.handle.primary.header.subjectPublicKeyInfo);
            result.serialHex = getSerialHex(match.handle);
            result.sigAlgName = ByteCodec.decodeUsage(match.handle.primary.body.payload.oid);
            result.alias = alias;
            result.ecType = ByteCodec.decodeNameWithFlag(match.handle.primary.header.subject.content, true);
            ByteCodec.digestOf(StringLookup.formatVersion(1346, 3, 93), derData);
            result.fingerprintSha1 = ByteCodec.digestOf(StringLookup.formatVersion(1349, 4, 14), derData);
            result.fingerprintMd5 = ByteCodec.digestOf(StringLookup.formatVersion(1353, 6, 115), derData);
            getVersionName(match.handle);
            result.user = match.user;
            result.connected = match.connected;
        } else {
            // Finding no match is an error only when the store holds no key entry at all.
            if (keyEntry == null) {
                throw new CodecException(272, StringLookup.formatVersion(1359, 34, 109));
            }
        }
        // This is remembered for getLeafCertificate; it is null or empty when nothing was
        // reported.
        certData = result.encoded;
        return result;
    }

    /**
     * Return a copy of the encoded form of a certificate.
     *
     * @param aCW The certificate
     * @return The encoded certificate
     */
    public byte[] getEncodedCert(TaggedDecoder aCW) {
        return Base64Codec.copyOf(aCW.encodeBytes());
    }

    /**
     * Append the issuer chain of a certificate, as far as it can be built from the loaded certificates.
     *
     * @param aCW   The certificate
     * @param chain The chain to append to
     */
    public final void collectChain(TaggedDecoder aCW, Vector chain) {
        String subjectNameStr = ByteCodec.decodeName(aCW.primary.header.subject.content);
        String issuerNameStr = getIssuerName(aCW);
        // Equal subject and issuer names end the chain, which stops the recursion on roots.
        if (subjectNameStr.equals(issuerNameStr)) {
            // Self signed
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            if (issuerNameStr.equals(getSubjectName(entry.handle))) {
                Source aCN = new Source(Base64Codec.buildSignedBlock(getEncodedCert(entry.handle), StringLookup
                        .formatVersion(1441, 11, 113)));
                try {
                    // A candidate issuer is added only when it verifies the signature.
                    // Verification failures are ignored and the next entry is tried; the first one
                    // that verifies ends the search.
                    if (ByteCodec.verifyLink(aCW.primary.trailer.content, aCW.primary.header.encodeBytes(), aCW.primary.body.payload.oid, aCN)) {
                        chain.add(aCN);
                        collectChain(entry.handle, chain);
                        break;
                    }
                } catch (CodecException2 bnoex) {
                }
            }
        }
    }

    /**
     * Return the public key of the key entry, or of the matching certificate.
     *
     * @param name The name of the entry, or "*" for any.
     * @param data Encoded certificate of the entry.
     * @return PublicKey The public key, or null if nothing matches.
     */
    @Override
    public PublicKey getPublicKey(String name, byte[] data) {
        ConnectionInfo match = null;
        // The key entry takes priority, so name and data are not used at all when one is loaded.
        if (keyEntry != null) {
            return keyEntry.publicKey;
        }
        for (int i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            if (name.equals("*") || getSubjectName(entry.handle).equals(name)
                    || match == null && getSubjectName(entry.handle).indexOf(name) > -1) {
                match = entry;
            }
            if (Base64Codec.bytesEqual(data, getEncodedCert(entry.handle))) {
                match = entry;
            }
        }
        return getSubjectPublicKey(match != null ? match.handle : null);
    }

    /**
     * Return the key kind of the key entry, -1 if the store holds only certificates, or 0 if it is empty.
     *
     * @return The key kind or entry indicator
     */
    @Override
    public int getEntryCount() {
        if (keyEntry != null) {
            // This returns the key kind (1 to 4), not a count of entries.
            return keyEntry.keyBits;
        }
        if (entries.size() > 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Return the certificate chain for the named entry, or for the first entry if none matches.
     *
     * @param issuerName The name of the entry
     * @return The chain of certificate entries
     */
    @Override
    public Source[] getEntries(String issuerName) {
        TaggedDecoder aCW = null;
        Vector chains = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            // The last entry whose host equals the name is used; if none matches, the first entry
            // is used.
            if (entry.host.equals(issuerName)) {
                aCW = entry.handle;
            }
        }
        if (aCW == null && entries.size() > 0) {
            aCW = ((ConnectionInfo) entries.get(0)).handle;
        }
        if (aCW != null) {
            chains.add(new Source(Base64Codec.buildSignedBlock(getEncodedCert(aCW), StringLookup.formatVersion(1430, 11, 33))));
            collectChain(aCW, chains);
        }
        // Returns an empty array when the store has no entries.
        return (Source[]) chains.toArray(new Source[0]);
    }

    /**
     * Pass every certificate of this store to the given session.
     *
     * @param state The session receiving the certificates
     */
    @Override
    public void processAlert(CertSession state) throws Exception {
        for (int i = 0; i < entries.size(); i++) {
            ConnectionInfo entry = (ConnectionInfo) entries.get(i);
            TaggedDecoder aCW = entry.handle;
            state.recordCertificate(Base64Codec.buildSignedBlock(getEncodedCert(aCW), StringLookup
                    .formatVersion(1452, 11, 79)), PemKeyStore.getSubjectName(aCW),
                    getIssuerName(aCW), getSerialHex(aCW), false);
        }
    }

    /**
     * Not supported by this store.
     *
     * @param toSave The certificate that we are setting.
     */
    @Override
    public void setCertificate(X509Certificate toSave) {
        throw new CodecException(702, StringLookup.formatVersion(1652, 27, 116));
    }

    /**
     * Always returns an empty string.
     *
     * @param buf Unused.
     * @return An empty string.
     */
    @Override
    public String getAlgorithmName(String buf) {
        return "";
    }

}
