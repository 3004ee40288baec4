package app.text;
import nts.BaseFileStream;
import nts.Codecs;
import nts.EcKeyMaterial;

import java.util.Vector;

@SuppressWarnings("all")
public class TlsProtocol implements TlsPeer {
    public static final int[] ZERO_INTS = new int[]{0};
    public boolean clientMode = true;
    public Object writeLock = new Object();
    public Object readLock = new Object();
    public byte[] cachedBytes = null;
    public ConnectionState currentState = null;
    public ConnectionState pendingState = null;
    public int handshakeState = 0;
    public DataBuffer handshakeBuffer = null;
    public boolean expectFinished = false;
    public Source certificate = null;
    public boolean sessionResumed = false;
    public DataBuffer recordBuffer = null;
    public String hostName2 = "*";
    public byte[] clientRandom = null;
    public byte[] pendingData = null;
    public String alpnList = "";
    public String selectedProtocol = "";
    public boolean debugEnabled = false;
    public boolean autoFlush = false;
    public boolean clientAuthRequired = false;
    public String cipherList2 = TlsProtocol.ALL_CIPHER_SUITES;
    public CodecException lastError = null;
    public CipherMarker compressor = null;
    public SslEventListener eventListener = null;
    public boolean handshakeDone = false;
    public byte[] clientTrafficSecret = null;
    public byte[] clientFinished = null;

    public final void reportErrorCode(int alertCode, String text) {
        if (this.compressor != null) {
            new CodecException(null, alertCode, text);
            SocketConnection connection = (SocketConnection) this.compressor;
        }
    }

    public final void reportException(Exception e) {
        CodecException codecException2 = e instanceof CodecException ? (CodecException) e : new CodecException(e);
        if (this.compressor != null) {
            SocketConnection connection = (SocketConnection) this.compressor;
        }
        // In handshake state 10 the failure handler is not called.
        if (this.handshakeState != 10) {
            this.handleFailure(codecException2);
        }
    }

    public final void handleFailure(CodecException codecException) {
        // The error is stored only when the listener is a BaseFileStream, just before it is
        // notified.
        if (this.eventListener != null && this.eventListener instanceof BaseFileStream) {
            BaseFileStream cache1 = (BaseFileStream) this.eventListener;
            this.lastError = codecException;
            cache1.onAuthenticationComplete(codecException);
        }
        if (this.compressor != null) {
            SocketConnection connection = (SocketConnection) this.compressor;
            // Stops the input thread of the socket connection so no more records are read after a
            // failure.
            if (connection.inputThread != null) {
                connection.inputThread.stopped = true;
            }
        }
    }

    public final void initHandshakeBuffer() {
        this.recordBuffer = new DataBuffer(16384);
    }

    public final void sendRecord(byte contentType2, short protocolVersion2, DataBuffer dataBuffer2) throws Exception {
        // Once the handshake is done the buffer is sent as given, without a new header or
        // encryption.
        if (this.handshakeDone) {
            this.sendRecord2(dataBuffer2);
            if (this.autoFlush) {
                this.logHandshakeMessage(dataBuffer2, null, true);
            }
        } else {
            this.sendRecordBytes(contentType2, protocolVersion2, dataBuffer2.data, 0, dataBuffer2.limit);
        }
    }

