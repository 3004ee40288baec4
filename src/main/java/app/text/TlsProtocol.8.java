package app.text;
import nts.Codecs;

import java.util.Vector;

/**
 * TLS/SSL protocol handling: alerts, finished messages, key derivation,
 * certificate checks, record encoding and diagnostic dumps.
 */
public class TlsProtocol implements  TlsPeer
{
    //-------------------------------------------------------------------------------------------------------
    // Public constants
    // 
    public static final String     DEFAULT_CIPHER_SUITES       = Codec.typeNameA + "," + Codec.typeNameB + "," + Codec.typeNameC;
    //-------------------------------------------------------------------------------------------------------
    // Public fields
    /** Client mode */
    public boolean           clientMode              = true;
    public Object            writeLock               = new Object();
    public Object            readLock                = new Object();
    /** Current state */
    public ConnectionState   currentState            = null;
    /** Pending state */
    public ConnectionState   pendingState            = null;
    /** Handshake buffer */
    public DataBuffer        handshakeBuffer         = null;
    /** Host Name */
    public String            hostName                = null;
    public byte[]            clientWriteIv           = null;
    /** Option flags */
    public int               options                 = 0;
    /** Default host */
    public String            defaultHost             = DEFAULT_ACCEPT;
    /** Enables hex dumps */
    public boolean           debugEnabled            = false;
    /** Enables handshake message logging */
    public boolean           autoFlush               = false;
    public boolean           encryptThenMac          = false;
    public String            trustStore              = "";
    public String            hostName3               = "";
    /** Server authentication listener, used in client mode */
    public Messager          secChannel              = null;
    /** Certificate callback, used in server mode */
    public CertificateCallback callback              = null;

    //-------------------------------------------------------------------------------------------------------

