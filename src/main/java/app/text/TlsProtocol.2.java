package app.text;
import nts.Codecs;

import java.math.BigInteger;
import java.util.Vector;

/**
 * Handshake message dispatcher for one connection; fields are public and mutable, and
 * handleMessage reads and advances them as each message arrives.
 */
public class TlsProtocol implements TlsClientContext {

    public boolean clientMode = true;
    public Object writeLock = new Object();
    public Object readLock = new Object();
    public ConnectionState currentState = null;
    public ConnectionState pendingState = null;
    public int handshakeState = 0;
    public DataBuffer handshakeBuffer = null;
    public boolean certRequested = false;
    public Source certificate = null;
    public boolean extendedMasterSecret = false;
    public boolean expectFinished = false;
    public String hostName = null;
    public DataBuffer pendingRecord = null;
    public byte[] clientRandom = null;
    public byte[] clientWriteIv = null;
    public boolean compressionEnabled = true;
    public String defaultHost = TlsProtocol.DEFAULT_ACCEPT;
    public String alertDescription = "";
    public boolean allowWeakKeys = false;
    public boolean debugEnabled = false;
    public boolean clientAuthRequired = false;
    public boolean handshakeDone = false;
    public byte[] extensionsBytes = null;

    /**
     * Expects data positioned at a handshake header (1-byte type, 24-bit length); start is kept so
     * the whole message, header included, can be hashed or dumped.
     */
    public void handleMessage(DataBuffer data) throws Exception {
        int start = data.position;
        byte type = data.readByte();
        int length = data.readInt24();
        // Size of the whole message including its 4-byte header
        int messageSize = length + 4;

        switch (type) {
            case 0: {
                notifyStatus(StringLookup.formatTriple2(1804, 69, 52));
                if (handshakeState == 10) {
                    if (!isSessionCreationEnabled()) {
                        notifyStatus(StringLookup.formatTriple2(1873, 61, 2));
                        sendAlert(1, 100);
                    } else {
                        sendClientHello();
                    }
                }
                break;
            }
            case 1: {
                // The transcript buffer is replaced unless clientAuthRequired is set and a pending
                // state has already seen message type 6, in which case the earlier bytes are kept.
                if (!clientAuthRequired || pendingState == null || !pendingState.receivedFinished) {
                    handshakeBuffer = new DataBuffer();
                }
                // The hash runs after any buffer reset above, so a fresh transcript begins with
                // this message as its first entry.
                updateHash(type, data, start, messageSize);
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1449, 11, 30), data.sliceRange(start, messageSize));
                }
                parseClientHello(data);
                break;
            }
            case 2: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1460, 11, 75), data.sliceRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                parseServerHello(data, length);
                break;
            }
            case 4: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1342, 18, 9), data.sliceRange(start, messageSize));
                }
                // This branch never calls updateHash, so these bytes stay out of the transcript.
                data.readInt();
                data.readInt();
                byte nonceLength = data.readByte();
                data.readBytes(nonceLength);
                // Counts bytes consumed so far: two 4-byte ints (8) plus the 1-byte nonce length
                // (1) make 9, then the nonce, a 2-byte length and its body. Example: an 8-byte
                // nonce and 16-byte body give 8 + 9 + 2 + 16 = 35.
                int readLength = nonceLength + 9 + 2 + data.readBytes(data.readShort()).length;
                // The trailing item list must finish exactly at the declared length; any leftover
                // or overrun bytes are fatal.
                if (readLengthPrefixedItems(data, 2, 2, 2, new Vector(), new Vector()) + readLength != length) {
                    fail(50, StringLookup.formatTriple2(1360, 34, 70));
                    throw null;
                }
                break;
            }
            case 6: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1508, 27, 37), data.sliceRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                ConnectionState state = pendingState;
                // A second type-6 message on the same pending state is fatal; the flag is set
                // right after so only the first one passes.
                if (state.receivedFinished) {
                    fail(10, StringLookup.formatTriple2(1934, 42, 96));
                    throw null;
                }
                state.receivedFinished = true;
                data.readShort();
                Vector extensionTypes = new Vector();
                Vector extensionValues = new Vector();
                // The 2 covers the short read just above; the item list must take up the rest of
                // the message exactly.
                if (readLengthPrefixedItems(data, 2, 2, 2, extensionTypes, extensionValues) + 2 != length) {
                    fail(50, StringLookup.formatTriple2(1976, 37, 50));
                    throw null;
                }
                int selectedGroup = 0;
                for (int index = 0; index < extensionTypes.size(); index++) {
                    if (((Integer) extensionTypes.get(index)).intValue() == 51) {
                        byte[] value = (byte[]) extensionValues.get(index);
                        if (value != null && value.length >= 2) {
                            // Reads the first two value bytes as a big-endian unsigned 16-bit
                            // number, e.g. 0x00,0x1D gives 29.
                            selectedGroup = (value[0] & 0xff) << 8 | value[1] & 0xff;
                        }
                        // Only the first item of type 51 is looked at, even if its value is too
                        // short to read.
                        break;
                    }
                }
                // Zero doubles as "not found", so a missing item and a value under 2 bytes both
                // fail here.
                if (selectedGroup == 0) {
                    fail(50, StringLookup.formatTriple2(2013, 43, 62));
                    throw null;
                }
                String[] groups = Utils.splitTokens(DEFAULT_SIGNATURE_ALGORITHMS, ",", true, false);
                boolean supported = false;
                for (int index = 0; index < groups.length; index++) {
                    if (Codec.hashIdOf(groups[index]) == selectedGroup) {
                        supported = true;
                        break;
                    }
                }
                if (!supported) {
                    fail(50, StringLookup.formatTriple2(2056, 81, 4) + selectedGroup);
                    throw null;
                }
                // Stored only after the value has matched an entry of the configured list; the
                // following sendClientHello goes out with it applied.
                pendingState.maxFragmentLength = selectedGroup;
                sendClientHello();
                // Returns instead of breaking; nothing follows the switch, so both end the same
                // way.
                return;
            }
            case 8: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1394, 19, 40), data.sliceRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                short extensionListLength = data.readShort();
                int readLength = 0;
                // readLength adds 4 header bytes per item, so the loop ends once the declared list
                // length is reached or passed.
                while (readLength < extensionListLength) {
                    int type2 = data.readShort() & 0xffff;
                    short length2 = data.readShort();
                    // length2 is a signed short, so a declared size over 32767 turns negative here
                    // and throws off the running total.
                    readLength += length2 + 4;
                    // Types 0, 10, 16 and 57 are accepted; every other type is skipped and then
                    // fails with alert 47.
                    if (type2 == 0) {
                        data.skip(length2);
                    } else if (type2 == 1) {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(395, 46, 57));
                        throw null;
                    } else if (type2 == 10) {
                        // The type-10 body must parse to exactly length2 bytes; a mismatch is a
                        // decode error.
                        if (readIntVector(data, 2, 2, new Vector()) != length2) {
                            fail(50, StringLookup.formatTriple2(441, 34, 79));
                            throw null;
                        }
                    } else if (type2 == 19) {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(546, 50, 18));
                        throw null;
                    } else if (type2 == 42) {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(596, 37, 96));
                        throw null;
                    } else if (type2 == 57) {
                        extensionsBytes = data.readBytes(length2);
                    } else if (type2 == 14) {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(475, 35, 60));
                        throw null;
                    } else if (type2 == 15) {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(510, 36, 63));
                        throw null;
                    } else if (type2 == 16) {
                        // Skips the 2-byte list length; offset starts at 2 to count it.
                        data.readShort();
                        alertDescription = "";
                        // Each entry is a 1-byte length and that many UTF-8 bytes; non-empty
                        // entries are joined with commas, empty ones add nothing.
                        for (int offset = 2; offset < length2; ) {
                            int apnLength = data.readByte() & 0xff;
                            if (apnLength > 0 && alertDescription.length() > 0) {
                                alertDescription = MessageBuilder.appendTwo(new StringBuilder(), alertDescription, ",");
                            }
                            if (apnLength > 0) {
                                alertDescription = alertDescription + Utils.toStringUtf8(data.readBytes(apnLength));
                            }
                            offset += apnLength + 1;
                        }
                    } else {
                        data.skip(length2);
                        fail(47, StringLookup.formatTriple2(633, 23, 33) + type2);
                        throw null;
                    }
                }
                // The state changes before the total is checked, so it stays changed even when the
                // check below fails.
                handshakeState = 31;
                if (readLength + 2 != length) {
                    fail(50, StringLookup.formatTriple2(1413, 36, 67));
                    throw null;
                }
                break;
            }
            case 20: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1500, 8, 21), data.sliceRange(start, messageSize));
                }
                // When handshakeDone is set, the pending state becomes current first, so the
                // verify data below is computed from it.
                if (handshakeDone) {
                    switchToPendingState();
                }
                if (handshakeState != 8) {
                    failUnexpected(StringLookup.formatTriple2(5237, 8, 111));
                    throw null;
                }
                // The whole body is taken as the received verify data; its length isn't checked
                // before comparing.
                byte[] receivedFinishedHash = data.readBytes(length);
                logHexDump(StringLookup.formatTriple2(5245, 11, 94), receivedFinishedHash);
                byte[] expectedHash = currentState.computeVerifyData(false);
                logHexDump(StringLookup.formatTriple2(5256, 5, 67), expectedHash);
                byte[] computedHash = computeFinished(currentState, expectedHash, false);
                logHexDump(StringLookup.formatTriple2(5261, 9, 37), computedHash);
                // On mismatch a fatal alert (level 2, code 40) goes out before the exception, and
                // the transcript is not updated.
                if (!Utils.bytesEqual(computedHash, receivedFinishedHash)) {
                    sendAlert(2, 40);
                    throw new CodecException(286, StringLookup.formatTriple2(5270, 46, 116));
                }
                notifyStatus(StringLookup.formatTriple2(5316, 51, 80));
                // Hashed only after verification passes, so the local expected value never
                // includes this message itself.
                updateHash(type, data, start, messageSize);
                if (clientAuthRequired) {
                    if (pendingState.needsKeyDerivation) {
                        installKeys(false);
                        if (pendingState.ticketPending) {
                            sendCertificate();
                            sendCertificateVerify();
                        }
                        sendEncryptedHandshake(pendingState);
                    }
                    // Both directions get their keys set and sequence state reset together, so the
                    // read and write sides switch at the same point.
                    ConnectionState state = pendingState;
                    KeystreamState readState = state.readState;
                    readState.setKey(readState.cipherState.keyBits);
                    KeystreamState writeState = state.writeState;
                    writeState.setKey(writeState.cipherState.keyBits);
                    state.setClientKeys(state.clientWriteKey, state.clientWriteIv);
                    state.setServerKeys(state.serverWriteKey, state.serverWriteIv);
                    state.setIvs(state.clientWriteIv, state.serverWriteIv);
                    state.readState.reset();
                    state.writeState.reset();
                } else if (clientMode && expectFinished || !clientMode && !expectFinished) {
                    sendChangeCipherSpec();
                    sendEncryptedHandshake(pendingState);
                }
                // Runs after every successful verify in this case, whichever branch above ran.
                recordSessionState();
                break;
            }
            case 11: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1471, 11, 114), data.sliceRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(3956, 28, 40));
                if (clientAuthRequired) {
                    if (handshakeState != 3 && handshakeState != 31) {
                        failUnexpected(StringLookup.formatTriple2(3984, 11, 38));
                        throw null;
                    }
                } else if (clientMode && handshakeState != 1 || !clientMode && handshakeState != 3) {
                    failUnexpected(StringLookup.formatTriple2(3995, 11, 19));
                    throw null;
                }
                if (clientAuthRequired) {
                    // With clientAuthRequired, a 1-byte-length prefix comes before the list and is
                    // skipped.
                    data.readBytes(data.readByte());
                }
                Vector certificates = new Vector();
                int listLength = data.readInt24();
                int readLength = 0;
                while (readLength < listLength) {
                    int certLength = data.readInt24();
                    readLength += 3;
                    // A zero-length entry counts only its 3-byte header and adds no certificate.
                    if (certLength <= 0) {
                        continue;
                    }
                    certificates.add(data.readBytes(certLength));
                    readLength += certLength;
                    if (clientAuthRequired) {
                        short extensionsLength = data.readShort();
                        readLength += 2;
                        if (extensionsLength > 0) {
                            int extensionsRead = readLengthPrefixedItems(data, 2, 2, 2, new Vector(), new Vector());
                            readLength += extensionsRead;
                            // The declared extension length must equal the bytes the item list
                            // consumed.
                            if (extensionsLength != extensionsRead) {
                                fail(50, StringLookup.formatTriple2(4006, 18, 16));
                                throw null;
                            }
                        }
                    }
                    // Unless extendedMasterSecret is set, only the first certificate is read and
                    // any remaining list bytes are left unread.
                    if (!extendedMasterSecret) {
                        break;
                    }
                }
                if (certificates.size() > 0) {
                    // The first certificate is taken as the peer's own; the rest go to
                    // verification as the chain.
                    pendingState.peerCertificate = new Source((byte[]) certificates.get(0));
                }
                // A server that asked for a certificate rejects an empty list.
                if (pendingState.peerCertificate == null && !clientMode && certRequested) {
                    throw new CodecException(276, StringLookup.formatTriple2(4024, 71, 81));
                }
                verifyCertificates(pendingState.peerCertificate, certificates);
                int suiteId = pendingState.readState.cipherState.suiteId;
                // For suites 13 and 14, the key exchange takes its key from the peer certificate
                // instead of from a later message.
                if (suiteId == 13 || suiteId == 14) {
                    KeyExchange exchange = KeyExchange.createPlain();
                    EcPrivateKeyParams ecParams = (EcPrivateKeyParams) exchange;
                    CrtPublicKey peerKey = (CrtPublicKey) ByteCodec.decodeKey(pendingState.peerCertificate);
                    if (ecParams.privatePart == null) {
                        ecParams.privatePart = new CrtPublicKey();
                    }
                    ecParams.privatePart.copyFrom(peerKey, false);
                    ecParams.keySize = ecParams.privatePart.getEncodedSize();
                    pendingState.keyExchange = exchange;
                }
                // In client mode without clientAuthRequired, handshakeState is left as it was.
                if (clientMode && !clientAuthRequired) {
                    break;
                }
                handshakeState = 4;
                break;
            }
            case 12: {
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(4341, 34, 42));
                if (handshakeState != 1) {
                    failUnexpected(StringLookup.formatTriple2(4375, 17, 64));
                    throw null;
                }
                int suiteId = pendingState.readState.cipherState.suiteId;
                if (suiteId != 1 && suiteId != 2) {
                    switch (suiteId) {
                        case 11:
                        case 12:
                        case 15: {
                            KeyExchange exchange = KeyExchange.createPlain();
                            int paramsStart = data.position;
                            byte curveType = data.readByte();
                            // Only curve type 3 is accepted; anything else throws with that value
                            // added to the message.
                            if (curveType != 3) {
                                throw new CodecException(StringLookup.formatTriple2(4770, 24, 68) + (int) curveType);
                            }
                            int curveId = data.readShort() & 0xffff;
                            notifyStatus(StringLookup.formatTriple2(4754, 16, 31) + Codec.curveNameOf(curveId));
                            byte[] publicBytes = data.readBytes(data.readByte() & 0xff);
                            EcPrivateKeyParams ecParams = (EcPrivateKeyParams) exchange;
                            ecParams.setCurveId(curveId, false);
                            ecParams.setSecondBytes(publicBytes);
                            // The signature covers exactly the parameter bytes from paramsStart up
                            // to here, before any scheme or signature fields.
                            byte[] signedParams = data.sliceRange(paramsStart, data.position - paramsStart);
                            if (!pendingState.readState.cipherState.isNull()) {
                                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(4794, 7, 127) : StringLookup.formatTriple2(4801, 4, 5);
                                boolean rsaPss = false;
                                if (pendingState.isExtended()) {
                                    byte hashId = data.readByte();
                                    // hashId is a signed byte, so values of 0x80 or more become
                                    // negative; this builds the 2-byte scheme code.
                                    int scheme = hashId << 8 | data.readByte();
                                    if (hashId == 1) {
                                        algorithm = StringLookup.formatTriple2(4805, 3, 5);
                                    } else if (hashId == 2) {
                                        algorithm = StringLookup.formatTriple2(4808, 4, 69);
                                    } else if (hashId == 3) {
                                        algorithm = StringLookup.formatTriple2(4812, 6, 88);
                                    } else if (hashId == 4) {
                                        algorithm = StringLookup.formatTriple2(4818, 6, 45);
                                    } else if (hashId == 5) {
                                        algorithm = StringLookup.formatTriple2(4824, 6, 65);
                                    } else if (hashId == 6) {
                                        algorithm = StringLookup.formatTriple2(4830, 6, 103);
                                    } else if (scheme == 2052 || scheme == 2057) {
                                        algorithm = StringLookup.formatTriple2(4836, 6, 11);
                                        rsaPss = true;
                                    } else if (scheme == 2053 || scheme == 2058) {
                                        algorithm = StringLookup.formatTriple2(4842, 6, 99);
                                        rsaPss = true;
                                    } else if (scheme == 2054 || scheme == 2059) {
                                        algorithm = StringLookup.formatTriple2(4848, 6, 91);
                                        rsaPss = true;
                                    } else {
                                        notifyStatus(StringLookup.formatTriple2(4854, 56, 20) + Integer.toHexString(scheme));
                                    }
                                }
                                verifySignature(signedParams, data, algorithm, rsaPss);
                            }
                            pendingState.keyExchange = exchange;
                            break;
                        }
                        // Suites 13 and 14 get their keys from the certificate, so this message is
                        // unexpected for them.
                        case 13:
                        case 14:
                            failUnexpected(StringLookup.formatTriple2(4392, 17, 36));
                            throw null;
                        default: {
                            KeyExchange exchange = KeyExchange.createSideTwo();
                            int paramsStart = data.position;
                            byte[] prime = data.readBytes(data.readShort());
                            // Bit size comes from the raw byte count, so a leading zero byte still
                            // counts toward it.
                            exchange.keySize = prime.length * 8;
                            exchange.modulus = new BigInteger(1, prime);
                            byte[] generator = data.readBytes(data.readShort());
                            exchange.generator = new BigInteger(1, generator);
                            exchange.setSecondBytes(data.readBytes(data.readShort()));
                            // Unless allowWeakKeys is set, a modulus under 1024 bits (128 bytes)
                            // brings a fatal alert 47.
                            if (!allowWeakKeys && exchange.getModulusBytes().length * 8 < 1024) {
                                sendAlert(2, 47);
                                throw new CodecException(286, StringLookup.formatTriple2(4910, 108, 83));
                            }
                            byte[] signedParams = data.sliceRange(paramsStart, data.position - paramsStart);
                            if (!pendingState.readState.cipherState.isNull()) {
                                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(5018, 7, 4) : StringLookup.formatTriple2(5025, 4, 114);
                                if (pendingState.isExtended()) {
                                    short scheme = data.readShort();
                                    if (pendingState.readState.cipherState.isAead()) {
                                        algorithm = StringLookup.formatTriple2(5029, 6, 10);
                                        if (pendingState.protocolMode == 2) {
                                            algorithm = StringLookup.formatTriple2(5035, 6, 117);
                                        }
                                    }
                                    if (scheme == 513) {
                                        algorithm = StringLookup.formatTriple2(5041, 4, 58);
                                    } else if (scheme == 1025) {
                                        algorithm = StringLookup.formatTriple2(5045, 6, 85);
                                    } else if (scheme == 1537) {
                                        algorithm = StringLookup.formatTriple2(5051, 6, 110);
                                    } else {
                                        notifyStatus(StringLookup.formatTriple2(5057, 54, 99) + Integer.toHexString(scheme));
                                    }
                                }
                                verifySignature(signedParams, data, algorithm, false);
                            }
                            pendingState.keyExchange = exchange;
                            break;
                        }
                    }
                    break;
                }
                // Suites 1 and 2 continue here: two length-prefixed fields, always
                // signature-checked, with no null-cipher skip.
                DhPublicKeyParams keyParams = new DhPublicKeyParams();
                int paramsStart = data.position;
                keyParams.randomValue = data.readBytes(data.readShort());
                keyParams.exchangeKey = data.readBytes(data.readShort());
                byte[] signedParams = data.sliceRange(paramsStart, data.position - paramsStart);
                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(5111, 7, 61) : StringLookup.formatTriple2(5118, 4, 16);
                if (pendingState.isExtended()) {
                    short scheme = data.readShort();
                    if (pendingState.readState.cipherState.isAead()) {
                        algorithm = StringLookup.formatTriple2(5122, 6, 116);
                        if (pendingState.protocolMode == 2) {
                            algorithm = StringLookup.formatTriple2(5128, 6, 39);
                        }
                    }
                    if (scheme == 513) {
                        algorithm = StringLookup.formatTriple2(5134, 4, 54);
                    } else if (scheme == 1025) {
                        algorithm = StringLookup.formatTriple2(5138, 6, 113);
                    } else if (scheme == 1537) {
                        algorithm = StringLookup.formatTriple2(5144, 6, 121);
                    } else {
                        notifyStatus(StringLookup.formatTriple2(5150, 55, 37) + Integer.toHexString(scheme));
                    }
                }
                verifySignature(signedParams, data, algorithm, false);
                // Key material is applied only after verifySignature returns.
                pendingState.applyKeyMaterial(keyParams);
                break;
            }
            case 13: {
                updateHash(type, data, start, messageSize);
                // With clientAuthRequired the body is parsed as extensions and the state check
                // below is skipped.
                if (clientAuthRequired) {
                    parseExtensions(data, length);
                    break;
                }
                notifyStatus(StringLookup.formatTriple2(4701, 35, 102));
                if (handshakeState != 1) {
                    failUnexpected(StringLookup.formatTriple2(4736, 18, 97));
                    throw null;
                }
                // The mask keeps the count unsigned, 0 to 255.
                int typeCount = data.readByte() & 0xffff;
                int[] certificateTypes = new int[typeCount];
                for (int index = 0; index < typeCount; index++) {
                    certificateTypes[index] = data.readByte();
                }
                data.readBytes(data.readShort());
                // Records the certificate request so that the type-14 handling sends a certificate
                // and a certificate-verify.
                pendingState.ticketPending = true;
                break;
            }
            case 14: {
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(5205, 32, 67));
                // The state is set before the flight, so handlers running during it already see
                // state 8.
                handshakeState = 8;
                beginFlight();
                // endFlight runs in finally, so the flight is closed even when a send throws.
                try {
                    if (pendingState.ticketPending) {
                        sendCertificate();
                    }
                    sendClientKeyExchange();
                    if (pendingState.ticketPending) {
                        sendCertificateVerify();
                    }
                    sendChangeCipherSpec();
                    sendEncryptedHandshake(pendingState);
                } finally {
                    endFlight();
                }
                break;
            }
            case 15: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1482, 18, 112), data.sliceRange(start, messageSize));
                }
                // This message is hashed after it is processed, so the receiver computes over the
                // transcript before it.
                receiveServerKeyExchange(data);
                updateHash(type, data, start, messageSize);
                break;
            }
            case 16: {
                updateHash(type, data, start, messageSize);
                if (handshakeState != 8 && handshakeState != 4) {
                    failUnexpected(StringLookup.formatTriple2(5367, 17, 28));
                    throw null;
                }
                int suiteId = pendingState.readState.cipherState.suiteId;
                if (suiteId != 1 && suiteId != 2) {
                    switch (suiteId) {
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15: {
                            notifyStatus(StringLookup.formatTriple2(5716, 81, 9));
                            byte[] publicBytes = data.readBytes(data.readByte() & 0xff);
                            // An empty public value is rejected: status 276 when there is no peer
                            // certificate, 278 otherwise.
                            if (publicBytes.length != 0) {
                                pendingState.keyExchange.setSecondBytes(publicBytes);
                                int currentSuite = pendingState.readState.cipherState.suiteId;
                                if (currentSuite == 14 || currentSuite == 13) {
                                    CrtPublicKey ownKey = (CrtPublicKey) ByteCodec.decodeKey(certificate);
                                    ((EcPrivateKeyParams) pendingState.keyExchange).exchangeKey = ownKey;
                                }
                                byte[] secret = pendingState.keyExchange.getSecretBytes();
                                computeFinishedVerify(secret);
                                // The shared secret is cleared as soon as the master value has
                                // been derived.
                                clearBytes(secret);
                                break;
                            }
                            if (pendingState.peerCertificate == null) {
                                throw new CodecException(276, StringLookup.formatTriple2(5797, 54, 31));
                            }
                            throw new CodecException(278, StringLookup.formatTriple2(5851, 85, 58));
                        }
                        default: {
                            notifyStatus(StringLookup.formatTriple2(5528, 66, 98));
                            byte[] publicBytes = data.readBytes(data.readShort());
                            if (publicBytes.length != 0) {
                                pendingState.keyExchange.setSecondBytes(publicBytes);
                                byte[] secret = pendingState.keyExchange.getSecretBytes();
                                computeFinishedVerify(ConnectionState.wrapValue(secret));
                                clearBytes(secret);
                                break;
                            }
                            if (pendingState.peerCertificate == null) {
                                throw new CodecException(276, StringLookup.formatTriple2(5594, 52, 50));
                            }
                            throw new CodecException(278, StringLookup.formatTriple2(5646, 70, 71));
                        }
                    }
                } else {
                    notifyStatus(StringLookup.formatTriple2(5384, 71, 4));
                    // Either a 2-byte length prefix is read, or the whole body is taken as
                    // ciphertext, depending on isShortLength.
                    byte[] encrypted = data.readBytes(pendingState.isShortLength() ? (int) data.readShort() : length);
                    ConnectionState state = pendingState;
                    Source serverKey = state.source;
                    if (serverKey.getKeyType() != 1) {
                        throw new CodecException(278, StringLookup.decryptB(104, 58, 57));
                    }
                    byte[] secret = ConnectionState.wrapValue(Codecs.decryptWithKey(state.usesDefaultKey() ? ConnectionState.createDefaultKey()
                            : state.keyFor(serverKey), encrypted, false));
                    short version = pendingState.version;
                    // A version mismatch falls back to a random premaster secret
                    if (secret[0] != (byte) (version >> 8) || secret[1] != (byte) (version & 0xff)) {
                        secret = Codecs.randomBytes(48);
                        notifyStatus(StringLookup.formatTriple2(5455, 73, 1));
                    }
                    computeFinishedVerify(secret);
                    clearBytes(secret);
                }
                // Runs only after one of the branches above has fed a secret through
                // computeFinishedVerify; every failure path throws before reaching it.
                deriveKeys(pendingState);
                break;
            }
            default:
                // Unknown types are only logged: not hashed, not rejected, and not skipped past
                // their body.
                notifyStatus(StringLookup.formatTriple2(1535, 30, 124) + (int) type);
                break;
        }
    }
}