    public final void sendRecordBytes(byte contentType2, short protocolVersion2, byte[] bytes2, int i0, int i1) throws Exception {
        // When clientAuthRequired is set the header version is always written as 771, whatever
        // version the caller passes.
        short s0 = this.clientAuthRequired ? (short) 771 : protocolVersion2;
        DataBuffer dataBuffer2 = new DataBuffer();
        dataBuffer2.writeValue(contentType2);
        dataBuffer2.writeNumber((long) s0, 2);
        dataBuffer2.writeNumber((long) i1, 2);
        dataBuffer2.writeBytes(bytes2, i0, i1);
        // Before a write state exists or while it is unencrypted, the plaintext record is sent
        // exactly as built and nothing below runs.
        if (this.currentState == null || !this.currentState.writeState.encrypted) {
            this.sendRecord2(dataBuffer2);
            if (this.autoFlush) {
                this.logHandshakeMessage(dataBuffer2, null, true);
            }
            return;
        }
        // The header just written is read back so the same type, version and length feed the
        // encrypted record.
        dataBuffer2.rewind();
        byte contentType4 = dataBuffer2.readByte();
        short protocolVersion3 = dataBuffer2.readShort();
        byte contentType3 = this.clientAuthRequired ? (byte) 23 : contentType4;
        short length3 = dataBuffer2.readShort();
        DataBuffer dataBuffer4 = new DataBuffer();
        int i5 = this.currentState.writeState.cipher.blockSize();
        byte[] bytes4 = dataBuffer2.readBytes(length3);
        // In this mode the real content type is appended after the plaintext and the outer header
        // type becomes 23, so the receiver recovers the type only after decryption.
        if (this.clientAuthRequired) {
            this.logHexDump(StringTable.getChars2(168, 14, 61), bytes4);
            byte[] bytes5 = new byte[bytes4.length + 1 + 0];
            byte[] bytes6 = bytes4;
            int i6 = 0;
            System.arraycopy(bytes6, 0, bytes5, i6 + 0, bytes6.length);
            bytes5[0 + bytes4.length + 0] = contentType4;
            this.logHexDump(StringTable.getChars2(182, 25, 81), bytes5);
            bytes4 = bytes5;
        }
        DataBuffer dataBuffer5 = new DataBuffer();
        dataBuffer5.writeValue(contentType3);
        dataBuffer5.writeNumber((long) protocolVersion3, 2);
        // Ciphers with an explicit IV build a nonce and additional data, then encrypt the whole
        // payload in one call.
        if (this.currentState.writeState.cipher.hasExplicitIv()) {
            DataBuffer dataBuffer6 = new DataBuffer();
            DataBuffer dataBuffer7 = new DataBuffer();
            long long8 = this.currentState.writeState.sequenceNumber();
            // Here the nonce is the IV XORed with the sequence number, and the additional data
            // length counts the MAC length plus the payload.
            if (this.clientAuthRequired) {
                dataBuffer6.writeBytes(this.computeNonce(this.currentState.writeState.nonce(), long8));
                dataBuffer7.writeValue(contentType3);
                dataBuffer7.writeValue(protocolVersion3);
                dataBuffer7.writeShortTag(this.currentState.writeState.cipher.macLength() + bytes4.length);
            } else {
                // Otherwise the nonce is the fixed IV followed by the sequence number, and the
                // additional data is sequence, type, version and plaintext length.
                dataBuffer6.writeBytes(this.currentState.writeState.nonce());
                dataBuffer6.writeValue(long8);
                dataBuffer7.writeValue(long8);
                dataBuffer7.writeValue(contentType3);
                dataBuffer7.writeValue(protocolVersion3);
                dataBuffer7.writeShortTag(length3);
            }
            this.currentState.writeState.cipher.computeMac(dataBuffer6.toByteArray(), dataBuffer7.toByteArray(), null);
            if (this.debugEnabled) {
                this.logHexDump(StringTable.getChars2(207, 18, 80), dataBuffer6.toByteArray());
                this.logHexDump(StringTable.getChars2(225, 28, 23), dataBuffer7.toByteArray());
                this.logHexDump(StringTable.getChars2(253, 16, 60), Codecs.getLength(this.currentState.writeState.cipher.macKey));
            }
            byte[] bytes9 = this.currentState.writeState.cipher.encrypt(bytes4);
            this.logHexDump(StringTable.getChars2(269, 23, 31), bytes9);
            if (this.clientAuthRequired) {
                dataBuffer5.writeShortTag(bytes9.length);
                dataBuffer5.writeBytes(bytes9);
            } else {
                // The eight extra bytes are the explicit sequence number written ahead of the
                // ciphertext, so the length must include them.
                dataBuffer5.writeShortTag(bytes9.length + 8);
                dataBuffer5.writeValue(long8);
                dataBuffer5.writeBytes(bytes9);
            }
            this.sendRecord2(dataBuffer5);
        } else {
            // A random IV of one cipher block is prepended only for non-AEAD ciphers at version
            // 770 and above; older versions send the payload without it.
            if (!this.currentState.writeState.cipher.isAead() && this.currentState.version >= 770) {
                dataBuffer4.writeBytes(Codecs.randomBytes(i5));
            }
            dataBuffer4.writeBytes(bytes4);
            long long10 = this.currentState.writeState.sequenceNumber();
            dataBuffer4.writeBytes(this.computeRecordMac(this.currentState.writeState, bytes4, 0, bytes4.length, long10, contentType3));
            if (!this.currentState.writeState.cipher.isAead()) {
                // Padding length makes payload plus padding plus the trailing length byte a
                // multiple of the block size. Example: block 16, 37 bytes so far gives 16 - 38 %
                // 16 = 6, so six pad bytes and one length byte bring the total to 44... only when
                // the sum is aligned; when the result equals the block size no padding bytes are
                // added and only the length byte follows.
                int i9 = i5 - (dataBuffer4.limit + 1) % i5;
                if (i9 == i5) {
                    i9 = 0;
                }
                // Each padding byte carries the padding count, and the length byte written after
                // the loop repeats it, so a count of 3 writes four bytes of value 3.
                for (int i11 = 0; i11 < i9; i11++) {
                    dataBuffer4.writeByte(i9);
                }
                dataBuffer4.writeByte(i9);
            }
            byte[] bytes12 = dataBuffer4.toByteArray();
            this.logHexDump(StringTable.getChars2(292, 5, 58), bytes12);
            byte[] bytes13 = this.currentState.writeState.cipher.encrypt(bytes12);
            this.logHexDump(StringTable.getChars2(297, 9, 0), bytes13);
            dataBuffer5.writeShortTag(bytes13.length);
            dataBuffer5.writeBytes(bytes13);
            this.sendRecord2(dataBuffer5);
        }
        if (this.autoFlush) {
            this.logHandshakeMessage(dataBuffer2, dataBuffer5, true);
        }
    }

