/*
 * Runs both sides of an SSL 3.0 to TLS 1.3 handshake together with its record layer; clientMode
 * picks the role and the bit groups in flags pick the enabled versions. Inbound bytes flow through
 * handleIncomingRecord, then processRecords (framing and decryption), then handleMessage, which
 * calls the matching parse and send methods. Outbound messages flow through sendHandshakeMessage
 * (which appends them to the handshakeBuffer transcript), then sendRecordBytes (which encrypts
 * once a write state is active), then sendRecord2 (which buffers or writes to the connection).
 * pendingState holds the parameters under negotiation until it is promoted to currentState, and
 * handshakeState decides which message is accepted next.
 */
package app.text;
import nts.Codecs;
import java.util.Hashtable;
import java.util.Vector;
import java.math.BigInteger;
import nts.EcKeyMaterial;
import nts.BaseFileStream;

public class TlsProtocol
        implements TlsPeer, TlsClientContext
{
    public static final String DEFAULT_SETTING = StringLookup.formatTriple2(0, 168, 91);

    /**
     * Comma-joined names that checkProtocols accepts. The check there uses String.contains on this
     * whole joined text rather than comparing whole tokens. It is also the default for
     * signatureSchemes, which feeds the TLS 1.3 signature_algorithms extension.
     */
    public static final String ALL_CIPHER_SUITES = Codec.curveNameG + "," + Codec.curveNameH + "," + Codec.curveNameI + "," + Codec.curveNameA + "," + Codec.curveNameB + "," + Codec.curveNameC + "," + Codec.curveNameD + "," + Codec.curveNameE + "," + Codec.curveNameF + "," + Codec.curveNameJ + "," + Codec.curveNameK;
    /**
     * Default for cipherList, and the list validateProtocolList checks against when isAlgos is
     * false. parseServerHello matches the peer's supported groups against cipherList to pick a
     * key-exchange group for versions before TLS 1.3.
     */
    public static final String DEFAULT_CIPHER_SUITES = Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.typeNameC;
    /**
     * Default for curveList and defaultHost. It is also the fixed list that a requested retry
     * group must appear in, both in the type 6 branch of handleMessage and in the retry path of
     * receiveServerHello, and the list validateProtocolList uses when isAlgos is true.
     */
    public static final String DEFAULT_SIGNATURE_ALGORITHMS = Codec.typeNameD + "," + Codec.typeNameF + "," + Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.typeNameC + "," + Codec.hashNameA + "," + Codec.hashNameB + "," + Codec.hashNameC + "," + Codec.hashNameD + "," + Codec.hashNameE;
    /**
     * Default for curveString, whose names become the supported-groups extension 10 of a
     * ClientHello built without TLS 1.3 mode when the offered suites need it.
     */
    public static final String DEFAULT_CURVES = Codec.typeNameD + "," + Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.hashNameA + "," + Codec.hashNameB;
    /**
     * One-entry list written as the body of extension 11 in both ClientHello and ServerHello; in
     * TLS its single 0 value is the uncompressed point format.
     */
    public static final int[] ZERO_INTS = new int[]{0};

    /**
     * Role switch: true runs the client logic (which random is generated, rejection of SSLv2
     * framing, which side sends Finished first); false runs the server logic.
     */
    public boolean clientMode = true;
    /**
     * writeLock serializes callers of sendApplicationData. readLock only guards the joining of
     * pendingData with new bytes in handleIncomingRecord, so record processing itself runs outside
     * it.
     */
    public Object writeLock = new Object();
    public Object readLock = new Object();
    /**
     * Tail of the input that did not form a whole record. setPendingBytes saves it and
     * handleIncomingRecord puts it in front of the next chunk; it is null when nothing is left
     * over.
     */
    public byte[] pendingData = null;
    /**
     * State whose keys protect records right now. It stays null until the first cipher switch, and
     * sendAlert falls back to it only when pendingState is null.
     */
    public ConnectionState currentState = null;
    /**
     * State being negotiated. Versions, randoms, the chosen cipher, the key exchange and the
     * secrets are filled in here, then copied or promoted into currentState at the cipher switch.
     */
    public ConnectionState pendingState = null;
    /**
     * Handshake progress code. Values set in this class: 0 when a hello is sent, 1 after a pre-1.3
     * ServerHello, 3 and 4 during the certificate stages, 8 while waiting for Finished, 10 once
     * established, 20 after close_notify, 30 after a TLS 1.3 ServerHello and 31 after a type 8
     * message. Handlers call fail when a message arrives in the wrong state.
     */
    public int handshakeState = 0;
    /**
     * Transcript of every handshake message sent or received, fed by sendHandshakeMessage and
     * updateHash. Key derivation, Finished and the signature messages hash snapshots of it, and
     * recordSessionState drops it when the handshake ends.
     */
    public DataBuffer handshakeBuffer = null;
    /**
     * When set, a server that receives an empty certificate list throws. The value is also passed
     * to cipher-suite selection.
     */
    public boolean certRequested = false;
    /**
     * This side's own certificate. sendClientCertificate sends it, pendingState signs with it, and
     * the onMenu callback in parseServerHello may replace it.
     */
    public Source certificate = null;
    /**
     * Cached master secret and session id used for resumption. It is written at each client cipher
     * switch, reused by createSecurityState within ten hours when its name matches hostName, and
     * matched against the peer's session id in receiveServerHello.
     */
    public CacheEntry certificateChain = null;
    /**
     * Gate for reusing the cached entry in createSecurityState; false forces a full handshake.
     */
    public boolean allowPadding = true;
    /**
     * When false, the certificate loop in handleMessage keeps only the first certificate of the
     * peer's list; when true it reads all of them.
     */
    public boolean extendedMasterSecret = false;
    /**
     * Client side: receiveServerHello sets it on resumption, and a received Finished is then
     * answered with this side's own. Server side: when false the peer's Finished is answered, and
     * when true sendClientHandshake sends a certificate request.
     */
    public boolean expectFinished = false;
    /**
     * Bit groups that enable versions: 0x30 SSL 3.0, 0xC0 TLS 1.0, 0x300 TLS 1.1, 0xC00 TLS 1.2
     * and 0x3000 TLS 1.3 mode. The default 65535 sets all of them.
     */
    public int flags = 65535;
    /**
     * Peer host name. It is sent as server_name unless it is an address literal, passed to
     * certificate checks in client mode, and stored as the name of the session cache entry.
     */
    public String hostName = null;
    public DataBuffer certificateMessage = null;
    /**
     * Name argument passed to cipher-suite selection.
     */
    public String hostName2 = "*";
    public byte[] clientRandom = null;
    /**
     * Holds the bytes of a handshake message cut off at the end of a record, so processRecords can
     * join them with the next record; null when no partial message is pending.
     */
    public byte[] clientWriteIv = null;
    /**
     * Option bits passed to the certificate checker. In client mode, bit 0x80000000 suppresses the
     * host-name argument.
     */
    public int options = 0;
    /**
     * When false, a renegotiation attempt (a request while established, or a new ClientHello after
     * completion) is refused with warning alert 100.
     */
    public boolean compressionEnabled = true;
    public String setting = DEFAULT_SETTING;
    /**
     * Comma-separated protocol names offered in ALPN extension 16; when empty the extension is
     * omitted.
     */
    public String alpnList = "";
    /**
     * Collects the ALPN protocol names returned by the peer, joined with commas by the type 8
     * handler.
     */
    public String alertDescription = "";
    /**
     * Allows finite-field primes below 1024 bits. It is also passed to cipher-suite selection.
     */
    public boolean allowWeakKeys = false;
    /**
     * Passed as the size argument to initParams when finite-field parameters are generated for
     * suites 5 to 10.
     */
    public int maxFragmentLength = 1024;
    /**
     * Group names used for key exchange before TLS 1.3. parseServerHello keeps the peer's groups
     * that appear here, in the peer's order.
     */
    public String cipherList = DEFAULT_CIPHER_SUITES;
    /**
     * Copied into both the read and write states of each new ConnectionState.
     */
    public boolean deflateEnabled = true;
    /**
     * Turns on logHexDump and debugLog output, and the raw message dumps in handleMessage.
     */
    public boolean debugEnabled = false;
    /**
     * Turns on per-record logging through logHandshakeMessage, in both directions.
     */
    public boolean autoFlush = false;
    /**
     * Passed to the certificate checker. When the check passes with this set, a status line is
     * emitted.
     */
    public boolean encryptThenMac = false;
    /**
     * Path argument used to fetch this side's chain in sendClientCertificate.
     */
    public String certificatePath = "";
    /**
     * Trust-store argument passed to certificate checks.
     */
    public String trustStore = "";
    /**
     * receiveServerHello and parseServerHello set this to whether the negotiated version is TLS
     * 1.3. Throughout the class it selects the TLS 1.3 layouts: inner content types, 1.3 nonces,
     * certificate contexts and the 1.3 key schedule.
     */
    public boolean clientAuthRequired = false;
    /**
     * Versions offered in the last supported_versions extension; a TLS 1.3 ServerHello must name
     * one of them.
     */
    public Vector allowedCipherSuites = new Vector();
    /**
     * Suite codes offered in the last ClientHello; the suite in a TLS 1.3 ServerHello must be one
     * of these.
     */
    public int[] cipherSuites = new int[0];
    /**
     * Groups that receive a key share in the ClientHello (membership is tested with
     * String.contains). It is also the preference list passed to selectSigAlgorithms.
     */
    public String cipherList2 = ALL_CIPHER_SUITES;
    /**
     * Group names for the TLS 1.3 supported-groups extension, and for matching the peer's groups
     * on the server side.
     */
    public String curveList = DEFAULT_SIGNATURE_ALGORITHMS;
    /**
     * Group names written to extension 10 when TLS 1.3 mode is off.
     */
    public String curveString = DEFAULT_CURVES;
    /**
     * Key-exchange objects created for each key share sent. receiveServerHello picks the one whose
     * keySize equals the server's group code.
     */
    public Vector keyShares = new Vector();
    /**
     * Group codes listed in the last ClientHello, in order.
     */
    public Vector namedGroupIds = new Vector();
    /**
     * Raw bytes appended unchanged at the end of the ClientHello extension block when non-empty.
     */
    public byte[] emptyBytes = BufferPool.emptyBytes;
    /**
     * Extra name argument passed to the certificate checker.
     */
    public String hostName3 = "";
    /**
     * Session details filled in by recordSessionState: version, cipher name, cipher code, key
     * bits, key-exchange text and cipher description.
     */
    public Hashtable stateProperties = new Hashtable(6);
    /**
     * Body of the renegotiation_info extension 65281. sendEncryptedHandshake replaces it with the
     * last Finished payload sent, so a later ClientHello carries that payload.
     */
    public byte[] emptyBuffer = BufferPool.emptyBytes;
    /**
     * Last error handed to a BaseFileStream listener by handleFailure; null after a successful
     * handshake.
     */
    public CodecException lastError = null;
    /**
     * Connection object; every use casts it to SocketConnection. When it is null, outgoing bytes
     * are discarded and readInput reports all bytes consumed.
     */
    public CipherMarker compressor = null;
    /**
     * Listener that handleFailure notifies of completion or failure when it is a BaseFileStream.
     * When it is set, waiting writers in sendApplicationData call waitRemaining.
     */
    public SslEventListener eventListener = null;
    /**
     * Application hooks: onMenu may swap the certificate in parseServerHello, and onBinaryPrompt
     * may override certificate acceptance on the server side.
     */
    public PromptListener callback = null;
    /**
     * When true, sendRecord hands buffers to sendRecord2 without a record header, and a received
     * Finished first switches to the pending read state.
     */
    public boolean handshakeDone = false;
    /**
     * TLS 1.3 handshake traffic secrets from deriveHandshakeKeys. The client and server write
     * keys, IVs and Finished keys are expanded from these two secrets.
     */
    public byte[] clientHandshakeKey = null;
    public byte[] serverHandshakeKey = null;
    /**
     * Secrets derived by deriveKeys(boolean) after the handshake. currentState.clientKey and
     * clientIv are expanded from the first, and serverKey and serverIv from the second.
     */
    public byte[] clientTrafficSecret = null;
    public byte[] clientFinished = null;
    /**
     * Body of extension 57 received in a type 8 message; it is echoed in the next ClientHello when
     * extraExtensionEnabled is set.
     */
    public byte[] extensionsBytes = null;


    /**
     * The second argument goes to options, not to the version mask in flags, which keeps its
     * all-enabled default.
     */
    public TlsProtocol(boolean isClient, int flags)
    {
        this.clientMode = isClient;
        this.options = flags;
    }

    /**
     * Called when a Finished completes the handshake. It builds a one-line status summary of the
     * negotiated session, stores its parts in stateProperties, and marks the connection
     * established (state 10) so that waiting writers proceed.
     */
    public final void recordSessionState()
    {
        String s = MessageBuilder.newBuilder(StringLookup.formatTriple2(5936, 26, 21)).append(StringLookup.formatTriple2(5962, 11, 31)).toString();
        String s2 = "";

        // 768 to 772 are the protocol codes 0x0300 to 0x0304, SSL 3.0 through TLS 1.3; any other
        // value leaves the version text empty.
        switch (this.currentState.version)
        {
            case 768:
                s2 = StringLookup.formatTriple2(5973, 4, 11);
                break;
            case 769:
                s2 = StringLookup.formatTriple2(5977, 4, 104);
                break;
            case 770:
                s2 = StringLookup.formatTriple2(5981, 6, 33);
                break;
            case 771:
                s2 = StringLookup.formatTriple2(5987, 6, 46);
                break;
            case 772:
                s2 = StringLookup.formatTriple2(5993, 6, 97);
                break;
        }

        s = MessageBuilder.concat(s, s2);
        CipherNames nameCipher = this.currentState.readState.cipherState;
        // keyLength is in bytes, so a 16-byte key is reported as 128 bits.
        s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(5999, 9, 66)).append(nameCipher.name).append(StringLookup.formatTriple2(6008, 18, 75)).append(nameCipher.keyLength * 8).toString();

        // Block size and MAC length are reported only for ciphers whose isStreamCipher returns
        // false; the MAC length goes through longToHex with width 4.
        if (!nameCipher.isStreamCipher())
        {
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6026, 7, 67)).append(nameCipher.blockSize()).toString();
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6033, 16, 100)).append(Base64Codec.longToHex((long) nameCipher.macLength(), 4)).toString();
        }

        // Under TLS 1.3 the key-exchange text is the group name taken from the key exchange's
        // keySize field; otherwise it is the cipher's own description.
        String s3 = this.clientAuthRequired ? Codec.hashNameOf(this.currentState.keyExchange.keySize) : nameCipher.describe();
        s = MessageBuilder.newBuilder(s).append(MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6049, 15, 73)).append(s3).append(StringLookup.formatTriple2(6064, 24, 39)).append(this.currentState.readState.cipherState.describe()).toString()).toString();

        if (this.clientAuthRequired)
        {
            // TLS 1.3 only: each of the two extra fields prints a fixed text when its value is
            // zero and the code's name otherwise.
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6088, 25, 66)).append(this.currentState.maxFragment == 0 ? StringLookup.formatTriple2(6113, 4, 84) : Codec.curveNameOf(this.currentState.maxFragment)).toString();
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6117, 26, 124)).append(this.currentState.peerVersion == 0 ? StringLookup.formatTriple2(6143, 4, 0) : Codec.curveNameOf(this.currentState.peerVersion)).toString();
        }


        // These properties repeat the summary fields so callers can read them without parsing the
        // status text.
        this.stateProperties.put(StringLookup.formatTriple2(6147, 20, 16), s2);
        this.stateProperties.put(StringLookup.formatTriple2(6167, 19, 36), nameCipher.name);
        this.stateProperties.put(StringLookup.formatTriple2(6186, 24, 44), nameCipher.code);
        this.stateProperties.put(StringLookup.formatTriple2(6210, 20, 84), MessageBuilder.newBuilder("").append(nameCipher.keyLength * 8).toString());
        this.stateProperties.put(StringLookup.formatTriple2(6230, 24, 44), s3);
        this.stateProperties.put(StringLookup.formatTriple2(6254, 28, 89), MessageBuilder.newBuilder("").append(this.currentState.readState.cipherState.describe()).toString());
        this.notifyStatus(s);
        // Dropping the transcript ends this handshake; sendClientHello creates a new one when it
        // finds the field null.
        this.handshakeBuffer = null;
        // State 10 is what writeApplicationData and sendApplicationData wait for, and what lets a
        // HelloRequest start a new ClientHello.
        this.handshakeState = 10;
        // Clears the weak-key allowance on the active state once the handshake is complete.
        this.currentState.allowWeakKeys = false;
        // A null error tells a BaseFileStream listener that the handshake completed without error;
        // handleFailure also sets the connection's input-thread stopped flag.
        this.handleFailure(null);
    }

    /**
     * Expects a buffer from newRecordBuffer: a type byte followed by a zero length placeholder.
     * The length is patched to everything after the 4-byte header (limit 42 gives 38), the message
     * is added to the transcript, and it is sent as a type 22 record with the pending version.
     */
    public final void sendHandshakeMessage(DataBuffer dataBuffer)
            throws Exception
    {
        dataBuffer.pokeInt(1, dataBuffer.limit - 4);
        // The transcript receives the message before it is sent, so any hash taken afterwards
        // includes it.
        handshakeBuffer.writeBytes(dataBuffer.data, 0, dataBuffer.limit);
        sendRecord((byte) 22, pendingState.version, dataBuffer);
    }

    /**
     * Bits 0x3000 turn on TLS 1.3 mode. The ClientHello then gains supported_versions, key shares
     * and signature schemes, and getKeyExchange reports 771 as the legacy version.
     */
    public boolean isSecureMode()
    {
        return (flags & 0x3000) != 0;
    }

    /**
     * Sends a change-cipher-spec record (type 20, body 1), then encrypts outgoing records with the
     * pending write state. The record itself is sent before the switch, so it goes out under the
     * old state.
     */
    public final void sendChangeCipherSpec()
            throws Exception
    {
        // create and write ccs record
        DataBuffer dataBuffer = new DataBuffer();
        dataBuffer.writeByte(1);
        sendRecord((byte) 20, pendingState.version, dataBuffer);
        // In client mode the new master secret and session id are cached under hostName, so
        // createSecurityState can offer them for resumption later.
        if (clientMode)
        {
            this.certificateChain = new CacheEntry(pendingState.masterSecret, pendingState.sessionId);
            this.certificateChain.name = hostName;
        } else
        {
            byte[] key = pendingState.masterSecret;
            byte[] value = pendingState.sessionId;
            long now = System.currentTimeMillis();
        }
        // promote pending state to current state
        if (!clientMode || currentState == null)
        {
            // The server always adopts the pending state here. A client adopts it only when it has
            // no current state yet; otherwise it takes over just the write side below.
            currentState = pendingState;
        }
        // promote compression state
        currentState.writeState = pendingState.writeState;
        // reset runs on the new write state before anything is encrypted with it.
        currentState.writeState.reset();
        this.notifyStatus(StringLookup.formatTriple2(6619, 54, 4));
    }

    /**
     * Builds and sends a type 12 handshake message with the key-exchange parameters for the chosen
     * suite, signed with this side's key where the branch requires it. sendClientHandshake calls
     * it in the server flight after the certificate. Suite ids other than 2, 5 to 12 and 15 send
     * nothing.
     */
    public final void sendClientKeyExchange()
            throws Exception
    {
        CipherNames entry = this.pendingState.readState.cipherState;
        DataBuffer outBuffer;

        switch (entry.suiteId)
        {
            // Suite 2: a temporary key is created and sent only when needsKeyMaterial returns
            // true; otherwise no message goes out.
            case 2:
                if (this.pendingState.needsKeyMaterial())
                {
                    CrtPrivateKey cryptoParams = ConnectionState.createKeyMaterial();
                    // Both values are sent without a leading zero byte, each with a 2-byte length;
                    // the 4 extra bytes of capacity are those two prefixes.
                    byte[] ivBytes = Codecs.stripLeadingZero(cryptoParams.iv);
                    byte[] keyBytes = Codecs.stripLeadingZero(cryptoParams.key);
                    this.pendingState.keyMaterial = cryptoParams;
                    DataBuffer dataBuffer = new DataBuffer(keyBytes.length + ivBytes.length + 4);
                    dataBuffer.writeShortTag(ivBytes.length);
                    dataBuffer.writeBytes(ivBytes);
                    dataBuffer.writeShortTag(keyBytes.length);
                    dataBuffer.writeBytes(keyBytes);
                    ivBytes = dataBuffer.toByteArray();
                    // ivBytes now holds the encoded parameters. They are written into the message
                    // and also form the signed data.
                    outBuffer = this.newRecordBuffer((byte) 12);
                    outBuffer.writeBytes(ivBytes);
                    // usesExplicitNonce chooses between two hash names. With signatureHash 1 or 2,
                    // both the algorithm pair and the hash change.
                    boolean isTls13 = this.pendingState.readState.cipherState.usesExplicitNonce();
                    String hashAlgo = isTls13 ? StringLookup.formatTriple2(6805, 7, 24) : StringLookup.formatTriple2(6812, 4, 105);

                    if (this.pendingState.hasSignature())
                    {
                        String atom = StringLookup.formatTriple2(6816, 4, 70);

                        if (isTls13 && this.pendingState.signatureHash == 1)
                        {
                            atom = StringLookup.formatTriple2(6820, 6, 110);
                            hashAlgo = StringLookup.formatTriple2(6826, 6, 4);
                        }

                        if (isTls13 && this.pendingState.signatureHash == 2)
                        {
                            atom = StringLookup.formatTriple2(6832, 6, 113);
                            hashAlgo = StringLookup.formatTriple2(6838, 6, 21);
                        }

                        // The two-byte algorithm pair comes from parseCipherSpecs on an "a-b"
                        // name, and is written only when the state carries signature algorithms.
                        outBuffer.writeBytes(parseCipherSpecs(MessageBuilder.newBuilder(atom).append(isTls13 ? StringLookup.formatTriple2(6844, 4, 5) : StringLookup.formatTriple2(6848, 4, 111)).toString()));
                    }

                    // encryptWithKey hashes clientRandom, serverRandom and the parameters, then
                    // signs through the pending state; the signature follows with a 2-byte length.
                    ivBytes = encryptWithKey(ivBytes, hashAlgo);
                    outBuffer.writeShortTag(ivBytes.length);
                    outBuffer.writeBytes(ivBytes);
                    this.sendHandshakeMessage(outBuffer);
                    this.notifyStatus(StringLookup.formatTriple2(6852, 54, 67));
                }

                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Suites 5 to 10 use fresh finite-field parameters. Prime, generator and public
                // value are each written with a 2-byte length, which accounts for the 6 extra
                // bytes of capacity.
                DhAgreement pendingParams = DhAgreement.createSideOne();
                pendingParams.initParams(pendingState.readState.cipherState.isExport(), maxFragmentLength, false);
                // encode DH parameters
                byte[] paramBytes = Codecs.stripLeadingZero(pendingParams.getModulusBytes());
                // The generator keeps its full encoding, unlike the prime and the public value.
                byte[] genBytes = pendingParams.generator.toByteArray();
                byte[] valueBytes = Codecs.stripLeadingZero(pendingParams.toValueBytes());
                DataBuffer valueBuffer = new DataBuffer(paramBytes.length + genBytes.length + valueBytes.length + 6);
                valueBuffer.writeShortTag(paramBytes.length);
                valueBuffer.writeBytes(paramBytes);
                valueBuffer.writeShortTag(genBytes.length);
                valueBuffer.writeBytes(genBytes);
                valueBuffer.writeShortTag(valueBytes.length);
                valueBuffer.writeBytes(valueBytes);
                byte[] serverParams = valueBuffer.toByteArray();
                outBuffer = this.newRecordBuffer((byte) 12); // write header
                outBuffer.writeBytes(serverParams);
                // No signature is appended when the cipher reports isAead.
                if (!this.pendingState.readState.cipherState.isAead())
                {
                    boolean explicitNonce = this.pendingState.readState.cipherState.usesExplicitNonce();
                    String header02 = explicitNonce ? StringLookup.formatTriple2(6906, 7, 94) : StringLookup.formatTriple2(6913, 4, 112);

                    if (this.pendingState.hasSignature())
                    {
                        String scheme = StringLookup.formatTriple2(6917, 4, 60);

                        if (explicitNonce && this.pendingState.signatureHash == 1)
                        {
                            scheme = StringLookup.formatTriple2(6921, 6, 14);
                            header02 = StringLookup.formatTriple2(6927, 6, 16);
                        }

                        if (explicitNonce && this.pendingState.signatureHash == 2)
                        {
                            scheme = StringLookup.formatTriple2(6933, 6, 85);
                            header02 = StringLookup.formatTriple2(6939, 6, 44);
                        }

                        outBuffer.writeBytes(parseCipherSpecs(MessageBuilder.newBuilder(scheme).append(explicitNonce ? StringLookup.formatTriple2(6945, 4, 37) : StringLookup.formatTriple2(6949, 4, 88)).toString()));
                    }

                    byte[] signature = this.encryptWithKey(serverParams, header02);
                    outBuffer.writeShortTag(signature.length);
                    outBuffer.writeBytes(signature);
                }

                // The generated parameters are kept so that the peer's type 16 message can
                // complete the agreement.
                this.pendingState.keyExchange = pendingParams;
                this.sendHandshakeMessage(outBuffer);
                this.notifyStatus(StringLookup.formatTriple2(6953, 55, 81));
                break;
            case 11:
            case 12:
            case 15:
                // Suites 11, 12 and 15: parseServerHello already set up the key exchange with the
                // chosen curve, and refreshPublic generates the key pair before its public value
                // is read.
                EcPrivateKeyParams params = (EcPrivateKeyParams) this.pendingState.keyExchange;
                params.refreshPublic();

                byte[] sharedSecret = params.toValueBytes();

                // encode named curve parameters
                DataBuffer dataBuffer = new DataBuffer();
                // Layout: curve type 3 (named curve), 2-byte curve code, 1-byte point length, then
                // the point, so the point must fit in 255 bytes.
                dataBuffer.writeByte(3);
                dataBuffer.writeShortTag(EcPrivateKeyParams.curveForCode(params.privatePart.state));
                dataBuffer.writeByte(sharedSecret.length);
                dataBuffer.writeBytes(sharedSecret);
                byte[] curveParams = dataBuffer.toByteArray();

                outBuffer = this.newRecordBuffer((byte) 12); // write header
                outBuffer.writeBytes(curveParams);

                if (!this.pendingState.readState.cipherState.isAead())
                {
                    String pad = StringLookup.formatTriple2(7008, 7, 69);

                    if (this.pendingState.hasSignature())
                    {
                        int sigCode;

                        // The pair written is sigCode, then type. signatureHash 1 gives 4, 2 gives
                        // 5 and anything else gives 2; type is 3 for suite 11 and 1 otherwise.
                        if (this.pendingState.signatureHash == 1)
                        {
                            sigCode = 4;
                            pad = StringLookup.formatTriple2(7015, 6, 8);
                        } else if (this.pendingState.signatureHash == 2)
                        {
                            sigCode = 5;
                            pad = StringLookup.formatTriple2(7021, 6, 110);
                        } else
                        {
                            sigCode = 2;
                            pad = StringLookup.formatTriple2(7027, 4, 38);
                        }

                        int type = 1;

                        if (this.pendingState.readState.cipherState.suiteId == 11)
                        {
                            type = 3;
                        }

                        outBuffer.writeByte(sigCode);
                        outBuffer.writeByte(type);
                    }

                    // The signed data is the curve parameters preceded by both randoms, as in the
                    // other branches.
                    byte[] signature = encryptWithKey(curveParams, pad);
                    outBuffer.writeShortTag(signature.length);
                    outBuffer.writeBytes(signature);
                }

                this.sendHandshakeMessage(outBuffer);
                this.notifyStatus(StringLookup.formatTriple2(7031, 70, 48));
                break;
        }
    }

    /**
     * Builds and sends a type 13 certificate request: two certificate types, an optional
     * signature-algorithm list, then the encoded trust anchors. It moves to state 3 to wait for
     * the peer's certificate.
     */
    public final void sendCertificateRequest()
            throws Exception
    {
        DataBuffer buf = newRecordBuffer((byte) 13);
        buf.writeByte(2); // number of certificate types
        buf.writeByte(1); // rsa_sign
        buf.writeByte(2); // dss_sign

        // The algorithm list is included, with a 2-byte length, only when the pending state uses
        // signature algorithms.
        if (pendingState.hasSignature())
        {
            byte[] bb = parseCipherSpecs(StringLookup.formatTriple2(6477, 19, 9));
            buf.writeShortTag(bb.length);
            buf.writeBytes(bb);
        }

        Vector certs = new CertificatePathValidator().loadTrustAnchors();
        // The list length is not known yet, so a 2-byte zero is written and its offset kept for
        // patching.
        int offset = buf.position;
        buf.writeShortTag(0);
        int length = 0;

        for (int i = 0; i < certs.size(); i++)
        {
            byte[] certData = (byte[]) certs.get(i);

            // Stops before the message grows past 16384 bytes, one record's plaintext limit. At
            // position 15000, a 1400-byte entry would need 16402, so it and every later entry are
            // left out.
            if (buf.position + certData.length + 2 > 16384)
            {
                this.notifyStatus(StringLookup.formatTriple2(6496, 61, 100));
                break;
            }

            buf.writeShortTag(certData.length);
            buf.writeBytes(certData);
            // Each entry adds its data plus 2 length bytes.
            length += certData.length + 2;
        }

        // Patches the placeholder with the total size of all entries written.
        buf.pokeValue(offset, (long) length);
        sendHandshakeMessage(buf);
        // State 3 is where handleMessage accepts the peer's certificate on the server side.
        this.handshakeState = 3;
        notifyStatus(StringLookup.formatTriple2(6557, 31, 127));
    }

    /**
     * Builds and sends a type 11 certificate message carrying this side's chain, or an empty list
     * when no certificate is set.
     */
    public final void sendClientCertificate()
            throws Exception
    {
        DataBuffer buf = newRecordBuffer((byte) 11);

        // TLS 1.3 layout: a request context with a 1-byte length comes first, taken from
        // clientRandomHint or left empty.
        if (this.clientAuthRequired)
        {
            buf.writeByte(pendingState.clientRandomHint != null ? pendingState.clientRandomHint.length : 0);

            if (pendingState.clientRandomHint != null)
            {
                buf.writeBytes(pendingState.clientRandomHint);
            }
        }

        // write certificate chain to buffer
        if (certificate != null)
        {
            DataBuffer dataBuffer = new DataBuffer();
            Source[] certArray = null;
            try
            {
                // When the chain cannot be built, the error is reported with code 279 and only the
                // single certificate is sent.
                certArray = this.certificate.getCertificates(this.certificatePath);
            } catch (CodecException e)
            {
                this.reportErrorCode(279, StringLookup.formatTriple2(6730, 51, 27));
                certArray = new Source[]{this.certificate};
            }
            // the last certificate of a longer chain is not sent
            for (int i = 0; certArray != null && i < certArray.length; i++)
            {
                // Index 0 is always sent, while the last index is skipped when the chain has more
                // than one entry; a chain of three sends indices 0 and 1.
                if (i != certArray.length - 1 || i <= 0)
                {
                    byte[] encoded = certArray[i].getEncoded();

                    // An entry with no encoding is skipped entirely, including its TLS 1.3
                    // extensions field.
                    if (encoded != null && encoded.length > 0)
                    {
                        // Each entry carries the length prefix written by writeByteTag, the same
                        // prefix used for the whole list below.
                        dataBuffer.writeByteTag(encoded.length);
                        dataBuffer.writeBytes(encoded);
                    }
                    else
                    {
                        continue;
                    }

                    if (this.clientAuthRequired)
                    {
                        // Under TLS 1.3 each entry is followed by an extensions block; an empty
                        // 2-byte length is written here.
                        dataBuffer.writeShortTag(0);
                    }
                }
            }

            // The list length is the total size of all entries written above.
            buf.writeByteTag(dataBuffer.limit);
            buf.writeBytes(dataBuffer.data, 0, dataBuffer.limit);
        } else
        {
            // write empty certificate chain
            buf.writeByteTag(0);

            // An empty list is still sent; the status line appears only for a deferred client
            // state.
            if ((this.pendingState.isClient) && (this.pendingState.deferred))
            {
                this.notifyStatus(StringLookup.formatTriple2(6694, 36, 54));
            }
        }

        // send record
        sendHandshakeMessage(buf);

        // Status is reported only when a certificate was set.
        if (certificate != null)
        {
            this.notifyStatus(StringLookup.formatTriple2(6781, 24, 49));
        }
    }

    /**
     * Creates a fresh negotiation state. Role, compression flags and own certificate are copied
     * in, the version defaults to 769 until the caller sets it, secrets carry over from the
     * current state for renegotiation, and a new 32-byte random goes into this side's field.
     */
    public final ConnectionState createSecurityState()
            throws Exception
    {
        ConnectionState state = new ConnectionState();
        state.readState.enabled = deflateEnabled;
        state.writeState.enabled = deflateEnabled;
        state.isClient = clientMode;
        state.version = 769;
        state.peerCert = this.certificate;

        // set key material if exists
        if (this.currentState != null)
        {
            // Carries over the current master secret, resumption state and session id so that a
            // renegotiation can resume.
            state.masterSecret = this.currentState.masterSecret;
            state.resumptionState = this.currentState.resumptionState;
            state.sessionId = this.currentState.sessionId;
        }

        if (this.certificateChain != null)
        {
            byte[] key = this.certificateChain.key;
            // The cache entry counts as valid only with a non-empty key and within 36,000,000 ms
            // (ten hours) of its timestamp.
            boolean cacheValid = key != null && key.length != 0 && System.currentTimeMillis() < this.certificateChain.timestamp + 36000000L;

            // A valid entry replaces the carried-over secret and session id, so the hello offers
            // that session for resumption.
            if (cacheValid && this.allowPadding && this.certificateChain.matchesName(this.hostName))
            {
                state.masterSecret = this.certificateChain.key;
                state.sessionId = this.certificateChain.value;
                this.notifyStatus(StringLookup.formatTriple2(7605, 30, 94));
            }
        }

        // generate client/server random
        DataBuffer buf = new DataBuffer();
        // Random layout: a 4-byte timestamp in seconds, then 28 random bytes, 32 in total.
        long now = System.currentTimeMillis() / 1000L;
        buf.appendLong(now, 4);
        buf.ensureCapacity(28);
        // The random bytes are written straight into the backing array, so position and limit are
        // advanced by hand; without that, toByteArray would return only the 4 timestamp bytes.
        Codecs.fillRandomRange(buf.data, buf.position, 28);
        buf.position += 28;
        buf.limit += 28;

        // Only this side's random is generated here; the peer's random arrives in its hello.
        if (clientMode)
        {
            state.clientRandom = buf.toByteArray();
        } else
        {
            state.serverRandom = buf.toByteArray();
        }

        return state;
    }

    /**
     * Bits 0x30 enable SSL 3.0. It is the lowest version in getMinimumVersion, and it triggers the
     * SSLv2-format hello in startHandshake.
     */
    public boolean isEncrypted()
    {
        return (flags & 0x30) != 0;
    }

    /**
     * Called when a change-cipher-spec record arrives; from then on, incoming records are
     * decrypted with the pending read state.
     */
    public final void switchToPendingState()
            throws Exception
    {
        // set cipher spec
        if (currentState == null)
        {
            // If nothing is active yet, the pending state object itself becomes current.
            currentState = pendingState;
        }

        currentState.readState = pendingState.readState;
        // The read state is reset before the first protected record is read.
        currentState.readState.reset();
        this.notifyStatus(StringLookup.formatTriple2(1285, 57, 73));
        // copyFrom brings the rest of the negotiated fields across, then activate runs on the
        // result.
        currentState.copyFrom(pendingState);
        currentState.activate();
    }


    /**
     * Starts a handshake. With SSL 3.0 enabled and TLS 1.3 mode off, the hello is sent in the
     * SSLv2-compatible format; otherwise sendClientHello builds a normal one.
     */
    public final void startHandshake()
            throws Exception
    {
        if (isEncrypted() && !isSecureMode())
        {
            // Clears the partial-message buffer and starts a new transcript before the first
            // message.
            this.handshakeState = 0;
            this.clientWriteIv = null;
            this.handshakeBuffer = new DataBuffer();

            // create pending state
            pendingState = createSecurityState();
            DataBuffer dataBuffer = new DataBuffer();
            // Placeholder for the 2-byte SSLv2 header, filled in once the size is known; message
            // type 1 and the highest enabled version follow it.
            dataBuffer.writeShortTag(0);
            dataBuffer.putByte((byte) 1);
            pendingState.version = this.getKeyExchange();
            dataBuffer.appendShort(pendingState.version);

            this.notifyStatus(this.describeVersions());

            // encode cipher suites
            int[] ciphers = CipherNames.selectCipherSuites(hostName2, pendingState.version, allowWeakKeys, flags, BufferPool.providerEnabled);
            byte[] cachedSecret = pendingState.masterSecret;

            if (cachedSecret == null)
            {
                cachedSecret = BufferPool.emptyBytes;
            }

            // Three lengths follow: the suite list (3 bytes per suite), the session id, and a
            // 16-byte challenge.
            dataBuffer.writeShortTag(ciphers.length * 3);
            dataBuffer.writeShortTag(cachedSecret.length);
            dataBuffer.writeShortTag(16);

            for (int i = 0; i < ciphers.length; i++)
            {
                // Each suite is written as a 3-byte value.
                dataBuffer.writeByteTag(ciphers[i]);
            }

            this.notifyStatus(this.describeCipherSuites(ciphers));
            dataBuffer.writeBytes(cachedSecret);
            // challenge bytes
            for (int i = 0; i < 16; i++)
            {
                // The first 16 random bytes are zeroed and the last 16 become the challenge. The
                // 32-byte random kept in the state then equals 16 zero bytes followed by the
                // challenge, which matches how the server side left-pads a 16-byte challenge.
                pendingState.clientRandom[i] = 0;
            }

            dataBuffer.writeBytes(pendingState.clientRandom, 16, 16);
            // record header with the message length
            int size = dataBuffer.limit;
            // The header value is the length after the 2-byte header with bit 15 set; limit 43
            // gives 41 | 0x8000 = 0x8029.
            dataBuffer.pokeValue(0, (long) (size - 2 & 0x7FFF | 0x8000));
            // The transcript takes the message without its 2-byte header.
            handshakeBuffer.writeBytes(dataBuffer.data, 2, dataBuffer.limit - 2);
            // Sent through sendRecord2 directly, because this format has no record-layer header.
            this.sendRecord2(dataBuffer);
            this.notifyStatus(StringLookup.formatTriple2(6331, 31, 54));
        } else
        {
            this.sendClientHello();
        }
    }

    /**
     * While set, sendRecord2 appends outgoing bytes here instead of writing them, so a whole
     * flight leaves in one write through flushPendingInput.
     */
    public DataBuffer pendingRecord = null;

    /**
     * Dispatches one handshake message by its type byte. data is positioned at the message header,
     * and start and messageSize cover header plus body, so updateHash copies the exact bytes into
     * the transcript. Most branches hash before parsing. The Finished and type 15 branches hash
     * after checking, because their content is computed over the transcript without themselves.
     */
    public void handleMessage(DataBuffer data) throws Exception {
        int start = data.position;
        byte type = data.readByte();
        int length = data.readInt24();
        // Size of the whole message including its 4-byte header
        int messageSize = length + 4;

        switch (type) {
            // Type 0: a renegotiation request is acted on only when the connection is established,
            // and it is never added to the transcript.
            case 0: {
                notifyStatus(StringLookup.formatTriple2(1804, 69, 52));
                if (handshakeState == 10) {
                    if (!isCompressionEnabled()) {
                        notifyStatus(StringLookup.formatTriple2(1873, 61, 2));
                        sendAlert(1, 100);
                    } else {
                        sendClientHello();
                    }
                }
                break;
            }
            // Type 1, server side: a new hello starts a new transcript, except when
            // clientAuthRequired is set and pendingState.receivedFinished is true.
            case 1: {
                if (!clientAuthRequired || pendingState == null || !pendingState.receivedFinished) {
                    handshakeBuffer = new DataBuffer();
                }
                updateHash(type, data, start, messageSize);
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1449, 11, 30), data.copyRange(start, messageSize));
                }
                parseServerHello(data);
                break;
            }
            case 2: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1460, 11, 75), data.copyRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                receiveServerHello(data, length);
                break;
            }
            case 4: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1342, 18, 9), data.copyRange(start, messageSize));
                }
                // Type 4 is only length-checked: two 4-byte fields, a nonce with a 1-byte length,
                // a value with a 2-byte length, and an extension block. With an 8-byte nonce and a
                // 100-byte value, 8 + 9 + 2 + 100 = 119; an empty extension block adds 2, so the
                // length must be 121.
                data.readInt();
                data.readInt();
                byte nonceLength = data.readByte();
                data.readBytes(nonceLength);
                int readLength = nonceLength + 9 + 2 + data.readBytes(data.readShort()).length;
                if (readLengthPrefixedItems(data, 2, 2, 2, new Vector(), new Vector()) + readLength != length) {
                    failWithAlert(50, StringLookup.formatTriple2(1360, 34, 70));
                    throw null;
                }
                break;
            }
            // Type 6, client side: the server asks for a new key share. Only one such message is
            // allowed per handshake, its extension block must fill the message, and extension 51
            // names the group.
            case 6: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1508, 27, 37), data.copyRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                ConnectionState state = pendingState;
                if (state.receivedFinished) {
                    failWithAlert(10, StringLookup.formatTriple2(1934, 42, 96));
                    throw null;
                }
                state.receivedFinished = true;
                data.readShort();
                Vector extensionTypes = new Vector();
                Vector extensionValues = new Vector();
                // The extension reader returns the bytes consumed including its 2-byte prefix; the
                // extra 2 is the short value read just before it.
                if (readLengthPrefixedItems(data, 2, 2, 2, extensionTypes, extensionValues) + 2 != length) {
                    failWithAlert(50, StringLookup.formatTriple2(1976, 37, 50));
                    throw null;
                }
                int selectedGroup = 0;
                for (int index = 0; index < extensionTypes.size(); index++) {
                    if (((Integer) extensionTypes.get(index)).intValue() == 51) {
                        byte[] value = (byte[]) extensionValues.get(index);
                        if (value != null && value.length >= 2) {
                            // The group is the first two bytes of the extension 51 value, read
                            // big-endian. A missing or short value leaves 0, which is rejected
                            // below.
                            selectedGroup = (value[0] & 0xff) << 8 | value[1] & 0xff;
                        }
                        break;
                    }
                }
                if (selectedGroup == 0) {
                    failWithAlert(50, StringLookup.formatTriple2(2013, 43, 62));
                    throw null;
                }
                // The requested group must be in the default list; otherwise alert 50 is sent with
                // the code appended to the message.
                String[] groups = Base64Codec.splitTokens(DEFAULT_SIGNATURE_ALGORITHMS, ",", true, false);
                boolean supported = false;
                for (int index = 0; index < groups.length; index++) {
                    if (Codec.hashIdOf(groups[index]) == selectedGroup) {
                        supported = true;
                        break;
                    }
                }
                if (!supported) {
                    failWithAlert(50, StringLookup.formatTriple2(2056, 81, 4) + selectedGroup);
                    throw null;
                }
                // Records the group and sends a new ClientHello.
                pendingState.groupId = selectedGroup;
                sendClientHello();
                return;
            }
            // Type 8: each entry is a 2-byte type and 2-byte length. Type 0 is skipped, 57 is kept
            // for echoing, 10 is length-checked and 16 gives the ALPN result, while 1, 14, 15, 19,
            // 42 and any unknown type end the handshake with alert 47.
            case 8: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1394, 19, 40), data.copyRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                short extensionListLength = data.readShort();
                int readLength = 0;
                while (readLength < extensionListLength) {
                    int type2 = data.readShort() & 0xffff;
                    short length2 = data.readShort();
                    // readLength counts 4 header bytes plus each body, and at the end it must
                    // equal length minus 2.
                    readLength += length2 + 4;
                    if (type2 == 0) {
                        data.skip(length2);
                    } else if (type2 == 1) {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(395, 46, 57));
                        throw null;
                    } else if (type2 == 10) {
                        if (readIntVector(data, 2, 2, new Vector()) != length2) {
                            failWithAlert(50, StringLookup.formatTriple2(441, 34, 79));
                            throw null;
                        }
                    } else if (type2 == 19) {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(546, 50, 18));
                        throw null;
                    } else if (type2 == 42) {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(596, 37, 96));
                        throw null;
                    } else if (type2 == 57) {
                        extensionsBytes = data.readBytes(length2);
                    } else if (type2 == 14) {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(475, 35, 60));
                        throw null;
                    } else if (type2 == 15) {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(510, 36, 63));
                        throw null;
                    } else if (type2 == 16) {
                        data.readShort();
                        alertDescription = "";
                        // ALPN body: a 2-byte list length, which is why offset starts at 2, then
                        // names each with a 1-byte length. Names of 2 and 8 bytes move offset from
                        // 2 to 5 to 14.
                        for (int offset = 2; offset < length2; ) {
                            int apnLength = data.readByte() & 0xff;
                            if (apnLength > 0 && alertDescription.length() > 0) {
                                alertDescription = MessageBuilder.appendTwo(new StringBuilder(), alertDescription, ",");
                            }
                            if (apnLength > 0) {
                                alertDescription = alertDescription + Base64Codec.toStringUtf8(data.readBytes(apnLength));
                            }
                            offset += apnLength + 1;
                        }
                    } else {
                        data.skip(length2);
                        failWithAlert(47, StringLookup.formatTriple2(633, 23, 33) + type2);
                        throw null;
                    }
                }
                // State 31 means the extensions are read; a certificate request or a certificate
                // may follow.
                handshakeState = 31;
                if (readLength + 2 != length) {
                    failWithAlert(50, StringLookup.formatTriple2(1413, 36, 67));
                    throw null;
                }
                break;
            }
            // Type 20, Finished: accepted only in state 8. The expected verify data is computed
            // from the transcript before this message is hashed, then compared with what arrived.
            case 20: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1500, 8, 21), data.copyRange(start, messageSize));
                }
                if (handshakeDone) {
                    switchToPendingState();
                }
                if (handshakeState != 8) {
                    fail(StringLookup.formatTriple2(5237, 8, 111));
                    throw null;
                }
                byte[] receivedFinishedHash = data.readBytes(length);
                logHexDump(StringLookup.formatTriple2(5245, 11, 94), receivedFinishedHash);
                byte[] expectedHash = currentState.encodedState(false);
                logHexDump(StringLookup.formatTriple2(5256, 5, 67), expectedHash);
                byte[] computedHash = encryptMessage(currentState, expectedHash, false);
                logHexDump(StringLookup.formatTriple2(5261, 9, 37), computedHash);
                // On mismatch, alert 40 is sent and code 286 thrown.
                if (!Base64Codec.bytesEqual(computedHash, receivedFinishedHash)) {
                    sendAlert(2, 40);
                    throw new CodecException(286, StringLookup.formatTriple2(5270, 46, 116));
                }
                notifyStatus(StringLookup.formatTriple2(5316, 51, 80));
                // Only now is the peer's Finished added, so that this side's own Finished covers
                // it.
                updateHash(type, data, start, messageSize);
                // TLS 1.3: when key derivation is still due, application secrets are derived and
                // this side's certificate, verify message and Finished are sent. Both directions
                // then switch to application keys with fresh counters.
                if (clientAuthRequired) {
                    if (pendingState.needsKeyDerivation) {
                        deriveKeys(false);
                        if (pendingState.ticketPending) {
                            sendClientCertificate();
                            sendCertificateVerify();
                        }
                        sendEncryptedHandshake(pendingState);
                    }
                    ConnectionState state = pendingState;
                    KeystreamState readState = state.readState;
                    readState.setKey(readState.cipherState.keyBytes);
                    KeystreamState writeState = state.writeState;
                    writeState.setKey(writeState.cipherState.keyBytes);
                    state.setClientKeys(state.clientKey, state.clientIv);
                    state.setServerKeys(state.serverKey, state.serverIv);
                    state.setIvs(state.clientIv, state.serverIv);
                    state.readState.reset();
                    state.writeState.reset();
                } else if (clientMode && expectFinished || !clientMode && !expectFinished) {
                    sendChangeCipherSpec();
                    sendEncryptedHandshake(pendingState);
                }
                // In every branch that reaches here, the session is now established.
                recordSessionState();
                break;
            }
            // Type 11, certificate: under TLS 1.3 it is accepted in state 3 or 31; otherwise in
            // state 1 for a client and state 3 for a server.
            case 11: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1471, 11, 114), data.copyRange(start, messageSize));
                }
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(3956, 28, 40));
                if (clientAuthRequired) {
                    if (handshakeState != 3 && handshakeState != 31) {
                        fail(StringLookup.formatTriple2(3984, 11, 38));
                        throw null;
                    }
                } else if (clientMode && handshakeState != 1 || !clientMode && handshakeState != 3) {
                    fail(StringLookup.formatTriple2(3995, 11, 19));
                    throw null;
                }
                if (clientAuthRequired) {
                    // TLS 1.3 messages start with a request context that has a 1-byte length,
                    // skipped here.
                    data.readBytes(data.readByte());
                }
                Vector certificates = new Vector();
                int listLength = data.readInt24();
                int readLength = 0;
                while (readLength < listLength) {
                    // Each entry has a 3-byte length; a zero-length entry is skipped after its
                    // prefix is counted.
                    int certLength = data.readInt24();
                    readLength += 3;
                    if (certLength <= 0) {
                        continue;
                    }
                    certificates.add(data.readBytes(certLength));
                    readLength += certLength;
                    // TLS 1.3 entries carry an extension block whose declared length must equal
                    // what the reader consumed.
                    if (clientAuthRequired) {
                        short extensionsLength = data.readShort();
                        readLength += 2;
                        if (extensionsLength > 0) {
                            int extensionsRead = readLengthPrefixedItems(data, 2, 2, 2, new Vector(), new Vector());
                            readLength += extensionsRead;
                            if (extensionsLength != extensionsRead) {
                                failWithAlert(50, StringLookup.formatTriple2(4006, 18, 16));
                                throw null;
                            }
                        }
                    }
                    // Unless extendedMasterSecret is set, the loop stops after the first
                    // certificate.
                    if (!extendedMasterSecret) {
                        break;
                    }
                }
                if (certificates.size() > 0) {
                    // The first certificate becomes the peer certificate used for the later
                    // signature checks.
                    pendingState.peerCertificate = new Source((byte[]) certificates.get(0));
                }
                // A server that requested a certificate and received none fails with code 276.
                if (pendingState.peerCertificate == null && !clientMode && certRequested) {
                    throw new CodecException(276, StringLookup.formatTriple2(4024, 71, 81));
                }
                verifyCertificates(pendingState.peerCertificate, certificates);
                int suiteId = pendingState.readState.cipherState.suiteId;
                // Suites 13 and 14 take the key-exchange public key from the peer's certificate
                // rather than from a key-exchange message.
                if (suiteId == 13 || suiteId == 14) {
                    KeyExchange exchange = KeyExchange.createPlain();
                    EcPrivateKeyParams ecParams = (EcPrivateKeyParams) exchange;
                    EcKeyMaterial peerKey = (EcKeyMaterial) ByteCodec.decodeKey(pendingState.peerCertificate);
                    if (ecParams.privatePart == null) {
                        ecParams.privatePart = new EcKeyMaterial();
                    }
                    ecParams.privatePart.copyFrom(peerKey, false);
                    ecParams.keySize = ecParams.privatePart.getEncodedSize();
                    pendingState.keyExchange = exchange;
                }
                // A pre-1.3 client stays in state 1 to accept the key exchange; every other case
                // moves to state 4.
                if (clientMode && !clientAuthRequired) {
                    break;
                }
                handshakeState = 4;
                break;
            }
            // Type 12, client side: the server's key-exchange parameters, accepted only in state
            // 1. Suites 1 and 2 read a temporary key, curve suites read a named-curve point,
            // suites 13 and 14 must not receive this message, and all others read finite-field
            // parameters. The signed bytes are the parameters exactly as received.
            case 12: {
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(4341, 34, 42));
                if (handshakeState != 1) {
                    fail(StringLookup.formatTriple2(4375, 17, 64));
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
                            // Only curve type 3 (named curve) is accepted.
                            if (curveType != 3) {
                                throw new CodecException(StringLookup.formatTriple2(4770, 24, 68) + (int) curveType);
                            }
                            int curveId = data.readShort() & 0xffff;
                            notifyStatus(StringLookup.formatTriple2(4754, 16, 31) + Codec.curveNameOf(curveId));
                            byte[] publicBytes = data.readBytes(data.readByte() & 0xff);
                            EcPrivateKeyParams ecParams = (EcPrivateKeyParams) exchange;
                            ecParams.setCurveId(curveId, false);
                            ecParams.setSecondBytes(publicBytes);
                            // The parameter bytes, from curve type to point, are copied for the
                            // signature check before the signature is read.
                            byte[] signedParams = data.copyRange(paramsStart, data.position - paramsStart);
                            if (!pendingState.readState.cipherState.isNull()) {
                                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(4794, 7, 127) : StringLookup.formatTriple2(4801, 4, 5);
                                boolean rsaPss = false;
                                if (pendingState.hasSignature()) {
                                    // The first byte of the algorithm pair on its own selects
                                    // hashes 1 to 6. Otherwise the two bytes form a scheme code,
                                    // where 0x0804 to 0x0806 and 0x0809 to 0x080B select RSA-PSS.
                                    // Unknown codes only produce a status line and keep the
                                    // default algorithm.
                                    byte hashId = data.readByte();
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
                        case 13:
                        case 14:
                            fail(StringLookup.formatTriple2(4392, 17, 36));
                            throw null;
                        default: {
                            KeyExchange exchange = KeyExchange.createSideTwo();
                            int paramsStart = data.position;
                            byte[] prime = data.readBytes(data.readShort());
                            exchange.keySize = prime.length * 8;
                            exchange.modulus = new BigInteger(1, prime);
                            byte[] generator = data.readBytes(data.readShort());
                            exchange.generator = new BigInteger(1, generator);
                            exchange.setSecondBytes(data.readBytes(data.readShort()));
                            // Finite-field primes under 1024 bits are refused unless allowWeakKeys
                            // is set; a 96-byte prime is 768 bits and fails with alert 47.
                            if (!allowWeakKeys && exchange.getModulusBytes().length * 8 < 1024) {
                                sendAlert(2, 47);
                                throw new CodecException(286, StringLookup.formatTriple2(4910, 108, 83));
                            }
                            byte[] signedParams = data.copyRange(paramsStart, data.position - paramsStart);
                            if (!pendingState.readState.cipherState.isNull()) {
                                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(5018, 7, 4) : StringLookup.formatTriple2(5025, 4, 114);
                                if (pendingState.hasSignature()) {
                                    // The 2-byte scheme code picks the hash: 0x0201, 0x0401 and
                                    // 0x0601 each map to a name. Under isAead the default name
                                    // changes, and protocolMode 2 changes it again.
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
                // Suites 1 and 2: two values with 2-byte lengths form the temporary key, which is
                // signature-checked and stored for the key-exchange message.
                CrtPrivateKey keyParams = new CrtPrivateKey();
                int paramsStart = data.position;
                keyParams.iv = data.readBytes(data.readShort());
                keyParams.key = data.readBytes(data.readShort());
                byte[] signedParams = data.copyRange(paramsStart, data.position - paramsStart);
                String algorithm = pendingState.readState.cipherState.isAead() ? StringLookup.formatTriple2(5111, 7, 61) : StringLookup.formatTriple2(5118, 4, 16);
                if (pendingState.hasSignature()) {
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
                pendingState.keyMaterial = keyParams;
                break;
            }
            // Type 13, certificate request: under TLS 1.3 its extensions are parsed. Otherwise it
            // is accepted in state 1, the certificate types and one list with a 2-byte length are
            // consumed, and ticketPending records that a certificate must be sent.
            case 13: {
                updateHash(type, data, start, messageSize);
                if (clientAuthRequired) {
                    parseExtensions(data, length);
                    break;
                }
                notifyStatus(StringLookup.formatTriple2(4701, 35, 102));
                if (handshakeState != 1) {
                    fail(StringLookup.formatTriple2(4736, 18, 97));
                    throw null;
                }
                int typeCount = data.readByte() & 0xffff;
                int[] certificateTypes = new int[typeCount];
                for (int index = 0; index < typeCount; index++) {
                    certificateTypes[index] = data.readByte();
                }
                data.readBytes(data.readShort());
                pendingState.ticketPending = true;
                break;
            }
            // Type 14 ends the server's flight. The client enters state 8 and sends its
            // certificate if requested, key exchange, verify message, change-cipher-spec and
            // Finished. initHandshakeBuffer collects all of it, and finally writes it out at once
            // even if one step throws.
            case 14: {
                updateHash(type, data, start, messageSize);
                notifyStatus(StringLookup.formatTriple2(5205, 32, 67));
                handshakeState = 8;
                initHandshakeBuffer();
                try {
                    if (pendingState.ticketPending) {
                        sendClientCertificate();
                    }
                    sendClientKeyExchange2();
                    if (pendingState.ticketPending) {
                        sendCertificateVerify();
                    }
                    sendChangeCipherSpec();
                    sendEncryptedHandshake(pendingState);
                } finally {
                    flushPendingInput();
                }
                break;
            }
            // Type 15: the signature is checked against the transcript first, and only then is the
            // message hashed.
            case 15: {
                if (debugEnabled) {
                    logHexDump(StringLookup.formatTriple2(1482, 18, 112), data.copyRange(start, messageSize));
                }
                receiveServerKeyExchange(data);
                updateHash(type, data, start, messageSize);
                break;
            }
            // Type 16, server side: the peer's key-exchange value, accepted in state 8 or 4. The
            // computed premaster secret becomes the master secret through computeFinishedVerify
            // and is then zeroed; the key block is derived at the end.
            case 16: {
                updateHash(type, data, start, messageSize);
                if (handshakeState != 8 && handshakeState != 4) {
                    fail(StringLookup.formatTriple2(5367, 17, 28));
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
                            // An empty curve point is refused: code 276 when the peer sent no
                            // certificate, 278 otherwise.
                            if (publicBytes.length != 0) {
                                pendingState.keyExchange.setSecondBytes(publicBytes);
                                int currentSuite = pendingState.readState.cipherState.suiteId;
                                if (currentSuite == 14 || currentSuite == 13) {
                                    // For suites 13 and 14, this side's static key from its own
                                    // certificate completes the agreement.
                                    EcKeyMaterial ownKey = (EcKeyMaterial) ByteCodec.decodeKey(certificate);
                                    ((EcPrivateKeyParams) pendingState.keyExchange).exchangeKey = ownKey;
                                }
                                byte[] secret = pendingState.keyExchange.getSecretBytes();
                                computeFinishedVerify(secret);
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
                                // A leading zero byte is removed from a finite-field secret before
                                // use.
                                computeFinishedVerify(Codecs.stripLeadingZero(secret));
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
                    // The encrypted premaster has a 2-byte length only when isShortLength holds;
                    // otherwise it fills the whole message.
                    byte[] encrypted = data.readBytes(pendingState.isShortLength() ? (int) data.readShort() : length);
                    ConnectionState state = pendingState;
                    Source serverKey = state.peerCert;
                    if (serverKey.getKeyType2() != 1) {
                        throw new CodecException(278, StringLookup.decryptB(104, 58, 57));
                    }
                    // Decrypts with the temporary key when one was needed, otherwise with the
                    // certificate key.
                    byte[] secret = Codecs.stripLeadingZero(Codecs.decryptWithKey(state.needsKeyMaterial() ? state.keyMaterial
                            : state.keyFor(serverKey), encrypted, false));
                    // The premaster must begin with the offered version, so 771 requires the bytes
                    // 0x03 0x03. On mismatch a random 48-byte value is used instead; the handshake
                    // then continues and fails later at Finished, with no separate error here.
                    short version = pendingState.version;
                    // A version mismatch falls back to a random premaster secret
                    if (secret[0] != (byte) (version >> 8) || secret[1] != (byte) (version & 0xff)) {
                        secret = Codecs.randomBytes(48);
                        notifyStatus(StringLookup.formatTriple2(5455, 73, 1));
                    }
                    computeFinishedVerify(secret);
                    clearBytes(secret);
                }
                // Derives the key block from the new master secret and both randoms.
                deriveKeys(pendingState);
                break;
            }
            default:
                notifyStatus(StringLookup.formatTriple2(1535, 30, 124) + (int) type);
                break;
        }
    }

    public boolean       enabled            = true;
    public Object        outputLock         = new Object ();
    public Object        inputLock          = new Object ();
    public TlsHandler    handler            = null;
    public boolean       strict             = true;
    public boolean       connected          = false;
    public boolean       closed             = false;
    public byte[]        serverRandom       = null;
    /**
     * Adds the renegotiation_info extension to a ClientHello built without TLS 1.3 mode.
     */
    public boolean       renegotiationInfo  = true;
    /**
     * Parsed by parseCipherSpecs into extension 13 when TLS 1.2 is enabled and TLS 1.3 mode is
     * off, and passed to the certificate checker for a client whose pending state isServer.
     */
    public String        defaultHost        = TlsProtocol.DEFAULT_SIGNATURE_ALGORITHMS;
    /**
     * When true, sessionVersion is not updated from the offered version.
     */
    public boolean       fixedSessionVersion = false;
    /**
     * Names written as the TLS 1.3 signature_algorithms extension after conversion by curveIdOf.
     */
    public String        signatureSchemes   = TlsProtocol.ALL_CIPHER_SUITES;
    /**
     * Permits echoing extension 57 in later ClientHellos.
     */
    public boolean       extraExtensionEnabled = false;

    /**
     * Keeps the input bytes from startPos to limit for the next call. With limit 100 and startPos
     * 95 it saves 5 bytes; with startPos 100 it saves nothing and clears the field.
     */
    public final void setPendingBytes(final DataBuffer resizingBuf, final int startPos) {
        final int pendingLen = resizingBuf.limit - startPos;
        if (pendingLen == 0) {
            this.pendingData = null;
        } else {
            this.pendingData = Base64Codec.copyRange(resizingBuf.data, startPos, pendingLen);
        }
    }

    /**
     * TLS 1.3 handshake key schedule, run once the ServerHello's key share is set. It extracts an
     * early secret from zeros, derives and extracts with the ECDHE secret to get the handshake
     * secret, and derives client and server handshake traffic secrets from the transcript hash. It
     * then expands the write keys, IVs and Finished keys, and prepares the next-stage secret in
     * masterSecret.
     */
    public final void deriveHandshakeKeys() throws Exception {
        // Cleared so that, after prepare, a null value means no pre-shared secret and zeros are
        // used instead.
        this.pendingState.sharedSecret = null;
        final byte[] eph = this.pendingState.keyExchange.getSecretBytes();
        this.logHexDump(StringLookup.formatTriple2(3057, 8, 16), eph);
        this.pendingState.prepare();
        final CipherNames cipher = this.pendingState.readState.cipherState;
        // An all-zero array of the hash length, used wherever no secret exists.
        final byte[] scope = new byte[cipher.digestLength()];
        if (this.pendingState.sharedSecret == null) {
            this.pendingState.sharedSecret = scope;
        }
        this.logHexDump(StringLookup.formatTriple2(3065, 3, 97), this.pendingState.sharedSecret);
        final byte[] rb = CipherNames.hkdfExtract(cipher.hashId, this.pendingState.sharedSecret, scope);
        this.logHexDump(StringLookup.formatTriple2(3068, 17, 103), rb);
        // Hash of empty input, which is the context for the derive step between stages.
        final byte[] cr = Codecs.parseKeyParams(cipher.getCipherSpec()).digest(BufferPool.emptyBytes);
        this.logHexDump("h0", cr);
        byte[] rb2 = CipherNames.deriveSecret(cipher.hashId, rb, Codec.keyBytesI, cr, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3085, 18, 57), rb2);
        rb2 = CipherNames.hkdfExtract(cipher.hashId, rb2, eph);
        this.logHexDump(StringLookup.formatTriple2(3103, 21, 70), rb2);
        if (this.debugEnabled) {
            this.logHexDump(StringLookup.formatTriple2(3124, 9, 109), this.handshakeBuffer.toByteArray());
        }
        // Transcript hash through the ServerHello, the context for both handshake traffic secrets.
        final byte[] cryptoSalt = this.pendingState.hashTranscript(this.handshakeBuffer.toByteArray());
        this.logHexDump("h2", cryptoSalt);
        this.clientHandshakeKey = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesE, cryptoSalt, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3133, 34, 60), this.clientHandshakeKey);
        this.serverHandshakeKey = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesF, cryptoSalt, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3167, 34, 34), this.serverHandshakeKey);
        final byte[] clientWriteKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Base64Codec.getBytesUtf8(StringLookup.formatTriple2(3201, 3, 103)), BufferPool.emptyBytes, cipher.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3204, 24, 18), clientWriteKey);
        // IVs are expanded from the same secret with the literal label iv and the cipher's IV
        // length.
        final byte[] clientWriteIv = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipher.ivLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3228, 23, 127), clientWriteIv);
        final byte[] serverWriteKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Base64Codec.getBytesUtf8(StringLookup.formatTriple2(3251, 3, 54)), BufferPool.emptyBytes, cipher.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3254, 24, 111), serverWriteKey);
        final byte[] serverWriteIv = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipher.ivLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3278, 23, 109), serverWriteIv);
        // The next-stage secret: a derive with the empty-input hash, then an extract with zeros.
        // deriveKeys(boolean) later expands the application secrets from it.
        final byte[] ss = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesI, cr, Codec.keyBytesJ);
        this.pendingState.masterSecret = CipherNames.hkdfExtract(cipher.hashId, ss, scope);
        this.logHexDump(StringLookup.formatTriple2(3301, 12, 10), this.pendingState.masterSecret);
        this.pendingState.setClientKeys(clientWriteKey, clientWriteIv);
        this.pendingState.setServerKeys(serverWriteKey, serverWriteIv);
        // Finished keys are expanded to the digest length and stored as the state's MAC keys.
        final byte[] clientMacKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Codec.keyBytesB, BufferPool.emptyBytes, cipher.digestLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3313, 19, 78), clientMacKey);
        final byte[] serverMacKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Codec.keyBytesB, BufferPool.emptyBytes, cipher.digestLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3332, 19, 30), serverMacKey);
        this.pendingState.setMacKeys(clientMacKey, serverMacKey);
        this.pendingState.setIvs(clientWriteIv, serverWriteIv);
        // Counters restart for the new keys. The pending state then becomes, or updates, the
        // current one, so the records that follow are decrypted with handshake keys.
        this.pendingState.readState.reset();
        this.pendingState.writeState.reset();
        if (this.currentState == null) {
            this.currentState = this.pendingState;
        } else {
            this.currentState.copyFrom(this.pendingState);
        }
    }

    /**
     * Sends a type 15 message that proves possession of the certificate's key: a digest of the
     * transcript so far, chosen by key type and signed through the pending state. The transcript
     * is read before this message is added, so it signs everything before it. Without a
     * certificate nothing is sent.
     */
    public final void sendCertificateVerify() throws Exception {
        if (this.certificate == null) {
            return;
        }
        DataBuffer record = this.newRecordBuffer((byte)15);
        byte[] handshakeBytes = this.getHandshakeBytes();
        this.logHexDump(StringLookup.formatTriple2(7301, 36, 123), handshakeBytes);
        byte[] signature;
        // Digest choice: usesRsa takes the two-digest buildFinishedData form, ECDH states and key
        // type 1 take the state's transcript hash, and anything else takes a fixed named digest.
        if (this.pendingState.usesRsa()) {
            signature = this.buildFinishedData((byte[])null, this.pendingState.masterSecret, handshakeBytes);
        } else if (this.pendingState.usesEcdh()) {
            signature = this.pendingState.hashTranscript(handshakeBytes);
        } else if (this.pendingState.peerCert.getKeyType2() == 1) {
            signature = this.pendingState.hashTranscript(handshakeBytes);
        } else {
            signature = Codecs.parseKeyParams(StringLookup.formatTriple2(7337, 4, 18)).digest(handshakeBytes);
        }
        this.logHexDump(StringLookup.formatTriple2(7341, 34, 108), signature);
        byte[] verifyData = this.pendingState.encrypt(signature);
        this.logHexDump(StringLookup.formatTriple2(7375, 35, 40), verifyData);
        // With a certificate, the two-byte algorithm pair comes from parseCipherSpecs, and for RSA
        // keys it varies with sigMode. ECDH states write alertCode as a 2-byte scheme instead. The
        // signature follows with a 2-byte length.
        if (this.pendingState.hasCertificate()) {
            boolean rsaKey = this.pendingState.peerCert.getKeyType2() == 1;
            String scheme = StringLookup.formatTriple2(7410, 4, 123);
            if (rsaKey) {
                if (this.pendingState.sigMode == 1) {
                    scheme = StringLookup.formatTriple2(7414, 6, 29);
                } else if (this.pendingState.sigMode == 2) {
                    scheme = StringLookup.formatTriple2(7420, 6, 19);
                }
            }
            StringBuilder builder = TextUtil.newBuilder(scheme);
            if (!rsaKey) {
                builder.append(StringLookup.formatTriple2(7430, 4, 8));
            } else {
                builder.append(StringLookup.formatTriple2(7426, 4, 20));
            }
            record.writeBytes(parseCipherSpecs(builder.toString()));
        } else if (this.pendingState.usesEcdh()) {
            record.writeShortTag(this.pendingState.alertCode);
        }
        record.writeShortTag(verifyData.length);
        record.writeBytes(verifyData);
        this.sendHandshakeMessage(record);
    }

    /**
     * Bits 0xC00 enable TLS 1.2.
     */
    public boolean hasDeprecatedFlags() {
        return (this.flags & 3072) != 0;
    }

    /**
     * 32 random bytes, used as the server random in the SSLv2 path.
     */
    public final byte[] generateRandom() {
        return Codecs.randomBytes(32);
    }

    /**
     * Builds and sends a ClientHello: version, random, session id, offered suites, null
     * compression, and extensions (TLS 1.3 versions, groups and key shares, server_name, signature
     * algorithms, ALPN and renegotiation info). handshakeState returns to 0, and state and
     * transcript are recreated unless a TLS 1.3 retry is under way.
     */
    public final void sendClientHello() throws Exception {
        this.handshakeState = 0;
        this.clientRandom = null;
        // an existing state is kept when resuming in secure mode
        if (this.handshakeBuffer == null || !this.isSecureMode() || (this.pendingState != null && !this.pendingState.resumed)) {
            // A new transcript and state are created unless TLS 1.3 mode is on, a transcript
            // exists, and the pending state is resumed (after a retry request); in that case the
            // synthetic transcript must survive.
            this.handshakeBuffer = new DataBuffer();
            this.pendingState = this.createSecurityState();
        }
        // The legacy version field: 771 in TLS 1.3 mode, otherwise the highest enabled version.
        this.pendingState.version = this.getKeyExchange();
        if (!this.fixedSessionVersion && !this.pendingState.resumed) {
            this.pendingState.sessionVersion = this.pendingState.version;
        }
        // Suites are selected for 772 in TLS 1.3 mode so that 1.3 suites are included.
        this.cipherSuites = CipherNames.selectCipherSuites(this.hostName2, this.isSecureMode() ? 772 : (int) this.pendingState.version, this.allowWeakKeys, this.flags, BufferPool.providerEnabled);
        this.notifyStatus(this.describeVersions());
        this.notifyStatus(this.describeCipherSuites(this.cipherSuites));
        DataBuffer csFilter = this.newRecordBuffer((byte)1);
        csFilter.appendShort(this.pendingState.version);
        csFilter.writeBytes(this.pendingState.clientRandom);
        // Session id from a carried-over or cached session; a 0 length byte is written when there
        // is none.
        if (this.pendingState.sessionId != null) {
            csFilter.writeByte(this.pendingState.sessionId.length);
            csFilter.writeBytes(this.pendingState.sessionId);
        } else {
            csFilter.writeByte(0);
        }
        // Each suite takes 2 bytes, so the list length is the count times 2.
        csFilter.writeShortTag(this.cipherSuites.length * 2);
        for (int i = 0; i < this.cipherSuites.length; ++i) {
            csFilter.writeShortTag(this.cipherSuites[i]);
        }
        // One compression method, 0 (none).
        csFilter.writeByte(1);
        csFilter.writeByte(0);
        final DataBuffer buf = new DataBuffer();
        if (this.isSecureMode()) {
            // supported_versions
            DataBuffer tmp = new DataBuffer();
            // supported_versions lists 772 first, then each enabled lower version in descending
            // order; allowedCipherSuites keeps the same list for checking the reply.
            this.allowedCipherSuites.clear();
            tmp.writeShortTag(772);
            this.allowedCipherSuites.add(772);
            if (this.hasDeprecatedFlags()) {
                tmp.writeShortTag(771);
                this.allowedCipherSuites.add(771);
            }
            if (this.hasExtensionFlags()) {
                tmp.writeShortTag(770);
                this.allowedCipherSuites.add(770);
            }
            if (this.hasSecurityFlags()) {
                tmp.writeShortTag(769);
                this.allowedCipherSuites.add(769);
            }
            if (this.isEncrypted()) {
                tmp.writeShortTag(768);
                this.allowedCipherSuites.add(768);
            }
            // writeHandshakeHeader with 1 writes a 1-byte inner list length, as this extension
            // uses.
            this.writeHandshakeHeader(buf, 43, tmp.toByteArray(), 1);
            DataBuffer tmp2 = new DataBuffer();
            DataBuffer keyShareBuf = new DataBuffer();
            String[] txtcurveList = Base64Codec.splitTokens(this.curveList, ",", true, false);
            this.keyShares.clear();
            this.namedGroupIds.clear();
            for (int i = 0; i < txtcurveList.length; ++i) {
                final String v = txtcurveList[i];
                final int curveId = Codec.hashIdOf(v);
                this.namedGroupIds.add(curveId);
                tmp2.writeShortTag(curveId);
                // A key share is generated for each group named in cipherList2. After a retry,
                // only the requested group gets one and the loop stops there.
                boolean selected = this.cipherList2.contains(v);
                if (this.pendingState.resumed) {
                    selected = (curveId == this.pendingState.groupId);
                }
                if (selected) {
                    DhAgreement kx2;
                    // isValidGroup selects elliptic-curve agreement; other codes are treated as
                    // finite-field groups.
                    if (this.isValidGroup(curveId)) {
                        kx2 = DhAgreement.createPlain();
                        final EcPrivateKeyParams ecKey = (EcPrivateKeyParams) kx2;
                        ecKey.setCurveId(curveId, true);
                        ecKey.refreshPublic();
                    } else {
                        kx2 = DhAgreement.createSideTwo();
                        kx2.initParams(false, curveId, true);
                    }
                    this.keyShares.add(kx2);
                    keyShareBuf.writeShortTag(curveId);
                    // Each share is written as group code, 2-byte length, public value.
                    byte[] kx3 = kx2.getPaddedLocalValue();
                    keyShareBuf.writeShortTag(kx3.length);
                    keyShareBuf.writeBytes(kx3);
                    this.logHexDump(StringLookup.formatTriple2(6397, 17, 111), kx3);
                    if (this.pendingState.resumed) {
                        break;
                    }
                }
            }
            // Groups go out as extension 10 and shares as extension 51, both with 2-byte inner
            // lengths.
            this.writeHandshakeHeader(buf, 10, tmp2.toByteArray(), 2);
            this.writeHandshakeHeader(buf, 51, keyShareBuf.toByteArray(), 2);
            // After a retry, the cookie received in the retry request is echoed as extension 44.
            if (this.isSecureMode() && this.pendingState.resumed && this.pendingState.sessionTicket != null) {
                this.writeHandshakeHeader(buf, 44, this.pendingState.sessionTicket, 2);
            }
            new DataBuffer();
            // Extension 45 with a single mode, 1.
            tmp = new DataBuffer();
            tmp.writeByte(1);
            this.writeHandshakeHeader(buf, 45, tmp.toByteArray(), 1);
        }
        // server_name is only sent for host names, not for address literals
        boolean sendServerName = false;
        if (this.hostName != null && this.hostName.length() != 0) {
            final String hostPattern = StringLookup.formatTriple2(8240, 65, 23);
            final String ipPattern = StringLookup.formatTriple2(8305, 34, 43);
            sendServerName = !this.hostName.matches(hostPattern) && !this.hostName.matches(ipPattern);
        }
        // server_name layout: type 0, extension length l + 2, list length l, name type 0, 2-byte
        // name length, then the name. For an 11-byte name l is 14 and the extension length is 16.
        if (sendServerName) {
            byte[] hbuf = Base64Codec.getBytesAscii(this.hostName);
            buf.writeShortTag(0);
            int l = hbuf.length + 1 + 2;
            buf.writeShortTag(l + 2);
            buf.writeShortTag(l);
            buf.writeByte(0);
            buf.writeShortTag(hbuf.length);
            buf.writeBytes(hbuf);
        }
        // TLS 1.3 mode sends the schemes from signatureSchemes as extension 13.
        if (this.isSecureMode()) {
            DataBuffer grpBuf = new DataBuffer();
            String[] grps = Base64Codec.splitTokens(this.signatureSchemes, ",", true, false);
            for (int i = 0; i < grps.length; ++i) {
                grpBuf.writeShortTag(Codec.curveIdOf(grps[i]));
            }
            this.writeHandshakeHeader(buf, 13, grpBuf.toByteArray(), 2);
        } else {
            // Otherwise, when the offered suites need it, curveString groups go in extension 10
            // and the point-format list in extension 11.
            if (CipherNames.needsSigAlgs(this.cipherSuites)) {
                DataBuffer sigBuf = new DataBuffer();
                String[] sigs1 = Base64Codec.splitTokens(this.curveString, ",", true, false);
                for (int i = 0; i < sigs1.length; ++i) {
                    sigBuf.writeShortTag(Codec.hashIdOf(sigs1[i]));
                }
                this.writeHandshakeHeader(buf, 10, sigBuf.toByteArray(), 2);
                sigBuf.reset();
                for (int i = 0; i < ZERO_INTS.length; ++i) {
                    sigBuf.writeByte(ZERO_INTS[i]);
                }
                this.writeHandshakeHeader(buf, 11, sigBuf.toByteArray(), 1);
            }
            // With TLS 1.2 enabled, defaultHost is turned into 2-byte algorithm pairs by
            // parseCipherSpecs and sent as extension 13; nothing is written if no pair parses.
            if (this.hasDeprecatedFlags() && !Base64Codec.isNullOrEmpty(this.defaultHost)) {
                final byte[] pwd = parseCipherSpecs(this.defaultHost);
                if (pwd.length > 0) {
                    buf.writeShortTag(13);
                    buf.writeShortTag(pwd.length + 2);
                    buf.writeShortTag(pwd.length);
                    buf.writeBytes(pwd);
                }
            }
        }
        if (!Base64Codec.isNullOrEmpty(this.alpnList)) {
            String[] protocols = Base64Codec.split(this.alpnList, ",");
            if (protocols.length > 0) {
                DataBuffer nego = new DataBuffer();
                for (int i = 0; i < protocols.length; ++i) {
                    // Names longer than 255 characters cannot fit the 1-byte length, so they are
                    // left out.
                    if (protocols[i].length() <= 255) {
                        nego.putByte((byte) (protocols[i].length() & 255));
                        nego.writeBytes(Base64Codec.getBytesUtf8(protocols[i]));
                    }
                }
                byte[] protocolBytes = nego.toByteArray();
                // ALPN layout: type 16, extension length, 2-byte list length, then the names.
                buf.writeShortTag(16);
                buf.writeShortTag(protocolBytes.length + 2);
                buf.writeShortTag(protocolBytes.length);
                buf.writeBytes(protocolBytes);
            }
        }
        // renegotiation_info carries emptyBuffer, the last Finished payload sent, with a 1-byte
        // length.
        if (this.renegotiationInfo && !this.isSecureMode()) {
            this.writeHandshakeHeader(buf, 65281, this.emptyBuffer, 1);
        }
        if (this.extraExtensionEnabled && this.extensionsBytes != null) {
            buf.writeShortTag(57);
            buf.writeShortTag(this.extensionsBytes.length);
            buf.writeBytes(this.extensionsBytes);
        }
        if (this.emptyBytes != null && this.emptyBytes.length > 0) {
            buf.writeBytes(this.emptyBytes);
        }
        // The extension block length is always written, 0 when the block is empty.
        csFilter.writeShortTag(buf.limit);
        if (buf.limit > 0) {
            csFilter.writeBytes(buf.toByteArray());
        }
        if (this.debugEnabled) {
            this.logHexDump(StringLookup.formatTriple2(6362, 11, 23), csFilter.toByteArray());
        }
        this.sendHandshakeMessage(csFilter);
        this.notifyStatus(StringLookup.formatTriple2(6373, 24, 89));
    }

    /**
     * A copy of the transcript at this moment; later messages do not change the returned array.
     */
    public final byte[] getHandshakeBytes() {
        return this.handshakeBuffer.toByteArray();
    }

    /**
     * Sends the type 16 key-exchange message for the chosen suite, turns the premaster secret into
     * the master secret, zeroes the premaster and derives the key block. It relies on the peer's
     * key exchange or certificate having set up pendingState.
     */
    public final void sendClientKeyExchange2() throws Exception {
        byte[] tmp;
        byte[] identity;
        DataBuffer cke;
        int l;
        switch (this.pendingState.readState.cipherState.suiteId) {
            case 1:
            case 2:
                // Suites 1 and 2: 48 random bytes whose first two hold the offered version, so 771
                // gives 0x03 0x03. The master secret is computed before the value is encrypted.
                tmp = Codecs.randomBytes(48);
                tmp[0] = (byte) (this.pendingState.version >> 8);
                tmp[1] = (byte) (this.pendingState.version & 0xff);
                this.computeFinishedVerify(tmp);
                cke = this.newRecordBuffer((byte)16);
                Source ks = this.pendingState.peerCertificate;
                // Only a peer key of type 1 is accepted; otherwise code 278.
                if (ks.getKeyType2() != 1) {
                    throw new CodecException(278, StringLookup.decryptB(46, 58, 10));
                }
                byte[] encr = Codecs.cipherWithKey(this.pendingState.keyFor(ks), tmp, false);
                l = encr.length;
                // The 2-byte length prefix is written only when isShortLength holds.
                if (this.pendingState.isShortLength()) {
                    cke.writeShortTag(l);
                }
                cke.writeBytes(encr, encr.length - l, l);
                this.sendHandshakeMessage(cke);
                this.notifyStatus(StringLookup.formatTriple2(7101, 63, 22));
                this.clearBytes(tmp);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // Curve suites: this side's public point with a 1-byte length, after which the
                // agreed secret becomes the master secret.
                tmp = this.pendingState.keyExchange.toValueBytes();
                l = tmp.length;
                cke = this.newRecordBuffer((byte)16);
                cke.writeByte(l);
                cke.writeBytes(tmp);
                this.sendHandshakeMessage(cke);
                this.notifyStatus(StringLookup.formatTriple2(7164, 76, 113));
                identity = this.pendingState.keyExchange.getSecretBytes();
                this.computeFinishedVerify(identity);
                this.clearBytes(identity);
                break;
            default:
                // Finite-field suites: this side's public value with a 2-byte length. When the
                // encoding has odd length its first byte is dropped, so 257 bytes are sent as 256.
                tmp = this.pendingState.keyExchange.toValueBytes();
                cke = this.newRecordBuffer((byte)16);
                if ((tmp.length & 1) != 0) {
                    cke.writeShortTag(tmp.length - 1);
                    cke.writeBytes(tmp, 1, tmp.length - 1);
                } else {
                    cke.writeShortTag(tmp.length);
                    cke.writeBytes(tmp);
                }
                this.sendHandshakeMessage(cke);
                this.notifyStatus(StringLookup.formatTriple2(7240, 61, 68));
                identity = this.pendingState.keyExchange.getSecretBytes();
                // A leading zero is removed from the agreed secret before use.
                this.computeFinishedVerify(Codecs.stripLeadingZero(identity));
                this.clearBytes(identity);
                break;
        }
        // Derives the key block from the new master secret.
        this.deriveKeys(this.pendingState);
    }

    /**
     * Application data that readInput could not fit yet. It is pushed before newer data so that
     * byte order is kept.
     */
    public byte[] pendingAppData = null;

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
        // off is the start of the next unread record in input.
        int off = 0;
        boolean loop = true;
        while (loop) {
            DataBuffer record = null;
            int remaining = input.limit - off;
            // Fewer than 5 bytes cannot hold a record header, so the remainder is saved.
            if (remaining < 5) {
                setPendingBytes(input, off);
            } else if (Codec.isKeyUsageTag(input.data[off])) {
                // Standard header: the 2-byte length at offset 3 plus the 5 header bytes, so a
                // length of 42 gives 47. A record that is not yet complete is saved whole.
                int total = input.peekShort(off + 3) + 5;
                if (remaining >= total) {
                    record = new DataBuffer(input.data, off, total);
                } else {
                    setPendingBytes(input, off);
                }
            } else if (clientMode) {
                // A client accepts only standard records; any other first byte ends processing
                // with code 276.
                throw new CodecException(276, StringLookup.formatTriple2(1159, 38, 10));
            } else {
                // Server side: an SSLv2-style 2-byte header whose low 15 bits give the length,
                // plus 2; 0x8029 gives 41 + 2 = 43.
                int short1 = (input.peekShort(off) & 32767) + 2;
                if (remaining >= short1) {
                    record = new DataBuffer(input.data, off, short1);
                } else {
                    setPendingBytes(input, off);
                }
            }
            // With no complete record, or an empty one, the loop ends; setPendingBytes has already
            // kept the remainder.
            if (record == null || record.limit == 0) {
                loop = false;
            } else {
                off += record.limit;
                DataBuffer plaintext = new DataBuffer();
                // After close_notify (state 20), records go to readInput without processing.
                if (handshakeState == 20) {
                    readInput(record.data, 0, record.limit);
                } else {
                    byte recType = record.peekByte(0);
                    ConnectionState connectionState = this.currentState;
                    DataBuffer dataBuffer;
                    // Decryption applies once the read state is active. Under TLS 1.3 only type 23
                    // records are decrypted; the others pass through as plaintext.
                    if (connectionState != null && connectionState.readState.isFinished() && (!this.clientAuthRequired || recType == 23)) {
                        if (autoFlush) {
                            plaintext.writeBytes(record.toByteArray());
                        }
                        DataBuffer decrypted = new DataBuffer();
                        byte type = record.readByte();
                        short version = record.readShort();
                        int length = record.readShort();
                        if (this.currentState.readState.cipherState.usesExplicitNonce()) {
                            DataBuffer macInput = new DataBuffer();
                            DataBuffer encryptedPayload = new DataBuffer();
                            byte[] ciphertext = BufferPool.emptyBytes;
                            byte[] mac = null;
                            // TLS 1.3: the nonce is the IV XORed with the sequence number, the
                            // additional data is the received record header, and the tag is the
                            // last macLength bytes. A record no longer than the tag is refused.
                            if (this.clientAuthRequired) {
                                if (length <= this.currentState.readState.cipherState.macLength()) {
                                    sendAlert(2, 50);
                                    throw new CodecException(286, StringLookup.formatTriple2(734, 35, 60));
                                }
                                macInput.writeBytes(computeNonce(this.currentState.readState.getOutput(), this.currentState.readState.nextCounter()));
                                ciphertext = record.readBytes(record.remaining() - this.currentState.readState.cipherState.macLength());
                                mac = record.readBytes(this.currentState.readState.cipherState.macLength());
                                encryptedPayload.writeByte(type);
                                encryptedPayload.appendShort(version);
                                encryptedPayload.writeShortTag(length);
                            } else {
                                // Otherwise an 8-byte explicit nonce precedes the ciphertext. The
                                // nonce is the fixed IV plus the explicit part, and the additional
                                // data is sequence, type, version and plaintext length. A length
                                // of 100 with a 16-byte tag leaves 76 data bytes.
                                if (length < this.currentState.readState.cipherState.macLength() + 8) {
                                    sendAlert(2, 50);
                                    throw new CodecException(286, StringLookup.formatTriple2(769, 35, 77));
                                }
                                long seqBytes = this.currentState.readState.nextCounter();
                                byte[] explicitNonce = record.readBytes(8);
                                int plaintextLength = length - 8;
                                int dataLength = plaintextLength - this.currentState.readState.cipherState.macLength();
                                macInput.writeBytes(this.currentState.readState.cipherState.getIv());
                                macInput.writeBytes(explicitNonce);
                                encryptedPayload.appendLong(seqBytes);
                                encryptedPayload.writeByte(type);
                                encryptedPayload.appendShort(version);
                                encryptedPayload.writeShortTag(dataLength);
                                ciphertext = record.readBytes(dataLength);
                                mac = record.readBytes(this.currentState.readState.cipherState.macLength());
                            }
                            try {
                                // The tag is checked before decryption; any failure becomes alert
                                // 20 and code 286.
                                this.currentState.readState.cipherState.authenticate(macInput.toByteArray(), encryptedPayload.toByteArray(), mac);
                                if (debugEnabled) {
                                    logHexDump(StringLookup.formatTriple2(804, 18, 5), macInput.toByteArray());
                                    logHexDump(StringLookup.formatTriple2(822, 28, 109), encryptedPayload.toByteArray());
                                    logHexDump(StringLookup.formatTriple2(850, 16, 66), mac);
                                    logHexDump(StringLookup.formatTriple2(866, 16, 125), this.currentState.readState.cipherState.getKey());
                                    logHexDump(StringLookup.formatTriple2(882, 19, 114), ciphertext);
                                }
                                byte[] plain = this.currentState.readState.cipherState.decrypt(ciphertext);
                                logHexDump(StringLookup.formatTriple2(901, 24, 43), plain);
                                if (this.clientAuthRequired) {
                                    // Strip the zero padding; the last non-zero byte is the inner content type
                                    int trailingPad = 0;
                                    // For plaintext ending in 17 00 00, two padding bytes are
                                    // counted, the content type is 0x17, and the data is
                                    // everything before it.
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
                                decrypted.appendShort(version);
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
                            // Block or stream path: the whole fragment is decrypted, then the IV,
                            // MAC and padding are located inside the plaintext.
                            decrypted.writeByte(type);
                            decrypted.appendShort(version);
                            byte[] ciphertext2 = record.readBytes(length);
                            logHexDump(StringLookup.formatTriple2(1012, 14, 81), ciphertext2);
                            byte[] plaintext2 = this.currentState.readState.cipherState.decrypt(ciphertext2);
                            logHexDump(StringLookup.formatTriple2(1026, 14, 75), plaintext2);
                            int ivLength = 0;
                            int padLength = 0;
                            if (!this.currentState.readState.cipherState.isAead()) {
                                // When isAead is false, the last byte is the padding length, and
                                // it must leave room for at least itself.
                                padLength = plaintext2[plaintext2.length - 1] & 255;
                                if (padLength >= plaintext2.length) {
                                    sendAlert(2, 20);
                                    throw new CodecException(286, StringLookup.formatTriple2(1040, 41, 69));
                                }
                                // With hasMac, an IV of ivLength bytes leads the plaintext and is
                                // excluded from the data.
                                if (this.currentState.hasMac()) {
                                    ivLength = 0 + this.currentState.readState.cipherState.ivLength();
                                }
                            }
                            int macLength = this.currentState.readState.cipherState.blockSize();
                            // The MAC ends where the padding begins. With 64 bytes, a 20-byte MAC
                            // and padLength 3, macOffset is 64 - 20 - 4 = 40; with a 16-byte IV
                            // the data is 24 bytes.
                            int macOffset = (plaintext2.length - macLength) - (this.currentState.readState.cipherState.isAead() ? 0 : padLength + 1);
                            long seqNum = this.currentState.readState.nextCounter();
                            byte[] expectedMac = encodeRecord(this.currentState.readState, plaintext2, ivLength, macOffset - ivLength, seqNum, type);
                            // With checksPadding, every padding byte must equal the padding
                            // length.
                            if (!this.currentState.readState.cipherState.isAead() && this.currentState.checksPadding()) {
                                for (int padIdx = plaintext2.length - 2; padIdx > (plaintext2.length - 1) - padLength; padIdx--) {
                                    if (plaintext2[padIdx] != (byte) padLength) {
                                        sendAlert(2, 20);
                                        throw new CodecException(286, StringLookup.formatTriple2(1081, 41, 31));
                                    }
                                }
                            }
                            // Compares the received MAC byte by byte with the one computed over
                            // the data.
                            for (int macIdx = 0; macIdx < macLength; macIdx++) {
                                if (plaintext2[macOffset + macIdx] != expectedMac[macIdx]) {
                                    sendAlert(2, 20);
                                    throw new CodecException(286, StringLookup.formatTriple2(1122, 37, 16));
                                }
                            }
                            // The plaintext is rebuilt as a record (type, version, length, data)
                            // so the dispatch below reads one format for both paths.
                            decrypted.writeShortTag(macOffset - ivLength);
                            decrypted.writeBytes(plaintext2, ivLength, macOffset - ivLength);
                        }
                        decrypted.rewind();
                        dataBuffer = decrypted;
                    } else {
                        dataBuffer = record;
                    }
                    ConnectionState connectionState2 = this.currentState;
                    short version2 = 0;
                    if (connectionState2 == null && (connectionState2 = this.pendingState) == null) {
                        version2 = getKeyExchange();
                    } else {
                        version2 = connectionState2.negotiated;
                    }
                    int recordLength;
                    byte contentType2;
                    // A handshake message left over from the previous record is joined with this one
                    if (this.clientWriteIv != null) {
                        // Joins the saved partial message with this record's body after its 5-byte
                        // header; the result is treated as handshake data.
                        byte[] tail = dataBuffer.copyFrom(5);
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
                        logHandshakeMessage(dataBuffer, plaintext.limit > 0 ? plaintext : null, false);
                    }
                    switch (contentType2) {
                        case 20:
                            // A change-cipher-spec record switches the read side; a server accepts
                            // it only once the peer's random is known.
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
                            boolean isClosePolicy = this.clientAuthRequired;
                            String descStr;
                            // Under TLS 1.3, description 1 has its own text; the table maps other
                            // descriptions to names.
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
                            // Under TLS 1.3, a description 1 alert is added to the transcript.
                            if (this.clientAuthRequired && desc == 1) {
                                updateHash((byte) 21, dataBuffer, 0, dataBuffer.limit);
                            }
                            // close_notify (0): pending data is flushed to the reader, a
                            // close_notify is returned unless already closed, and state 20 stops
                            // further processing.
                            if (desc == 0) {
                                if (this.compressor != null && this.pendingAppData != null) {
                                    readInput(this.pendingAppData, 0, this.pendingAppData.length);
                                }
                                notifyStatus(StringLookup.formatTriple2(1197, 51, 88));
                                if (this.handshakeState != 20) {
                                    try {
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
                            // A record can hold several handshake messages. Each message's 3-byte
                            // length plus 4 header bytes is compared with what is left: equal
                            // means the last message, smaller means a slice is cut off, larger
                            // means the message continues in the next record and is saved. A
                            // 100-byte record holding messages of 40 and 60 bytes is handled in
                            // two steps.
                            while (recordLength > 0) {
                                int hsPosition = dataBuffer.position;
                                int fullMessageLength = (int) dataBuffer.codec.read(dataBuffer.data, hsPosition + 1, 3);
                                int length2 = fullMessageLength + 4;
                                if (length2 == recordLength) {
                                    handleMessage(dataBuffer);
                                    this.clientWriteIv = null;
                                } else if (length2 < recordLength) {
                                    DataBuffer fragment = new DataBuffer(dataBuffer.readBytes(length2));
                                    handleMessage(fragment);
                                    this.clientWriteIv = null;
                                } else {
                                    // Incomplete message: keep it until the next record arrives
                                    this.clientWriteIv = dataBuffer.copyFrom(hsPosition);
                                    recordLength = 0;
                                }
                                recordLength -= length2;
                            }
                            break;
                        case 23:
                            // Application data goes to the connection's ring buffer; with no
                            // connection attached it is discarded.
                            if (this.compressor != null) {
                                int appDataPosition = dataBuffer.position;
                                byte[] appDataBytes = dataBuffer.data;
                                // Older leftover data is pushed first. If it still does not fit,
                                // the new data is appended behind it and nothing more is written,
                                // which keeps byte order.
                                if (this.pendingAppData != null) {
                                    int legacyConsumed = readInput(this.pendingAppData, 0, this.pendingAppData.length);
                                    if (legacyConsumed < this.pendingAppData.length) {
                                        DataBuffer deserializerBuffer = new DataBuffer((this.pendingAppData.length - legacyConsumed) + recordLength);
                                        deserializerBuffer.writeBytes(this.pendingAppData, legacyConsumed, this.pendingAppData.length - legacyConsumed);
                                        deserializerBuffer.writeBytes(appDataBytes, appDataPosition, recordLength);
                                        this.pendingAppData = deserializerBuffer.data;
                                        break;
                                    }
                                }
                                // Whatever the reader cannot take now is kept in pendingAppData.
                                int legacyConsumed2 = readInput(appDataBytes, appDataPosition, recordLength);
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
                            record.rewind();
                            int messageLength = record.readShort() & 32767;
                            byte handshakeType = record.readByte();
                            if (handshakeType != 1) {
                                throw new CodecException(278, StringLookup.formatTriple2(713, 21, 111));
                            }
                            this.handshakeBuffer = new DataBuffer();
                            updateHash(handshakeType, record, 2, messageLength);
                            notifyStatus(StringLookup.formatTriple2(2879, 35, 6));
                            short clientVersion = record.readShort();
                            // Versions below 0x0300 are refused.
                            if (clientVersion < 768) {
                                throw new CodecException(278, StringLookup.formatTriple2(2914, 18, 4));
                            }
                            this.pendingState = createSecurityState();
                            this.pendingState.version = clientVersion;
                            short negotiated = negotiateVersion(clientVersion);
                            this.pendingState.negotiated = negotiated;
                            // Three 2-byte lengths: the suite list, then the one skipped as
                            // session id, then the one read as the challenge; their sum must fit
                            // in the rest of the record.
                            int cipherSuiteListLength = record.readShort();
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
                                // SSLv2 suites are 3 bytes each, so the list length divided by 3
                                // gives the count.
                                tls12CipherSuites[i2] = record.readInt24();
                                i2++;
                            }
                            notifyStatus(describeCipherSuites(tls12CipherSuites));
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
                            // Challenges shorter than 16 bytes are refused.
                            if (sessionIdLength < 16) {
                                throw new CodecException(278, StringLookup.formatTriple2(2988, 36, 34));
                            }
                            // Normalize to 32 bytes: left-pad short values, keep the last 32 bytes of long ones
                            if (sessionIdLength >= 16 && sessionIdLength < 32) {
                                // A 16-byte challenge becomes 16 zero bytes followed by the
                                // challenge; a 40-byte one keeps only its last 32 bytes.
                                byte[] normalized = new byte[32];
                                System.arraycopy(keyMaterial, 0, normalized, 32 - sessionIdLength, sessionIdLength);
                                keyMaterial = normalized;
                            } else if (sessionIdLength > 32) {
                                byte[] tmpArr = new byte[32];
                                System.arraycopy(keyMaterial, keyMaterial.length - 32, tmpArr, 0, 32);
                                keyMaterial = tmpArr;
                            }
                            this.pendingState.serverRandom = randomBytes;
                            // The normalized challenge serves as the client random.
                            this.pendingState.clientRandom = keyMaterial;
                            this.pendingState.readState.cipherState = chosenCipherNames.createCipher(this.pendingState.readState.strictMode);
                            this.pendingState.writeState.cipherState = chosenCipherNames.createCipher(this.pendingState.writeState.strictMode);
                            this.pendingState.readState.keyBits = 0;
                            this.pendingState.writeState.keyBits = 0;
                            this.pendingState.activate();
                            // Sends the server's reply flight with no cached session.
                            sendClientHandshake((CacheEntry) null);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Bits 0xC0 enable TLS 1.0.
     */
    public boolean hasSecurityFlags() {
        return (this.flags & 192) != 0;
    }

    /**
     * Bits 0x300 enable TLS 1.1.
     */
    public boolean hasExtensionFlags() {
        return (this.flags & 768) != 0;
    }

    /**
     * Takes the buffer held in {@link #pendingRecord}, resets the field to
     * {@code null} and passes the buffer on to {@link #sendRecord2}.
     *
     * @throws Exception if sending the data fails
     */
    public final void flushPendingInput() throws Exception {
        // The field is cleared first because sendRecord2 appends to pendingRecord while it is set;
        // otherwise the buffered bytes would be appended to themselves instead of being written.
        DataBuffer decrypted = this.pendingRecord;
        this.pendingRecord = null;
        sendRecord2(decrypted);
    }

    // Buffers the bytes while pendingRecord is set, otherwise writes them to the connection
    public final void sendRecord2(DataBuffer buf) {
        // Only the bytes up to limit are sent or buffered; with no connection attached they are
        // discarded.
        byte[] b = buf.data;
        int len = buf.limit;
        DataBuffer db = this.pendingRecord;
        if (db == null) {
            CipherMarker cm = this.compressor;
            if (cm != null) {
                ((SocketConnection) cm).sendData(b, 0, len, 1);
                return;
            }
            return;
        }
        db.writeBytes(b, 0, len);
    }

    public boolean expectFinished2 = false;
    /**
     * Status listener for notifyStatus; when set, writeApplicationData also waits through the
     * connection while the handshake runs.
     */
    public SslEventListener listener = null;

    // Sends the data as application records of at most 16384 bytes each.
    public final void writeApplicationData(byte[] data, int offset, int length, int mode) throws Exception {
        // 40000 bytes go out as chunks of 16384, 16384 and 7232.
        int chunk;
        for (; length > 0; length -= chunk) {
            chunk = Math.min(16384, length);
            // wait until the handshake state reaches 10 or 20
            while (this.handshakeState != 10 && this.handshakeState != 20) {
                if (this.listener != null) {
                    ((SocketConnection) this.compressor).owner.waitRemaining();
                }
            }
            // Each chunk becomes one type 23 record under the current version.
            sendRecordBytes((byte) 23, this.currentState.version, data, offset, chunk);
            // Mode 2 passes a copy of the chunk to the connection's onData; mode 3 passes only its
            // size.
            if (mode == 2 && this.compressor != null) {
                byte[] copy = Base64Codec.copyRange(data, offset, chunk);
                ((SocketConnection) this.compressor).onData(chunk, copy);
            } else if (mode == 3) {
                if (this.compressor != null) {
                    ((SocketConnection) this.compressor).onData(chunk, (byte[]) null);
                }
            }
            offset += chunk;
        }
    }

    public boolean isCompressionEnabled() {
        return compressionEnabled;
    }

    /**
     * Status messages are dropped when no listener is set.
     */
    public final void notifyStatus(String msg) { if (this.listener != null) this.listener.fireSSLStatus(msg); }
    /**
     * Highest enabled legacy version. TLS 1.3 mode reports 771 because the hello's version field
     * stays at that value; with nothing enabled it throws code 278.
     */
    public final short getKeyExchange() {
        if (hasDeprecatedFlags() || isSecureMode()) return 771;
        if (hasExtensionFlags()) return 770;
        if (hasSecurityFlags()) return 769;
        if (isEncrypted()) return 768;
        throw new CodecException(278, StringLookup.formatTriple2(7951, 38, 126));
    }
    /**
     * Trims the list and checks that each comma-separated name occurs in ALL_CIPHER_SUITES. Null
     * or blank input gives an empty string, and an unknown name throws code 202.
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
     * Processes a ClientHello on the server side. It negotiates the version, checks compression,
     * parses extensions, lets the application swap the certificate, and picks a signature scheme,
     * cipher suite and key-exchange group. It then either asks for a new key share or sends the
     * reply flight through sendClientHandshake.
     */
    public final void parseServerHello(DataBuffer buf) throws Exception {
        notifyStatus(StringLookup.formatTriple2(2137, 28, 37));
        // Renegotiation while established is refused with a warning alert when compression is
        // disabled.
        if (this.handshakeState == 10 && !compressionEnabled) {
            notifyStatus(StringLookup.formatTriple2(2165, 61, 8));
            sendAlert(1, 100); return;
        }
        // Only states 10 and 2 allow a hello here.
        if (this.handshakeState != 10 && this.handshakeState != 2) {
            fail(StringLookup.formatTriple2(2226, 11, 73));
        }
        notifyStatus(describeVersions());
        // The pending state is kept only for the second hello after a TLS 1.3 retry.
        if (!this.clientAuthRequired || this.pendingState == null || !this.pendingState.handshakeDone)
            this.pendingState = createSecurityState();
        short clientVersion = buf.readShort();
        this.pendingState.clientVersion = clientVersion;
        // negotiateVersion clamps the offered version to the enabled range, or throws.
        clientVersion = negotiateVersion(clientVersion);
        this.pendingState.version = clientVersion;
        // The peer's 32 random bytes become the client random.
        this.pendingState.clientRandom = buf.readBytes(32);
        // Session id with a 1-byte length; TLS 1.3 echoes it in the reply.
        int sessionIdLen = buf.readByte();
        byte[] sessionId = buf.readBytes(sessionIdLen);
        // The suite list length is in bytes, 2 per suite.
        int cipherSuiteLen = buf.readShort() / 2;
        int[] cipherSpecs = new int[cipherSuiteLen];
        for (int i = 0; i < cipherSpecs.length; i++) cipherSpecs[i] = buf.readShort() & 0xFFFF;
        notifyStatus(describeCipherSuites(cipherSpecs));
        byte[] rawCompressionList = buf.readBytes(buf.readByte());
        byte zeroCompression = -1;
        // The null method must be offered. The loop stops at the first 0, and an empty list leaves
        // -1, which fails with alert 40.
        for (int i = 0; i < rawCompressionList.length; i++) { zeroCompression = rawCompressionList[i]; if (zeroCompression == 0) break; }
        if (zeroCompression != 0) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2267, 39, 28));
        }
        Vector extensionTypes = new Vector();
        Vector extensionValues = new Vector();
        int extensionBytesRemaining = buf.remaining();
        if (extensionBytesRemaining > 0) {
            // The extension block must cover exactly the rest of the message.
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
                // Extension 10: peer groups are kept in peer order when they appear in curveList
                // (for TLS 1.3) and, separately, when they appear in cipherList (for earlier
                // versions).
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
                case 13: {
                    DataBuffer b = new DataBuffer(extValue);
                    int bytesReadSigHash = readIntVector(b, 2, 2, tmpHashAndSig);
                    if (bytesReadSigHash != extValue.length)
                    { failWithAlert(50, StringLookup.formatTriple2(2408, 19, 92)); }
                } break;
                case 16: {
                    break;
                }
                // Extension 43: the first listed version that negotiates wins, and versions that
                // throw are skipped. With TLS 1.3 mode on, 1.3 versions are taken without
                // negotiateVersion, and clientAuthRequired records whether 1.3 was chosen.
                case 43: {
                    DataBuffer b = new DataBuffer(extValue);
                    Vector tmpVersions = new Vector();
                    readIntVector(b, 1, 2, tmpVersions);
                    // take the first offered version that can be negotiated
                    for (int w = 0; w < tmpVersions.size(); w++) {
                        clientVersion = (short) (((Integer) tmpVersions.get(w)).intValue() & 0xFFFF);
                        try {
                            if (!ConnectionState.isTls13(clientVersion) || !isSecureMode()) clientVersion = negotiateVersion(clientVersion);
                            this.clientAuthRequired = ConnectionState.isTls13(clientVersion);
                            this.pendingState.version = clientVersion;
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                } break;
                case 45: {
                    DataBuffer b = new DataBuffer(extValue);
                    // Extension 45: the 1-byte count of modes must cover the whole body.
                    for (int pskLen = b.readByte(); pskLen > 0; pskLen--) b.readByte();
                    if (b.remaining() != 0)
                    { failWithAlert(50, StringLookup.formatTriple2(2374, 34, 42)); }
                } break;
                case 51: {
                    DataBuffer b = new DataBuffer(extValue);
                    // Extension 51: the group codes and public values of the peer's key shares.
                    int bytesReadKeyShare = readLengthPrefixedItems(b, 2, 2, 2, algorithmNegotiationTypes, algorithmNegotiationValues);
                    if (bytesReadKeyShare != extValue.length)
                        { failWithAlert(50, StringLookup.formatTriple2(2353, 21, 75)); }
                } break;
                default: break;
            }
        }
        String suiteList = "";
        // Suite names for the application, leaving out names that start with a fixed prefix.
        for (int i = 0; i < cipherSuiteLen; i++) {
            String cs = CipherNames.describe(cipherSpecs[i]);
            if (!cs.startsWith(StringLookup.formatTriple2(2427, 7, 38))) {
                if (suiteList.length() > 0) suiteList = MessageBuilder.concat(suiteList, ",");
                suiteList = MessageBuilder.concat(suiteList, cs);
            }
        }
        String sigAlgList = "";
        // Scheme names for the application; codes whose name is just their number are left out.
        for (int i = 0; i < tmpHashAndSig.size(); i++) {
            String namedCurve = Codec.curveNameOf(((Integer) tmpHashAndSig.get(i)).intValue());
            if (!namedCurve.equals(MessageBuilder.newBuilder("").append((Integer) tmpHashAndSig.get(i)).toString())) {
                if (sigAlgList.length() > 0) sigAlgList = MessageBuilder.concat(sigAlgList, ",");
                sigAlgList = MessageBuilder.concat(sigAlgList, namedCurve);
            }
        }
        // The current certificate's fields are handed to onMenu as defaults in one-element arrays
        // it may change.
        String storeTypeForMenu = Base64Codec.newStringDefault(this.certificate.storeType);
        int[] storeKindOut = {this.certificate.storeKind};
        String[] storeTypeOut = {storeTypeForMenu};
        String[] subjectOut = {this.certificate.subject};
        String[] typeOut = {this.certificate.getType()};
        if (this.callback != null) this.callback.onMenu("",
                suiteList, sigAlgList,
                storeKindOut, storeTypeOut, subjectOut, typeOut);
        // A new certificate is built only when all three texts come back non-null and any field
        // differs from the current certificate.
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
        // Picks the first peer scheme, in the peer's order, that this certificate can produce.
        if (tmpHashAndSig.size() != 0) {
            Vector algorithms = selectSigAlgorithms(this.certificate, this.cipherList2);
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
        // With only TLS 1.3 enabled (flags exactly 0x3000), a peer that does not offer 1.3 gets
        // alert 40.
        if (this.flags == 12288 && !this.clientAuthRequired) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2564, 57, 38));
        }
        if (this.clientAuthRequired && hashAndSig == 0) { failWithAlert(40, StringLookup.formatTriple2(2621, 40, 92)); }
        CipherNames channel = CipherNames.select(cipherSpecs, this.certificate,
                this.clientAuthRequired ? tmpClientNamedCurves : tmpClientKeyExchange,
                this.hostName2, this.certRequested,
                this.allowWeakKeys, this.clientAuthRequired, getKeyExchange());
        if (channel == null) {
            sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2661, 33, 96));
        }
        short handshakeVersion = clientVersion;
        // If the chosen suite is not a 1.3 suite, the handshake falls back to the suite's version.
        if (this.clientAuthRequired && channel.protocolVersion != 772) {
            this.clientAuthRequired = false;
            handshakeVersion = (short) (channel.protocolVersion & 0xFFFF);
            this.pendingState.version = handshakeVersion;
        }
        notifyStatus(describeCipherSuite(handshakeVersion));
        notifyStatus(StringLookup.formatTriple2(2694, 23, 25) + channel);
        // A TLS 1.3-capable server that negotiates 1.2 or 1.1 writes a marker into the end of its
        // random, which receiveServerHello checks on the client side.
        if (isSecureMode() && !ConnectionState.isTls13(handshakeVersion) && !this.clientAuthRequired) {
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
                System.arraycopy(resetControl, 0, this.pendingState.serverRandom, this.pendingState.serverRandom.length - resetControl.length, resetControl.length);
            }
        }
        // TLS 1.3 key share: a common group must exist, and the first peer share whose group is in
        // the common list is used.
        if (this.clientAuthRequired) {
            byte[] keyShare = null;
            int keyShareId = 0;
            if (tmpClientNamedCurves.size() == 0) {
                sendAlert(2, 40); throw new CodecException(278, StringLookup.formatTriple2(2717, 26, 79));
            }
            for (int i = 0; i < algorithmNegotiationValues.size() && keyShare == null; i++) {
                int current = ((Integer) algorithmNegotiationTypes.get(i)).intValue();
                for (int j = 0; j < tmpClientNamedCurves.size(); j++) {
                    int into = ((Integer) tmpClientNamedCurves.get(j)).intValue();
                    if (into == current) { keyShareId = into; keyShare = (byte[]) algorithmNegotiationValues.get(i); break; }
                }
            }
            notifyStatus(StringLookup.formatTriple2(2743, 16, 60) + Codec.hashNameOf(keyShareId));
            // With no usable share and no retry sent yet, the transcript is replaced by a
            // synthetic message (type 254, length, hash of the first hello) and a retry reply
            // names the first common group. pendingState.handshakeDone marks that a retry went
            // out; a second failure sends alert 50.
            if (keyShare == null) {
                if (tmpClientNamedCurves.size() > 0 && !this.pendingState.handshakeDone) {
                    this.pendingState.sessionId = sessionId;
                    this.pendingState.readState.cipherState = channel.createCipher(this.pendingState.readState.strictMode);
                    this.pendingState.readState.keyBits = zeroCompression;
                    this.pendingState.activate();
                    byte[] clientFinished = this.pendingState.hashTranscript(this.handshakeBuffer.data);
                    this.handshakeBuffer.reset();
                    this.handshakeBuffer.writeByte(254);
                    this.handshakeBuffer.writeBytes(new byte[2]);
                    this.handshakeBuffer.writeByte(clientFinished.length);
                    this.handshakeBuffer.writeBytes(clientFinished);
                    // no usable key share: ask again for the first supported group
                    int cipherSuite = channel.code;
                    int group = ((Integer) tmpClientNamedCurves.get(0)).intValue();
                    DataBuffer retry = newRecordBuffer((byte) 2);
                    // Retry layout: legacy version 771, the fixed retry random, the echoed session
                    // id, the suite, compression, then extension 51 (group only) and extension 43
                    // (version).
                    retry.writeShortTag(771);
                    retry.writeBytes(Codec.retryRandom);
                    retry.writeByte(this.pendingState.sessionId.length);
                    retry.writeBytes(this.pendingState.sessionId);
                    retry.appendLong((long) cipherSuite, 2);
                    retry.writeByte(this.pendingState.readState.keyBits);
                    DataBuffer extensions = new DataBuffer();
                    extensions.writeShortTag(51);
                    extensions.writeShortTag(2);
                    extensions.appendLong((long) group, 2);
                    extensions.writeShortTag(43);
                    extensions.writeShortTag(2);
                    extensions.appendShort(this.pendingState.version);
                    retry.writeShortTag(extensions.limit);
                    retry.writeBytes(extensions.toByteArray());
                    sendHandshakeMessage(retry);
                    notifyStatus(StringLookup.formatTriple2(2849, 30, 92));
                    this.pendingState.handshakeDone = true; return;
                }
                failWithAlert(50, StringLookup.formatTriple2(2759, 32, 124));
            }
            // Curve groups get elliptic-curve agreement and other groups finite-field agreement;
            // the peer's share completes it.
            if (isValidGroup(keyShareId)) {
                DhAgreement dh = DhAgreement.createPlain();
                ((EcPrivateKeyParams) dh).setCurveId(keyShareId, true);
                ((EcPrivateKeyParams) dh).refreshPublic();
                this.pendingState.keyExchange = dh;
            } else {
                DhAgreement dh = DhAgreement.createSideOne();
                dh.initParams(false, keyShareId, true);
                this.pendingState.keyExchange = dh;
            }
            logHexDump(StringLookup.formatTriple2(2791, 16, 118), keyShare);
            this.pendingState.keyExchange.setSecondBytes(keyShare);
        } else {
            // Before TLS 1.3, suites needing key exchange use the curve of the certificate's key
            // for static suites, otherwise the first common group; having none gives alert 40.
            if (channel.needsKeyExchange()) {
                int keyShareId = 0;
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
                this.pendingState.keyExchange = dh;
            }
        }
        // TLS 1.3 echoes the peer's session id; earlier versions get a fresh random 32-byte id.
        byte[] sid = this.clientAuthRequired ? sessionId : Codecs.randomBytes(32);
        this.pendingState.sessionId = sid;
        this.pendingState.readState.cipherState = channel.createCipher(this.pendingState.readState.strictMode);
        // keyBits is set to the compression value, which is 0 at this point.
        this.pendingState.readState.keyBits = zeroCompression;
        this.pendingState.writeState.cipherState = channel.createCipher(this.pendingState.writeState.strictMode);
        this.pendingState.writeState.keyBits = zeroCompression;
        this.pendingState.activate();
        // Sends the reply flight.
        sendClientHandshake((CacheEntry) null);
    }
    /**
     * Lowest enabled version, checked by negotiateVersion; throws code 278 when none is enabled.
     */
    public final short getMinimumVersion() {
        if (isEncrypted()) return 768;
        if (hasSecurityFlags()) return 769;
        if (hasExtensionFlags()) return 770;
        if (!hasDeprecatedFlags() && !isSecureMode()) throw new CodecException(278, StringLookup.formatTriple2(7989, 38, 37));
        return 771;
    }
    /**
     * Turns "a-b" names into 2-byte pairs: the first part maps to 0 to 6 or 255, the second to 0
     * to 3 or 255. Tokens not in two parts, or with an unknown part, are skipped, so the result
     * can be empty. Two valid tokens give 4 bytes in list order.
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
     * Sends a fatal alert, then throws code 0.
     */
    public final void failWithAlert(int description, String msg) throws Exception {
        sendAlert(2, description);
        throw new CodecException(0, msg);
    }
    /**
     * Uses the same "a-b" tables as parseCipherSpecs, but an invalid token throws code 202 instead
     * of being skipped; null or blank input gives an empty string.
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


/**
 * 把数据写入读线程的环形缓冲区，返回实际写入的字节数
 */
public final int readInput(byte[] buf,int offset,int len) {
    // Ring buffer: readEnd is where the next byte goes and bufferStart is where the reader
    // resumes. One slot always stays empty, so readEnd equal to bufferStart means empty.
    CipherMarker compressor = this.compressor;
    if (compressor != null) {
        SocketConnection connection = (SocketConnection) compressor;
        SocketConnection.ConnectionWorker conn = connection.readThread;
        int left;
        if (conn.readEnd >= conn.bufferStart) {
            int freeSpace = conn.ringBuffer.length - conn.readEnd;
            // When the reader is at 0, the last slot is held back, because filling it would bring
            // readEnd round onto bufferStart.
            if (conn.bufferStart == 0) {
                freeSpace--;
            }

            if (freeSpace == 0) {
                return 0; 
            }

            int available = Math.min(freeSpace, len);

            System.arraycopy(buf, offset, conn.ringBuffer, conn.readEnd,
                             available);
            connection.owner.traceBytes(1,
                                        conn.ringBuffer, conn.readEnd,
                                        available);
            conn.readEnd = conn.advanceIndex(conn.readEnd,
                                             available);
            
            // If advanceIndex wrapped readEnd to the front, the second part fills up to one before
            // bufferStart. With length 16, start 4, end 12 and 10 bytes, 4 go at the end, then 3
            // at the front, and 7 is returned.
            left = len - available;
            offset += available;
            conn.needScan = true;
        } else {
            left = len;
        }
        if (conn.readEnd < conn.bufferStart) {
            int freeSpace = conn.bufferStart - conn.readEnd - 1;
            int available = Math.min(freeSpace, left);

            System.arraycopy(buf, offset, conn.ringBuffer, conn.readEnd,
                             available);
            connection.owner.traceBytes(1,
                                        conn.ringBuffer, conn.readEnd,
                                        available);
            conn.readEnd = conn.advanceIndex(conn.readEnd,
                                             available);

            left -= available;
            conn.needScan = true;
        }

        return len - left;
    }
    
    // With no connection attached, all bytes count as consumed.
    return len;
}

    /**
     * Client side: processes the ServerHello. It checks the version against the enabled set, reads
     * the random and handles a TLS 1.3 retry request. It then either sets up TLS 1.3 handshake
     * keys, or records the suite for an earlier version and detects resumption of a cached
     * session.
     */
    public final void receiveServerHello(DataBuffer b, int len) throws Exception {
        notifyStatus(StringLookup.formatTriple2(3351, 28, 15));
        
        if (handshakeState != 0) {
            fail(StringLookup.formatTriple2(3379, 11, 81));
            throw null;
        }
        
        short version=b.readShort();
        
        // 验证版本号
        boolean validVersion=false;
        // 0x0303 is also accepted in TLS 1.3 mode, where the real version comes from
        // supported_versions.
        if (version == 768 && isEncrypted()) validVersion = true;
        else if (version == 769 && hasSecurityFlags()) validVersion = true;
        else if (version == 770 && hasExtensionFlags()) validVersion = true;
        else if (version == 771 && hasDeprecatedFlags()) validVersion = true;
        else if (isSecureMode() && (ConnectionState.isTls13(version) || version == 0x303)) {
            validVersion = true;
        }
        
        if (!validVersion) {
            throw new CodecException(276, StringLookup.formatTriple2(3390, 113, 65));
        }
        
        int remaining = len - 2;
        
        // 读取服务器随机数
        pendingState.serverRandom = b.readBytes(32);
        logHexDump(StringLookup.formatTriple2(3503, 12, 83), pendingState.serverRandom);
        
        // 检查服务器随机数是否等于特殊标记值
        boolean recoveryMode = false;

        // A random equal to Codec.paddingBytes marks a retry request, and only one is allowed.
        if (Base64Codec.bytesEqual(pendingState.serverRandom,Codec.paddingBytes)) {
            if (pendingState.resumed) {
                failWithAlert(10,StringLookup.formatTriple2(3515, 42, 87));
                throw null;
            }
            pendingState.resumed = true;
            recoveryMode = true;
        }
        remaining -= 32;
        
        pendingState.version = version;
        
        // 从supported_versions扩展中读取实际版本
        if (version==0x303) {
            // Looks ahead for extension 0x2b without consuming anything: finally restores the
            // position, and parse errors leave the version as it was read.
            int[] protocolVersions={version};
            int startPos=b.position;
            boolean parsed=false;
            try {
                // 跳过sessionId
                b.readBytes(b.readByte() & 0xff);
                // 跳过cipherSuite + compression
                b.readShort();
                b.readByte();
                
                if (b.remaining()>2) {
                    int extEnd=(b.readShort() & 0xffff)+b.position;
                    while (b.position<extEnd) {
                        short extType=b.readShort();
                        int extLen=b.readShort() & 0xffff;
                        if (extType==0x2b) {
                             protocolVersions[0]=b.readShort();
                            parsed=true;
                            break;
                        } else {
                            b.readBytes(extLen);
                        }
                    }
                }

            } catch (Exception ex) {
            } finally {
                b.position=startPos;
            }
            
            if (parsed) {
                 version=(short)(protocolVersions[0]&0xffff);
                pendingState.version=version;
            }
        }
        
        // The assignment records whether TLS 1.3 was chosen.
        if (clientAuthRequired = ConnectionState.isTls13(version)) {
            boolean allowed=false;

            // The version must be one this client offered in supported_versions.
            for (int i = 0; i < allowedCipherSuites.size(); i++) {
                int allowedCipher=((Integer)allowedCipherSuites.get(i)).intValue();
                if (version == allowedCipher) {
                    allowed = true;
                    break;
                }
            }

            if (!allowed) {
                failWithAlert(70,StringLookup.formatTriple2(3557, 16, 9));
                throw null;
            }
            
            notifyStatus(describeCipherSuite((int)version));
            
            // 读取sessionId
            pendingState.sessionId=b.readBytes(b.readByte() & 0xff);
            remaining-=(pendingState.sessionId.length+1);
            
            // 读取密码套件
            short serverCipher = b.readShort();
            remaining -= 2;
            
            // 验证密码套件
            boolean cipherMatched=false;
            // The suite must be one this client offered.
            for (int i = 0; i < cipherSuites.length; i++) {
                if (serverCipher == cipherSuites[i]) {
                    cipherMatched = true;
                    break;
                }
            }
            
            if (!cipherMatched) {
                failWithAlert(47,StringLookup.formatTriple2(3573, 21, 72));
                throw null;
            }
            
            notifyStatus(StringLookup.formatTriple2(3594, 23, 55) + CipherNames.describe(serverCipher));
            // Read and write states are set up for the suite, and the compression byte is stored
            // as their level.
            pendingState.readState.initialize(serverCipher);
            pendingState.writeState.initialize(serverCipher);
            
            // 读取compression method
            byte compression=b.readByte();
            remaining -= 1;
            pendingState.readState.level=compression;
            pendingState.writeState.level=compression;
            
            // 处理扩展
            if (remaining > 0) {
                int extLen=b.readShort() & 0xffff;
                byte[] secondBytes=null;
                
                while (extLen > 0) {
                    short extType=b.readShort();
                    int extDataLen=b.readShort() & 0xffff;
                    
                    switch (extType) {
                        case 0x29: // pre_shared_key
                            b.readShort();
                            failWithAlert(47,StringLookup.formatTriple2(3796, 31, 84));
                            throw null;
                            
                        case 0x2c: // cookie
                            // The cookie is saved and sent back in the next ClientHello.
                            pendingState.sessionTicket = b.readBytes(b.readShort() & 0xffff);
                            break;
                            
                        case 0x33: // key_share
                            // In a retry request the key-share extension holds only the requested
                            // group, which must be in the default list.
                            if (recoveryMode) {
                                short sigAlgo = b.readShort();
                                String[] sigAlgos=Base64Codec.splitTokens(DEFAULT_SIGNATURE_ALGORITHMS,",",true,false);
                                boolean sigFound=false;
                                for (int i = 0; i < sigAlgos.length; i++) {
                                     int hashId=Codec.hashIdOf(sigAlgos[i]);
                                    if (sigAlgo == hashId) {
                                        sigFound = true;
                                        break;
                                    }
                                }
                                if (!sigFound) {
                                    failWithAlert(50,StringLookup.formatTriple2(3617, 81, 62) + sigAlgo);
                                    throw null;
                                }
                                pendingState.groupId = sigAlgo;
                            } else {
                                // A second key_share extension in one ServerHello is refused,
                                // because keyExchange is already set from the first one.
                                if (pendingState.keyExchange != null) {
                                    failWithAlert(47,StringLookup.formatTriple2(3698, 49, 20));
                                    throw null;
                                }
                                
                                short keyGroup = b.readShort();
                                notifyStatus(StringLookup.formatTriple2(3747, 16, 93) + Codec.groupNameOf(keyGroup));
                                
                                secondBytes=b.readBytes(b.readShort() & 0xffff);
                                logHexDump(StringLookup.formatTriple2(3763, 9, 26), secondBytes);
                                
                                // 查找匹配的密钥交换对象
                                short targetSize=keyGroup;
                                // Finds this client's share for the group: the stored agreement
                                // whose keySize equals the group code.
                                for (int i = 0; i < keyShares.size(); i++) {
                                    DhAgreement dh=(DhAgreement)keyShares.get(i);
                                    if (dh.keySize == targetSize) {
                                        pendingState.keyExchange = dh;
                                        break;
                                    }
                                }
                                
                                if (pendingState.keyExchange == null) {
                                    failWithAlert(47,StringLookup.formatTriple2(3772, 24, 86));
                                    throw null;
                                }
                            }
                            break;
                            
                        default:
                            // 跳过无法识别的扩展
                            b.readBytes(extDataLen);
                            break;
                    }
                    
                    extLen -= (4 + extDataLen);
                }
                
                // A normal ServerHello completes the agreement and derives handshake keys at once,
                // so the encrypted messages that follow can be read.
                if (!recoveryMode) {
                    logHexDump(StringLookup.formatTriple2(3827, 9, 96), secondBytes);
                    pendingState.keyExchange.setSecondBytes(secondBytes);
                    deriveHandshakeKeys();
                }
            }
            
            // Retry: the transcript becomes a synthetic message holding the hash of the first
            // hello, followed by the retry message's bytes, and a new hello is sent. Because
            // resumed is set, sendClientHello keeps this state.
            if (recoveryMode) {
                // 用第一个ClientHello的摘要替换握手记录，然后重新发送ClientHello
                ConnectionState state=pendingState;
                state.sessionId=null;
                state.activate();
                DataBuffer transcript=handshakeBuffer;
                byte[] data=transcript.data;
                int firstLen=data.length-(b.limit-4-1);
                byte[] digest=pendingState.hashTranscript(transcript.copyRange(0,firstLen));
                handshakeBuffer.reset();
                handshakeBuffer.writeByte(254);
                handshakeBuffer.writeBytes(new byte[2]);
                handshakeBuffer.writeByte(digest.length);
                handshakeBuffer.writeBytes(digest);
                handshakeBuffer.writeBytes(data,firstLen,data.length-firstLen);
                sendClientHello();
                return;
            }
            // State 30: waiting for the encrypted extensions.
            handshakeState = 30;
            return;
        }
        
        // A TLS 1.3-capable client that receives 1.2 or lower checks the end of the server random
        // for the downgrade marker, and fails with alert 47 when it matches.
        if (isSecureMode()) {
            if (version == 771) {
                byte[] sigBytes=Codec.versionBytesOne;
                String sigDesc=StringLookup.formatTriple2(3836, 34, 63);
                if (sigBytes != null) {
                    int offset = pendingState.serverRandom.length - sigBytes.length;
                    int idx;
                    // Compares from the last byte backwards; idx drops below 0 only when every
                    // byte matched.
                    for (idx = sigBytes.length - 1; idx >= 0; idx--) {
                        if (sigBytes[idx] != pendingState.serverRandom[offset + idx]) {
                            break;
                        }
                    }
                    if (idx < 0) {
                        failWithAlert(47,sigDesc);
                        throw null;
                    }
                }
            } else {
                byte[] sigBytes=Codec.versionBytesZero;
                String sigDesc=StringLookup.formatTriple2(3870, 34, 107);
                if (sigBytes != null) {
                    int offset = pendingState.serverRandom.length - sigBytes.length;
                    int idx;
                    for (idx = sigBytes.length - 1; idx >= 0; idx--) {
                        if (sigBytes[idx] != pendingState.serverRandom[offset + idx]) {
                            break;
                        }
                    }
                    if (idx < 0) {
                        failWithAlert(47,sigDesc);
                        throw null;
                    }
                }
            }
        }
            
        // 读取sessionId
        byte[] sessionId=b.readBytes(b.readByte() & 0xff);
        remaining-=(1+sessionId.length);
        
        // 读取密码套件并设置状态
        int serverCipher=b.readShort() & 0xffff;
        byte compression=b.readByte();
        remaining-=3;
        
        pendingState.sessionId=sessionId;
        pendingState.readState.initialize(serverCipher);
        pendingState.readState.level=compression;
        pendingState.writeState.initialize(serverCipher);
        pendingState.writeState.level=compression;
        pendingState.activate();
        
        // 处理扩展
        if (remaining > 0) {
            int extLen=b.readShort() & 0xffff;
            
            while (extLen > 0) {
                int extType=b.readShort();
                int extDataLen=b.readShort() & 0xffff;
                
                // ALPN names are collected into alertDescription.
                if (extType == 0x10) { // ALPN扩展
                    int alpnLen=b.readShort() & 0xffff;
                    
                    while (alpnLen > 0) {
                        int protoLen=b.readByte() & 0xff;
                        if (alertDescription.length() > 0) {
                            alertDescription = MessageBuilder.appendTwo(new StringBuilder(), alertDescription, ",");
                        }
                        byte[] fkProto=b.readBytes(protoLen);
                        alertDescription=Base64Codec.toStringUtf8(fkProto);
                        alpnLen -= (1 + protoLen);
                    }
                } else {
                    b.readBytes(extDataLen);
                }
                
                extLen -= (4 + extDataLen);
            }
        }
        
        notifyStatus(describeCipherSuite((int)pendingState.version));
        notifyStatus(StringLookup.formatTriple2(3904, 9, 24) + pendingState.readState.cipherState.name+ StringLookup.formatTriple2(3913, 13, 53));
        
        // State 1: waiting for the certificate or key exchange.
        handshakeState = 1;
        expectFinished = false;

        CacheEntry cache=certificateChain;
        // Resumption: a cached entry with the same non-empty session id means the master secret is
        // already known. Keys are derived now, state 8 waits for the server's Finished, and
        // expectFinished makes this side answer it.
        if (cache !=null && sessionId.length>0 && cache.matchesKey(sessionId )) {
            handshakeState=8;
            // 派生主密钥
            deriveKeys(pendingState);
            
            if (currentState==null) {
                currentState=pendingState;
            } else {
              currentState.copyFrom(pendingState);
            }
            
            expectFinished=true;
            notifyStatus(StringLookup.formatTriple2(3926, 30, 121));
        }
    }

    /**
     * Checks the type 15 message: an optional 2-byte algorithm code, then a signature with a
     * 2-byte length over the transcript so far, verified with the peer certificate. It is accepted
     * only in state 4, and success moves to state 8.
     */
    public final void receiveServerKeyExchange(DataBuffer b) throws Exception {
        notifyStatus(StringLookup.formatTriple2(4095, 34, 63));
        if (handshakeState != 4) {
            fail(StringLookup.formatTriple2(4129, 17, 101));
            throw null;
        }
        
        String curveNames="";

        if (pendingState.isAnonymous() || pendingState.usesSignature()) {
            short curveId = b.readShort();
            
            if (pendingState.usesSignature()) {
                pendingState.signatureAlgorithm=curveId;
            } else {
                // Without signature algorithms, the high byte of the code picks one of six hash
                // names.
                int curveType= (0xff00 & curveId) >> 8;
                
                if (curveType==1) {
                    curveNames=StringLookup.formatTriple2(8400, 3, 60);
                } else if (curveType==2) {
                    curveNames=StringLookup.formatTriple2(8403, 4, 96);
                } else if (curveType==3) {
                    curveNames=StringLookup.formatTriple2(8407, 6, 126);
                } else if (curveType==4) {
                    curveNames=StringLookup.formatTriple2(8413, 6, 64);
                } else if (curveType==5) {
                    curveNames=StringLookup.formatTriple2(8419, 6, 66);
                } else if (curveType==6) {
                    curveNames=StringLookup.formatTriple2(8425, 6, 47);
                }
            }
            
            if (debugEnabled) {
                debugLog(StringLookup.formatTriple2(4146, 34, 54) + Codec.curveNameOf(curveId));
            }
        }
        
        int secondBytesLen=b.readShort() & 0xffff;
        byte[] secondBytes=b.readBytes(secondBytesLen);
        logHexDump(StringLookup.formatTriple2(4180, 9, 38), secondBytes);
        
        byte[] handshakeHash=getHandshakeBytes();
        logHexDump(StringLookup.formatTriple2(4189, 24, 50), handshakeHash);
        boolean isECC=(pendingState.peerCertificate.getKeyType2()==1);
        
        // When no name was picked above, type 1 peer keys get a name by hashType and other keys a
        // fixed name.
        if (curveNames.length()==0) {
            curveNames = isECC ? StringLookup.formatTriple2(4213, 7, 77) : StringLookup.formatTriple2(4220, 4, 91);

            if (isECC) {
                if (pendingState.hashType==1) {
                    curveNames= StringLookup.formatTriple2(4224, 6, 7);
                } else if (pendingState.hashType==2) {
                    curveNames= StringLookup.formatTriple2(4230, 6, 92);
                }
            }
        }
        
        byte[] result;
        
        // The signed value is the two-digest buildFinishedData form for fixed-key states, the
        // state's transcript hash when signature algorithms are in use, and otherwise a digest by
        // name.
        if (pendingState.usesFixedKey()) {
            result = buildFinishedData((byte[])null, pendingState.masterSecret, handshakeHash);
        } else {
            if (pendingState.usesSignature()) {
                curveNames = Codec.algorithmNameOf(pendingState.signatureAlgorithm);
                
                result=pendingState.hashTranscript(handshakeHash);
            } else {
                result = encryptWithCipher(curveNames,handshakeHash);
            }
            
            logHexDump(StringLookup.formatTriple2(4236, 8, 6), result);
        }
        
        boolean verified = pendingState.verifySignature(
            pendingState.peerCertificate,result,secondBytes, curveNames,
            pendingState.isKnownSignature(pendingState.signatureAlgorithm)
        );

        if (!verified ) {
            notifyStatus(StringLookup.formatTriple2(4244, 52, 49));
            throw new CodecException(276,StringLookup.formatTriple2(4296, 45, 116));
        }

        handshakeState = 8;
    }

    // 记录失败并抛出异常
    public final void fail(String message) throws Exception {
        // Sends fatal alert 10, reports the message and throws code 276.
        sendAlert(2, 10);
        notifyStatus(StringLookup.formatTriple2(6282, 11, 115) + message + StringLookup.formatTriple2(6293, 38, 90));
        throw new CodecException(276, message);
    }
    
    /**
     * Lists the enabled versions from highest to lowest after a fixed heading.
     */
    public String describeVersions() {
        StringBuffer sb=new StringBuffer();
        
        sb.append(StringLookup.formatTriple2(8519, 23, 71));
        
        if (isSecureMode()) {
            sb.append(StringLookup.formatTriple2(8542, 7, 82));
        }
        
        if (hasDeprecatedFlags()) {
            sb.append(StringLookup.formatTriple2(8549, 7, 105));
        }
        
        if (hasExtensionFlags()) {
            sb.append(StringLookup.formatTriple2(8556, 7, 73));
        }
        
        if (hasSecurityFlags()) {
            sb.append(StringLookup.formatTriple2(8563, 7, 24));
        }
        
        if (isEncrypted()) {
            sb.append(StringLookup.formatTriple2(8570, 6, 45));
        }
        
        return sb.toString();
    }
    
    /**
     * Sends this side's Finished (type 20). Its payload is also kept in emptyBuffer for a later
     * renegotiation_info, and sendHandshakeMessage adds it to the transcript.
     */
    public final void sendEncryptedHandshake(ConnectionState state) throws Exception {
        byte[] plainText=state.encodedState(true);
        DataBuffer recordBuffer=newRecordBuffer((byte)0x14);
         byte[] encrypted=encryptMessage(state,plainText,true);
         
        emptyBuffer=encrypted;
        recordBuffer.writeBytes(emptyBuffer);
        
        sendHandshakeMessage(recordBuffer);
        
        notifyStatus(StringLookup.formatTriple2(6673, 21, 41));
    }
    
    /**
     * Turns a premaster secret into the 48-byte master secret with the state's PRF. For ECDH-using
     * states the seed is a fixed label plus the client and server randoms; otherwise it is just
     * the two randoms. Callers zero the premaster afterwards.
     */
    public final void computeFinishedVerify(byte[] masterKey) throws Exception {
        logHexDump(StringLookup.formatTriple2(7496, 17, 127), masterKey);
        ConnectionState state=pendingState;
        byte[] secret;
        
        if (state.usesEcdh()) {
            byte[] fkLabel=Codec.tagBytesA;
            byte[] fkSalt=pendingState.clientRandom;
            logHexDump(StringLookup.formatTriple2(7553, 13, 37), fkSalt);
            byte[] fkData=pendingState.serverRandom;
            logHexDump(StringLookup.formatTriple2(7566, 13, 127), fkData);

            byte[] fkResult2=Codec.concat3(fkLabel,fkSalt,fkData);
            secret=pendingState.computePrf(masterKey,fkResult2,48);
        } else {
            byte[] fkSalt=pendingState.clientRandom;
            logHexDump(StringLookup.formatTriple2(7579, 13, 97), fkSalt);
            byte[] fkData=pendingState.serverRandom;
            logHexDump(StringLookup.formatTriple2(7592, 13, 76), fkData);
            
            byte[] fkData2=Codec.concat(fkSalt,fkData);
            
            secret=pendingState.computePrf(masterKey,fkData2,48);
        }
        state.masterSecret=secret;
        logHexDump(StringLookup.formatTriple2(7513, 13, 68), pendingState.masterSecret);

        notifyStatus(StringLookup.formatTriple2(7526, 27, 22));
    }
    
    /**
     * Digest of data under the named algorithm.
     */
    public static byte[] encryptWithCipher(String algoName,byte[] data) throws CodecException2 {
         Factory2 encoder=Codecs.parseKeyParams(algoName);
         byte[] result=encoder.digest(data);
        return result;
    }
    
// 协商协议版本
    public final short negotiateVersion(short requestedVersion) throws Exception{
        // Clamps a requested version: anything above 0x0303 becomes 0x0303, then it steps down
        // past each disabled version. 0x0303 with only TLS 1.0 enabled becomes 0x0302, then
        // 0x0301. SSL 3.0 without its bits, or a result below getMinimumVersion, sends alert 40
        // and throws code 276.
        short version=requestedVersion;
        
        if (version < 0x300) {
            throw new CodecException(278,StringLookup.formatTriple2(8080, 21, 93));
        }

        if (version > 0x303) {
            version = 0x303;
        }

        // TLS 1.2支持
        if (version > 0x302) {
            if (!hasDeprecatedFlags() && !isSecureMode()) {
                version = 0x302;
            }
        }
        
        // TLS 1.1支持
        if (version > 0x301) {
            if (!hasExtensionFlags() && !hasDeprecatedFlags() &&!isSecureMode()) {
                version = 0x301;
            }
        }
        
        // TLS 1.0支持
        if (version > 0x300) {
            if (!hasSecurityFlags() && !hasExtensionFlags() &&!hasDeprecatedFlags() &&!isSecureMode()) {
                version = 0x300;
            }
        }
        
        // SSL 3.0支持
        if (version == 0x300) {
            if (!isEncrypted()) {
                sendAlert(2,40);
                throw new CodecException(276,StringLookup.formatTriple2(8101, 80, 101));
            }
        }
        
        if (version < getMinimumVersion()) {
            sendAlert(2,40);
            throw new CodecException(276,StringLookup.formatTriple2(8181, 13, 0) + describeVersion(version) + StringLookup.formatTriple2(8194, 46, 107) + describeVersion(getMinimumVersion()));
        }
        
        return version;
    }
    
    /**
     * Logs only when debugEnabled is set; messages are marked with a leading ==.
     */
    public void debugLog(String message) {
        if (!debugEnabled) {
            return;
        }
        notifyStatus("=="+message);
    }

    /**
     * Writes an extension: 2-byte type, 2-byte body length, then the list with a 1-byte
     * (extraLength 1) or 2-byte length. Versions 772 and 771 with extraLength 1 give 00 2b 00 05
     * 04 03 04 03 03.
     */
    public final void writeHandshakeHeader(DataBuffer buffer, int type, byte[] messageData, int extraLength) {
        buffer.appendLong((long)type, 2);
        
        int lengthWithExtra = messageData.length + extraLength;
        buffer.writeShortTag(lengthWithExtra);
        
        if (extraLength == 1) {
            buffer.writeByte(messageData.length);
        } else {
            buffer.writeShortTag(messageData.length);
        }
        
        buffer.writeBytes(messageData);
    }

    /*
     * Process data received from the peer.
     */
    public void handleIncomingRecord(byte[]secondBytes,int off,int len) throws CodecException {
        // Leftover bytes from the previous call are joined with the new ones under readLock;
        // processing then runs outside the lock.
        if (len == 0) {
            return;
        }

        DataBuffer buf;
        synchronized(readLock) {
            int pendingLen = (pendingData == null) ? 0 : pendingData.length;
            
            // Capacity covers the leftover plus the new bytes.
            buf = new DataBuffer(pendingLen + len);
            
            if (pendingLen > 0) {
                buf.writeBytes(pendingData);
            }
            
            buf.writeBytes(secondBytes,off,len);
        }

        Exception error=null;
        try {
            processRecords(buf);
        } catch (Exception e) {
            error = e;
        }
        
        // Errors are reported first, then rethrown as a CodecException.
        if (error!= null) {
             reportException(error);
            if (error instanceof CodecException) {
                throw (CodecException)error;
            }
            throw new CodecException(error);
        }
        
        // After close_notify, the connection detaches the session.
        if (handshakeState == 20) {
            if (compressor != null) {
                ((SocketConnection)compressor).detachSession(true);
            }
        }
    }

    /**
     * 向对端发送应用程序数据。
     */
public void sendApplicationData(byte[] b, int offset, int len,int respDegree) throws CodecException {
    // Serialized by writeLock. Once closed (state 20) with a connection attached, data goes to the
    // connection directly without records; otherwise it waits for state 10 or 20 and goes through
    // writeApplicationData.
    synchronized (writeLock) {
        if (handshakeState!=20 || compressor==null) {
            while (true) {
                if (handshakeState!=10 && handshakeState!=20) {
                }
                else {
                    break; 
                }
                if (eventListener!=null) {
                     ((SocketConnection)compressor).owner.waitRemaining();
                }
            }
        } else {
            SocketConnection connection;
            try {
                connection=(SocketConnection)compressor;
            } catch (Throwable ex) {
                throw new IllegalMonitorStateException();
            }
            connection.writeBlocking(b,offset,len,respDegree);
            return;
        }
        
        Exception error=null;
        try {
            writeApplicationData(b,offset,len,respDegree);
        } catch (Exception e) {
            error=e;
        }

        if (error!=null) {
          reportException(error);
            
            if (error instanceof CodecException) {
                throw (CodecException)error;
            }
            throw new CodecException(error);
        }
    }
}

    /**
     * The ECDH form of the lookup is used when the current state, or else the pending state, uses
     * ephemeral ECDH (not fixed-key, not anonymous); otherwise lookupKey is used.
     */
    public final Factory2 selectCipher(String algorithmName) throws CodecException2 {
        boolean isKeyExchange=false;

        if (currentState!=null && (currentState.usesEcdh() && !currentState.usesFixedKey() && !currentState.isAnonymous() )) {
            isKeyExchange=true;
        }
        
        if (!isKeyExchange && pendingState!=null && (pendingState.usesEcdh() && !pendingState.usesFixedKey() && !pendingState.isAnonymous() )) {
            isKeyExchange=true;
        }
        
        if (isKeyExchange) {
            return Codecs.parseKeyParams(algorithmName);
        }
        
        return Codecs.lookupKey(algorithmName);
    }

    public byte[] cachedBytes = null;
    public boolean sessionResumed = false;
    public DataBuffer recordBuffer = null;
    public String selectedProtocol = "";

    public final void reportErrorCode(int alertCode, String text) {
        if (this.compressor != null) {
            new CodecException(null, alertCode, text);
            SocketConnection connection = (SocketConnection) this.compressor;
        }
    }

    /**
     * Any exception is wrapped as a CodecException; failures before the session is established
     * reach handleFailure.
     */
    public final void reportException(Exception e) {
        CodecException codecException2 = e instanceof CodecException ? (CodecException) e : new CodecException(e);
        if (this.compressor != null) {
            SocketConnection connection = (SocketConnection) this.compressor;
        }
        if (this.handshakeState != 10) {
            this.handleFailure(codecException2);
        }
    }

    /**
     * Records the error for a BaseFileStream listener, notifies it, and stops the connection's
     * input thread.
     */
    public final void handleFailure(CodecException codecException) {
        if (this.eventListener != null && this.eventListener instanceof BaseFileStream) {
            BaseFileStream cache1 = (BaseFileStream) this.eventListener;
            this.lastError = codecException;
            cache1.onAuthenticationComplete(codecException);
        }
        if (this.compressor != null) {
            SocketConnection connection = (SocketConnection) this.compressor;
            if (connection.inputThread != null) {
                connection.inputThread.stopped = true;
            }
        }
    }

    /**
     * Starts buffering: until flushPendingInput runs, sendRecord2 collects output here.
     */
    public final void initHandshakeBuffer() {
        this.pendingRecord = new DataBuffer(16384);
    }

    /**
     * The normal path wraps the buffer in a record through sendRecordBytes; with handshakeDone
     * set, it goes out unwrapped.
     */
    public final void sendRecord(byte contentType2, short protocolVersion2, DataBuffer dataBuffer2) throws Exception {
        if (this.handshakeDone) {
            this.sendRecord2(dataBuffer2);
            if (this.autoFlush) {
                this.logHandshakeMessage(dataBuffer2, null, true);
            }
        } else {
            this.sendRecordBytes(contentType2, protocolVersion2, dataBuffer2.data, 0, dataBuffer2.limit);
        }
    }

    /**
     * Builds the record header (type, version, length) and sends the record in plain form while no
     * write state is active; otherwise it encrypts. TLS 1.3 fixes the header version at 771.
     */
    public final void sendRecordBytes(byte contentType2, short protocolVersion2, byte[] bytes2, int i0, int i1) throws Exception {
        short s0 = this.clientAuthRequired ? (short) 771 : protocolVersion2;
        DataBuffer dataBuffer2 = new DataBuffer();
        dataBuffer2.putByte(contentType2);
        dataBuffer2.appendLong((long) s0, 2);
        dataBuffer2.appendLong((long) i1, 2);
        dataBuffer2.writeBytes(bytes2, i0, i1);
        if (this.currentState == null || !this.currentState.writeState.isFinished()) {
            this.sendRecord2(dataBuffer2);
            if (this.autoFlush) {
                this.logHandshakeMessage(dataBuffer2, null, true);
            }
            return;
        }
        dataBuffer2.rewind();
        byte contentType4 = dataBuffer2.readByte();
        short protocolVersion3 = dataBuffer2.readShort();
        // TLS 1.3 hides the real type: the outer type becomes 23 and the real type is appended to
        // the plaintext.
        byte contentType3 = this.clientAuthRequired ? (byte) 23 : contentType4;
        short length3 = dataBuffer2.readShort();
        DataBuffer dataBuffer4 = new DataBuffer();
        int i5 = this.currentState.writeState.cipherState.blockSize();
        byte[] bytes4 = dataBuffer2.readBytes(length3);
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
        dataBuffer5.putByte(contentType3);
        dataBuffer5.appendLong((long) protocolVersion3, 2);
        // AEAD path. TLS 1.3 uses the IV XORed with the sequence as nonce, and the outer header
        // (length = data + type byte + tag) as additional data. Earlier versions use the IV plus
        // the sequence, take the pre-encryption header fields as additional data, and send the
        // sequence as an 8-byte explicit nonce that adds 8 to the length.
        if (this.currentState.writeState.cipherState.usesExplicitNonce()) {
            DataBuffer dataBuffer6 = new DataBuffer();
            DataBuffer dataBuffer7 = new DataBuffer();
            long long8 = this.currentState.writeState.nextCounter();
            if (this.clientAuthRequired) {
                dataBuffer6.writeBytes(this.computeNonce(this.currentState.writeState.getOutput(), long8));
                dataBuffer7.putByte(contentType3);
                dataBuffer7.appendShort(protocolVersion3);
                dataBuffer7.writeShortTag(this.currentState.writeState.cipherState.macLength() + bytes4.length);
            } else {
                dataBuffer6.writeBytes(this.currentState.writeState.getOutput());
                dataBuffer6.appendLong(long8);
                dataBuffer7.appendLong(long8);
                dataBuffer7.putByte(contentType3);
                dataBuffer7.appendShort(protocolVersion3);
                dataBuffer7.writeShortTag(length3);
            }
            this.currentState.writeState.cipherState.authenticate(dataBuffer6.toByteArray(), dataBuffer7.toByteArray(), null);
            if (this.debugEnabled) {
                this.logHexDump(StringTable.getChars2(207, 18, 80), dataBuffer6.toByteArray());
                this.logHexDump(StringTable.getChars2(225, 28, 23), dataBuffer7.toByteArray());
                this.logHexDump(StringTable.getChars2(253, 16, 60), this.currentState.writeState.cipherState.macKey);
            }
            byte[] bytes9 = this.currentState.writeState.cipherState.encrypt(bytes4);
            this.logHexDump(StringTable.getChars2(269, 23, 31), bytes9);
            if (this.clientAuthRequired) {
                dataBuffer5.writeShortTag(bytes9.length);
                dataBuffer5.writeBytes(bytes9);
            } else {
                dataBuffer5.writeShortTag(bytes9.length + 8);
                dataBuffer5.appendLong(long8);
                dataBuffer5.writeBytes(bytes9);
            }
            this.sendRecord2(dataBuffer5);
        } else {
            // Block path: from version 770 on, a random block-sized IV is prepended when isAead is
            // false.
            if (!this.currentState.writeState.cipherState.isAead() && this.currentState.version >= 770) {
                dataBuffer4.writeBytes(Codecs.randomBytes(i5));
            }
            dataBuffer4.writeBytes(bytes4);
            long long10 = this.currentState.writeState.nextCounter();
            // MAC over the data with the next write sequence number, appended after the data.
            dataBuffer4.writeBytes(this.encodeRecord(this.currentState.writeState, bytes4, 0, bytes4.length, long10, contentType3));
            if (!this.currentState.writeState.cipherState.isAead()) {
                // Padding fills to a block multiple including the length byte. With block size 16
                // and 66 bytes, 16 - 67 % 16 = 13 padding bytes of value 13 are written, plus the
                // length byte, for 80 bytes in total.
                int i9 = i5 - (dataBuffer4.limit + 1) % i5;
                if (i9 == i5) {
                    i9 = 0;
                }
                for (int i11 = 0; i11 < i9; i11++) {
                    dataBuffer4.writeByte(i9);
                }
                dataBuffer4.writeByte(i9);
            }
            byte[] bytes12 = dataBuffer4.toByteArray();
            this.logHexDump(StringTable.getChars2(292, 5, 58), bytes12);
            byte[] bytes13 = this.currentState.writeState.cipherState.encrypt(bytes12);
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
     * A handshake message with a zero length placeholder after the type byte; sendHandshakeMessage
     * fills in the length.
     */
    public final DataBuffer newRecordBuffer(byte contentType) {
        DataBuffer dataBuffer3 = new DataBuffer();
        dataBuffer3.putByte(contentType);
        dataBuffer3.writeByteTag(0);
        return dataBuffer3;
    }

    /**
     * Reads a vector: an i0-byte length, then elements of i1 bytes each into vector4. Returns the
     * bytes consumed including the prefix; prefix size 2 with value 6 and 2-byte elements gives 3
     * elements and returns 8. Sizes outside 1 to 4 throw.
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
     * Reads a list of typed, length-prefixed items: an i0-byte total, then per item an i1-byte
     * type (none when i1 is 0), an i2-byte length and the data. Types go to vector5 and data to
     * vector6; the return is the bytes consumed including the prefix. One extension of type 43
     * with 4 data bytes returns 2 + 2 + 2 + 4 = 10.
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
     * Copies a message's raw bytes into the transcript; type 0 messages are left out.
     */
    public final void updateHash(byte contentType2, DataBuffer dataBuffer2, int i1, int i3) {
        if (contentType2 == 0) {
            return;
        }
        this.handshakeBuffer.writeBytes(dataBuffer2.data, i1, i3);
    }

    // XORs the record sequence number into the last eight bytes of a copy of the IV.
    public byte[] computeNonce(byte[] bytes2, long long3) {
        // Works on a copy so the stored IV is unchanged; sequence 1 flips the lowest bit of the
        // last byte.
        byte[] bytes4 = Base64Codec.copyOf(bytes2);
        for (int i5 = 0; i5 < 8; i5++) {
            bytes4[bytes4.length - i5 - 1] ^= (byte) (long3 >> 8 * i5 & 255L);
        }
        return bytes4;
    }

    /**
     * TLS 1.3 application secrets: hashes the transcript up to now, derives two traffic secrets
     * and a third secret from the next-stage secret in masterSecret, then expands client and
     * server keys and IVs into currentState. The flag chooses whether the write or the read cipher
     * supplies the hash and sizes.
     */
    public final void deriveKeys(boolean clientKey2) throws Exception {
        byte[] bytes2 = this.getHandshakeBytes();
        this.logHexDump(StringTable.getChars2(1565, 23, 104), bytes2);
        byte[] bytes3 = this.currentState.hashTranscript(bytes2);
        this.logHexDump("h4", bytes3);
        ConnectionState state4 = this.currentState;
        CipherNames cipherAlgorithm5 = (clientKey2 ? state4.writeState : state4.readState).cipherState;
        this.clientTrafficSecret = CipherNames.deriveSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesG, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1588, 33, 20), this.clientTrafficSecret);
        this.clientFinished = CipherNames.deriveSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesH, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1621, 33, 24), this.clientFinished);
        this.currentState.handshakeSecret = CipherNames.deriveSecret(cipherAlgorithm5.hashId, this.currentState.masterSecret, Codec.keyBytesA, bytes3, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1654, 26, 29), this.currentState.handshakeSecret);
        this.currentState.clientKey = CipherNames.hkdfExpandLabel(cipherAlgorithm5.hashId, this.clientTrafficSecret, Base64Codec.getBytesUtf8(StringTable.getChars2(1680, 3, 82)), BufferPool.emptyBytes, cipherAlgorithm5.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1683, 30, 13), this.currentState.clientKey);
        this.currentState.clientIv = CipherNames.hkdfExpandLabel(cipherAlgorithm5.hashId, this.clientTrafficSecret, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipherAlgorithm5.blockSize(), Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1713, 29, 8), this.currentState.clientIv);
        this.currentState.serverKey = CipherNames.hkdfExpandLabel(cipherAlgorithm5.hashId, this.clientFinished, Base64Codec.getBytesUtf8(StringTable.getChars2(1742, 3, 29)), BufferPool.emptyBytes, cipherAlgorithm5.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1745, 30, 42), this.currentState.serverKey);
        this.currentState.serverIv = CipherNames.hkdfExpandLabel(cipherAlgorithm5.hashId, this.clientFinished, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipherAlgorithm5.blockSize(), Codec.keyBytesJ);
        this.logHexDump(StringTable.getChars2(1775, 29, 111), this.currentState.serverIv);
    }

    /**
     * Filters the preference list to the schemes this certificate's key can produce, in list
     * order. Key type 1 keeps 0x0401, 0x0501, 0x0601 and 0x0804 to 0x0806; type 3 keeps 0x0403,
     * 0x0503 or 0x0603 by curve; type 4 keeps 0x0807 or 0x0808. No certificate gives an empty
     * list.
     */
    public static Vector selectSigAlgorithms(Source certificate2,
            String prefs1) {
        String[] strings2 = Base64Codec.splitTokens(prefs1, ",", true, false);
        int[] ints4 = new int[strings2.length];
        for (int i5 = 0; i5 < strings2.length; i5++) {
            ints4[i5] = Codec.curveIdOf(strings2[i5]);
        }
        Vector vector6 = new Vector();
        int i7 = certificate2 != null ? certificate2.getKeyType2() : 0;
        if (i7 == 1) {
            for (int i8 = 0; i8 < strings2.length; i8++) {
                if (ints4[i8] == 1025 || ints4[i8] == 1281 || ints4[i8] == 1537 || ints4[i8] == 2052 || ints4[i8] == 2053 || ints4[i8] == 2054) {
                    vector6.add(Integer.valueOf(ints4[i8]));
                }
            }
        } else if (i7 == 3) {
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

    /**
     * Sends the server's hello reply (type 2) and the rest of the flight. TLS 1.3 sends legacy
     * version 771 with key_share and supported_versions, then change-cipher-spec, empty encrypted
     * extensions, an optional certificate request, certificate, verify and Finished, then derives
     * application secrets. Earlier versions resuming from a cache entry send change-cipher-spec
     * and Finished; otherwise they buffer certificate, key exchange, optional certificate request
     * and hello-done and write them together.
     */
    public final void sendClientHandshake(CacheEntry sessionInfo) throws Exception {
        ConnectionState secutiy2 = this.pendingState;
        boolean boolean5 = ConnectionState.isTls13(secutiy2.version);
        DataBuffer dataBuffer3 = this.newRecordBuffer((byte) 2);
        int i9 = 0;
        if (boolean5) {
            dataBuffer3.writeShortTag(771);
        } else {
            dataBuffer3.appendShort(secutiy2.version);
        }
        dataBuffer3.writeBytes(secutiy2.serverRandom);
        dataBuffer3.writeByte(secutiy2.sessionId.length);
        dataBuffer3.writeBytes(secutiy2.sessionId);
        int cipherSuite4 = secutiy2.readState.cipherState.code;
        dataBuffer3.writeShortTag(cipherSuite4);
        DataBuffer dataBuffer5 = new DataBuffer();
        if (this.clientAuthRequired) {
            dataBuffer3.writeByte(secutiy2.readState.level);
            dataBuffer5.writeShortTag(51);
            DataBuffer dataBuffer6 = new DataBuffer();
            // Share layout: group code (the key exchange's keySize), 2-byte length, then this
            // side's public value.
            dataBuffer6.writeShortTag(secutiy2.keyExchange.keySize);
            byte[] bytes7 = secutiy2.keyExchange.toValueBytes();
            dataBuffer6.writeShortTag(bytes7.length);
            dataBuffer6.writeBytes(bytes7);
            dataBuffer5.writeShortTag(dataBuffer6.limit);
            dataBuffer5.writeBytes(dataBuffer6.toByteArray());
            dataBuffer6.reset();
            dataBuffer6.appendShort(secutiy2.version);
            dataBuffer5.writeShortTag(43);
            dataBuffer5.writeShortTag(dataBuffer6.limit);
            dataBuffer5.writeBytes(dataBuffer6.toByteArray());
        } else {
            dataBuffer3.writeByte(secutiy2.readState.level);
            // Before TLS 1.3, the point-format extension 11 is added for suites that need it.
            if (CipherNames.hasExtensions(cipherSuite4)) {
                DataBuffer dataBuffer6 = new DataBuffer();
                for (int i8 = 0; i8 < ZERO_INTS.length; i8++) {
                    dataBuffer6.writeByte(ZERO_INTS[i8]);
                }
                this.writeHandshakeHeader(dataBuffer5, 11, dataBuffer6.toByteArray(), 1);
            }
        }
        if (dataBuffer5.limit > 0) {
            dataBuffer3.writeShortTag(dataBuffer5.limit);
            dataBuffer3.writeBytes(dataBuffer5.toByteArray());
        }
        this.sendHandshakeMessage(dataBuffer3);
        if (this.debugEnabled) {
            this.logHexDump(StringTable.getChars2(6414, 11, 115), dataBuffer3.toByteArray());
        }
        this.notifyStatus(StringTable.getChars2(6425, 24, 113));
        if (this.clientAuthRequired) {
            this.sendChangeCipherSpec();
            DataBuffer dataBuffer7 = this.newRecordBuffer((byte) 8);
            DataBuffer dataBuffer8 = new DataBuffer();
            // The encrypted extensions message is an empty list with a 2-byte length.
            dataBuffer7.writeShortTag(dataBuffer8.limit);
            dataBuffer7.writeBytes(dataBuffer8.toByteArray());
            this.sendHandshakeMessage(dataBuffer7);
            this.notifyStatus(StringTable.getChars2(3024, 33, 104));
            // A certificate request follows when expectFinished is set and the cipher is not null;
            // it carries the context and extension 13 listing the cipherList2 schemes.
            if (this.expectFinished && !this.pendingState.readState.cipherState.isNull()) {
                DataBuffer dataBuffer9 = this.newRecordBuffer((byte) 13);
                i9 = this.pendingState.extraData != null ? this.pendingState.extraData.length : 0;
                dataBuffer9.writeByte(i9);
                if (i9 > 0) {
                    dataBuffer9.writeBytes(this.pendingState.extraData);
                }
                DataBuffer dataBuffer10 = new DataBuffer();
                dataBuffer10.writeShortTag(13);
                String[] strings10 = Base64Codec.splitTokens(this.cipherList2, ",", true, false);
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
            this.sendClientCertificate();
            this.sendCertificateVerify();
            this.sendEncryptedHandshake(this.pendingState);
            this.deriveKeys(true);
            // Then waits for the peer's certificate (state 3) if one was requested, otherwise for
            // its Finished (state 8).
            this.handshakeState = this.expectFinished && !this.pendingState.readState.cipherState.isNull() ? 3 : 8;
            return;
        }
        this.handshakeState = 8;
        if (this.currentState == null) {
            this.currentState = this.createSecurityState();
        }
        // Resumption: the cached master secret is used, and this side sends its Finished first.
        if (sessionInfo != null) {
            ConnectionState secutiy3 = this.pendingState;
            secutiy3.masterSecret = sessionInfo.value;
            this.sessionResumed = true;
            this.deriveKeys(secutiy3);
            this.sendChangeCipherSpec();
            this.sendEncryptedHandshake(this.pendingState);
        } else {
            // Full handshake: output is buffered and written once in finally, even if a step
            // throws.
            this.pendingRecord = new DataBuffer(16384);
            try {
                if (this.certificate != null && !this.pendingState.readState.cipherState.isNull()) {
                    this.sendClientCertificate();
                }
                this.sendClientKeyExchange();
                if (this.expectFinished && !this.pendingState.readState.cipherState.isNull()) {
                    this.sendCertificateRequest();
                }
                this.sendHandshakeMessage(this.newRecordBuffer((byte) 14));
                this.notifyStatus(StringTable.getChars2(6449, 28, 37));
            } finally {
                this.flushPendingInput();
            }
        }
    }

    /**
     * Parses a TLS 1.3 certificate request, accepted only in state 31: a context with a 1-byte
     * length, kept as extraData, then entries each with a 2-byte length and a 2-byte type. For
     * type 13, the first peer scheme this certificate supports becomes namedGroup, and none fails
     * with alert 109. Ends in state 3 with the state marked ready.
     */
    public final void parseExtensions(DataBuffer dataBuffer,
            int i0) throws Exception {
        this.notifyStatus(StringTable.getChars2(4409, 35, 112));
        if (this.handshakeState != 31) {
            this.fail(StringTable.getChars2(4444, 18, 75));
            throw null;
        }
        byte byte3 = dataBuffer.readByte();
        this.pendingState.extraData = dataBuffer.readBytes(byte3);
        int i4 = i0 - 1 - byte3;
        DataBuffer dataBuffer7 = new DataBuffer();
        while (i4 > 0) {
            short short8 = dataBuffer.readShort();
            byte[] bytes6 = dataBuffer.readBytes(short8);
            dataBuffer7.data = bytes6;
            dataBuffer7.limit = bytes6.length;
            i4 -= 2;
            i4 -= short8;
            // An entry running past the end of the message fails with alert 40.
            if (i4 < 0) {
                this.failWithAlert(40, StringTable.getChars2(4462, 53, 2));
                throw null;
            }
            short short10 = dataBuffer7.readShort();
            switch (short10) {
                case 13:
                    short short11 = dataBuffer7.readShort();
                    // The inner 2-byte length must equal what remains of the entry.
                    if (short11 != dataBuffer7.remaining()) {
                        this.failWithAlert(40, StringTable.getChars2(4515, 38, 98));
                        throw null;
                    } else {
                        Vector vector12 = new Vector();
                        readIntVector(dataBuffer7, 2, 2, vector12);
                        Vector vector13 = selectSigAlgorithms(this.certificate, this.cipherList2);
                        if (vector13.size() == 0) {
                            this.failWithAlert(40, StringTable.getChars2(4553, 27, 5) + this.cipherList2);
                            throw null;
                        } else {
                            int i14 = 0;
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
                                this.failWithAlert(109, StringTable.getChars2(4580, 29, 10));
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
                    this.notifyStatus(StringTable.getChars2(4643, 19, 15) + (int) short10 + StringTable.getChars2(4662, 39, 16));
            }
        }
        this.handshakeState = 3;
        this.pendingState.ready = true;
    }

    /** Server authentication listener, used in client mode */
    public SslEventListener   secChannel              = null;

    //-------------------------------------------------------------------------------------------------------

    /**
     * Send the alert.
     * @param level alert level
     * @param description description
     */
    public final void sendAlert( int level, int description ) throws Exception
    {
        // Two-byte body, level then description, sent as a type 21 record with the pending
        // version, or with the current one when nothing is pending.
        DataBuffer alert;
        alert = new DataBuffer( 2 );
        alert.putByte( (byte)level );
        alert.putByte( (byte)description );
        if (pendingState != null) {
            sendRecord( (byte)21, pendingState.version, alert );
        } else {
            sendRecord( (byte)21, currentState.version, alert );
        }
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Encrypt the finished message.
     * @param state Connection Status
     * @param finishedData finished label
     * @param isServer selects the server side cipher
     * @return encrypted finished message
     * @throws Exception On error
     */
    public final byte[] encryptMessage( ConnectionState state, byte[] finishedData, boolean isServer ) throws Exception
    {
        // Computes Finished by state kind. isAead uses the two-digest form with the label.
        // isBlockCipher hashes the transcript and runs it through the chosen side's cipher, the
        // write side for this side's own Finished. Otherwise the PRF over master secret, label and
        // transcript hash gives ivLength bytes.
        byte[] masterSecret = state.masterSecret;
        byte[] hashes = this.getHandshakeBytes();
        byte[] result = null;
        byte[] clientWriteHandshakeKey = null;
        //
        // ..dump log
        this.logHexDump( StringLookup.formatTriple2(7434, 12, 96), masterSecret );
        this.logHexDump( StringLookup.formatTriple2(7446, 19, 70), hashes );
        //
        // ..encrypt
        if (state.isAead()) {
            result = this.buildFinishedData( finishedData, masterSecret, hashes );
        } else if (state.isBlockCipher()) {
            byte[] mac = state.hashTranscript(hashes);
            this.logHexDump( StringLookup.formatTriple2(7465, 4, 111), mac );
            CipherNames cipher = (isServer? state.writeState: state.readState).cipherState;
            this.logHexDump( StringLookup.formatTriple2(7469, 20, 85), cipher.keyBytes );
            result = cipher.encrypt(mac);
        } else {
            clientWriteHandshakeKey = state.hashTranscript(hashes);
            CipherNames cipher = (state.writeState.cipherState != null)? state.writeState.cipherState: state.readState.cipherState;
            result = currentState.cryptBlock( masterSecret, finishedData, clientWriteHandshakeKey, cipher.ivLength() );
        }
        return result;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Build finished data from two digests over the transcript hash and the master secret.
     * @param ems optional data appended after the transcript hash
     * @param masterSecret Master secret
     * @param transcriptHash Transcript hash
     * @return Buffer with finished data
     * @throws Exception On error
     */
    public final byte[] buildFinishedData( byte[] ems, byte[] masterSecret, byte[] transcriptHash ) throws Exception
    {
        // Builds a two-stage digest twice with different algorithms: inner = H(transcript,
        // optional ems, master, first label) and outer = H(master, second label, inner). The two
        // outer results are concatenated.
        Factory2 clientHash;
        Factory2 serverHash;
        DataBuffer buffer;
        byte[] prf1;
        byte[] prf2;
        byte[] master;
        //
        // ..prepare hashes
        clientHash = Codecs.parseKeyParams(StringLookup.formatTriple2(7489, 3, 19));
        serverHash = Codecs.parseKeyParams(StringLookup.formatTriple2(7492, 4, 74));
        //
        // ..collect the hashed data
        buffer = new DataBuffer();
        buffer.writeBytes(transcriptHash);
        if (ems != null) buffer.writeBytes(ems);
        buffer.writeBytes(masterSecret);
        prf1 = this.computePrf( clientHash, buffer.toByteArray(), CipherNames.clientFinishLabel );
        master = this.computeKeyBlock(clientHash, masterSecret, CipherNames.clientKeyLabel, prf1 );
        prf2 = this.computePrf( serverHash, buffer.toByteArray(), CipherNames.serverFinishLabel );
        master = Codec.concat(master, this.computeKeyBlock(serverHash, masterSecret, CipherNames.serverKeyLabel, prf2 ));
        return master;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Compute PRF value.
     * @param digest Algorithm
     * @param secret secret
     * @param label label
     * @return calculated value
     */
    public final byte[] computePrf( Factory2 digest, byte[] secret, byte[] label ) throws CodecException2
    {
        // Digest of the secret followed by the label.
        digest.reset();
        digest.update( secret, 0, secret.length );
        System.arraycopy( secret, 0, secret, 0, secret.length );
        digest.update( label, 0, label.length );
        return Codecs.getKeyBytes( digest );
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Compute PRF value.
     * @return calculated value
     */
    public final byte[] computeKeyBlock( Factory2 digest, byte[] salt, byte[] clientKey, byte[] prf ) throws CodecException2
    {
        // Digest of salt, clientKey and prf, in that order.
        digest.reset();
        digest.update( salt, 0, salt.length );
        System.arraycopy( salt, 0, salt, 0, salt.length );
        digest.update( clientKey, 0, clientKey.length );
        System.arraycopy( clientKey, 0, clientKey, 0, clientKey.length );
        digest.update( prf, 0, prf.length );
        return Codecs.getKeyBytes( digest );
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Derive keys and store them.
     * @param state Current state
     * @throws Exception On error
     */
    public final void deriveKeys(ConnectionState state) throws Exception
    {
        // Builds the key block from the master secret and both randoms, server random first.
        byte[] seedA = null;
        byte[] seedB = null;
        CipherNames cipher = state.readState.cipherState;
        byte[] label;
        if (state.isAead()) {
            label = BufferPool.emptyBytes;
        } else {
            label = Codec.keyExpansionLabel;
        }
        //
        // ..generate seeds and keys
        if (cipher.isAead()) {
            // With isAead, keyLength*2 + 8 bytes give two keys and two 4-byte IVs; 16-byte keys
            // take 40 bytes.
            seedA = state.cryptBlock( state.masterSecret, label, Codec.concat(state.serverRandom, state.clientRandom), cipher.keyLength*2 + 8);
            this.logHexDump( StringLookup.formatTriple2(7635, 9, 20), seedA );
            DataBuffer buffer = new DataBuffer(seedA);
            byte[] clientWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] serverWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] clientWriteIV = buffer.readBytes(4);
            byte[] serverWriteIV = buffer.readBytes(4);
            state.setClientKeys( clientWriteKey, BufferPool.emptyBytes );
            state.setServerKeys( serverWriteKey, BufferPool.emptyBytes );
            state.setIvs( clientWriteIV, serverWriteIV );
        } else {
            // Otherwise 256 bytes are produced and consumed in order: two MAC keys (ivLength
            // each), two keys, then two IVs (macLength each).
            seedA = state.cryptBlock( state.masterSecret, label, Codec.concat(state.serverRandom, state.clientRandom), 256 );
            this.logHexDump( StringLookup.formatTriple2(7644, 9, 65), seedA );
            DataBuffer buffer = new DataBuffer(seedA);
            byte[] clientWriteKeyA = buffer.readBytes(cipher.ivLength());
            this.logHexDump( StringLookup.formatTriple2(7653, 14, 1), clientWriteKeyA );
            byte[] clientWriteKeyB = buffer.readBytes(cipher.ivLength());
            this.logHexDump( StringLookup.formatTriple2(7667, 14, 46), clientWriteKeyB );
            byte[] clientWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] serverWriteKey = buffer.readBytes(cipher.keyLength);
            // With explicit nonces, the keys are derived again with the client random first, and
            // the IVs come from a separate block over an empty secret.
            if (cipher.usesExplicitNonce()) {
                // ..keys and IVs are derived again from the block and both randoms
                seedB = Codec.concat(state.clientRandom, state.serverRandom);
                clientWriteKey = state.cryptBlock( clientWriteKey, Codec.clientWriteKeyLabel, seedB, cipher.keyLength ); 
                serverWriteKey = state.cryptBlock( serverWriteKey, Codec.serverWriteKeyLabel, seedB, cipher.keyLength ); 
                buffer = new DataBuffer(state.cryptBlock( BufferPool.emptyBytes, Codec.ivBlockLabel, seedB, cipher.macLength()*2 ));
            }
            byte[] clientWriteIV = buffer.readBytes(cipher.macLength());
            byte[] serverWriteIV = buffer.readBytes(cipher.macLength());
            this.logHexDump( StringLookup.formatTriple2(7681, 21, 24), clientWriteKey );
            this.logHexDump( StringLookup.formatTriple2(7702, 21, 123), serverWriteKey );
            this.logHexDump( StringLookup.formatTriple2(7723, 9, 51), clientWriteIV );
            this.logHexDump( StringLookup.formatTriple2(7732, 9, 42), serverWriteIV );
            state.setMacKeys(clientWriteKeyA, clientWriteKeyB);
            state.setClientKeys(clientWriteKey, clientWriteIV);
            state.setServerKeys(serverWriteKey, serverWriteIV);
        }
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Verify the certificates.
     * @param ce Certificate Envelope which contains the certificate chain and other needed data
     * @param cer Server certificates
     * @return true if the certificates were accepted
     * @throws Exception On error
     */
    public final boolean verifyCertificates( Source ce, Vector cer ) throws Exception
    {
        // Runs the library check, then lets the application override it: secChannel in client
        // mode, callback in server mode; without a callback the check's result stands. The host
        // name is checked only in client mode with option bit 0x80000000 clear.
        boolean accepted = true;
        int certValidatorError;
        String[] listeningPort = new String[1];
        String[] errorDesc = new String[1];
        Vector serverCertificates = new Vector();
        String pemCertificateChain = "";
        int argumentOffset;
        //
        // ..encode each certificate and join them with CRLF
        for (int ix = 0; ix < cer.size(); ix++) {
            if (pemCertificateChain.length() > 0) pemCertificateChain = MessageBuilder.concat(pemCertificateChain, "\r\n");
            // Each certificate is wrapped as text with a fixed label; the joined text is what the
            // callbacks receive.
            serverCertificates.add(Base64Codec.toStringUtf8(Base64Codec.buildSignedBlock((byte[])cer.get(ix), StringLookup.formatTriple2(7741, 11, 45))));
            pemCertificateChain += (String)serverCertificates.get(ix);
        }
        //
        // ..do SSL/TLS check
        certValidatorError = ByteCodec.checkCertificate( ce, serverCertificates, this.trustStore, this.hostName3, options, (this.clientMode && ((this.options & 0x80000000) == 0))? this.hostName: "", (this.clientMode && pendingState.isServer())? this.defaultHost: "", listeningPort, errorDesc, this.encryptThenMac );
        // A passing check with encryptThenMac produces a status line, and any text returned in
        // listeningPort is reported with code 280.
        if ((certValidatorError == 0) && ((this.encryptThenMac))) notifyStatus(StringLookup.formatTriple2(7752, 13, 105));
        if (Base64Codec.isNullOrEmpty(listeningPort[0]) == false) this.reportErrorCode( 280, listeningPort[0]);
        // Error 280 is thrown at once; other errors are reported and leave acceptance to the
        // callbacks.
        if (certValidatorError == 280) {
            notifyStatus(errorDesc[0]);
            throw new CodecException(280, errorDesc[0]);
        }
        // Picks a role-specific word for the messages below.
        argumentOffset = this.clientMode? 7765: 7771;
        String pemFormat = StringLookup.formatTriple2(argumentOffset, 6, this.clientMode? 86: 96);
        if (certValidatorError != 0) {
            String sStr = StringLookup.formatTriple2(7777, 16, 19) + pemFormat + StringLookup.formatTriple2(7793, 14, 94) + Base64Codec.longToEncodedString(certValidatorError, 4, true) + " " + errorDesc[0];
            notifyStatus(sStr);
            this.reportErrorCode( 280, sStr);
            accepted = false;
        }
        //
        // ..let the application decide
        if (this.clientMode) {
            byte[] beinPem = Base64Codec.getBytesUtf8(pemCertificateChain);
            String vldResult = errorDesc[0];
            // With no listener set, the validator's verdict decides acceptance; any non-zero
            // error has also been reported through notifyStatus and reportErrorCode above.
            if (this.secChannel != null) {
                boolean[] vldResultArray = new boolean[1];
                vldResultArray[0] = (certValidatorError == 0)? true: false;
                if (certValidatorError != 0) {
                    vldResult = MessageBuilder.newBuilder("[").append( Integer.toHexString(certValidatorError)).append( "] ").append( vldResult).toString();
                }
                this.secChannel.fireSSLServerAuthentication( beinPem, ce.getType(), ce.getIssuer(), vldResult, vldResultArray);
                accepted = vldResultArray[0];
            }
        } else {
            byte[] beinPem = Base64Codec.getBytesUtf8(pemCertificateChain);
            String vldResult = errorDesc[0];
            if (this.callback != null) {
                boolean[] vldResultArray = new boolean[1];
                vldResultArray[0] = (certValidatorError == 0)? true: false;
                if (certValidatorError != 0) {
                    vldResult = MessageBuilder.newBuilder("[").append( Base64Codec.toHexString(certValidatorError)).append( "] ").append( vldResult).toString();
                }
                this.callback.onBinaryPrompt("", beinPem, ce.getType(), ce.getIssuer(), vldResult, vldResultArray);
                accepted = vldResultArray[0];
            }
        }
        // Rejection sends fatal alert 46 and throws code 280.
        if (accepted == false) {
            this.sendAlert( 2, 46 );
            notifyStatus(pemFormat + StringLookup.formatTriple2(7807, 54, 90));
            throw new CodecException( 280, MessageBuilder.newBuilder(pemFormat).append( StringLookup.formatTriple2(7861, 51, 20)).toString());
        }
        return accepted;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Encode the record.
     * @param crypt KeyStream for encryption
     * @param fragment Fragment to encode
     * @param offset Fragment offset 
     * @param len Fragment length
     * @param epoch Sequence number
     * @param contentType Content type
     * @return Encoded record
     * @throws CodecException2 on error
     */
    public final byte[] encodeRecord( KeystreamState crypt, byte[] fragment, int offset, int len, long epoch, byte contentType ) throws CodecException2
    {
        // Computes the MAC for a record fragment.
        byte[] result = null;
        DataBuffer buffer;
        CipherNames st;
        byte[] masterSecret;
        byte[] headers;
        byte[] epochBytes;
        byte[] tail = null;
        //
        // ..prepare mac headers
        if (currentState.usesExplicitNonce()) {
            // sequence number (8), type (1), version (2), length (2)
            buffer = new DataBuffer(len + 13);
            // TLS form: 13 header bytes (sequence, type, version, length), then the data, run
            // through the cipher's MAC.
            buffer.appendLong(epoch, 8);
            buffer.putByte(contentType);
            buffer.appendShort(currentState.version);
            buffer.appendLong(len, 2);
            buffer.writeBytes(fragment, offset, len);
            result = crypt.cipherState.encrypt(buffer.toByteArray());
        } else {
            // SSL 3.0 form: inner = H(macKey, first label, sequence, type, length, data), then
            // outer = H(macKey, second label, inner), with no version field. mode 1 selects the
            // client-side labels.
            st = crypt.cipherState;
            masterSecret = st.macKey;
            if (st.mode == 1) tail = CipherNames.clientFinishLabel; else tail = CipherNames.serverFinishLabel;
            buffer = new DataBuffer(masterSecret.length + 8 + 1 + 2 + len + tail.length);
            buffer.writeBytes(masterSecret);
            buffer.writeBytes(tail);
            buffer.appendLong(epoch, 8);
            buffer.putByte(contentType);
            buffer.appendLong(len, 2);
            buffer.writeBytes(fragment, offset, len);
            //
            // ..do the encryption
            headers = buffer.toByteArray();
            epochBytes = encryptWithCipher(st.getCipherSpec(), headers);
            tail = (st.mode == 1)? CipherNames.clientKeyLabel: CipherNames.serverKeyLabel;
            result = encryptWithCipher(st.getCipherSpec(), Codec.concat3(masterSecret, tail, epochBytes));
        }
        return result;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Validate certificate signature
     * @param beinPem Signed parameters
     * @param signature Signature to validate
     * @param algorithm Signature scheme to use
     * @param isBinary Signature format flag
     * @throws Exception On error
     */
    public final void verifySignature( byte[] beinPem, DataBuffer signature, String algorithm, boolean isBinary ) throws Exception
    {
        // The signed data is client random, server random and the parameters, hashed with the
        // digest that selectCipher returns. The signature with a 2-byte length is then checked
        // with the peer certificate; failure sends alert 40 at level 1 and throws code 276.
        byte[] digest;
        byte[] signatureBytes;
        digest = Codec.concat3(pendingState.clientRandom, pendingState.serverRandom, beinPem);
        digest = selectCipher(algorithm).digest(digest);
        signatureBytes = signature.readBytes(signature.readShort());
        if (pendingState.verifySignature(pendingState.peerCertificate, digest, signatureBytes, algorithm, isBinary) == false) {
            this.sendAlert( 1, 40 );
            throw new CodecException( 276, StringLookup.formatTriple2(7912, 39, 28));
        }
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Hash the data together with both handshake randoms and process it with the pending state.
     * @param secret Data
     * @param sigAlg Signature algorithm
     * @return processed message
     * @throws Exception on error
     */
    public final byte[] encryptWithKey(byte[] secret, String sigAlg) throws Exception
    {
        // Counterpart of verifySignature: the same hashed input, signed through the pending state.
        secret = Codec.concat3(pendingState.clientRandom, pendingState.serverRandom, secret);
        secret = selectCipher(sigAlg).digest(secret);
        return pendingState.encrypt( secret);
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Clears byte array (fills with zeros)
     * @param b Byte array 
     */
    public final void clearBytes( byte[] b )
    {
        // Callers use this to wipe premaster secrets after use.
        for (int i = 0; i < b.length; i++) b[i] = (byte)0;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Return protocol version name.
     *
     * @param version    The version to be transformed.
     *
     * @return Protocol name.
     */
    public final String describeVersion( short version )
    {
        // Gives a name for 768 to 772; anything else gives a generic text.
        String versionName;
        //
        // ..get version name
        switch (version) {
        case 768:
            versionName = StringLookup.formatTriple2(8027, 6, 111);
            break;
        case 769:
            versionName = StringLookup.formatTriple2(8033, 6, 84);
            break;
        case 770:
            versionName = StringLookup.formatTriple2(8039, 6, 96);
            break;
        case 771:
            versionName = StringLookup.formatTriple2(8045, 6, 44);
            break;
        case 772:
            versionName = StringLookup.formatTriple2(8051, 6, 76);
            break;
        default:
            versionName = StringLookup.formatTriple2(8057, 23, 86);
        }
        return versionName;
    }

    //-------------------------------------------------------------------------------------------------------
    /**
     * Describe a list of cipher suites.
     *
     * @param cipherSuites    Cipher suites.
     *
     * @return Suite names.
     */
    public static String describeCipherSuites( int[] cipherSuites )
    {
        // A heading, then the suite names separated by a fixed text.
        StringBuffer buff = new StringBuffer();
        //
        // ..iterate
        buff.append(StringLookup.formatTriple2(8431, 20, 4));
        for (int i = 0; i < cipherSuites.length; i++ ) {
            if (i > 0) buff.append(StringLookup.formatTriple2(8451, 7, 39));
            buff.append( CipherNames.describe(cipherSuites[i]));
        }
        return buff.toString();
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Return human readable name of the value.
     *
     * @param cipherSuite    The value to be transformed.
     *
     * @return Name.
     */
    public static String describeCipherSuite( int cipherSuite )
    {
        StringBuffer buff = new StringBuffer();
        //
        // ..transform a value
        buff.append(StringLookup.formatTriple2(8458, 22, 22));
        switch (cipherSuite) {
        case 768:
            buff.append(StringLookup.formatTriple2(8498, 6, 12));
            break;
        case 769:
            buff.append(StringLookup.formatTriple2(8492, 6, 119));
            break;
        case 770:
            buff.append(StringLookup.formatTriple2(8486, 6, 72));
            break;
        case 771:
            buff.append(StringLookup.formatTriple2(8480, 6, 116));
            break;
        default:
            if (ConnectionState.isTls13((short)(0xFFFF & cipherSuite))) buff.append(StringLookup.formatTriple2(8504, 6, 18)); else buff.append(StringLookup.formatTriple2(8510, 9, 68) + cipherSuite + ")");
        }
        return buff.toString();
    }

    //-------------------------------------------------------------------------------------------------------

    /** Dump data to log.
     * @param msg log messages
     * @param b data to be dumped
     */
    public void logHexDump( String msg, byte[] b )
    {
        if (this.debugEnabled == false) return;
        String hex = MessageBuilder.concatBuilder("==", msg).append( StringLookup.formatTriple2(8576, 3, 63)).append(b.length).append(StringLookup.formatTriple2(8579, 9, 103)).toString();
        String abc = StringLookup.formatTriple2(8588, 16, 27);
        String chars = "";
        for (int i = 0; i < b.length; i++) {
            hex = MessageBuilder.newBuilder(hex).append(abc.charAt((b[i] & 0xFF) >> 4)).append( abc.charAt(b[i] & 0x0F)).append( " ").toString();
            if (b[i] >= 0x20 && b[i] <= 0x7E) chars = MessageBuilder.newBuilder(chars).append((char)b[i]).toString(); else chars = MessageBuilder.newBuilder(chars).append(".").toString();
            if ((i + 1) % 16 == 0) {
                hex = MessageBuilder.newBuilder(hex).append(StringLookup.formatTriple2(8604, 4, 108)).append( chars).append( "\r\n").toString();
                chars = "";
            }
        }
        if (chars.length() > 0) {
            for (int i = 0; i < (16 - chars.length()); i++) {
                hex = MessageBuilder.newBuilder(hex).append(StringLookup.formatTriple2(8608, 3, 99)).toString();
            }
            hex = MessageBuilder.newBuilder(hex).append(StringLookup.formatTriple2(8611, 4, 2)).append( chars).toString();
        }
        this.notifyStatus(hex);
    }

    //-------------------------------------------------------------------------------------------------------

    /** Dump data to log.
     *  @param record Original record
     *  @param handshakeRecord decrypted data, may be null
     *  @param fromProtocol direction flag
     */
    public void logHandshakeMessage( DataBuffer record, DataBuffer handshakeRecord, boolean fromProtocol )
    {
        if (!this.autoFlush) return;
        ByteSink decrypted = new ByteSink();
        ByteSink sfx = new ByteSink();
        byte[] recordBytes = record.toByteArray();
        byte[] decryptedBytes = handshakeRecord != null ? handshakeRecord.toByteArray() : BufferPool.emptyBytes;
        //
        // ..describe the record and handshake type
        if (recordBytes[0] == 22) {
            switch (recordBytes[5]) {
            case 0:
                sfx.setText(StringLookup.formatTriple2(8930, 33, 69));
                break;
            case 1:
                sfx.setText(StringLookup.formatTriple2(8615, 32, 17));
                break;
            case 2:
                sfx.setText(StringLookup.formatTriple2(8647, 32, 39));
                break;
            case 4:
                sfx.setText(StringLookup.formatTriple2(9002, 38, 6));
                break;
            case 6:
                sfx.setText(StringLookup.formatTriple2(8963, 39, 65));
                break;
            case 8:
                sfx.setText(StringLookup.formatTriple2(9040, 40, 5));
                break;
            case 11:
                sfx.setText(StringLookup.formatTriple2(8679, 31, 81));
                break;
            case 12:
                sfx.setText(StringLookup.formatTriple2(8710, 39, 117));
                break;
            case 13:
                sfx.setText(StringLookup.formatTriple2(8749, 39, 60));
                break;
            case 14:
                sfx.setText(StringLookup.formatTriple2(8826, 37, 99));
                break;
            case 15:
                sfx.setText(StringLookup.formatTriple2(8788, 38, 0));
                break;
            case 16:
                sfx.setText(StringLookup.formatTriple2(8863, 39, 101));
                break;
            case 20:
                sfx.setText(StringLookup.formatTriple2(8902, 28, 85));
                break;
            default:
                sfx.setFormat(StringLookup.formatTriple2(9080, 32, 71), new Object[]{Integer.valueOf(recordBytes[5])});
            }
        } else if (recordBytes[0] == 20) {
            sfx.setText(StringLookup.formatTriple2(9112, 42, 27));
        } else if (recordBytes[0] == 21) {
            sfx.setText(StringLookup.formatTriple2(9154, 5, 16));
        } else if (recordBytes[0] == 23) {
            sfx.setText(StringLookup.formatTriple2(9159, 43, 36));
        } else {
            sfx.setFormat(StringLookup.formatTriple2(9202, 29, 9), new Object[]{Integer.valueOf(recordBytes[0])});
        }
        decrypted.setFormat(StringLookup.formatTriple2(9231, 24, 66), 
            new Object[]{fromProtocol? StringLookup.formatTriple2(9255, 8, 106): StringLookup.formatTriple2(9263, 8, 67), sfx.getText(), decryptedBytes.length > 0? decryptedBytes.length: recordBytes.length});
        if (handshakeRecord != null) {
            decrypted.dumpHex(decryptedBytes);
            decrypted.appendFormat(StringLookup.formatTriple2(9271, 34, 12), new Object[]{Integer.valueOf(recordBytes.length)});
        }
        decrypted.dumpHex(recordBytes);
        this.notifyStatus(decrypted.getText());
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Checks that every entry of the comma separated list is supported.
     * If the list is null or empty, an empty string is returned.
     * @param protocolAlgorithmsList protocol algorithms to check
     * @param isAlgos Is it algorithms list. If false then it's a cipher suites list
     * @return the trimmed list
     */
    public static String validateProtocolList( String protocolAlgorithmsList, boolean isAlgos )
    {
        if (protocolAlgorithmsList == null) return "";
        protocolAlgorithmsList = protocolAlgorithmsList.trim();
        if (protocolAlgorithmsList.length() == 0) return "";
        String[] split = Base64Codec.splitTokens(protocolAlgorithmsList, ",", true, false);
        String mySupportedCipherSuites = isAlgos? DEFAULT_SIGNATURE_ALGORITHMS: DEFAULT_CIPHER_SUITES;
        for (int i = 0; i < split.length; i++) {
            if (mySupportedCipherSuites.contains(split[i]) == false) {
                String errorDescription = MessageBuilder.appendTwo(new StringBuilder().append(StringLookup.formatTriple2(9486, 34, 29)), split[i], "'.");
                throw new CodecException( 202, errorDescription);
            }
        }
        return protocolAlgorithmsList;
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Checks whether the named group is supported.
     * @param group group to check
     * @return if group exists
     */
    public static boolean isValidGroup(int group)
    {
        boolean valid = 
            (group == 23) ||
            (group == 24) ||
            (group == 25) ||
            (group == 29) ||
            (group == 30);
        return valid;
    }
}
