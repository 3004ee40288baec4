package app.text;
import nts.Codecs;
import java.util.Hashtable;
import java.util.Vector;

public class TlsProtocol
        implements TlsPeer
{
    public static final String DEFAULT_SETTING = StringLookup.formatTriple2(0, 168, 91);

    public static final String ALL_CIPHER_SUITES = Codec.curveNameG + "," + Codec.curveNameH + "," + Codec.curveNameI + "," + Codec.curveNameA + "," + Codec.curveNameB + "," + Codec.curveNameC + "," + Codec.curveNameD + "," + Codec.curveNameE + "," + Codec.curveNameF + "," + Codec.curveNameJ + "," + Codec.curveNameK;
    public static final String DEFAULT_CIPHER_SUITES = Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.typeNameC;
    public static final String DEFAULT_SIGNATURE_ALGORITHMS = Codec.typeNameD + "," + Codec.typeNameF + "," + Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.typeNameC + "," + Codec.hashNameA + "," + Codec.hashNameB + "," + Codec.hashNameC + "," + Codec.hashNameD + "," + Codec.hashNameE;
    public static final String DEFAULT_CURVES = Codec.typeNameD + "," + Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.hashNameA + "," + Codec.hashNameB;
    public static final int[] ZERO_INTS = new int[]{0};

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
    public boolean expectFinished = false;
    public int flags = 65535;
    public String hostName = null;
    public DataBuffer certificateMessage = null;
    public String hostName2 = "*";
    public byte[] clientRandom = null;
    public byte[] clientWriteIv = null;
    public int options = 0;
    public boolean compressionEnabled = true;
    public String setting = DEFAULT_SETTING;
    public String alpnList = "";
    public String alertDescription = "";
    public boolean allowWeakKeys = false;
    public int maxFragmentLength = 1024;
    public String cipherList = DEFAULT_CIPHER_SUITES;
    public boolean deflateEnabled = true;
    public boolean debugEnabled = false;
    public boolean autoFlush = false;
    public boolean encryptThenMac = false;
    public String certificatePath = "";
    public String trustStore = "";
    public boolean clientAuthRequired = false;
    public Vector allowedCipherSuites = new Vector();
    public int[] cipherSuites = new int[0];
    public String cipherList2 = ALL_CIPHER_SUITES;
    public String curveList = DEFAULT_SIGNATURE_ALGORITHMS;
    public String curveString = DEFAULT_CURVES;
    public Vector keyShares = new Vector();
    public Vector namedGroupIds = new Vector();
    public byte[] emptyBytes = BufferPool.emptyBytes;
    public String hostName3 = "";
    public Hashtable stateProperties = new Hashtable(6);
    public byte[] emptyBuffer = BufferPool.emptyBytes;
    public CodecException lastError = null;
    public CipherMarker compressor = null;
    public SslEventListener eventListener = null;
    public PromptListener callback = null;
    public boolean handshakeDone = false;
    public byte[] clientHandshakeKey = null;
    public byte[] serverHandshakeKey = null;
    public byte[] clientTrafficSecret = null;
    public byte[] clientFinished = null;
    public byte[] extensionsBytes = null;


    public TlsProtocol(boolean isClient, int flags)
    {
        this.clientMode = isClient;
        this.options = flags;
    }

    /**
     * Builds a summary of the negotiated version, cipher and suite, stores each part in
     * stateProperties, and moves the handshake to state 10.
     */
    public final void recordSessionState()
    {
        String s = MessageBuilder.newBuilder(StringLookup.formatTriple2(5936, 26, 21)).append(StringLookup.formatTriple2(5962, 11, 31)).toString();
        String s2 = "";

        // Versions outside 768 to 772 leave the version text empty.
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
        CipherNames nameCipher = this.currentState.cipherSpec.cipher;
        // keyLength is in bytes, so a 16-byte key is reported as 128.
        s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(5999, 9, 66)).append(nameCipher.name).append(StringLookup.formatTriple2(6008, 18, 75)).append(nameCipher.keyLength * 8).toString();

        if (!nameCipher.isStreamCipher())
        {
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6026, 7, 67)).append(nameCipher.blockSize()).toString();
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6033, 16, 100)).append(Base64Codec.longToHex((long) nameCipher.macLength(), 4)).toString();
        }

        String s3 = this.clientAuthRequired ? Codec.hashNameOf(this.currentState.keyExchangeParams.requestedBits) : nameCipher.describe();
        s = MessageBuilder.newBuilder(s).append(MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6049, 15, 73)).append(s3).append(StringLookup.formatTriple2(6064, 24, 39)).append(this.currentState.describeSuite()).toString()).toString();

        if (this.clientAuthRequired)
        {
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6088, 25, 66)).append(this.currentState.maxFragment == 0 ? StringLookup.formatTriple2(6113, 4, 84) : Codec.curveNameOf(this.currentState.maxFragment)).toString();
            s = MessageBuilder.newBuilder(s).append(StringLookup.formatTriple2(6117, 26, 124)).append(this.currentState.peerVersion == 0 ? StringLookup.formatTriple2(6143, 4, 0) : Codec.curveNameOf(this.currentState.peerVersion)).toString();
        }


        this.stateProperties.put(StringLookup.formatTriple2(6147, 20, 16), s2);
        this.stateProperties.put(StringLookup.formatTriple2(6167, 19, 36), nameCipher.name);
        this.stateProperties.put(StringLookup.formatTriple2(6186, 24, 44), nameCipher.code);
        this.stateProperties.put(StringLookup.formatTriple2(6210, 20, 84), MessageBuilder.newBuilder("").append(nameCipher.keyLength * 8).toString());
        this.stateProperties.put(StringLookup.formatTriple2(6230, 24, 44), s3);
        this.stateProperties.put(StringLookup.formatTriple2(6254, 28, 89), MessageBuilder.newBuilder("").append(this.currentState.describeSuite()).toString());
        this.notifyStatus(s);
        // The transcript is dropped once the handshake is recorded, and weak keys are disallowed
        // from here on.
        this.handshakeBuffer = null;
        this.handshakeState = 10;
        this.currentState.allowWeakKeys = false;
        this.handleFailure(null);
    }

    public final void sendHandshakeMessage(DataBuffer dataBuffer)
            throws Exception
    {
        // Patches the length field that starts at offset 1, after the one-byte message type; the 4
        // subtracted covers the type plus the length field, so a 40-byte message records 36.
        dataBuffer.pokeInt(1, dataBuffer.limit - 4);
        // The whole message, header included, goes into the transcript before sending, so the
        // transcript order matches the wire order.
        handshakeBuffer.writeBytes(dataBuffer.data);
        sendRecord((byte) 22, pendingState.version, dataBuffer);
    }

    public boolean isSecureMode()
    {
        return (flags & 0x3000) != 0;
    }

    public final void sendChangeCipherSpec()
            throws Exception
    {
        // create and write ccs record
        DataBuffer dataBuffer = new DataBuffer();
        dataBuffer.writeByte(1);
        sendRecord((byte) 20, pendingState.version, dataBuffer);
        if (clientMode)
        {
            // On the client side the master secret and session id are cached together with the
            // host name so that createSecurityState can offer them for resumption.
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
            currentState = pendingState;
        }
        // promote compression state
        currentState.compressionSpec = pendingState.compressionSpec;
        currentState.compressionSpec.reset();
        this.notifyStatus(StringLookup.formatTriple2(6619, 54, 4));
    }

    public final void sendClientKeyExchange()
            throws Exception
    {
        CipherNames entry = this.pendingState.cipherSpec.cipher;
        DataBuffer outBuffer;

        switch (entry.id)
        {
            case 2:
                if (this.pendingState.needsKeyMaterial())
                {
                    CrtPrivateKey cryptoParams = ConnectionState.createKeyMaterial();
                    byte[] ivBytes = ConnectionState.encodeBytes(cryptoParams.iv);
                    byte[] keyBytes = ConnectionState.encodeBytes(cryptoParams.key);
                    this.pendingState.setKeyMaterial(cryptoParams);
                    // The 4 extra bytes are the two two-byte length prefixes written below.
                    DataBuffer dataBuffer = new DataBuffer(keyBytes.length + ivBytes.length + 4);
                    dataBuffer.writeShortTag(ivBytes.length);
                    dataBuffer.writeBytes(ivBytes);
                    dataBuffer.writeShortTag(keyBytes.length);
                    dataBuffer.writeBytes(keyBytes);
                    ivBytes = dataBuffer.toByteArray();
                    outBuffer = this.newRecordBuffer((byte) 12);
                    outBuffer.writeBytes(ivBytes);
                    boolean isTls13 = this.pendingState.cipherSpec.cipher.usesExplicitNonce();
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

                        outBuffer.writeBytes(parseCipherSpecs(MessageBuilder.newBuilder(atom).append(isTls13 ? StringLookup.formatTriple2(6844, 4, 5) : StringLookup.formatTriple2(6848, 4, 111)).toString()));
                    }

                    // The signature covers the encoded parameters only, not the message header.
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
                DhAgreement pendingParams = DhAgreement.createSideOne();
                pendingParams.initParams(pendingState.cipherSpec.cipher.isExport(), maxFragmentLength, false);
                // encode DH parameters
                byte[] paramBytes = ConnectionState.encodeBytes(pendingParams.getModulusBytes());
                byte[] genBytes = pendingParams.generator.toByteArray();
                byte[] valueBytes = ConnectionState.encodeBytes(pendingParams.toValueBytes());
                // The 6 extra bytes are the three two-byte length prefixes for modulus, generator
                // and public value.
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
                // AEAD suites send the parameters unsigned; every other suite appends a
                // length-prefixed signature over the exact parameter bytes written above.
                if (!this.pendingState.cipherSpec.cipher.isAead())
                {
                    boolean explicitNonce = this.pendingState.cipherSpec.cipher.usesExplicitNonce();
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

                // Kept on the pending state so the peer's reply can finish the key agreement.
                this.pendingState.keyExchangeParams = pendingParams;
                this.sendHandshakeMessage(outBuffer);
                this.notifyStatus(StringLookup.formatTriple2(6953, 55, 81));
                break;
            case 11:
            case 12:
            case 15:
                EcPrivateKeyParams params = (EcPrivateKeyParams) this.pendingState.keyExchangeParams;
                params.refreshPublic();

                byte[] sharedSecret = params.toValueBytes();

                // encode named curve parameters
                DataBuffer dataBuffer = new DataBuffer();
                dataBuffer.writeByte(3);
                // Named-curve encoding: a type byte of 3, a two-byte curve id, then the public
                // point with a one-byte length, so the point must be at most 255 bytes.
                dataBuffer.writeShortTag(EcPrivateKeyParams.curveForCode(params.privatePart.curveCode));
                dataBuffer.writeByte(sharedSecret.length);
                dataBuffer.writeBytes(sharedSecret);
                byte[] curveParams = dataBuffer.toByteArray();

                outBuffer = this.newRecordBuffer((byte) 12); // write header
                outBuffer.writeBytes(curveParams);

                if (!this.pendingState.cipherSpec.cipher.isAead())
                {
                    String pad = StringLookup.formatTriple2(7008, 7, 69);

                    if (this.pendingState.hasSignature())
                    {
                        int sigCode;

                        // Hash code 1 maps to signature byte 4 and code 2 to byte 5, and any other
                        // value to byte 2; the second byte is 3 only for cipher id 11, otherwise
                        // 1.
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

                        if (this.pendingState.cipherSpec.cipher.id == 11)
                        {
                            type = 3;
                        }

                        outBuffer.writeByte(sigCode);
                        outBuffer.writeByte(type);
                    }

                    byte[] signature = encryptWithKey(curveParams, pad);
                    outBuffer.writeShortTag(signature.length);
                    outBuffer.writeBytes(signature);
                }

                this.sendHandshakeMessage(outBuffer);
                this.notifyStatus(StringLookup.formatTriple2(7031, 70, 48));
                break;
        }
    }

    public final void sendCertificateRequest()
            throws Exception
    {
        DataBuffer buf = newRecordBuffer((byte) 13);
        // Lists two certificate types; the count byte has to match the entries that follow.
        buf.writeByte(2); // number of certificate types
        buf.writeByte(1); // rsa_sign
        buf.writeByte(2); // dss_sign

        if (pendingState.hasSignature())
        {
            byte[] bb = parseCipherSpecs(StringLookup.formatTriple2(6477, 19, 9));
            buf.writeShortTag(bb.length);
            buf.writeBytes(bb);
        }

        Vector certs = new CertificatePathValidator().loadTrustAnchors();
        int offset = buf.position;
        // Placeholder for the total length of the name list, filled in by pokeValue once the loop
        // knows the size.
        buf.writeShortTag(0);
        int length = 0;

        for (int i = 0; i < certs.size(); i++)
        {
            byte[] certData = (byte[]) certs.get(i);

            // Stops adding authority names before the message would pass 16384 bytes, counting the
            // 2-byte length prefix; names already written are kept and the total length below
            // covers only those.
            if (buf.position + certData.length + 2 > 16384)
            {
                this.notifyStatus(StringLookup.formatTriple2(6496, 61, 100));
                break;
            }

            buf.writeShortTag(certData.length);
            buf.writeBytes(certData);
            length += certData.length + 2;
        }

        buf.pokeValue(offset, (long) length);
        sendHandshakeMessage(buf);
        this.handshakeState = 3;
        notifyStatus(StringLookup.formatTriple2(6557, 31, 127));
    }

    public final void sendClientCertificate()
            throws Exception
    {
        DataBuffer buf = newRecordBuffer((byte) 11);

        if (this.clientAuthRequired)
        {
            // The hint is written with a one-byte length, and 0 when absent.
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
                certArray = this.certificate.getCertificates(this.certificatePath);
            } catch (CodecException e)
            {
                this.reportErrorCode(279, StringLookup.formatTriple2(6730, 51, 27));
                certArray = new Source[]{this.certificate};
            }
            // the last certificate of a longer chain is not sent
            for (int i = 0; certArray != null && i < certArray.length; i++)
            {
                // Sends every certificate except the last of a chain of two or more; a single
                // certificate (i == 0) is always sent. Certificates with empty or null encodings
                // are skipped without a per-entry extension field.
                if (i != certArray.length - 1 || i <= 0)
                {
                    byte[] encoded = certArray[i].getEncoded();

                    if (encoded != null && encoded.length > 0)
                    {
                        dataBuffer.writeByteTag(encoded.length);
                        dataBuffer.writeBytes(encoded);
                    }
                    else
                    {
                        continue;
                    }

                    if (this.clientAuthRequired)
                    {
                        dataBuffer.writeShortTag(0);
                    }
                }
            }

            // The chain length is written from limit so that unused capacity in the backing array
            // is never sent.
            buf.writeByteTag(dataBuffer.limit);
            buf.writeBytes(dataBuffer.data, 0, dataBuffer.limit);
        } else
        {
            // write empty certificate chain
            buf.writeByteTag(0);

            if ((this.pendingState.isClient) && (this.pendingState.deferred))
            {
                this.notifyStatus(StringLookup.formatTriple2(6694, 36, 54));
            }
        }

        // send record
        sendHandshakeMessage(buf);

        if (certificate != null)
        {
            this.notifyStatus(StringLookup.formatTriple2(6781, 24, 49));
        }
    }

    public final ConnectionState createSecurityState()
            throws Exception
    {
        ConnectionState state = new ConnectionState();
        state.cipherSpec.enabled = deflateEnabled;
        state.compressionSpec.enabled = deflateEnabled;
        state.isClient = clientMode;
        // Every new state starts at 769; the negotiated version may replace it later.
        state.version = 769;
        state.peerCert = this.certificate;

        // set key material if exists
        if (this.currentState != null)
        {
            state.masterSecret = this.currentState.masterSecret;
            state.resumptionState = this.currentState.resumptionState;
            state.sessionId = this.currentState.sessionId;
        }

        if (this.certificateChain != null)
        {
            byte[] key = this.certificateChain.key;
            // A cached session is reused only if it has a non-empty key and is less than
            // 36,000,000 ms (10 hours) old, padding is allowed, and the cached name matches the
            // host.
            boolean cacheValid = key != null && key.length != 0 && System.currentTimeMillis() < this.certificateChain.timestamp + 36000000L;

            if (cacheValid && this.allowPadding && this.certificateChain.matchesName(this.hostName))
            {
                state.masterSecret = this.certificateChain.key;
                state.sessionId = this.certificateChain.value;
                this.notifyStatus(StringLookup.formatTriple2(7605, 30, 94));
            }
        }

        // generate client/server random
        DataBuffer buf = new DataBuffer();
        // The random value is a 4-byte seconds timestamp followed by 28 random bytes, 32 bytes in
        // all; position and limit are moved by hand because the fill writes straight into the
        // backing array.
        long now = System.currentTimeMillis() / 1000L;
        buf.writeTimestamp(now, 4);
        buf.ensureCapacity(28);
        Codecs.fillRandomRange(buf.data, buf.position, 28);
        buf.position += 28;
        buf.limit += 28;

        if (clientMode)
        {
            state.clientRandom = buf.toByteArray();
        } else
        {
            state.serverRandom = buf.toByteArray();
        }

        return state;
    }

    public boolean isEncrypted()
    {
        return (flags & 0x30) != 0;
    }

    public final void switchToPendingState()
            throws Exception
    {
        // set cipher spec
        if (currentState == null)
        {
            currentState = pendingState;
        }

        currentState.cipherSpec = pendingState.cipherSpec;
        currentState.cipherSpec.reset();
        this.notifyStatus(StringLookup.formatTriple2(1285, 57, 73));
        currentState.copyFrom(pendingState);
        currentState.finish();
    }


    public final void startHandshake()
            throws Exception
    {
        // This branch runs only when a bit of 0x30 is set and no bit of 0x3000 is; every other
        // flag combination goes to sendClientHello.
        if (isEncrypted() && !isSecureMode())
        {
            this.handshakeState = 0;
            this.clientWriteIv = null;
            this.handshakeBuffer = new DataBuffer();

            // create pending state
            pendingState = createSecurityState();
            DataBuffer dataBuffer = new DataBuffer();
            dataBuffer.writeShortTag(0);
            dataBuffer.writeRawByte((byte) 1);
            pendingState.secret = this.getKeyExchange();
            dataBuffer.writeRaw(pendingState.secret);

            this.notifyStatus(this.describeVersions());

            // encode cipher suites
            int[] ciphers = CipherNames.selectCipherNames(hostName2, pendingState.secret, allowWeakKeys, flags, BufferPool.providerEnabled);
            byte[] cachedSecret = pendingState.masterSecret;

            // With no cached master secret a zero-length value is sent, so the length field is 0
            // and nothing is written for it.
            if (cachedSecret == null)
            {
                cachedSecret = BufferPool.emptyBytes;
            }

            // Each suite entry takes three bytes, so the first length field is three times the
            // count; the 16 matches the fixed challenge length written below.
            dataBuffer.writeShortTag(ciphers.length * 3);
            dataBuffer.writeShortTag(cachedSecret.length);
            dataBuffer.writeShortTag(16);

            for (int i = 0; i < ciphers.length; i++)
            {
                dataBuffer.writeByteTag(ciphers[i]);
            }

            this.notifyStatus(this.describeCipherSuites(ciphers));
            dataBuffer.writeBytes(cachedSecret);
            // challenge bytes
            for (int i = 0; i < 16; i++)
            {
                pendingState.clientRandom[i] = 0;
            }

            dataBuffer.writeBytes(pendingState.clientRandom, 16, 16);
            // record header with the message length
            int size = dataBuffer.limit;
            // Writes a two-byte record header over the placeholder written first: the high bit
            // marks a two-byte length and the low 15 bits hold the body size without the header,
            // e.g. a 60-byte buffer gives 58 | 0x8000 = 0x803A.
            dataBuffer.pokeValue(0, (long) (size - 2 & 0x7FFF | 0x8000));
            // The handshake transcript gets the message without its two-byte header, so it starts
            // at offset 2 and is limit - 2 bytes long.
            handshakeBuffer.writeBytes(dataBuffer.data, 2, dataBuffer.limit - 2);
            this.sendRecord2(dataBuffer);
            this.notifyStatus(StringLookup.formatTriple2(6331, 31, 54));
        } else
        {
            this.sendClientHello();
        }
    }

}