    /**
     * A handshake message starts with its type and a 24-bit length of 0 that is left as written
     * here.
     */
    public final DataBuffer newRecordBuffer(byte contentType) {
        DataBuffer dataBuffer3 = new DataBuffer();
        dataBuffer3.writeValue(contentType);
        dataBuffer3.writeInt24(0);
        return dataBuffer3;
    }

    /**
     * Reads a length prefix of i0 bytes, then items of i1 bytes until that many bytes are
     * consumed, and returns the total bytes read. Example: prefix 2 holding 6 with 2-byte items
     * adds three values and returns 8.
     */
    public static int readIntVector(DataBuffer dataBuffer, int i0, int i1, Vector vector4) {
        int i3 = 0;
        switch (i0) {
            case 1:
                i3 = dataBuffer.readByte();
                break;
            case 2:
                i3 = dataBuffer.readShort();
                break;
            case 3:
                i3 = dataBuffer.readInt24();
                break;
            case 4:
                i3 = dataBuffer.readInt();
                break;
            default:
                throw new CodecException(StringTable.getChars2(306, 18, 76) + i0);
        }
        int i4 = 0;
        // If the length is not a multiple of the item size, the last read goes past the declared
        // length.
        while (i4 < i3) {
            switch (i1) {
                case 1:
                    vector4.add(Integer.valueOf(dataBuffer.readByte()));
                    break;
                case 2:
                    vector4.add(Integer.valueOf(dataBuffer.readShort()));
                    break;
                case 3:
                    vector4.add(Integer.valueOf(dataBuffer.readInt24()));
                    break;
                case 4:
                    vector4.add(Integer.valueOf(dataBuffer.readInt()));
                    break;
                default:
                    throw new CodecException(StringTable.getChars2(324, 16, 109) + i1);
            }
            i4 += i1;
        }
        return i4 + i0;
    }

