package app.text;
import nts.Codecs;
import nts.EcKeyMaterial;

import java.util.Vector;

// TLS protocol engine. This file holds application data writing, hello processing and
// the parsing and checking of cipher-suite and signature-algorithm lists; the remaining
// members of the class are kept apart from it.
public class TlsProtocol implements TlsPeer {
    /**
     * Stays false unless a hello handled in parseServerHello settles on a version that
     * ConnectionState.isSupported accepts. When set, it selects the key-share path, the echoed
     * session id and the retry logic.
     */
    public boolean clientMode = true;
    public Object writeLock = new Object();
    public Object readLock = new Object();
    public byte[] pendingData = null;
    public ConnectionState currentState = null;
    public ConnectionState pendingState = null;
    public int handshakeState = 0;
    public DataBuffer handshakeBuffer = null;
    public boolean certRequested = false;
    public Source certificate = null;
    public CacheEntry certificateChain = null;
    public boolean allowPadding = true;
    public boolean extendedMasterSecret = false;
    public boolean expectFinished2 = false;
    /**
     * The value 12288 is checked in parseServerHello, where it forces the handshake to fail unless
     * the isSupported path was chosen.
     */
    public int flags = 65535;
    public String hostName2 = "*";
    public boolean compressionEnabled = true;
    public boolean allowWeakKeys = false;
    public String cipherList = TlsProtocol.DEFAULT_CIPHER_SUITES;
    public boolean debugEnabled = false;
    public boolean clientAuthRequired = false;
    public String cipherList2 = TlsProtocol.ALL_CIPHER_SUITES;
    public String curveList = TlsProtocol.DEFAULT_SIGNATURE_ALGORITHMS;
    public String hostName3 = "";
    public CipherMarker compressor = null;
    public SslEventListener listener = null;
    public PromptListener callback = null;

    // Sends the data as application records of at most 16384 bytes each.
    public final void writeApplicationData(byte[] data, int offset, int length, int mode) throws Exception {
        int chunk;
        // Splits the data into record-sized pieces. For example, 40000 bytes go out as 16384,
        // 16384 and 7232.
        for (; length > 0; length -= chunk) {
            chunk = Math.min(16384, length);
            // wait until the handshake state reaches 10 or 20
            while (this.handshakeState != 10 && this.handshakeState != 20) {
                if (this.listener != null) {
                    ((DataMonitor) this.compressor).dispatcher.poll();
                }
            }
            // Content type 23 is the TLS application_data record type. Each chunk is sealed under
            // the current state's version.
            sendRecordBytes((byte) 23, this.currentState.version, data, offset, chunk);
            // Mode 2 hands the monitor a separate copy of the chunk just sent. Mode 3 passes null
            // instead, once per chunk. Other modes notify nothing.
            if (mode == 2 && this.compressor != null) {
                byte[] copy = Base64Codec.copyRange(data, offset, chunk);
                DataMonitor monitor = (DataMonitor) this.compressor;
                monitor.onData(monitor.channel, copy);
            } else if (mode == 3) {
                if (this.compressor != null) {
                    DataMonitor monitor = (DataMonitor) this.compressor;
                    monitor.onData(monitor.channel, (byte[]) null);
                }
            }
            offset += chunk;
        }
    }

    public boolean isCompressionEnabled() {
        return compressionEnabled;
    }

