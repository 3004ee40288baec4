/*
 * Reads a raw inbound byte stream for one TLS peer and handles it record by record, and also sends
 * outbound records. processRecords frames each record from its 5-byte header, or from a 2-byte
 * header with the high bit set. It then decrypts and verifies the record through
 * currentState.readKeystream when that state is finished, and dispatches on the content type.
 * Partial data carries over between calls in three fields: a split handshake message in
 * clientWriteIv, unconsumed application bytes in pendingAppData, and buffered outgoing bytes in
 * pendingRecord. sendRecord2 and flushPendingInput either collect outgoing bytes into
 * pendingRecord or hand them to the connection held in compressor.
 */
package app.text;

public class TlsProtocol implements TlsPeer {
    /**
     * Chooses the side: in client mode a record with an unrecognised first byte is rejected, and a
     * content type 20 record always switches state.
     */
    public boolean clientMode = true;
    public Object writeLock = new Object();
    public Object readLock = new Object();
    public byte[] pendingData = null;
    public ConnectionState currentState = null;
    public ConnectionState pendingState = null;
    /**
     * Two values have meaning in the shown code: 20 makes processRecords pass raw records straight
     * to readInput, and it is set after a close alert; 2 is the only state that accepts the
     * SSLv2-style hello.
     */
    public int handshakeState = 0;
    public DataBuffer handshakeBuffer = null;
    public boolean certRequested = false;
    public Source certificate = null;
    public CacheEntry certificateChain = null;
    public boolean expectFinished = false;
    /**
     * All low 16 bits are set, so hasSecurityFlags and hasExtensionFlags both return true until
     * flags is changed.
     */
    public int flags = 65535;
    /**
     * While this is non-null, sendRecord2 appends outgoing bytes here instead of writing them;
     * flushPendingInput drains it.
     */
    public DataBuffer pendingRecord = null;
    public String hostName2 = "*";
    /**
     * Application bytes that readInput did not consume yet; they are offered again before the next
     * application record.
     */
    public byte[] pendingAppData = null;
    /**
     * When set, record decryption uses the sequence-number nonce and strips an inner content type
     * from the plaintext, and only type 23 records are decrypted.
     */
    public boolean clientAuthRequired = false;
    /**
     * Gates application-data delivery, and it is the write target in sendRecord2, where it is cast
     * to SocketConnection.
     */
    public CipherMarker compressor = null;
    /**
     * Holds the bytes of a handshake message that ran past the end of its record; it is prepended
     * to the next record's body.
     */
    public byte[] clientWriteIv = null;
    public boolean allowWeakKeys = false;
    public boolean debugEnabled = false;
    public boolean autoFlush = false;