    /**
     * Each entry is an optional i1-byte key, then an i2-byte length and that many bytes. The
     * return value counts the prefix as well; a zero length prefix reads nothing and returns i0.
     */
    public static int readLengthPrefixedItems(DataBuffer dataBuffer, int i0, int i1, int i2, Vector vector5, Vector vector6) {
        int i4 = 0;
        switch (i0) {
            case 1:
                i4 = dataBuffer.readByte();
                break;
            case 2:
                i4 = dataBuffer.readShort();
                break;
            case 3:
                i4 = dataBuffer.readInt24();
                break;
            case 4:
                i4 = dataBuffer.readInt();
                break;
            default:
                throw new CodecException(StringTable.getChars2(340, 18, 122) + i0);
        }
        int i5 = 0;
        i5 += i0;
        int i8 = 0;
        while (i5 < i0 + i4) {
            // An i1 of 0 skips the key, so vector5 stays empty and only the byte arrays are
            // collected.
            if (i1 != 0) {
                switch (i1) {
                    case 1:
                        vector5.add(Integer.valueOf(dataBuffer.readByte()));
                        break;
                    case 2:
                        vector5.add(Integer.valueOf(dataBuffer.readShort()));
                        break;
                    case 3:
                        vector5.add(Integer.valueOf(dataBuffer.readInt24()));
                        break;
                    case 4:
                        vector5.add(Integer.valueOf(dataBuffer.readInt()));
                        break;
                    default:
                        throw new CodecException(StringTable.getChars2(358, 17, 67) + i1);
                }
            }
            int i6 = i5 + i1;
            switch (i2) {
                case 1:
                    i8 = dataBuffer.readByte();
                    break;
                case 2:
                    i8 = dataBuffer.readShort();
                    break;
                case 3:
                    i8 = dataBuffer.readInt24();
                    break;
                case 4:
                    i8 = dataBuffer.readInt();
                    break;
                default:
                    throw new CodecException(StringTable.getChars2(375, 20, 33) + i2);
            }
            int i9 = i6 + i2;
            byte[] bytes10 = dataBuffer.readBytes(i8);
            i5 = i9 + i8;
            vector6.add(bytes10);
        }
        return i5;
    }

    /**
     * Content type 0 is never added to the handshake transcript.
     */
    public final void updateHash(byte contentType2, DataBuffer dataBuffer2, int i1, int i3) {
        if (contentType2 == 0) {
            return;
        }
        this.handshakeBuffer.writeBytes(dataBuffer2.data, i1, i3);
    }

    // XORs the record sequence number into the last eight bytes of a copy of the IV.
    public byte[] computeNonce(byte[] bytes2, long long3) {
        // The IV is copied first so the stored IV stays unchanged for the next record.
        byte[] bytes4 = Base64Codec.copyOf(bytes2);
        for (int i5 = 0; i5 < 8; i5++) {
            // Byte i of the sequence, counting from the low end, is XORed into position
            // length-1-i. Example: sequence 1 flips only the last byte. The IV must hold at least
            // eight bytes.
            bytes4[bytes4.length - i5 - 1] ^= (byte) (long3 >> 8 * i5 & 255L);
        }
        return bytes4;
    }

