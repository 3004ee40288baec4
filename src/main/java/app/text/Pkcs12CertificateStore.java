package app.text;
import nts.Codecs;
import nts.ErrorText;
import nts.RecordWriter;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Vector;

public class Pkcs12CertificateStore extends PemKeyStore {
    public String algorithm = "";
    public boolean lenient = false;
    public Vector entries2 = new Vector();

    public Pkcs12CertificateStore() {
    }

    public Pkcs12CertificateStore(boolean lenient) {
        this.lenient = lenient;
    }

    public final Options findEntry(String alias) {
        for (int i = 0; i < this.entries2.size(); i++) {
            Options options = (Options) this.entries2.get(i);
            if (options.primaryText.equals(alias)) {
                return options;
            }
        }
        if (this.lenient && this.entries2.size() > 0) {
            return (Options) this.entries2.get(0);
        }
        return null;
    }

    @Override // app.text.PemKeyStore, app.text.PemKeyStore
    public void setKeyEntry(int entryType, byte[] data, String password) {
        this.password = password;
        Base64Codec.copyOf(data);
        this.entryType = entryType;
        if (entryType == 2) {
            data = ByteCodec.decodeBytes(Base64Codec.toStringTrimNul(data));
            if (data == null || data.length == 0) {
                return;
            }
        } else if (data.length == 0) {
            return;
        }
        if (!Base64Codec.containsNonAscii(data)) {
            data = Base64Codec.encodeWithMode(1, data, 0, data.length);
        }
        try {
            parseAuthenticatedSafe(data);
        } catch (CodecException e) {
            throw new CodecException(e, StringLookup.decryptC(0, 87, 3));
        }
    }

    public final void parseSafeBags(byte[] data) {
        SequenceList sequenceList = new SequenceList();
        sequenceList.parse(data);
        for (int i = 0; i < sequenceList.size(); i++) {
            Asn1SequenceCodec itemAt = (Asn1SequenceCodec) sequenceList.itemAt(i);
            RecordBase bagValue = itemAt.buffer.header;
            if (bagValue instanceof TaggedContentInfo) {
                TaggedContentInfo contentInfo = (TaggedContentInfo) bagValue;
                if (contentInfo.header.oid.equals(InputMethod.ENCRYPTED_DATA_OID)) {
                    TaggedDecoder certDecoder = new TaggedDecoder();
                    certDecoder.parse(((LegacyCipherAdapter) contentInfo.content2.header).content);
                    ConnectionInfo certEntry = new ConnectionInfo();
                    certEntry.host = findBagAttribute(itemAt.trailer.items, InputMethod.FRIENDLY_NAME_OID);
                    certEntry.user = findBagAttribute(itemAt.trailer.items, InputMethod.LOCAL_KEY_ID_OID);
                    certEntry.handle = certDecoder;
                    this.entries.add(certEntry);
                }
            } else if (bagValue instanceof CompressedPacketCodec) {
                Options options = new Options();
                options.primaryText = findBagAttribute(itemAt.trailer.items, InputMethod.FRIENDLY_NAME_OID);
                options.secondaryText = findBagAttribute(itemAt.trailer.items, InputMethod.LOCAL_KEY_ID_OID);
                options.codec = (CompressedPacketCodec) itemAt.buffer.header;
                this.entries2.add(options);
            } else if (bagValue instanceof DerCertificateAlternate) {
                Options options2 = new Options();
                options2.primaryText = findBagAttribute(itemAt.trailer.items, InputMethod.FRIENDLY_NAME_OID);
                options2.secondaryText = findBagAttribute(itemAt.trailer.items, InputMethod.LOCAL_KEY_ID_OID);
                options2.certificate = (DerCertificateAlternate) itemAt.buffer.header;
                this.entries2.add(options2);
            }
        }
    }