    /**
     * Splits a raw byte-stream that contains one or more TLS records
     * into individual {@link DataBuffer} slices and dispatches each one.
     * <p>
     * The method loops until the input is exhausted, reading each record's
     * length from its header.  An incomplete trailing record is handed to
     * setPendingBytes so it can be completed once more bytes arrive.
     *
     * @param input the raw incoming bytes; must not be {@code null}
     * @throws Exception on framing errors or fatal TLS failures
     */
    public final void processRecords(DataBuffer input) throws Exception {
        int off = 0;
        boolean loop = true;
        while (loop) {
            DataBuffer record = null;
            // Bytes left after the records already sliced from this input.
            int remaining = input.limit - off;
            // Fewer than 5 bytes cannot hold a record header, so the remainder is kept and record
            // stays null, which ends the loop.
            if (remaining < 5) {
                setPendingBytes(input, off);
            } else if (Codec.isKeyUsageTag(input.data[off])) {
                // The 2-byte length at offset 3 counts only the body, so 5 header bytes are added:
                // a length field of 16 gives a 21-byte record.
                int total = input.peekShort(off + 3) + 5;
                if (remaining >= total) {
                    record = new DataBuffer(input.data, off, total);
                } else {
                    setPendingBytes(input, off);
                }
            } else if (clientMode) {
                // With the first byte not accepted as a record type, a client never tries the
                // 2-byte header form.
                throw new CodecException(276, StringLookup.formatTriple2(1159, 38, 10));
            } else {
                // Clears the high bit of the 2-byte header and adds the 2 header bytes: a header
                // of 0x8031 gives 0x31 + 2 = 51 bytes.
                int short1 = (input.peekShort(0) & 32767) + 2;
                if (remaining >= short1) {
                    record = new DataBuffer(input.data, off, short1);
                } else {
                    setPendingBytes(input, off);
                }
            }
            // A null or empty record means no complete record is left, so the loop stops with off
            // unchanged.
            if (record == null || record.limit == 0) {
                loop = false;
            } else {
                // Advances past this record before it is processed, so the next iteration starts
                // at the following header.
                off += record.limit;
                // Receives a copy of the raw record only when autoFlush is set, for
                // logHandshakeMessage further down.
                DataBuffer plaintext = new DataBuffer();
                // After a close alert has set state 20, records skip decryption and parsing and go
                // to readInput as they arrived.
                if (handshakeState == 20) {
                    readInput(record.data, 0, record.limit);
                } else {
                    byte recType = record.peekByte(0);
                    ConnectionState connectionState = this.currentState;
                    DataBuffer dataBuffer;
                    // Only decrypts once the read keystream reports finished; in
                    // clientAuthRequired mode non-23 records pass through unchanged.
                    if (connectionState != null && connectionState.readKeystream.isFinished() && (!this.clientAuthRequired || recType == 23)) {
                        if (autoFlush) {
                            plaintext.writeBytes(record.toByteArray());
                        }
                        // The plaintext is rebuilt into this buffer with a 5-byte header of its
                        // own, so the dispatch below reads all records the same way.
                        DataBuffer decrypted = new DataBuffer();
                        byte type = record.readByte();
                        short version = record.readShort();
                        int length = record.readShort();
                        // Explicit-nonce ciphers authenticate a tag over a nonce and additional
                        // data before decrypting; the else branch decrypts first and checks a MAC
                        // found inside the plaintext.
                        if (this.currentState.readKeystream.cipherState.usesExplicitNonce()) {
                            DataBuffer macInput = new DataBuffer();
                            DataBuffer encryptedPayload = new DataBuffer();
                            byte[] ciphertext = BufferPool.emptyBytes;
                            byte[] mac = null;
                            if (this.clientAuthRequired) {
                                // The body must be longer than the tag, or no ciphertext would
                                // remain; a shorter one draws alert 2/50 and an exception.
                                if (length <= this.currentState.readKeystream.cipherState.getMacLength()) {
                                    sendAlert(2, 50);
                                    throw new CodecException(286, StringLookup.formatTriple2(734, 35, 60));
                                }
                                // The nonce comes from the keystream output combined with the next
                                // sequence number, and the additional data is the record header as
                                // received.
                                macInput.writeBytes(xorSequenceNumber(this.currentState.readKeystream.getOutput(), this.currentState.readKeystream.nextCounter()));
                                ciphertext = record.readBytes(record.remaining() - this.currentState.readKeystream.cipherState.getMacLength());
                                mac = record.readBytes(this.currentState.readKeystream.cipherState.getMacLength());
                                encryptedPayload.writeByte(type);
                                encryptedPayload.writeShort(version);
                                encryptedPayload.writeShortTag(length);
                            } else {
                                // The body needs the 8-byte explicit nonce plus the tag: with a
                                // 16-byte tag, any length below 24 is refused.
                                if (length < this.currentState.readKeystream.cipherState.getMacLength() + 8) {
                                    sendAlert(2, 50);
                                    throw new CodecException(286, StringLookup.formatTriple2(769, 35, 77));
                                }
                                // The counter is taken before reading, so every record accepted
                                // here advances the read sequence by one.
                                long seqBytes = this.currentState.readKeystream.nextCounter();
                                byte[] explicitNonce = record.readBytes(8);
                                // Worked case: length 40 with a 16-byte tag gives 32 bytes after
                                // the nonce and 16 bytes of ciphertext.
                                int plaintextLength = length - 8;
                                int dataLength = plaintextLength - this.currentState.readKeystream.cipherState.getMacLength();
                                // The nonce is the fixed IV followed by the 8 bytes carried in the
                                // record; the additional data holds the sequence number, type,
                                // version and ciphertext length.
                                macInput.writeBytes(this.currentState.readKeystream.cipherState.getIv());
                                macInput.writeBytes(explicitNonce);
                                encryptedPayload.writeLong(seqBytes);
                                encryptedPayload.writeByte(type);
                                encryptedPayload.writeShort(version);
                                encryptedPayload.writeShortTag(dataLength);
                                ciphertext = record.readBytes(dataLength);
                                mac = record.readBytes(this.currentState.readKeystream.cipherState.getMacLength());
                            }
                            try {
                                // authenticate runs before decrypt, and any exception in this
                                // block, including an index error from an all-zero plaintext
                                // below, turns into alert 2/20 and a CodecException.
                                this.currentState.readKeystream.cipherState.authenticate(macInput.toByteArray(), encryptedPayload.toByteArray(), mac);
                                if (debugEnabled) {
                                    logHexDump(StringLookup.formatTriple2(804, 18, 5), macInput.toByteArray());
                                    logHexDump(StringLookup.formatTriple2(822, 28, 109), encryptedPayload.toByteArray());
                                    logHexDump(StringLookup.formatTriple2(850, 16, 66), mac);
                                    logHexDump(StringLookup.formatTriple2(866, 16, 125), this.currentState.readKeystream.cipherState.getKey());
                                    logHexDump(StringLookup.formatTriple2(882, 19, 114), ciphertext);
                                }
                                byte[] plain = this.currentState.readKeystream.cipherState.decrypt(ciphertext);
                                logHexDump(StringLookup.formatTriple2(901, 24, 43), plain);
                                if (this.clientAuthRequired) {
                                    // Strip the zero padding; the last non-zero byte is the inner content type
                                    int trailingPad = 0;
                                    // Example: plaintext ending 0x17, 0, 0 gives trailingPad 2,
                                    // contentType 0x17, and keeps every byte before that type
                                    // byte.
                                    for (int i = plain.length - 1; i >= 0 && plain[i] == 0; i--) {
                                        trailingPad++;
                                    }
                                    byte contentType = plain[(plain.length - trailingPad) - 1];
                                    if (debugEnabled) {
                                        debugLog(StringLookup.formatTriple2(925, 21, 48) + ((int) contentType));
                                    }
                                    plain = Base64Codec.copyRange(plain, 0, plain.length - trailingPad - 1);
                                    decrypted.writeByte(contentType);
                                } else {
                                    decrypted.writeByte(type);
                                }
                                // Version and length are written after the type, so decrypted has
                                // the same layout as a plaintext record.
                                decrypted.writeShort(version);
                                logHexDump(StringLookup.formatTriple2(946, 24, 80), plain);
                                decrypted.writeShortTag(plain.length);
                                decrypted.writeBytes(plain);
                            } catch (Exception ex) {
                                if (debugEnabled) {
                                    debugLog(StringLookup.formatTriple2(970, 22, 39) + CodecException.messageOf(ex) + ")");
                                }
                                sendAlert(2, 20);
                                throw new CodecException(286, StringLookup.formatTriple2(992, 20, 76));
                            }
                        } else {
                            // Without an explicit nonce, the whole body is decrypted, then padding
                            // and MAC are located from the end of the plaintext.
                            decrypted.writeByte(type);
                            decrypted.writeShort(version);
                            byte[] ciphertext2 = record.readBytes(length);
                            logHexDump(StringLookup.formatTriple2(1012, 14, 81), ciphertext2);
                            byte[] plaintext2 = this.currentState.readKeystream.cipherState.decrypt(ciphertext2);
                            logHexDump(StringLookup.formatTriple2(1026, 14, 75), plaintext2);
                            int ivLength = 0;
                            int padLength = 0;
                            if (!this.currentState.readKeystream.cipherState.isAead()) {
                                // The last plaintext byte gives the pad length; a value as large
                                // as the plaintext itself is refused before it is used as an
                                // offset.
                                padLength = plaintext2[plaintext2.length - 1] & 255;
                                if (padLength >= plaintext2.length) {
                                    sendAlert(2, 20);
                                    throw new CodecException(286, StringLookup.formatTriple2(1040, 41, 69));
                                }
                                // When hasMac() reports true, the cipher's IV length is skipped at
                                // the front of the plaintext.
                                if (this.currentState.hasMac()) {
                                    ivLength = 0 + this.currentState.readKeystream.cipherState.getIvLength();
                                }
                            }
                            // The value getBlockSize() returns is used as the length of the MAC
                            // compared below.
                            int macLength = this.currentState.readKeystream.cipherState.getBlockSize();
                            // Example: 64 plaintext bytes, a 20-byte MAC and padLength 11 give 64
                            // - 20 - 12 = 32; with a 16-byte IV the content is bytes 16 to 31.
                            int macOffset = (plaintext2.length - macLength) - (this.currentState.readKeystream.cipherState.isAead() ? 0 : padLength + 1);
                            long seqNum = this.currentState.readKeystream.nextCounter();
                            // The counter advances before the comparison, so the expected MAC
                            // covers this record's sequence number over the content between IV and
                            // MAC.
                            byte[] expectedMac = encodeRecord(this.currentState.readKeystream, plaintext2, ivLength, macOffset - ivLength, seqNum, type);
                            if (!this.currentState.readKeystream.cipherState.isAead() && this.currentState.checksPadding()) {
                                // Walks backward from the second-to-last byte; each byte visited
                                // must equal padLength, or alert 2/20 is sent.
                                for (int padIdx = plaintext2.length - 2; padIdx > (plaintext2.length - 1) - padLength; padIdx--) {
                                    if (plaintext2[padIdx] != (byte) padLength) {
                                        sendAlert(2, 20);
                                        throw new CodecException(286, StringLookup.formatTriple2(1081, 41, 31));
                                    }
                                }
                            }
                            // Compares every MAC byte and fails on the first difference with the
                            // same alert as a padding error.
                            for (int macIdx = 0; macIdx < macLength; macIdx++) {
                                if (plaintext2[macOffset + macIdx] != expectedMac[macIdx]) {
                                    sendAlert(2, 20);
                                    throw new CodecException(286, StringLookup.formatTriple2(1122, 37, 16));
                                }
                            }
                            // Only the content between IV and MAC goes into the rebuilt record,
                            // after a length equal to its size.
                            decrypted.writeShortTag(macOffset - ivLength);
                            decrypted.writeBytesRange(plaintext2, ivLength, macOffset - ivLength);
                        }
                        // Rewinds so the dispatch below reads the rebuilt header from its first
                        // byte.
                        decrypted.rewind();
                        dataBuffer = decrypted;
                    } else {
                        dataBuffer = record;
                    }
                    ConnectionState connectionState2 = this.currentState;
                    short version2 = 0;
                    // The version comes from currentState, else from pendingState, else from
                    // getKeyExchange().
                    if (connectionState2 == null && (connectionState2 = this.pendingState) == null) {
                        version2 = getKeyExchange();
                    } else {
                        version2 = connectionState2.negotiated;
                    }
                    int recordLength;
                    byte contentType2;
                    // A handshake message left over from the previous record is joined with this one
                    if (this.clientWriteIv != null) {
                        // The leftover bytes from the previous record are joined with this
                        // record's body, its 5 header bytes dropped; there is no header left to
                        // read, so the type is fixed at 22.
                        byte[] tail = dataBuffer.sliceTail(5);
                        byte[] ivCopy = Codec.concat(this.clientWriteIv, tail);
                        dataBuffer = new DataBuffer(ivCopy);
                        recordLength = ivCopy.length;
                        this.clientWriteIv = null;
                        contentType2 = 22;
                    } else {
                        contentType2 = dataBuffer.readByte();
                        dataBuffer.readShort();
                        recordLength = dataBuffer.readShort();
                    }
                    if (autoFlush) {
                        // Passes the raw record copy only when one was filled at the start,
                        // otherwise null.
                        logHandshakeMessage(dataBuffer, plaintext.limit > 0 ? plaintext : null, false);
                    }
                    switch (contentType2) {
                        case 20:
                            // In server mode this record is accepted only once the pending state
                            // holds a client random; otherwise fail is called.
                            if (this.clientMode || this.pendingState.clientRandom != null) {
                                switchToPendingState();
                                break;
                            } else {
                                fail(StringLookup.formatTriple2(656, 16, 61));
                                throw null;
                            }
                        case 21:
                            byte level = dataBuffer.readByte();
                            byte desc = dataBuffer.readByte();
                            // When clientAuthRequired is set, description 1 gets its own text;
                            // without it, 1 falls to the default text below.
                            boolean isClosePolicy = this.clientAuthRequired;
                            String descStr;
                            if (1 == desc && isClosePolicy) {
                                descStr = StringLookup.describeInts(701, 14, 123);
                            } else if (desc == 0) {
                                descStr = StringLookup.describeInts(715, 12, 18);
                            } else if (desc == 10) {
                                descStr = StringLookup.describeInts(727, 18, 32);
                            } else if (desc == 30) {
                                descStr = StringLookup.describeInts(791, 21, 81);
                            } else if (desc == 60) {
                                descStr = StringLookup.describeInts(1012, 27, 68);
                            } else if (desc == 70) {
                                descStr = StringLookup.describeInts(1039, 16, 91);
                            } else if (desc == 71) {
                                descStr = StringLookup.describeInts(1055, 21, 101);
                            } else if (desc == 80) {
                                descStr = StringLookup.describeInts(1076, 14, 83);
                            } else if (desc == 90) {
                                descStr = StringLookup.describeInts(1090, 13, 121);
                            } else if (desc == 100) {
                                descStr = StringLookup.describeInts(1103, 16, 65);
                            } else if (desc == 120) {
                                descStr = StringLookup.describeInts(1313, 23, 88);
                            } else {
                                switch (desc) {
                                    case 20:
                                        descStr = StringLookup.describeInts(745, 14, 125);
                                        break;
                                    case 21:
                                        descStr = StringLookup.describeInts(759, 17, 56);
                                        break;
                                    case 22:
                                        descStr = StringLookup.describeInts(776, 15, 57);
                                        break;
                                    default:
                                        switch (desc) {
                                            case 40:
                                                descStr = StringLookup.describeInts(812, 17, 49);
                                                break;
                                            case 41:
                                                descStr = StringLookup.describeInts(829, 23, 8);
                                                break;
                                            case 42:
                                                descStr = StringLookup.describeInts(852, 15, 22);
                                                break;
                                            case 43:
                                                descStr = StringLookup.describeInts(867, 23, 68);
                                                break;
                                            case 44:
                                                descStr = StringLookup.describeInts(890, 19, 54);
                                                break;
                                            case 45:
                                                descStr = StringLookup.describeInts(909, 19, 113);
                                                break;
                                            case 46:
                                                descStr = StringLookup.describeInts(928, 19, 85);
                                                break;
                                            case 47:
                                                descStr = StringLookup.describeInts(947, 17, 79);
                                                break;
                                            case 48:
                                                descStr = StringLookup.describeInts(964, 10, 46);
                                                break;
                                            case 49:
                                                descStr = StringLookup.describeInts(974, 13, 28);
                                                break;
                                            case 50:
                                                descStr = StringLookup.describeInts(987, 12, 32);
                                                break;
                                            case 51:
                                                descStr = StringLookup.describeInts(999, 13, 30);
                                                break;
                                            default:
                                                switch (desc) {
                                                    case 109:
                                                        descStr = StringLookup.describeInts(1119, 17, 53);
                                                        break;
                                                    case 110:
                                                        descStr = StringLookup.describeInts(1136, 21, 110);
                                                        break;
                                                    case 111:
                                                        descStr = StringLookup.describeInts(1157, 33, 40);
                                                        break;
                                                    case 112:
                                                        descStr = StringLookup.describeInts(1190, 17, 15);
                                                        break;
                                                    case 113:
                                                        descStr = StringLookup.describeInts(1207, 31, 0);
                                                        break;
                                                    case 114:
                                                        descStr = StringLookup.describeInts(1238, 35, 1);
                                                        break;
                                                    case 115:
                                                        descStr = StringLookup.describeInts(1273, 20, 87);
                                                        break;
                                                    case 116:
                                                        descStr = StringLookup.describeInts(1293, 20, 96);
                                                        break;
                                                    default:
                                                        descStr = StringLookup.describeInts(1336, 12, 75);
                                                        break;
                                                }
                                        }
                                }
                            }
                            // In clientAuthRequired mode an alert with description 1 is fed into
                            // the handshake hash over the whole buffer.
                            if (this.clientAuthRequired && desc == 1) {
                                updateHash((byte) 21, dataBuffer, 0, dataBuffer.limit);
                            }
                            // Description 0 first drains any application bytes still waiting, then
                            // replies with a warning-level alert of its own unless state 20 was
                            // already reached.
                            if (desc == 0) {
                                if (this.compressor != null && this.pendingAppData != null) {
                                    readInput(this.pendingAppData, 0, this.pendingAppData.length);
                                }
                                notifyStatus(StringLookup.formatTriple2(1197, 51, 88));
                                if (this.handshakeState != 20) {
                                    try {
                                        // A failure while sending the reply is ignored, so state
                                        // 20 is still set.
                                        sendAlert(1, 0);
                                    } catch (CodecException unused) {
                                    }
                                }
                                this.handshakeState = 20;
                                break;
                            } else if (level == 2) {
                                reportException(new CodecException(286, StringLookup.formatTriple2(1248, 22, 16) + descStr));
                                break;
                            } else {
                                notifyStatus(StringLookup.formatTriple2(1270, 15, 71) + descStr);
                                break;
                            }
                        case 22:
                            // A record may carry several handshake messages; each one has a 1-byte
                            // type and a 3-byte big-endian length, so it takes length + 4 bytes.
                            while (recordLength > 0) {
                                int hsPosition = dataBuffer.position;
                                int fullMessageLength = (int) dataBuffer.codec.readLongBE(dataBuffer.data, hsPosition + 1, 3);
                                int length2 = fullMessageLength + 4;
                                // A message that fills the rest of the record is handled on the
                                // buffer itself; recordLength then drops to 0.
                                if (length2 == recordLength) {
                                    handleMessage(dataBuffer);
                                    this.clientWriteIv = null;
                                } else if (length2 < recordLength) {
                                    DataBuffer fragment = new DataBuffer(dataBuffer.readBytes(length2));
                                    handleMessage(fragment);
                                    this.clientWriteIv = null;
                                } else {
                                    // Incomplete message: keep it until the next record arrives
                                    this.clientWriteIv = dataBuffer.sliceTail(hsPosition);
                                    recordLength = 0;
                                }
                                recordLength -= length2;
                            }
                            break;
                        case 23:
                            // Application data is delivered only when compressor is set; otherwise
                            // the record is dropped.
                            if (this.compressor != null) {
                                int appDataPosition = dataBuffer.position;
                                byte[] appDataBytes = dataBuffer.data;
                                // Earlier unconsumed bytes are offered first so the order is kept;
                                // if they still do not all go through, this record is appended
                                // behind them unread.
                                if (this.pendingAppData != null) {
                                    int legacyConsumed = readInput(this.pendingAppData, 0, this.pendingAppData.length);
                                    if (legacyConsumed < this.pendingAppData.length) {
                                        // Example: 10 waiting bytes with 4 consumed leave 6, so
                                        // the new buffer holds 6 + recordLength bytes.
                                        DataBuffer deserializerBuffer = new DataBuffer((this.pendingAppData.length - legacyConsumed) + recordLength);
                                        deserializerBuffer.writeBytesRange(this.pendingAppData, legacyConsumed, this.pendingAppData.length - legacyConsumed);
                                        deserializerBuffer.writeBytesRange(appDataBytes, appDataPosition, recordLength);
                                        this.pendingAppData = deserializerBuffer.data;
                                        break;
                                    }
                                }
                                int legacyConsumed2 = readInput(appDataBytes, appDataPosition, recordLength);
                                // Whatever readInput did not take is copied out, because the
                                // record's backing array is not kept.
                                if (legacyConsumed2 < recordLength) {
                                    this.pendingAppData = Base64Codec.copyRange(appDataBytes, appDataPosition + legacyConsumed2, recordLength - legacyConsumed2);
                                } else {
                                    this.pendingAppData = null;
                                }
                            }
                            break;
                        default:
                            // Not a TLS content type: SSLv2-compatible ClientHello
                            if (this.handshakeState != 2) {
                                throw new CodecException(278, StringLookup.formatTriple2(672, 41, 14));
                            }
                            // Parsing restarts at the 2-byte header; its high bit is cleared to
                            // get the message length.
                            record.rewind();
                            int messageLength = record.readShort() & 32767;
                            byte handshakeType = record.readByte();
                            if (handshakeType != 1) {
                                throw new CodecException(278, StringLookup.formatTriple2(713, 21, 111));
                            }
                            this.handshakeBuffer = new DataBuffer();
                            // The hash takes messageLength bytes from offset 2, the message
                            // without its 2-byte header.
                            updateHash(handshakeType, record, 2, messageLength);
                            notifyStatus(StringLookup.formatTriple2(2879, 35, 6));
                            short clientVersion = record.readShort();
                            // Client versions below 768 (0x0300) are refused before any state is
                            // created.
                            if (clientVersion < 768) {
                                throw new CodecException(278, StringLookup.formatTriple2(2914, 18, 4));
                            }
                            this.pendingState = createSecurityState();
                            this.pendingState.version = clientVersion;
                            short negotiated = negotiateVersion(clientVersion);
                            this.pendingState.negotiated = negotiated;
                            // Three 2-byte lengths follow: the cipher list, a block that is
                            // skipped, and the key material. Each must be non-negative and
                            // together they must fit in the bytes left, or alert 2/50 is sent.
                            int cipherSuiteListLength = record.readShort();
                            // Each cipher entry is 3 bytes, read by readInt24: a 9-byte list gives
                            // 3 suites.
                            int n = cipherSuiteListLength / 3;
                            short tmp = record.readShort();
                            short sessionIdLength = record.readShort();
                            if (cipherSuiteListLength < 0 || tmp < 0 || sessionIdLength < 0 || cipherSuiteListLength + tmp + sessionIdLength > record.remaining()) {
                                sendAlert(2, 50);
                                throw new CodecException(278, StringLookup.formatTriple2(2988, 36, 34));
                            }
                            int[] tls12CipherSuites = new int[n];
                            int i2 = 0;
                            while (i2 < n) {
                                tls12CipherSuites[i2] = record.readInt24();
                                i2++;
                            }
                            notifyStatus(describeCipherSuites(tls12CipherSuites));
                            // If CipherNames.select finds no match for the offered suites, alert
                            // 2/40 is sent and the handshake stops.
                            CipherNames chosenCipherNames = CipherNames.select(tls12CipherSuites, this.certificate, null, this.hostName2, this.certRequested, this.allowWeakKeys, false, getKeyExchange());
                            if (chosenCipherNames == null) {
                                sendAlert(2, 40);
                                throw new CodecException(278, StringLookup.formatTriple2(2932, 33, 67));
                            }
                            notifyStatus(describeCipherSuite(negotiated));
                            notifyStatus(StringLookup.formatTriple2(2965, 23, 51) + chosenCipherNames);
                            record.readBytes(tmp);
                            byte[] randomBytes = generateRandom();
                            byte[] keyMaterial = record.readBytes(sessionIdLength);
                            // Key material shorter than 16 bytes is refused after it has been
                            // read.
                            if (sessionIdLength < 16) {
                                throw new CodecException(278, StringLookup.formatTriple2(2988, 36, 34));
                            }
                            // Normalize to 32 bytes: left-pad short values, keep the last 32 bytes of long ones
                            if (sessionIdLength >= 16 && sessionIdLength < 32) {
                                byte[] normalized = new byte[32];
                                // Example: 16 bytes are copied to offsets 16 to 31, leaving zeros
                                // in front.
                                System.arraycopy(keyMaterial, 0, normalized, 32 - sessionIdLength, sessionIdLength);
                                keyMaterial = normalized;
                            } else if (sessionIdLength > 32) {
                                byte[] tmpArr = new byte[32];
                                // Longer material keeps its last 32 bytes: for 40 bytes, offsets 8
                                // to 39.
                                System.arraycopy(keyMaterial, keyMaterial.length - 32, tmpArr, 0, 32);
                                keyMaterial = tmpArr;
                            }
                            this.pendingState.keyMaterialA = randomBytes;
                            this.pendingState.keyMaterialB = keyMaterial;
                            // Read and write keystreams each get their own cipher instance from
                            // the chosen names, with keyBits reset to 0 before activate.
                            this.pendingState.readKeystream.cipherState = chosenCipherNames.createCipher(this.pendingState.readKeystream.strictMode);
                            this.pendingState.writeKeystream.cipherState = chosenCipherNames.createCipher(this.pendingState.writeKeystream.strictMode);
                            this.pendingState.readKeystream.keyBits = 0;
                            this.pendingState.writeKeystream.keyBits = 0;
                            this.pendingState.activate();
                            handleCacheEntry((CacheEntry) null);
                            break;
                    }
                }
            }
        }
    }