    /**
     * Derives the traffic secrets, then the keys and IVs, from the transcript hash. The secrets
     * must be set first because the key and IV expansions read them.
     */
    public final void deriveKeys(boolean clientKey2) throws Exception {
        byte[] bytes2 = this.getHandshakeBytes();
        this.logHexDump(StringTable.getChars2(1565, 23, 104), bytes2);
        byte[] bytes3 = this.currentState.hashHandshake(bytes2);
        this.logHexDump("h4", bytes3);
        ConnectionState state4 = this.currentState;
        // The hash and key sizes come from the write cipher when clientKey2 is true and from the
        // read cipher otherwise.
        CipherNames cipherAlgorithm5 = (clientKey2 ? state4.writeState : state4.readState).cipher;
        this.clientTrafficSecret = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesG, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1588, 33, 20), this.clientTrafficSecret);
        this.clientFinished = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesH, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1621, 33, 24), this.clientFinished);
        this.currentState.handshakeSecret = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesA, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1654, 26, 29), this.currentState.handshakeSecret);
        this.currentState.clientKey = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.clientTrafficSecret, Base64Codec.getBytesUtf8(StringTable.getChars2(1680, 3, 82)), BufferPool.emptyBytes, cipherAlgorithm5.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1683, 30, 13), this.currentState.clientKey);
        this.currentState.clientIv = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.clientTrafficSecret, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipherAlgorithm5.blockSize(), Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1713, 29, 8), this.currentState.clientIv);
        this.currentState.serverKey = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.clientFinished, Base64Codec.getBytesUtf8(StringTable.getChars2(1742, 3, 29)), BufferPool.emptyBytes, cipherAlgorithm5.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1745, 30, 42), this.currentState.serverKey);
        this.currentState.serverIv = CipherNames.expandSecret(cipherAlgorithm5.hashId, this.clientFinished, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipherAlgorithm5.blockSize(), Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1775, 29, 111), this.currentState.serverIv);
    }

    public static Vector selectSigAlgorithms(Source certificate2,
            String prefs1) {
        String[] strings2 = Base64Codec.splitTokens(prefs1, ",", true, false);
        int[] ints4 = new int[strings2.length];
        for (int i5 = 0; i5 < strings2.length; i5++) {
            ints4[i5] = Codec.curveIdOf(strings2[i5]);
        }
        Vector vector6 = new Vector();
        // A null certificate gives key type 0, which matches no branch and returns an empty list.
        int i7 = certificate2 != null ? certificate2.getKeyType() : 0;
        if (i7 == 1) {
            for (int i8 = 0; i8 < strings2.length; i8++) {
                // For key type 1 any of these codes is accepted; the other key types accept only
                // the code that fits their curve state.
                if (ints4[i8] == 1025 || ints4[i8] == 1281 || ints4[i8] == 1537 || ints4[i8] == 2052 || ints4[i8] == 2053 || ints4[i8] == 2054) {
                    vector6.add(Integer.valueOf(ints4[i8]));
                }
            }
        } else if (i7 == 3) {
            // Only codes that fit the key state are kept, in the order of the preference string.
            int i9 = ((EcKeyMaterial) ByteCodec.asEcKeyMaterial(certificate2)).state;
            for (int i10 = 0; i10 < strings2.length; i10++) {
                if (i9 == 0 && ints4[i10] == 1027) {
                    vector6.add(Integer.valueOf(ints4[i10]));
                } else if (i9 == 1 && ints4[i10] == 1283) {
                    vector6.add(Integer.valueOf(ints4[i10]));
                } else if (i9 == 2 && ints4[i10] == 1539) {
                    vector6.add(Integer.valueOf(ints4[i10]));
                }
            }
        } else if (i7 == 4) {
            int i9 = ((EcKeyMaterial) ByteCodec.asEdKeyMaterial(certificate2)).state;
            for (int i10 = 0; i10 < strings2.length; i10++) {
                if (i9 == 3 && ints4[i10] == 2055) {
                    vector6.add(Integer.valueOf(ints4[i10]));
                } else if (i9 == 4 && ints4[i10] == 2056) {
                    vector6.add(Integer.valueOf(ints4[i10]));
                }
            }
        }
        return vector6;
    }

    public final void sendClientHandshake(CacheEntry sessionInfo) throws Exception {
        ConnectionState secutiy2 = this.pendingState;
        boolean boolean5 = ConnectionState.isTls13(secutiy2.version);
        DataBuffer dataBuffer3 = this.newRecordBuffer((byte) 2);
        int i9 = 0;
        // For TLS 1.3 the legacy field is fixed at 771 and the real version goes into the
        // extension written below.
        if (boolean5) {
            dataBuffer3.writeShortTag(771);
        } else {
            dataBuffer3.writeValue(secutiy2.version);
        }
        dataBuffer3.writeBytes(secutiy2.random);
        dataBuffer3.writeByte(secutiy2.sessionId.length);
        dataBuffer3.writeBytes(secutiy2.sessionId);
        int cipherSuite4 = secutiy2.readState.cipher.cipherSuite;
        dataBuffer3.writeShortTag(cipherSuite4);
        DataBuffer dataBuffer5 = new DataBuffer();
        if (this.clientAuthRequired) {
            dataBuffer3.writeByte(secutiy2.readState.compression);
            dataBuffer5.writeShortTag(51);
            DataBuffer dataBuffer6 = new DataBuffer();
            dataBuffer6.writeShortTag(secutiy2.keyShare.group);
            byte[] bytes7 = secutiy2.keyShare.publicKey();
            dataBuffer6.writeShortTag(bytes7.length);
            dataBuffer6.writeBytes(bytes7);
            dataBuffer5.writeShortTag(dataBuffer6.limit);
            dataBuffer5.writeBytes(dataBuffer6.toByteArray());
            dataBuffer6.reset();
            dataBuffer6.writeValue(secutiy2.version);
            dataBuffer5.writeShortTag(43);
            dataBuffer5.writeShortTag(dataBuffer6.limit);
            dataBuffer5.writeBytes(dataBuffer6.toByteArray());
        } else {
            dataBuffer3.writeByte(secutiy2.readState.compression);
            if (CipherNames.hasExtensions(cipherSuite4)) {
                DataBuffer dataBuffer6 = new DataBuffer();
                for (int i8 = 0; i8 < ZERO_INTS.length; i8++) {
                    dataBuffer6.writeByte(ZERO_INTS[i8]);
                }
                this.buildExtensions(dataBuffer5, 11, dataBuffer6.toByteArray(), 1);
            }
        }
        // The extensions block is written only when it holds data, so a message without extensions
        // carries no length field.
        if (dataBuffer5.limit > 0) {
            dataBuffer3.writeShortTag(dataBuffer5.limit);
            dataBuffer3.writeBytes(dataBuffer5.toByteArray());
        }
        this.sendHandshakeMessage(dataBuffer3);
        if (this.debugEnabled) {
            this.logHexDump(StringTable.getChars2(6414, 11, 115), dataBuffer3.toByteArray());
        }
        this.notifyStatus(StringTable.getChars2(6425, 24, 113));
        // In this mode the rest of the flight follows in a fixed order: change cipher spec, type
        // 8, an optional request, certificate, verify, finished, and then key derivation.
        if (this.clientAuthRequired) {
            this.sendChangeCipherSpec();
            DataBuffer dataBuffer7 = this.newRecordBuffer((byte) 8);
            DataBuffer dataBuffer8 = new DataBuffer();
            dataBuffer7.writeShortTag(dataBuffer8.limit);
            dataBuffer7.writeBytes(dataBuffer8.toByteArray());
            this.sendHandshakeMessage(dataBuffer7);
            this.notifyStatus(StringTable.getChars2(3024, 33, 104));
            // The request is sent only when finished is expected and the read cipher is not the
            // null cipher, and the next state follows the same test.
            if (this.expectFinished && !this.pendingState.readState.cipher.isNullCipher()) {
                DataBuffer dataBuffer9 = this.newRecordBuffer((byte) 13);
                i9 = this.pendingState.extraData != null ? this.pendingState.extraData.length : 0;
                dataBuffer9.writeByte(i9);
                if (i9 > 0) {
                    dataBuffer9.writeBytes(this.pendingState.extraData);
                }
                DataBuffer dataBuffer10 = new DataBuffer();
                dataBuffer10.writeShortTag(13);
                String[] strings10 = Base64Codec.splitTokens(this.cipherList2, ",", true, false);
                // The extension length is the list length in bytes plus the two bytes of the list
                // length itself. Example: three names give 8 and 6.
                dataBuffer10.writeShortTag(strings10.length * 2 + 2);
                dataBuffer10.writeShortTag(strings10.length * 2);
                for (int i11 = 0; i11 < strings10.length; i11++) {
                    dataBuffer10.writeShortTag(Codec.curveIdOf(strings10[i11]));
                }
                dataBuffer9.writeShortTag(dataBuffer10.limit);
                dataBuffer9.writeBytes(dataBuffer10.toByteArray());
                this.sendHandshakeMessage(dataBuffer9);
                this.notifyStatus(StringTable.getChars2(6588, 31, 84));
            }
            this.sendCertificate();
            this.sendCertificateVerify();
            this.sendEncryptedHandshake(this.pendingState);
            this.deriveKeys(true);
            this.handshakeState = this.expectFinished && !this.pendingState.readState.cipher.isNullCipher() ? 3 : 8;
            return;
        }
        this.handshakeState = 8;
        // A current state is created on demand so later records have a state to read.
        if (this.currentState == null) {
            this.currentState = this.createSecurityState();
        }
        // A cached entry supplies the master secret, so the full exchange is skipped and finished
        // is sent at once.
        if (sessionInfo != null) {
            ConnectionState secutiy3 = this.pendingState;
            secutiy3.masterSecret = sessionInfo.value;
            this.sessionResumed = true;
            this.calculateKeys(secutiy3);
            this.finishResumption();
            this.sendEncryptedHandshake(this.pendingState);
        } else {
            // A fresh 16 KB buffer collects the full exchange; the pending input is flushed even
            // if a send throws.
            this.recordBuffer = new DataBuffer(16384);
            try {
                if (this.certificate != null && !this.pendingState.readState.cipher.isNullCipher()) {
                    this.sendCertificate();
                }
                this.sendClientKeyExchange();
                if (this.expectFinished && !this.pendingState.readState.cipher.isNullCipher()) {
                    this.sendCertificateRequest();
                }
                this.sendHandshakeMessage(this.newRecordBuffer((byte) 14));
                this.notifyStatus(StringTable.getChars2(6449, 28, 37));
            } finally {
                this.flushPendingInput();
            }
        }
    }

    public final void parseExtensions(DataBuffer dataBuffer,
            int i0) throws Exception {
        this.notifyStatus(StringTable.getChars2(4409, 35, 112));
        // Accepted only in handshake state 31; any other state aborts.
        if (this.handshakeState != 31) {
            this.abort(StringTable.getChars2(4444, 18, 75));
            throw null;
        }
        byte byte3 = dataBuffer.readByte();
        this.pendingState.extraData = dataBuffer.readBytes(byte3);
        // The remaining count is the body length less the length byte and the context bytes, and
        // each extension takes two bytes for its length plus its data.
        int i4 = i0 - 1 - byte3;
        DataBuffer dataBuffer7 = new DataBuffer();
        while (i4 > 0) {
            short short8 = dataBuffer.readShort();
            byte[] bytes6 = dataBuffer.readBytes(short8);
            dataBuffer7.data = bytes6;
            dataBuffer7.limit = bytes6.length;
            i4 -= 2;
            i4 -= short8;
            // A negative count means an extension claimed more bytes than the message holds.
            if (i4 < 0) {
                this.fail(40, StringTable.getChars2(4462, 53, 2));
                throw null;
            }
            short short10 = dataBuffer7.readShort();
            switch (short10) {
                case 13:
                    short short11 = dataBuffer7.readShort();
                    // The inner list length must equal the bytes left in the extension, or the
                    // message is rejected.
                    if (short11 != dataBuffer7.remaining()) {
                        this.fail(40, StringTable.getChars2(4515, 38, 98));
                        throw null;
                    } else {
                        Vector vector12 = new Vector();
                        readIntVector(dataBuffer7, 2, 2, vector12);
                        Vector vector13 = selectSigAlgorithms(this.certificate, this.cipherList2);
                        if (vector13.size() == 0) {
                            this.fail(40, StringTable.getChars2(4553, 27, 5) + this.cipherList2);
                            throw null;
                        } else {
                            int i14 = 0;
                            // The first peer value that is also in the local list wins, so peer
                            // order decides. No match fails with alert 109.
                            for (int i15 = 0; i15 < vector12.size(); i15++) {
                                int i16 = ((Integer) vector12.get(i15)).intValue();
                                for (int i17 = 0; i17 < vector13.size(); i17++) {
                                    if (i16 == ((Integer) vector13.get(i17)).intValue()) {
                                        i14 = i16;
                                        break;
                                    }
                                }
                                if (i14 > 0) {
                                    break;
                                }
                            }
                            if (i14 == 0) {
                                this.fail(109, StringTable.getChars2(4580, 29, 10));
                                throw null;
                            } else {
                                if (this.debugEnabled) {
                                    this.debugLog(StringTable.getChars2(4609, 34, 124) + Codec.curveNameOf(i14));
                                }
                                this.pendingState.namedGroup = i14;
                            }
                        }
                    }
                    break;
                default:
                    // Unknown extension types are reported and skipped.
                    this.notifyStatus(StringTable.getChars2(4643, 19, 15) + (int) short10 + StringTable.getChars2(4662, 39, 16));
            }
        }
        this.handshakeState = 3;
        this.pendingState.ready = true;
    }
}