    @Override // app.text.PemKeyStore, app.text.PemKeyStore
    public PrivateKey getPrivateKey(String alias) {
        Options findEntry = findEntry(alias);
        if (findEntry == null) {
            throw new CodecException(289, StringLookup.decryptC(655, 27, 40));
        }
        DerCertificate derCertificate = null;
        byte[] data = null;
        try {
            CompressedPacketCodec compressedPacketCodec = findEntry.codec;
            if (compressedPacketCodec != null) {
                DerPolymorphicElement algorithmElement = compressedPacketCodec.primaryCodec;
                String oid = algorithmElement.headerElement.oid;
                RecordBase params = algorithmElement.contentElement;
                data = decryptWithPassword(compressedPacketCodec.secondaryCodec.content, oid, params);
            } else if (findEntry.certificate != null) {
                derCertificate = findEntry.certificate;
            }
            if (derCertificate == null) {
                derCertificate = new DerCertificate();
                derCertificate.parse(data);
            }
            this.algorithm = derCertificate.bodyField.headerElement.oid;
            if (this.algorithm.equals(InputMethod.RSA_OID)) {
                RsaPrivateKey rsaPrivateKey = new RsaPrivateKey();
                rsaPrivateKey.parse(derCertificate.signatureField.content);
                BigInteger bigInteger = new BigInteger(1, rsaPrivateKey.modulus.content);
                BigInteger bigInteger2 = new BigInteger(1, rsaPrivateKey.publicExponent.content);
                BigInteger bigInteger3 = new BigInteger(1, rsaPrivateKey.privateExponent.content);
                BigInteger bigInteger4 = new BigInteger(1, rsaPrivateKey.primeP.content);
                BigInteger bigInteger5 = new BigInteger(1, rsaPrivateKey.primeQ.content);
                BigInteger bigInteger6 = new BigInteger(1, rsaPrivateKey.primeExponentP.content);
                BigInteger bigInteger7 = new BigInteger(1, rsaPrivateKey.primeExponentQ.content);
                BigInteger bigInteger8 = new BigInteger(1, rsaPrivateKey.crtCoefficient.content);
                RSAPrivateCrtKeySpec rSAPrivateCrtKeySpec = new RSAPrivateCrtKeySpec(bigInteger, bigInteger2, bigInteger3, bigInteger4, bigInteger5, bigInteger6, bigInteger7, bigInteger8);
                return ByteCodec.getKeyFactory(StringLookup.decryptC(682, 3, 34)).generatePrivate(rSAPrivateCrtKeySpec);
            } else if (this.algorithm.equals(InputMethod.DSA_OID)) {
                DerSequence derSequence = new DerSequence();
                derSequence.parse(derCertificate.bodyField.contentElement.encodeBytes());
                DefaultAlgorithmBase defaultAlgorithmBase = new DefaultAlgorithmBase();
                defaultAlgorithmBase.parse(derCertificate.signatureField.content);
                BigInteger bigInteger9 = new BigInteger(1, defaultAlgorithmBase.content);
                BigInteger bigInteger10 = new BigInteger(1, derSequence.versionPart.content);
                BigInteger bigInteger11 = new BigInteger(1, derSequence.serialPart.content);
                BigInteger bigInteger12 = new BigInteger(1, derSequence.signaturePart.content);
                DSAPrivateKeySpec dSAPrivateKeySpec = new DSAPrivateKeySpec(bigInteger9, bigInteger10, bigInteger11, bigInteger12);
                return ByteCodec.getKeyFactory(StringLookup.decryptC(685, 3, 104)).generatePrivate(dSAPrivateKeySpec);
            } else {
                String str3 = InputMethod.EC_OID;
                if (this.algorithm.equals(str3)) {
                    SessionState state = new SessionState();
                    ByteCodec.loadState(state, 3, data);
                    return ByteCodec.buildKey(state, this.keyPassword).privateKey;
                } else if (this.algorithm.equals(InputMethod.DH_OID) || this.algorithm.equals(InputMethod.DH_ALT_OID)) {
                    SessionState state2 = new SessionState();
                    ByteCodec.loadState(state2, 4, data);
                    return ByteCodec.buildKey(state2, this.keyPassword).privateKey;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            throw new CodecException(289, StringLookup.decryptC(688, 27, 117));
        }
    }

    public final void parseAuthenticatedSafe(byte[] data) throws CodecException {
        SequenceCodec sequenceCodec = new SequenceCodec();
        sequenceCodec.parse(data);
        AttributeList attributeList = new AttributeList();
        RecordBase content = sequenceCodec.extra_store.decoder.header;
        if (content instanceof OctetString) {
            attributeList.parse(((OctetString) content).content);
        }
        for (int i = 0; i < attributeList.size(); i++) {
            RecordBase safeContent = ((Asn1Attribute) attributeList.itemAt(i)).decoder.header;
            if (safeContent instanceof OctetString) {
                parseSafeBags(((OctetString) safeContent).content);
            } else if (safeContent instanceof EncryptedAttribute) {
                EncryptedDataInfo encryptedDataInfo = ((EncryptedAttribute) safeContent).values;
                DerPolymorphicElement algorithmElement = encryptedDataInfo.algorithm;
                String oid = algorithmElement.headerElement.oid;
                RecordBase params = algorithmElement.contentElement;
                parseSafeBags(decryptWithPassword(encryptedDataInfo.payload.content, oid, params));
            }
        }
    }

    public final String findBagAttribute(Vector vector, String oid) {
        for (int i = 0; i < vector.size(); i++) {
            RecordEntry attribute = (RecordEntry) vector.get(i);
            if (attribute.defaults.oid.equals(oid)) {
                RecordBase itemAt = attribute.blocks.itemAt(0);
                byte[] data = itemAt.content;
                if (oid.equals(InputMethod.FRIENDLY_NAME_OID) && itemAt.tagValue == 4) {
                    return MessageBuilder.newBuilder("").append(Base64Codec.toStringRange(data, 0, data.length)).toString();
                } else if (oid.equals(InputMethod.LOCAL_KEY_ID_OID) && itemAt.tagValue == 30) {
                    String stringCharset = Base64Codec.toStringCharset(data, StringLookup.decryptC(87, 8, 123));
                    while (stringCharset.length() > 0 && stringCharset.charAt(stringCharset.length() - 1) == 0) {
                        stringCharset = stringCharset.substring(0, stringCharset.length() - 1);
                    }
                    return stringCharset;
                }
            }
        }
        return "";
    }

    public final byte[] decryptWithPassword(byte[] data, String oid, RecordBase params) {
        byte[] decryptWithAlgorithm = decryptWithAlgorithm(data, oid, params);
        // An empty password may be encoded either as "" or as "\0"; retry with the other form.
        if ((this.password.equals("") || this.password.equals("\u0000")) && !RecordWriter.isComplete(decryptWithAlgorithm)) {
            String str2 = this.password;
            try {
                this.password = str2.equals("") ? "\u0000" : "";
                byte[] decryptWithAlgorithm2 = decryptWithAlgorithm(data, oid, params);
                if (RecordWriter.isComplete(decryptWithAlgorithm2)) {
                    decryptWithAlgorithm = decryptWithAlgorithm2;
                }
            } catch (Exception e) {
                return decryptWithAlgorithm;
            } finally {
                this.password = str2;
            }
        }
        return decryptWithAlgorithm;
    }

    public final byte[] decryptWithAlgorithm(byte[] data, String oid, RecordBase params) {
        if (oid.equals(StringLookup.decryptC(95, 21, 54))) {
            BerNode paramsReader = new BerNode(params.content);
            BerNode kdfParams = paramsReader.readNodeAt(0).readNodeAt(1);
            byte[] readBytes = kdfParams.getBytes();
            int readInt = kdfParams.readInt();
            String oidString = kdfParams.readContentNode().getOidString();
            BerNode schemeParams = paramsReader.readNodeAt(1);
            String oidString2 = schemeParams.getOidString();
            byte[] readBytes2 = schemeParams.getBytes();
            if (oidString.equals(StringLookup.decryptC(116, 18, 32))) {
                String decryptC = StringLookup.decryptC(134, 10, 14);
                if (oidString2.equals(StringLookup.decryptC(236, 23, 15))) {
                    oidString2 = StringLookup.decryptC(259, 11, 90);
                } else if (oidString2.equals(StringLookup.decryptC(270, 22, 75))) {
                    oidString2 = StringLookup.decryptC(292, 11, 127);
                } else if (oidString2.equals(StringLookup.decryptC(303, 18, 113))) {
                    oidString2 = StringLookup.decryptC(321, 12, 54);
                } else {
                    throw new CodecException(271, StringLookup.decryptC(333, 98, 35) + oidString2);
                }
                return ByteCodec.decryptPbe(data, this.password, oidString2, readBytes, false, decryptC, readInt, readBytes2);
            }
            throw new CodecException(271, StringLookup.decryptC(144, 92, 72) + oidString);
        }
        int i;
        if (!oid.equals(InputMethod.PBE_128_OID)) {
            if (!oid.equals(InputMethod.PBE_40_OID)) {
                i = oid.equals(InputMethod.PBE_192_OID) ? 192 : (oid.equals(InputMethod.PBE_128_RC2_OID) || oid.equals(InputMethod.PBE_128_3DES_OID)) ? 128 : oid.equals(InputMethod.PBE_40_RC2_OID) ? 40 : 0;
            } else {
                i = 40;
            }
        } else {
            i = 128;
        }
        byte[] encodeBytes = params.encodeBytes();
        AlgorithmPair pair = new AlgorithmPair();
        pair.parse(encodeBytes);
        Pkcs12KeyDeriver deriver2 = new Pkcs12KeyDeriver();
        deriver2.salt = pair.firstElement.content;
        deriver2.cipherName = StringLookup.decryptC(431, 4, 65);
        deriver2.password = this.password;
        try {
            byte[] deriveKey = deriver2.deriveKey(pair.secondElement.value, i / 8);
            byte[] deriveIv = deriver2.deriveIv(pair.secondElement.value, 8);
            if (!oid.equals(InputMethod.PBE_128_OID) && !oid.equals(InputMethod.PBE_40_OID)) {
                if (!oid.equals(InputMethod.PBE_192_OID) && !oid.equals(InputMethod.PBE_128_RC2_OID)) {
                    if (!oid.equals(InputMethod.PBE_128_3DES_OID) && !oid.equals(InputMethod.PBE_40_RC2_OID)) {
                        return BufferPool.emptyBytes;
                    }
                    Factory cipher = Codecs.parseFormattedKey(StringLookup.decryptC(502, 3, 111));
                    cipher.rounds = 2;
                    cipher.mode = 1;
                    cipher.setKeyLength(i);
                    return cipher.doEncrypt(deriveKey, deriveIv).finish(data, 0, data.length);
                }
                Factory cipher2 = Codecs.parseFormattedKey(StringLookup.decryptC(498, 4, 79));
                cipher2.rounds = 2;
                cipher2.mode = 1;
                return cipher2.doEncrypt(deriveKey, deriveIv).finish(data, 0, data.length);
            }
            if (BufferPool.providerEnabled) {
                throw new CodecException2(StringLookup.decryptC(435, 63, 107));
            }
            return ErrorText.decrypt(data, deriveKey);
        } catch (Exception e) {
            throw new CodecException(e, 271, StringLookup.decryptC(505, 69, 61));
        }
    }

    @Override // app.text.PemKeyStore, app.text.PemKeyStore
    public String signData(String alias, byte[] data) {
        ConnectionInfo match = null;
        for (int i = 0; i < this.entries.size(); i++) {
            ConnectionInfo candidate = (ConnectionInfo) this.entries.get(i);
            if (alias.equals("*") || ByteCodec.normalize(PemKeyStore.getSubjectName(candidate.handle)).indexOf(ByteCodec.normalize(alias)) > -1) {
                match = candidate;
            }
            if (Base64Codec.bytesEqual(data, getEncodedCert(candidate.handle))) {
                match = candidate;
            }
        }
        if (match == null) {
            return null;
        }
        return ByteCodec.toText(match.handle.primary.header.subject.encodeBytes());
    }

    @Override // app.text.PemKeyStore
    public String getAlgorithmName(String alias) {
        Options findEntry = findEntry(alias);
        return findEntry == null ? "" : findEntry.secondaryText;
    }

    @Override // app.text.PemKeyStore, app.text.PemKeyStore
    public boolean containsAlias(String alias) {
        return findEntry(alias) != null;
    }

    @Override // app.text.PemKeyStore
    public int getEntryCount() {
        if (this.entries2.size() > 0) {
            Options first = (Options) this.entries2.get(0);
            CompressedPacketCodec compressedPacketCodec = first.codec;
            DerCertificate derCertificate = first.certificate;
            if (compressedPacketCodec != null) {
                DerPolymorphicElement algorithmElement = compressedPacketCodec.primaryCodec;
                String oid = algorithmElement.headerElement.oid;
                RecordBase params = algorithmElement.contentElement;
                byte[] decryptWithPassword = decryptWithPassword(compressedPacketCodec.secondaryCodec.content, oid, params);
                derCertificate = new DerCertificate();
                derCertificate.parse(decryptWithPassword);
            }
            this.algorithm = derCertificate.bodyField.headerElement.oid;
            if (this.algorithm.equals(InputMethod.RSA_OID)) {
                return 1;
            }
            if (this.algorithm.equals(InputMethod.DSA_OID)) {
                return 2;
            }
            String str2 = InputMethod.EC_OID;
            if (this.algorithm.equals(str2)) {
                return 3;
            }
            return (this.algorithm.equals(InputMethod.DH_OID) || this.algorithm.equals(InputMethod.DH_ALT_OID)) ? 4 : -1;
        }
        return -1;
    }

    @Override // app.text.PemKeyStore, app.text.PemKeyStore
    public void processAlert(CertSession certSession) throws Exception {
        for (int i = 0; i < this.entries.size(); i++) {
            TaggedDecoder certDecoder = ((ConnectionInfo) this.entries.get(i)).handle;
            certSession.recordCertificate(Base64Codec.buildSignedBlock(getEncodedCert(certDecoder), StringLookup.decryptC(715, 11, 83)), PemKeyStore.getSubjectName(certDecoder), getIssuerName(certDecoder), getSerialHex(certDecoder), containsAlias(((ConnectionInfo) this.entries.get(i)).host));
        }
    }

    @Override // app.text.PemKeyStore
    public PublicKey getPublicKey(String alias, byte[] data) {
        ByteCodec.sortEntries(this.entries);
        ConnectionInfo match = null;
        for (int i = 0; i < this.entries.size(); i++) {
            ConnectionInfo candidate = (ConnectionInfo) this.entries.get(i);
            if (alias.equals("*") || PemKeyStore.getSubjectName(candidate.handle).indexOf(alias) > -1) {
                match = candidate;
            }
            if (Base64Codec.bytesEqual(data, getEncodedCert(candidate.handle))) {
                match = candidate;
            }
        }
        if (match == null) {
            return null;
        }
        return getSubjectPublicKey(match.handle);
    }
}