    public boolean hasSecurityFlags() {
        // Tests bits 6 and 7 (mask 0xC0); true for the default flags value.
        return (this.flags & 192) != 0;
    }

    public boolean hasExtensionFlags() {
        // Tests bits 8 and 9 (mask 0x300); true for the default flags value.
        return (this.flags & 768) != 0;
    }

    /**
     * Takes the buffer held in {@link #pendingRecord}, resets the field to
     * {@code null} and passes the buffer on to {@link #sendRecord2}.
     *
     * @throws Exception if sending the data fails
     */
    public final void flushPendingInput() throws Exception {
        DataBuffer decrypted = this.pendingRecord;
        // The field is cleared before the call so sendRecord2 writes the bytes instead of
        // appending them back to the buffer they came from.
        this.pendingRecord = null;
        sendRecord2(decrypted);
    }

    // Buffers the bytes while pendingRecord is set, otherwise writes them to the connection
    public final void sendRecord2(DataBuffer buf) {
        // Only bytes 0 to limit of the backing array are sent, whatever the buffer's read position
        // is.
        byte[] b = buf.data;
        int len = buf.limit;
        DataBuffer db = this.pendingRecord;
        if (db == null) {
            CipherMarker cm = this.compressor;
            if (cm != null) {
                ((SocketConnection) cm).writeDeferred(b, 0, len, 1, len);
                return;
            }
            // With no pending buffer and no compressor, nothing is written.
            return;
        }
        // While buffering, bytes collect in pendingRecord until flushPendingInput sends them as
        // one write.
        db.writeBytesRange(b, 0, len);
    }

}