    /**
     * Send the alert.
     * @param level alert level
     * @param description description
     */
    public final void sendAlert( int level, int description ) throws Exception
    {
        DataBuffer alert;
        alert = new DataBuffer( 2 );
        // An alert body is exactly two bytes, level then description. Both ints are truncated to
        // their low byte.
        alert.appendByte( (byte)level );
        alert.appendByte( (byte)description );
        if (pendingState != null) {
            // Content type 21 is the TLS alert record. The pending state's epoch wins whenever one
            // exists, so alerts raised mid-handshake go out under the state being negotiated.
            // Otherwise currentState must be non-null.
            sendRecord( (byte)21, pendingState.epoch, alert );
        } else {
            sendRecord( (byte)21, currentState.epoch, alert );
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
        byte[] masterSecret = state.secret;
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
            byte[] mac = state.macOf(hashes);
            this.logHexDump( StringLookup.formatTriple2(7465, 4, 111), mac );
            // isServer picks which side's cipher encrypts the MAC. In the last branch the server
            // side's cipher is preferred whenever it is set.
            CipherNames cipher = (isServer? state.serverSide: state.clientSide).cipher;
            this.logHexDump( StringLookup.formatTriple2(7469, 20, 85), cipher.keyMaterial );
            result = cipher.engine.process(mac);
        } else {
            clientWriteHandshakeKey = state.macOf(hashes);
            CipherNames cipher = (state.serverSide.cipher != null)? state.serverSide.cipher: state.clientSide.cipher;
            // This branch uses currentState, not the state argument, for cryptBlock, while the
            // secret and MAC come from the argument.
            result = currentState.cryptBlock( masterSecret, finishedData, clientWriteHandshakeKey, cipher.ivSize );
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
        // The result is the client block followed by the server block, so its length is the sum of
        // the two digest output sizes.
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
        // The digest object is reset first so one shared instance can be reused across calls. Data
        // goes in secret first, then label.
        digest.reset();
        digest.update( secret, 0, secret.length );
        System.arraycopy( secret, 0, secret, 0, secret.length );
        digest.updateRange( label, 0, label.length );
        return Codecs.getKeyBytes( digest );
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Compute PRF value.
     * @return calculated value
     */
    public final byte[] computeKeyBlock( Factory2 digest, byte[] salt, byte[] clientKey, byte[] prf ) throws CodecException2
    {
        // The order is salt, then clientKey, then prf. Changing the order changes every derived
        // value.
        digest.reset();
        digest.update( salt, 0, salt.length );
        System.arraycopy( salt, 0, salt, 0, salt.length );
        digest.update( clientKey, 0, clientKey.length );
        System.arraycopy( clientKey, 0, clientKey, 0, clientKey.length );
        digest.updateRange( prf, 0, prf.length );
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
        byte[] seedA = null;
        byte[] seedB = null;
        CipherNames cipher = state.clientSide.cipher;
        byte[] label;
        if (state.isAead()) {
            // AEAD states derive with an empty label; all others use the key-expansion label.
            label = ByteArrays.EMPTY;
        } else {
            label = Codec.keyExpansionLabel;
        }
        //
        // ..generate seeds and keys
        if (cipher.isAeadCipher()) {
            // AEAD key block: two keys plus two 4-byte implicit IVs. With keyLength 16 that is
            // 16*2 + 8 = 40 bytes, read as 16, 16, 4, 4.
            seedA = state.cryptBlock( state.secret, label, Codec.concat(state.serverRandom, state.clientRandom), cipher.keyLength*2 + 8);
            this.logHexDump( StringLookup.formatTriple2(7635, 9, 20), seedA );
            DataBuffer buffer = new DataBuffer(seedA);
            byte[] clientWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] serverWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] clientWriteIV = buffer.readBytes(4);
            byte[] serverWriteIV = buffer.readBytes(4);
            state.setClientKeys( clientWriteKey, ByteArrays.EMPTY );
            state.setServerKeys( serverWriteKey, ByteArrays.EMPTY );
            state.setAeadKeys( clientWriteIV, serverWriteIV );
        } else {
            // A fixed 256-byte block is drawn and consumed in order: two MAC-sized pieces, two
            // keys, then two IVs. The sizes taken must not add up to more than 256.
            seedA = state.cryptBlock( state.secret, label, Codec.concat(state.serverRandom, state.clientRandom), 256 );
            this.logHexDump( StringLookup.formatTriple2(7644, 9, 65), seedA );
            DataBuffer buffer = new DataBuffer(seedA);
            byte[] clientWriteKeyA = buffer.readBytes(cipher.ivLength());
            this.logHexDump( StringLookup.formatTriple2(7653, 14, 1), clientWriteKeyA );
            byte[] clientWriteKeyB = buffer.readBytes(cipher.ivLength());
            this.logHexDump( StringLookup.formatTriple2(7667, 14, 46), clientWriteKeyB );
            byte[] clientWriteKey = buffer.readBytes(cipher.keyLength);
            byte[] serverWriteKey = buffer.readBytes(cipher.keyLength);
            // For explicit-nonce ciphers the keys are re-derived from the block keys, and the IVs
            // come from a fresh block of macLength()*2 bytes that replaces the buffer, so the IVs
            // are no longer read from the 256-byte block.
            if (cipher.isExplicitNonce()) {
                // ..keys and IVs are derived again from the block and both randoms
                seedB = Codec.concat(state.clientRandom, state.serverRandom);
                clientWriteKey = state.cryptBlock( clientWriteKey, Codec.clientWriteKeyLabel, seedB, cipher.nonceLength() ); 
                serverWriteKey = state.cryptBlock( serverWriteKey, Codec.serverWriteKeyLabel, seedB, cipher.nonceLength() ); 
                buffer = new DataBuffer(state.cryptBlock( ByteArrays.EMPTY, Codec.ivBlockLabel, seedB, cipher.macLength()*2 ));
            }
            // Both IVs are macLength() bytes long, whichever buffer they are read from.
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
            // Each certificate after the first is preceded by CRLF, so three certificates give
            // three encoded blocks with two separators and no trailing one.
            if (pemCertificateChain.length() > 0) pemCertificateChain = MessageBuilder.concat(pemCertificateChain, "\r\n");
            serverCertificates.add(Base64Codec.toStringUtf8(Base64Codec.buildSignedBlock((byte[])cer.get(ix), StringLookup.formatTriple2(7741, 11, 45))));
            pemCertificateChain += (String)serverCertificates.get(ix);
        }
        //
        // ..do SSL/TLS check
        certValidatorError = ByteCodec.checkCertificate( ce, serverCertificates, this.trustStore, this.hostName3, options, (this.clientMode && ((this.options & 0x80000000) == 0))? this.hostName: "", (this.clientMode && pendingState.isServer())? this.defaultHost: "", listeningPort, errorDesc, this.encryptThenMac );
        if ((certValidatorError == 0) && ((this.encryptThenMac))) notifyStatus(StringLookup.formatTriple2(7752, 13, 105));
        // A non-empty value in the out slot is reported under code 280 but does not by itself
        // reject the chain.
        if (Base64Codec.isNullOrEmpty(listeningPort[0]) == false) this.reportErrorCode( 280, listeningPort[0]);
        // Error 280 from the validator ends the check at once, so neither listener nor callback
        // gets the chance to override it.
        if (certValidatorError == 280) {
            notifyStatus(errorDesc[0]);
            throw new CodecException(280, errorDesc[0]);
        }
        argumentOffset = this.clientMode? 7765: 7771;
        String pemFormat = StringLookup.formatTriple2(argumentOffset, 6, this.clientMode? 86: 96);
        if (certValidatorError != 0) {
            String sStr = StringLookup.formatTriple2(7777, 16, 19) + pemFormat + StringLookup.formatTriple2(7793, 14, 94) + Base64Codec.longToEncodedString(certValidatorError, 4, true) + " " + errorDesc[0];
            notifyStatus(sStr);
            this.reportErrorCode( 280, sStr);
        }
        //
        // ..let the application decide
        if (this.clientMode) {
            byte[] beinPem = Base64Codec.getBytesUtf8(pemCertificateChain);
            String vldResult = errorDesc[0];
            // With no listener set, accepted stays true whatever the validator returned; any
            // non-zero error has only been reported through notifyStatus and reportErrorCode
            // above.
            if (this.secChannel != null) {
                boolean[] vldResultArray = new boolean[1];
                // The listener gets a one-element array preset to the validator's verdict and may
                // flip it either way; whatever it holds afterwards decides acceptance.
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
            // Server mode works like the client branch, but asks the certificate callback instead
            // of the authentication listener.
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
        if (accepted == false) {
            // Rejection sends a fatal alert (level 2) with TLS description 46,
            // certificate_unknown, before throwing, so the peer learns why the handshake stops.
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
            buffer.writeLong(epoch, 8);
            buffer.appendByte(contentType);
            buffer.writeShort(currentState.epoch);
            // Only the low two bytes of len are written, so fragments must stay below 65536 bytes.
            buffer.writeLong(len, 2);
            buffer.writeBytes(fragment, offset, len);
            result = crypt.cipher.encrypt(buffer.toByteArray());
        } else {
            st = crypt.cipher;
            masterSecret = st.getSalt();
            // Mode 1 selects the client labels; any other mode selects the server labels. The same
            // choice is made again for the outer pass.
            if (st.mode == 1) tail = CipherNames.clientFinishLabel; else tail = CipherNames.serverFinishLabel;
            buffer = new DataBuffer(masterSecret.length + 8 + 1 + 2 + len + tail.length);
            buffer.writeBytes(masterSecret);
            buffer.writeBytes(tail);
            buffer.writeLong(epoch, 8);
            buffer.appendByte(contentType);
            buffer.writeLong(len, 2);
            buffer.writeBytes(fragment, offset, len);
            //
            // ..do the encryption
            headers = buffer.toByteArray();
            // Two passes: the inner one covers salt, label, sequence, type, length and fragment;
            // the outer one covers salt, second label and the inner result.
            epochBytes = encryptWithCipher(st.getAlgorithm(), headers);
            tail = (st.mode == 1)? CipherNames.clientKeyLabel: CipherNames.serverKeyLabel;
            result = encryptWithCipher(st.getAlgorithm(), Codec.concat3(masterSecret, tail, epochBytes));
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
        byte[] digest;
        byte[] signatureBytes;
        // The data covered is clientRandom, then serverRandom, then the signed parameters, hashed
        // with the named algorithm before checking.
        digest = Codec.concat3(pendingState.clientRandom, pendingState.serverRandom, beinPem);
        digest = getDigest(algorithm).digest(digest);
        // The signature is read with a two-byte length prefix from the buffer's current position.
        signatureBytes = signature.readBytes(signature.readShort());
        if (pendingState.verifySignature(pendingState.peerKey, digest, signatureBytes, algorithm, isBinary) == false) {
            // A failed check sends a warning-level alert (level 1) with description 40,
            // handshake_failure, then throws code 276.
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
        // Same randoms-then-data layout as verifySignature, so both ends hash identical bytes.
        secret = Codec.concat3(pendingState.clientRandom, pendingState.serverRandom, secret);
        secret = getDigest(sigAlg).digest(secret);
        return pendingState.encrypt( secret);
    }

    //-------------------------------------------------------------------------------------------------------

    /**
     * Clears byte array (fills with zeros)
     * @param b Byte array 
     */
    public final void clearBytes( byte[] b )
    {
        // Overwrites in place. A null array throws NullPointerException.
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
        String versionName;
        //
        // ..get version name
        switch (version) {
        // 768 to 772 are the wire versions 0x0300 to 0x0304, SSL 3.0 through TLS 1.3. Anything
        // else gets the default text.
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
        StringBuffer buff = new StringBuffer();
        //
        // ..iterate
        buff.append(StringLookup.formatTriple2(8431, 20, 4));
        // Entries after the first are preceded by a separator. An empty array gives just the
        // heading.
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
            // Values outside the switch are masked to 16 bits before the known-version test.
            // Unknown ones are shown with their decimal value in the text.
            if (ConnectionState.isKnownVersion((short)(0xFFFF & cipherSuite))) buff.append(StringLookup.formatTriple2(8504, 6, 18)); else buff.append(StringLookup.formatTriple2(8510, 9, 68) + cipherSuite + ")");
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
        // Nothing is built unless debugEnabled is set, so dumps cost nothing in normal runs.
        if (this.debugEnabled == false) return;
        String hex = MessageBuilder.concatBuilder("==", msg).append( StringLookup.formatTriple2(8576, 3, 63)).append(b.length).append(StringLookup.formatTriple2(8579, 9, 103)).toString();
        String abc = StringLookup.formatTriple2(8588, 16, 27);
        String chars = "";
        for (int i = 0; i < b.length; i++) {
            // Each byte becomes two characters looked up by high nibble, then low nibble, in the
            // 16-character table. For 0xAB the indices are 10 and 11.
            hex = MessageBuilder.newBuilder(hex).append(abc.charAt((b[i] & 0xFF) >> 4)).append( abc.charAt(b[i] & 0x0F)).append( " ").toString();
            // Only printable ASCII (0x20 to 0x7E) is shown as itself; every other byte prints as a
            // dot.
            if (b[i] >= 0x20 && b[i] <= 0x7E) chars = MessageBuilder.newBuilder(chars).append((char)b[i]).toString(); else chars = MessageBuilder.newBuilder(chars).append(".").toString();
            if ((i + 1) % 16 == 0) {
                hex = MessageBuilder.newBuilder(hex).append(StringLookup.formatTriple2(8604, 4, 108)).append( chars).append( "\r\n").toString();
                chars = "";
            }
        }
        // A partial last line is padded once per missing byte. For 20 bytes: one full line of 16,
        // then 4 bytes plus 12 pad groups, so the character column lines up.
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
        // Handshake logging is gated by autoFlush, not debugEnabled.
        if (!this.autoFlush) return;
        ByteSink decrypted = new ByteSink();
        ByteSink sfx = new ByteSink();
        byte[] recordBytes = record.toByteArray();
        byte[] decryptedBytes = handshakeRecord != null ? handshakeRecord.toByteArray() : ByteArrays.EMPTY;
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
            // When decrypted data exists it is dumped first, then the raw record under its own
            // length line.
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
        // The list is split on commas, and each entry must occur in the supported list.
        String[] split = Base64Codec.splitTokens(protocolAlgorithmsList, ",", true, false);
        String mySupportedCipherSuites = isAlgos? DEFAULT_SIGNATURE_ALGORITHMS: DEFAULT_CIPHER_SUITES;
        for (int i = 0; i < split.length; i++) {
            // contains() matches substrings, so any entry found inside the supported string
            // passes. The first unsupported entry throws code 202.
            if (mySupportedCipherSuites.contains(split[i]) == false) {
                String errorDescription = MessageBuilder.appendTwo(new StringBuilder().append(StringLookup.formatTriple2(9486, 34, 29)), split[i], "'.");
                throw new CodecException( 202, errorDescription);
            }
        }
        // The trimmed input is returned unchanged, not rebuilt from the tokens. Null or blank
        // input gives an empty string without any check.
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
        // These are the TLS named-group codes secp256r1 (23), secp384r1 (24), secp521r1 (25),
        // x25519 (29) and x448 (30).
        boolean valid = 
            (group == 23) ||
            (group == 24) ||
            (group == 25) ||
            (group == 29) ||
            (group == 30);
        return valid;
    }
}