    public final void notifyStatus(String msg) { if (this.listener != null) this.listener.fireSSLStatus(msg); }
    /**
     * Returns the highest version the flags permit, in the TLS wire encoding: 771 = 0x0303 down to
     * 768 = 0x0300. It throws if no version flag is set.
     */
    public final short getKeyExchange() {
        if (hasDeprecatedFlags() || isSecureMode()) return 771;
        if (hasExtensionFlags()) return 770;
        if (hasSecurityFlags()) return 769;
        if (isEncrypted()) return 768;
        throw new CodecException(278, StringLookup.formatTriple2(7951, 38, 126));
    }
    /**
     * Null or blank input yields "". Otherwise each comma token must appear as a substring of
     * ALL_CIPHER_SUITES, or code 202 is thrown. The trimmed input is returned unchanged.
     */
    public static String checkProtocols(String msg) {
        if (msg == null) return "";
        msg = msg.trim();
        if (msg.length() == 0) return "";
        String[] tokens = Base64Codec.splitTokens(msg, ",", true, false);
        for (int i = 0; i < tokens.length; i++)
            if (!ALL_CIPHER_SUITES.contains(tokens[i]))
                throw new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(StringLookup.formatTriple2(9446, 40, 13)), tokens[i], "'."));
        return msg;
    }
    /**
     * Reads a hello body whose fields are, in order: a 2-byte version, a 32-byte random, the
     * session id, the suite list, the compression list and optional extensions. It picks the
     * parameters, then either sends a retry request and returns early, or activates the pending
     * state and answers.
     */
    public final void parseServerHello(DataBuffer buf) throws Exception {
        notifyStatus(StringLookup.formatTriple2(2137, 28, 37));
        // When the state is 10 and isCompressionEnabled is false, a warning alert 100
        // (no_renegotiation) is sent and the hello is ignored.
        if (this.handshakeState == 10 && !compressionEnabled) {
            notifyStatus(StringLookup.formatTriple2(2165, 61, 8));
            sendAlert(1, 100); return;
        }
        if (this.handshakeState != 10 && this.handshakeState != 2) {
            fail(StringLookup.formatTriple2(2226, 11, 73));
        }
        notifyStatus(describeVersions());
        // The pending state is kept only when the retry path ran on it earlier. That lets the
        // second hello reuse its transcript and session id.
        if (!this.clientAuthRequired || this.pendingState == null || !this.pendingState.handshakeDone)
            this.pendingState = createSecurityState();
        short clientVersion = buf.readShort();
        this.pendingState.clientVersion = clientVersion;
        clientVersion = negotiateVersion(clientVersion);
        this.pendingState.version = clientVersion;
        this.pendingState.clientRandom = buf.readBytes(32);
        int sessionIdLen = buf.readByte();
        byte[] sessionId = buf.readBytes(sessionIdLen);
        // The length is in bytes and each suite takes 2 bytes. For example, 6 bytes give 3 suites,
        // and an odd trailing byte is left for the compression read.
        int cipherSuiteLen = buf.readShort() / 2;
        int[] cipherSpecs = new int[cipherSuiteLen];
        for (int i = 0; i < cipherSpecs.length; i++) cipherSpecs[i] = buf.readShort() & 0xFFFF;
        notifyStatus(describeCipherSuites(cipherSpecs));
        byte[] rawCompressionList = buf.readBytes(buf.readByte());
        byte zeroCompression = -1;
        // Stops at the first 0 (null compression). An empty list leaves -1, which fails below with
        // alert 40. On success the value is 0, and that 0 is later stored as keyBits and echoed.
        for (int i = 0; i < rawCompressionList.length; i++) { zeroCompression = rawCompressionList[i]; if (zeroCompression == 0) break; }
        if (zeroCompression != 0) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2267, 39, 28));
        }
        Vector extensionTypes = new Vector();
        Vector extensionValues = new Vector();
        int extensionBytesRemaining = buf.remaining();
        if (extensionBytesRemaining > 0) {
            // Extension bytes must be consumed exactly. A mismatch means a malformed list and
            // triggers fatal alert 50 (decode_error).
            int bytesReadExtension = readLengthPrefixedItems(buf, 2, 2, 2, extensionTypes, extensionValues);
            if (bytesReadExtension != extensionBytesRemaining)
                { failWithAlert(50, StringLookup.formatTriple2(2306, 19, 78)); }
        }
        Vector algorithmNegotiationTypes = new Vector();
        Vector algorithmNegotiationValues = new Vector();
        Vector tmpClientNamedCurves = new Vector();
        Vector tmpClientKeyExchange = new Vector();
        Vector tmpHashAndSig = new Vector();
        for (int i = 0; i < extensionTypes.size(); i++) {
            int extType = ((Integer) extensionTypes.get(i)).intValue();
            byte[] extValue = (byte[]) extensionValues.get(i);
            switch (extType) {
                case 0: break;
                // supported_groups. Each offered group is kept, in the peer's order, in two lists:
                // one filtered by curveList, used on the isSupported path, and one filtered by
                // cipherList, used otherwise.
                case 10: {
                    DataBuffer b = new DataBuffer(extValue);
                    Vector tmpTypes = new Vector();
                    int bytesReadCurve = readIntVector(b, 2, 2, tmpTypes);
                    if (bytesReadCurve != extValue.length)
                    { failWithAlert(50, StringLookup.formatTriple2(2325, 28, 54)); }
                    String[] serverNamedCurves = Base64Codec.splitTokens(this.curveList, ",", true, false);
                    String[] clientKeyExchanges = Base64Codec.splitTokens(this.cipherList, ",", true, false);
                    for (int j = 0; j < tmpTypes.size(); j++) {
                        int type = ((Integer) tmpTypes.get(j)).intValue();
                        for (int k = 0; k < serverNamedCurves.length; k++) {
                            int scheme = Codec.hashIdOf(serverNamedCurves[k]);
                            if (scheme == type) {
                                tmpClientNamedCurves.add(Integer.valueOf(type));
                                break;
                            }
                        }
                        for (int k = 0; k < clientKeyExchanges.length; k++) {
                            int scheme = Codec.hashIdOf(clientKeyExchanges[k]);
                            if (scheme == type) {
                                tmpClientKeyExchange.add(Integer.valueOf(type));
                                break;
                            }
                        }
                    }
                } break;
                // signature_algorithms. The ids are collected in the peer's preference order and
                // matched further down.
                case 13: {
                    DataBuffer b = new DataBuffer(extValue);
                    int bytesReadSigHash = readIntVector(b, 2, 2, tmpHashAndSig);
                    if (bytesReadSigHash != extValue.length)
                    { failWithAlert(50, StringLookup.formatTriple2(2408, 19, 92)); }
                } break;
                case 16: {
                    break;
                }
                // supported_versions. The first entry that negotiateVersion accepts wins. A
                // rejected entry throws, the exception is swallowed, and the next entry is tried.
                // If none is accepted, the version from the fixed header field stays.
                case 43: {
                    DataBuffer b = new DataBuffer(extValue);
                    Vector tmpVersions = new Vector();
                    readIntVector(b, 1, 2, tmpVersions);
                    // take the first offered version that can be negotiated
                    for (int w = 0; w < tmpVersions.size(); w++) {
                        clientVersion = (short) (((Integer) tmpVersions.get(w)).intValue() & 0xFFFF);
                        try {
                            if (!ConnectionState.isSupported(clientVersion) || !isSecureMode()) clientVersion = negotiateVersion(clientVersion);
                            this.clientAuthRequired = ConnectionState.isSupported(clientVersion);
                            this.pendingState.version = clientVersion;
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                } break;
                // psk_key_exchange_modes. The modes are only skipped, but the length must match
                // exactly.
                case 45: {
                    DataBuffer b = new DataBuffer(extValue);
                    for (int pskLen = b.readByte(); pskLen > 0; pskLen--) b.readByte();
                    if (b.remaining() != 0)
                    { failWithAlert(50, StringLookup.formatTriple2(2374, 34, 42)); }
                } break;
                // key_share. Group ids and key bytes are collected as parallel vectors.
                case 51: {
                    DataBuffer b = new DataBuffer(extValue);
                    int bytesReadKeyShare = readLengthPrefixedItems(b, 2, 2, 2, algorithmNegotiationTypes, algorithmNegotiationValues);
                    if (bytesReadKeyShare != extValue.length)
                        { failWithAlert(50, StringLookup.formatTriple2(2353, 21, 75)); }
                } break;
                default: break;
            }
        }
        String suiteList = "";
        for (int i = 0; i < cipherSuiteLen; i++) {
            String cs = CipherNames.nameOf(cipherSpecs[i]);
            // Suites whose name starts with this prefix are left out of the list given to the
            // callback. They still take part in selection below.
            if (!cs.startsWith(StringLookup.formatTriple2(2427, 7, 38))) {
                if (suiteList.length() > 0) suiteList = MessageBuilder.concat(suiteList, ",");
                suiteList = MessageBuilder.concat(suiteList, cs);
            }
        }
        String sigAlgList = "";
        for (int i = 0; i < tmpHashAndSig.size(); i++) {
            String namedCurve = Codec.curveNameOf(((Integer) tmpHashAndSig.get(i)).intValue());
            // When curveNameOf returns just the number as text, the id is treated as unknown and
            // omitted from the menu list.
            if (!namedCurve.equals(MessageBuilder.newBuilder("").append((Integer) tmpHashAndSig.get(i)).toString())) {
                if (sigAlgList.length() > 0) sigAlgList = MessageBuilder.concat(sigAlgList, ",");
                sigAlgList = MessageBuilder.concat(sigAlgList, namedCurve);
            }
        }
        String storeTypeForMenu = Base64Codec.newStringDefault(this.certificate.storeType);
        int[] storeKindOut = {this.certificate.storeKind};
        String[] storeTypeOut = {storeTypeForMenu};
        String[] subjectOut = {this.certificate.subject};
        String[] typeOut = {this.certificate.getType()};
        // The callback may overwrite the single-element arrays to pick another certificate. The
        // certificate is replaced only if all three strings come back non-null and at least one
        // field differs.
        if (this.callback != null) this.callback.onMenu("",
                suiteList, sigAlgList,
                storeKindOut, storeTypeOut, subjectOut, typeOut);
        if (storeTypeOut[0] != null && subjectOut[0] != null && typeOut[0] != null) {
            if (storeKindOut[0] != this.certificate.storeKind || !storeTypeOut[0].equals(storeTypeForMenu) ||
                    !subjectOut[0].equals(this.certificate.subject) ||
                    !typeOut[0].equals(this.certificate.getType())) {
                this.certificate = new Source(storeKindOut[0], storeTypeOut[0], subjectOut[0], typeOut[0]);
                this.pendingState.peerCertificate = this.certificate;
                notifyStatus(StringLookup.formatTriple2(2434, 61, 67));
            }
        }
        int hashAndSig = 0;
        if (tmpHashAndSig.size() != 0) {
            Vector algorithms = selectSigAlgorithms(this.certificate, this.cipherList2);
            // The peer's order takes precedence. The first peer algorithm that the certificate
            // also supports sets both hashAlg and sigAlg, and 0 means no match.
            for (int i = 0; i < tmpHashAndSig.size(); i++) {
                int current = ((Integer) tmpHashAndSig.get(i)).intValue();
                for (int j = 0; j < algorithms.size(); j++) {
                    int into = ((Integer) algorithms.get(j)).intValue();
                    if (current == into) { this.pendingState.hashAlg = current; hashAndSig = current; break; }
                }
                if (hashAndSig != 0) { this.pendingState.sigAlg = hashAndSig; break; }
            }
            if (this.debugEnabled) {
                debugLog(StringLookup.formatTriple2(2495, 35, 87) + Codec.curveNameOf(this.pendingState.hashAlg));
                debugLog(StringLookup.formatTriple2(2530, 34, 2) + Codec.curveNameOf(this.pendingState.sigAlg));
            }
        }
        // 12288 in flags allows only the isSupported path, so any other negotiated version gets
        // alert 40.
        if (this.flags == 12288 && !this.clientAuthRequired) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2564, 57, 38));
        }
        if (this.clientAuthRequired && hashAndSig == 0) { failWithAlert(40, StringLookup.formatTriple2(2621, 40, 92)); }
        // The isSupported path selects with groups filtered by curveList. Other paths select with
        // groups filtered by cipherList.
        CipherNames channel = CipherNames.select(cipherSpecs, this.certificate,
                this.clientAuthRequired ? tmpClientNamedCurves : tmpClientKeyExchange,
                this.hostName2, this.certRequested,
                this.allowWeakKeys, this.clientAuthRequired, getKeyExchange());
        if (channel == null) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2661, 33, 96));
        }
        short handshakeVersion = clientVersion;
        // The chosen suite belongs to an older version than 772, so the isSupported path is
        // dropped and the suite's own version is used from here on.
        if (this.clientAuthRequired && channel.protocolVersion != 772) {
            this.clientAuthRequired = false;
            handshakeVersion = (short) (channel.protocolVersion & 0xFFFF);
            this.pendingState.version = handshakeVersion;
        }
        notifyStatus(describeCipherSuite(handshakeVersion));
        notifyStatus(StringLookup.formatTriple2(2694, 23, 25) + channel);
        // When secure mode is on but an older version was negotiated, a version marker is written
        // into the last bytes of the pending random (iv). No marker is written for versions below
        // 770.
        if (isSecureMode() && !ConnectionState.isSupported(handshakeVersion) && !this.clientAuthRequired) {
            // put the marker of the negotiated version into the tail of the random
            byte[] resetControl;
            if (handshakeVersion == 771) {
                resetControl = Codec.versionBytesOne;
            } else if (handshakeVersion == 770) {
                resetControl = Codec.versionBytesZero;
            } else {
                resetControl = null;
            }
            if (resetControl != null) {
                System.arraycopy(resetControl, 0, this.pendingState.iv, this.pendingState.iv.length - resetControl.length, resetControl.length);
            }
        }
        if (this.clientAuthRequired) {
            byte[] keyShare = null;
            int keyShareId = 0;
            // At least one acceptable group is required on this path, or alert 40 is sent.
            if (tmpClientNamedCurves.size() == 0) {
                sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2717, 26, 79));
            }
            // The peer's key-share order decides the match, and each share is checked against the
            // acceptable groups.
            for (int i = 0; i < algorithmNegotiationValues.size() && keyShare == null; i++) {
                int current = ((Integer) algorithmNegotiationTypes.get(i)).intValue();
                for (int j = 0; j < tmpClientNamedCurves.size(); j++) {
                    int into = ((Integer) tmpClientNamedCurves.get(j)).intValue();
                    if (into == current) { keyShareId = into; keyShare = (byte[]) algorithmNegotiationValues.get(i); break; }
                }
            }
            notifyStatus(StringLookup.formatTriple2(2743, 16, 60) + Codec.hashNameOf(keyShareId));
            if (keyShare == null) {
                // No matching share: a single retry is allowed. handshakeDone being set means one
                // was already sent, so a second miss gives alert 50.
                if (tmpClientNamedCurves.size() > 0 && !this.pendingState.handshakeDone) {
                    this.pendingState.sessionId = sessionId;
                    this.pendingState.readState.cipherState = channel.createCipher(this.pendingState.readState.strictMode);
                    this.pendingState.readState.keyBits = zeroCompression;
                    this.pendingState.activate();
                    // The transcript so far is replaced by one synthetic message: type 254, a
                    // 3-byte length whose top two bytes are zero, then the hash. The hash must
                    // stay under 256 bytes for this length encoding to hold.
                    byte[] clientFinished = this.pendingState.computeFinished(this.handshakeBuffer.data);
                    this.handshakeBuffer.reset();
                    this.handshakeBuffer.writeByte(254);
                    this.handshakeBuffer.writeBytes(new byte[2]);
                    this.handshakeBuffer.writeByte(clientFinished.length);
                    this.handshakeBuffer.writeBytes(clientFinished);
                    // no usable key share: ask again for the first supported group
                    int cipherSuite = channel.cipherCode;
                    int group = ((Integer) tmpClientNamedCurves.get(0)).intValue();
                    DataBuffer retry = newRecordBuffer((byte) 2);
                    // The retry message has a fixed layout: version 771, the fixed retry random,
                    // the echoed session id, the chosen suite and the compression byte. After
                    // those come two extensions, key_share holding only the first group and
                    // supported_versions holding the negotiated version.
                    retry.writeUint16(771);
                    retry.writeBytes(Codec.retryRandom);
                    retry.writeByte(this.pendingState.sessionId.length);
                    retry.writeBytes(this.pendingState.sessionId);
                    retry.writeNumber((long) cipherSuite, 2);
                    retry.writeByte(this.pendingState.readState.keyBits);
                    DataBuffer extensions = new DataBuffer();
                    extensions.writeUint16(51);
                    extensions.writeUint16(2);
                    extensions.writeNumber((long) group, 2);
                    extensions.writeUint16(43);
                    extensions.writeUint16(2);
                    extensions.writeShort(this.pendingState.version);
                    retry.writeUint16(extensions.length);
                    retry.writeBytes(extensions.toByteArray());
                    sendRecord(retry);
                    notifyStatus(StringLookup.formatTriple2(2849, 30, 92));
                    // Marks that a retry was sent so the next hello reuses this pending state. It
                    // returns without activating the write state.
                    this.pendingState.handshakeDone = true; return;
                }
                failWithAlert(50, StringLookup.formatTriple2(2759, 32, 124));
            }
            // Groups accepted by isValidGroup get an EC key pair. Others get finite-field DH
            // parameters for that group id.
            if (isValidGroup(keyShareId)) {
                DhAgreement dh = DhAgreement.createPlain();
                ((EcPrivateKeyParams) dh).setCurveId(keyShareId, true);
                ((EcPrivateKeyParams) dh).refreshPublic();
                this.pendingState.keyAgreement = dh;
            } else {
                DhAgreement dh = DhAgreement.createSideOne();
                dh.initParams(false, keyShareId, true);
                this.pendingState.keyAgreement = dh;
            }
            logHexDump(StringLookup.formatTriple2(2791, 16, 118), keyShare);
            this.pendingState.keyAgreement.setSecondBytes(keyShare);
        } else {
            if (channel.needsKeyExchange()) {
                int keyShareId = 0;
                // With a static-key suite, the curve comes from the certificate's key. Otherwise
                // the peer's first group that passes the cipherList filter is used, and an empty
                // list gives alert 40.
                if (channel.usesStaticKey()) {
                    keyShareId = EcPrivateKeyParams.curveForCode(((EcKeyMaterial) ByteCodec.toKeyMaterial(this.certificate)).state);
                } else {
                    if (tmpClientKeyExchange.size() == 0) {
                        sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2807, 26, 95));
                    }
                    keyShareId = ((Integer) tmpClientKeyExchange.get(0)).intValue();
                }
                notifyStatus(StringLookup.formatTriple2(2833, 16, 127) + Codec.hashNameOf(keyShareId));
                DhAgreement dh = DhAgreement.createPlain();
                ((EcPrivateKeyParams) dh).setCurveId(keyShareId, false);
                this.pendingState.keyAgreement = dh;
            }
        }
        // The isSupported path echoes the peer's session id. Older versions get a fresh 32-byte
        // id.
        byte[] sid = this.clientAuthRequired ? sessionId : Codecs.randomBytes(32);
        this.pendingState.sessionId = sid;
        this.pendingState.readState.cipherState = channel.createCipher(this.pendingState.readState.strictMode);
        this.pendingState.readState.keyBits = zeroCompression;
        this.pendingState.writeState.cipherState = channel.createCipher(this.pendingState.writeState.strictMode);
        this.pendingState.writeState.keyBits = zeroCompression;
        // Activation must follow installing both cipher states. The reply is sent only after it.
        this.pendingState.activate();
        sendClientHandshake((CacheEntry) null);
    }
    /**
     * This is the mirror of getKeyExchange: it returns the lowest version the flags permit and
     * throws when no flag is set.
     */
    public final short getMinimumVersion() {
        if (isEncrypted()) return 768;
        if (hasSecurityFlags()) return 769;
        if (hasExtensionFlags()) return 770;
        if (!hasDeprecatedFlags() && !isSecureMode()) throw new CodecException(278, StringLookup.formatTriple2(7989, 38, 37));
        return 771;
    }
    /**
     * Turns "bulk-hash" tokens into byte pairs {cipher, hash}. Tokens that are malformed or
     * unknown are skipped without error. For example, two valid tokens give 4 bytes.
     */
    public static byte[] parseCipherSpecs(String value) {
        String[] tokens = Base64Codec.splitTokens(value, ",", true, true);
        BufferHolder out = new BufferHolder();
        for (int ti = 0; ti < tokens.length; ti++) {
            String[] parts = Base64Codec.splitTokens(tokens[ti], "-", true, true);
            if (parts.length != 2) continue;

            String bulk = parts[0].trim().toLowerCase();
            String hash = parts[1].trim().toLowerCase();

            int cipher = -1;
            if (bulk.equals(StringLookup.formatTriple2(8339, 4, 106))) cipher = 0;
            else if (bulk.equals(StringLookup.formatTriple2(8343, 3, 90))) cipher = 1;
            else if (bulk.equals(StringLookup.formatTriple2(8346, 4, 50))) cipher = 2;
            else if (bulk.equals(StringLookup.formatTriple2(8350, 6, 52))) cipher = 3;
            else if (bulk.equals(StringLookup.formatTriple2(8356, 6, 49))) cipher = 4;
            else if (bulk.equals(StringLookup.formatTriple2(8362, 6, 55))) cipher = 5;
            else if (bulk.equals(StringLookup.formatTriple2(8368, 6, 113))) cipher = 6;
            else if (bulk.equals(StringLookup.formatTriple2(8374, 3, 79))) cipher = 255;

            int hashAlg = -1;
            if (hash.equals(StringLookup.formatTriple2(8377, 9, 1))) hashAlg = 0;
            else if (hash.equals(StringLookup.formatTriple2(8386, 3, 117))) hashAlg = 1;
            else if (hash.equals(StringLookup.formatTriple2(8389, 3, 100))) hashAlg = 2;
            else if (hash.equals(StringLookup.formatTriple2(8392, 5, 54))) hashAlg = 3;
            else if (hash.equals(StringLookup.formatTriple2(8397, 3, 64))) hashAlg = 255;

            if (cipher >= 0 && hashAlg >= 0)
                out.append(new byte[]{(byte) cipher, (byte) hashAlg});
        }
        return out.toByteArray();
    }
    /**
     * Level 2 makes the alert fatal, and the throw stops all further handshake processing.
     */
    public final void failWithAlert(int description, String msg) throws Exception {
        sendAlert(2, description);
        throw new CodecException(0, msg);
    }
    /**
     * This is the strict counterpart of parseCipherSpecs. It checks the same names but throws code
     * 202 on the first malformed or unknown token instead of skipping it. Null or blank input
     * gives "".
     */
    public static String checkCipherSuites(String msg) {
        if (msg == null) return "";
        msg = msg.trim();
        if (msg.length() == 0) return "";
        String[] cs = Base64Codec.splitTokens(msg, ",", true, false);
        for (int i = 0; i < cs.length; i++) {
            String[] ss = Base64Codec.splitTokens(cs[i], "-", true, false);
            if (ss.length != 2)
                throw new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(StringLookup.formatTriple2(9406, 40, 110)), cs[i], "'."));
            String cn = ss[0].trim().toLowerCase();
            String sas = ss[1].trim().toLowerCase();

            if (cn.equals(StringLookup.formatTriple2(9305, 4, 43)) || cn.equals(StringLookup.formatTriple2(9309, 3, 100)) ||
                    cn.equals(StringLookup.formatTriple2(9312, 4, 51)) || cn.equals(StringLookup.formatTriple2(9316, 6, 117)) ||
                    cn.equals(StringLookup.formatTriple2(9322, 6, 117)) || cn.equals(StringLookup.formatTriple2(9328, 6, 56)) ||
                    cn.equals(StringLookup.formatTriple2(9334, 6, 113)) || cn.equals(StringLookup.formatTriple2(9340, 3, 59))) {
                if (sas.equals(StringLookup.formatTriple2(9343, 9, 116)) || sas.equals(StringLookup.formatTriple2(9352, 3, 33)) ||
                        sas.equals(StringLookup.formatTriple2(9355, 3, 119)) || sas.equals(StringLookup.formatTriple2(9358, 5, 26)) ||
                        sas.equals(StringLookup.formatTriple2(9363, 3, 84))) continue;
            }
            throw new CodecException(202, MessageBuilder.appendTwo(new StringBuilder().append(StringLookup.formatTriple2(9366, 40, 2)), cs[i], "'."));
        }
        return msg;
    }
}
