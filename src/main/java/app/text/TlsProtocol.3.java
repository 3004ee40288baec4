package app.text;
import nts.Codecs;

import java.util.Vector;

/**
 * Client side of a handshake that builds either a secure-mode hello (supported_versions,
 * key_share, groups) or an older-style hello, derives handshake keys and sends key exchange and
 * verify records. All public fields are read by those methods without locking.
 */
public class TlsProtocol implements TlsPeer {

    public static final int[] ZERO_INTS =
            new int[] { 0 };
    public boolean       enabled            = true;
    public Object        outputLock         = new Object ();
    public Object        inputLock          = new Object ();
    public byte[]        pendingData        = null;
    public ConnectionState currentState     = null;
    public ConnectionState pendingState     = null;
    public int           handshakeState     = 0;
    public DataBuffer    handshakeBuffer    = null;
    public boolean       certRequested      = false;
    public Source        certificate        = null;
    public TlsHandler    handler            = null;
    public boolean       strict             = true;
    public boolean       connected          = false;
    public boolean       closed             = false;
    public int           flags              = 65535;
    public String        hostName           = null;
    public String        hostName2          = "*";
    public byte[]        serverRandom       = null;
    public byte[]        clientRandom       = null;
    public boolean       renegotiationInfo  = true;
    public String        defaultHost        = TlsProtocol.DEFAULT_SIGNATURE_ALGORITHMS;
    public String        alpnList           = "";
    public String        options            = "";
    public boolean       allowWeakKeys      = false;
    public String        curveString        = TlsProtocol.DEFAULT_CURVES;
    public boolean       debugEnabled       = false;
    public boolean       fixedSessionVersion = false;
    public Vector        allowedCipherSuites = new Vector ();
    public int[]         cipherSuites       = new int[0];
    public String        signatureSchemes   = TlsProtocol.DEFAULT_SIGNATURE_SCHEMES;
    public String        curveList          = TlsProtocol.DEFAULT_GROUPS;
    public String        cipherList2        = TlsProtocol.DEFAULT_KEY_SHARES;
    public Vector        keyShares          = new Vector ();
    public Vector        namedGroupIds      = new Vector ();
    public byte[]        emptyBytes         = BufferPool.emptyBytes;
    public byte[]        emptyBuffer        = BufferPool.emptyBytes;
    public boolean       extraExtensionEnabled = false;
    public byte[]        clientHandshakeKey = null;
    public byte[]        serverHandshakeKey = null;
    public byte[]        extensionsBytes    = null;

    /**
     * Keeps the unread tail of resizingBuf from startPos to limit. An empty tail stores null
     * rather than a zero-length array, so callers test pendingData for null only.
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
     * Order matters: the extract over eph must follow the derive over the early secret, and both
     * traffic secrets are taken from the same transcript digest before the master secret is
     * derived, since each step feeds the next.
     */
    public final void deriveHandshakeKeys() throws Exception {
        // Cleared before prepare() so that a shared secret left from an earlier run is never
        // reused; if prepare() sets none, an all-zero array of digest length is used below.
        this.pendingState.sharedSecret = null;
        this.pendingState.keyMaterial.clear();
        final byte[] eph = this.pendingState.keyMaterial.getRaw();
        this.logHexDump(StringLookup.formatTriple2(3057, 8, 16), eph);
        this.pendingState.prepare();
        final CipherNames cipher = this.pendingState.cipherContext.cipher;
        // Zero-filled array as long as the cipher's digest; it serves both as the default secret
        // and as the extract salt input.
        final byte[] scope = new byte[cipher.digestLength()];
        if (this.pendingState.sharedSecret == null) {
            this.pendingState.sharedSecret = scope;
        }
        this.logHexDump(StringLookup.formatTriple2(3065, 3, 97), this.pendingState.sharedSecret);
        final byte[] rb = CipherNames.hkdfExtract(cipher.hashId, this.pendingState.sharedSecret, scope);
        this.logHexDump(StringLookup.formatTriple2(3068, 17, 103), rb);
        // Digest of the empty input, used as the context for the derive steps that have no
        // transcript.
        final byte[] cr = Codecs.getRounds(cipher.getCipherSpec()).digest(BufferPool.emptyBytes);
        this.logHexDump("h0", cr);
        byte[] rb2 = CipherNames.deriveSecret(cipher.hashId, rb, Codec.keyBytesI, cr, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3085, 18, 57), rb2);
        rb2 = CipherNames.hkdfExtract(cipher.hashId, rb2, eph);
        this.logHexDump(StringLookup.formatTriple2(3103, 21, 70), rb2);
        if (this.debugEnabled) {
            this.logHexDump(StringLookup.formatTriple2(3124, 9, 109), this.handshakeBuffer.toByteArray());
        }
        // The transcript digest is taken once here so the client and server secrets are bound to
        // the same handshake bytes.
        final byte[] cryptoSalt = this.pendingState.signDigest(this.handshakeBuffer.toByteArray());
        this.logHexDump("h2", cryptoSalt);
        this.clientHandshakeKey = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesE, cryptoSalt, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3133, 34, 60), this.clientHandshakeKey);
        this.serverHandshakeKey = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesF, cryptoSalt, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3167, 34, 34), this.serverHandshakeKey);
        final byte[] clientWriteKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Base64Codec.getBytesUtf8(StringLookup.formatTriple2(3201, 3, 103)), BufferPool.emptyBytes, cipher.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3204, 24, 18), clientWriteKey);
        final byte[] clientWriteIv = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipher.ivLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3228, 23, 127), clientWriteIv);
        final byte[] serverWriteKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Base64Codec.getBytesUtf8(StringLookup.formatTriple2(3251, 3, 54)), BufferPool.emptyBytes, cipher.keyLength, Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3254, 24, 111), serverWriteKey);
        final byte[] serverWriteIv = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Base64Codec.getBytesUtf8("iv"), BufferPool.emptyBytes, cipher.ivLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3278, 23, 109), serverWriteIv);
        // Derived from rb2 with the same label and empty-digest context as the earlier step, then
        // extracted with the zero array to give the master secret.
        final byte[] ss = CipherNames.deriveSecret(cipher.hashId, rb2, Codec.keyBytesI, cr, Codec.keyBytesJ);
        this.pendingState.masterSecret = CipherNames.hkdfExtract(cipher.hashId, ss, scope);
        this.logHexDump(StringLookup.formatTriple2(3301, 12, 10), this.pendingState.masterSecret);
        this.pendingState.setClientWrite(clientWriteKey, clientWriteIv);
        this.pendingState.setServerWrite(serverWriteKey, serverWriteIv);
        final byte[] clientMacKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.clientHandshakeKey, Codec.keyBytesB, BufferPool.emptyBytes, cipher.digestLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3313, 19, 78), clientMacKey);
        final byte[] serverMacKey = CipherNames.hkdfExpandLabel(cipher.hashId, this.serverHandshakeKey, Codec.keyBytesB, BufferPool.emptyBytes, cipher.digestLength(), Codec.keyBytesJ);
        this.logHexDump(StringLookup.formatTriple2(3332, 19, 30), serverMacKey);
        this.pendingState.setMacKeys(clientMacKey, serverMacKey);
        this.pendingState.setNonces(clientWriteIv, serverWriteIv);
        // The cipher context is reset only after all keys, MAC keys and nonces are installed, so
        // it starts from the new material.
        this.pendingState.cipherContext.reset();
        this.pendingState.handshake.advance();
        // The first handshake adopts the pending state object itself; later ones copy into the
        // existing current state so holders of it see the new keys.
        if (this.currentState == null) {
            this.currentState = this.pendingState;
        } else {
            this.currentState.copyFrom(this.pendingState);
        }
    }

    /**
     * Does nothing without a client certificate. The signed value depends on the key kind: RSA
     * modes use finished-style data over the master secret, others sign the transcript digest.
     */
    public final void sendCertificateVerify() throws Exception {
        if (this.certificate == null) {
            return;
        }
        DataBuffer record = this.newRecordBuffer((byte)15);
        byte[] handshakeBytes = this.getHandshakeBytes();
        this.logHexDump(StringLookup.formatTriple2(7301, 36, 123), handshakeBytes);
        byte[] signature;
        if (this.pendingState.usesRsa()) {
            signature = this.buildFinishedData((byte[])null, this.pendingState.masterSecret, handshakeBytes);
        } else if (this.pendingState.usesEcdh()) {
            signature = this.pendingState.signDigest(handshakeBytes, true);
        } else if (this.pendingState.certSource.getKeyType() == 1) {
            signature = this.pendingState.signDigest(handshakeBytes);
        } else {
            signature = Codecs.parseKeyParams(StringLookup.formatTriple2(7337, 4, 18)).digest(handshakeBytes);
        }
        this.logHexDump(StringLookup.formatTriple2(7341, 34, 108), signature);
        byte[] verifyData = this.pendingState.computeVerifyData(signature);
        this.logHexDump(StringLookup.formatTriple2(7375, 35, 40), verifyData);
        // With a certificate the scheme is chosen by key type and sigMode (1 or 2 pick different
        // schemes for RSA keys); other sigMode values keep the default name. The ECDH-only case
        // writes the alert code in its place.
        if (this.pendingState.hasCertificate()) {
            boolean rsaKey = this.pendingState.certSource.getKeyType() == 1;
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
        // Verify data is length-prefixed with a two-byte length.
        record.writeShortTag(verifyData.length);
        record.writeBytes(verifyData);
        this.sendRecord(record);
    }

    public boolean hasDeprecatedFlags() {
        // Mask 3072 tests bits 10 and 11 of flags; the default 65535 has both set.
        return (this.flags & 3072) != 0;
    }

    /**
     * 32 random bytes, the hello random length.
     */
    public final byte[] generateRandom() {
        return Codecs.randomBytes(32);
    }

    public final void sendClientHello() throws Exception {
        this.handshakeState = 0;
        this.clientRandom = null;
        // an existing state is kept when resuming in secure mode
        if (this.handshakeBuffer == null || !this.isSecureMode() || (this.pendingState != null && !this.pendingState.resumed)) {
            this.handshakeBuffer = new DataBuffer();
            this.pendingState = this.createSecurityState();
        }
        this.pendingState.version = this.getKeyExchange();
        // The session version follows the offered version only for new sessions that are not
        // pinned by fixedSessionVersion.
        if (!this.fixedSessionVersion && !this.pendingState.resumed) {
            this.pendingState.sessionVersion = this.pendingState.version;
        }
        // Secure mode always selects suites for version 772; otherwise the pending state's version
        // is used.
        this.cipherSuites = CipherNames.selectCipherSuites(this.hostName2, this.isSecureMode() ? 772 : (int) this.pendingState.version, this.allowWeakKeys, this.flags, BufferPool.providerEnabled);
        this.notifyStatus(this.describeVersions());
        this.notifyStatus(this.describeCipherSuites(this.cipherSuites));
        DataBuffer csFilter = this.newRecordBuffer((byte)1);
        csFilter.writeRawShort(this.pendingState.version);
        csFilter.writeBytes(this.pendingState.random);
        if (this.pendingState.sessionId != null) {
            csFilter.writeByte(this.pendingState.sessionId.length);
            csFilter.writeBytes(this.pendingState.sessionId);
        } else {
            csFilter.writeByte(0);
        }
        // Suite list length is in bytes, two per suite; e.g. 5 suites give 10.
        csFilter.writeShortTag(this.cipherSuites.length * 2);
        for (int i = 0; i < this.cipherSuites.length; ++i) {
            csFilter.writeShortTag(this.cipherSuites[i]);
        }
        // One compression method of value 0.
        csFilter.writeByte(1);
        csFilter.writeByte(0);
        final DataBuffer buf = new DataBuffer();
        if (this.isSecureMode()) {
            // supported_versions
            DataBuffer tmp = new DataBuffer();
            // allowedCipherSuites records the versions offered here, 772 first and then lower ones
            // enabled by flags, so the reply can be checked against them.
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
                boolean selected = this.cipherList2.contains(v);
                // When resuming, only the group saved in the state gets a key share, and the loop
                // stops after it, so at most one share is sent; otherwise every group named in
                // cipherList2 gets one.
                if (this.pendingState.resumed) {
                    selected = (curveId == this.pendingState.groupId);
                }
                if (selected) {
                    DhAgreement kx2;
                    // Groups accepted by isValidGroup use the curve path; others fall back to the
                    // second agreement kind.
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
                    byte[] kx3 = kx2.getPaddedLocalValue();
                    keyShareBuf.writeShortTag(kx3.length);
                    keyShareBuf.writeBytes(kx3);
                    this.logHexDump(StringLookup.formatTriple2(6397, 17, 111), kx3);
                    if (this.pendingState.resumed) {
                        break;
                    }
                }
            }
            this.writeHandshakeHeader(buf, 10, tmp2.toByteArray(), 2);
            this.writeHandshakeHeader(buf, 51, keyShareBuf.toByteArray(), 2);
            // The ticket is only offered while resuming in secure mode.
            if (this.isSecureMode() && this.pendingState.resumed && this.pendingState.sessionTicket != null) {
                this.writeHandshakeHeader(buf, 44, this.pendingState.sessionTicket, 2);
            }
            new DataBuffer();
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
        if (sendServerName) {
            byte[] hbuf = Base64Codec.getBytesAscii(this.hostName);
            buf.writeShortTag(0);
            // Inner entry is type byte plus two-byte length plus name; e.g. a 11-byte name gives l
            // = 14, list length 14 and extension length 16.
            int l = hbuf.length + 1 + 2;
            buf.writeShortTag(l + 2);
            buf.writeShortTag(l);
            buf.writeByte(0);
            buf.writeShortTag(hbuf.length);
            buf.writeBytes(hbuf);
        }
        if (this.isSecureMode()) {
            DataBuffer grpBuf = new DataBuffer();
            String[] grps = Base64Codec.splitTokens(this.signatureSchemes, ",", true, false);
            for (int i = 0; i < grps.length; ++i) {
                grpBuf.writeShortTag(Codec.curveIdOf(grps[i]));
            }
            this.writeHandshakeHeader(buf, 13, grpBuf.toByteArray(), 2);
        } else {
            if (CipherNames.needsSigAlgs(this.cipherSuites)) {
                DataBuffer sigBuf = new DataBuffer();
                String[] sigs1 = Base64Codec.splitTokens(this.curveString, ",", true, false);
                for (int i = 0; i < sigs1.length; ++i) {
                    sigBuf.writeShortTag(Codec.hashIdOf(sigs1[i]));
                }
                this.writeHandshakeHeader(buf, 10, sigBuf.toByteArray(), 2);
                sigBuf.reset();
                // ZERO_INTS holds the single point format 0.
                for (int i = 0; i < ZERO_INTS.length; ++i) {
                    sigBuf.writeByte(ZERO_INTS[i]);
                }
                this.writeHandshakeHeader(buf, 11, sigBuf.toByteArray(), 1);
            }
            // Only written when bits 10 or 11 are set and defaultHost parses to at least one byte.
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
                    // Names longer than 255 bytes are dropped because each is prefixed by a single
                    // length byte; an entry whose UTF-8 bytes exceed its char count would get a
                    // wrong prefix.
                    if (protocols[i].length() <= 255) {
                        nego.writeRawByte((byte) (protocols[i].length() & 255));
                        nego.writeBytes(Base64Codec.getBytesUtf8(protocols[i]));
                    }
                }
                byte[] protocolBytes = nego.toByteArray();
                buf.writeShortTag(16);
                buf.writeShortTag(protocolBytes.length + 2);
                buf.writeShortTag(protocolBytes.length);
                buf.writeBytes(protocolBytes);
            }
        }
        // Sent empty, and only outside secure mode.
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
        // Extension block length is always written, even as zero.
        csFilter.writeShortTag(buf.limit);
        if (buf.limit > 0) {
            csFilter.writeBytes(buf.toByteArray());
        }
        if (this.debugEnabled) {
            this.logHexDump(StringLookup.formatTriple2(6362, 11, 23), csFilter.toByteArray());
        }
        this.sendRecord(csFilter);
        this.notifyStatus(StringLookup.formatTriple2(6373, 24, 89));
    }

    public final byte[] getHandshakeBytes() {
        return this.handshakeBuffer.toByteArray();
    }

    public final void sendClientKeyExchange2() throws Exception {
        byte[] tmp;
        byte[] identity;
        DataBuffer cke;
        int l;
        // Phases 1 and 2 send an RSA-encrypted 48-byte secret whose first two bytes carry the
        // offered version; 11 to 15 send a one-byte-length key value; other phases send a
        // two-byte-length value.
        switch (this.pendingState.handshake.state.phase) {
            case 1:
            case 2:
                tmp = Codecs.randomBytes(48);
                tmp[0] = (byte) (this.pendingState.version >> 8);
                tmp[1] = (byte) (this.pendingState.version & 0xff);
                this.computeFinishedVerify(tmp);
                cke = this.newRecordBuffer((byte)16);
                Source ks = this.pendingState.keySource;
                // Only key type 1 can encrypt the secret; any other type fails before anything is
                // sent.
                if (ks.getKeyType() != 1) {
                    throw new CodecException(278, StringLookup.decryptB(46, 58, 10));
                }
                byte[] encr = Codecs.cipherWithKey(this.pendingState.keyOf(ks), tmp, false);
                l = encr.length;
                if (this.pendingState.needsLengthPrefix()) {
                    cke.writeShortTag(l);
                }
                cke.writeBytes(encr, encr.length - l, l);
                this.sendRecord(cke);
                this.notifyStatus(StringLookup.formatTriple2(7101, 63, 22));
                // The plain secret is wiped once it has been encrypted and sent.
                this.clearBytes(tmp);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                this.pendingState.keyMaterial.rewind();
                tmp = this.pendingState.keyMaterial.getBytes();
                l = tmp.length;
                cke = this.newRecordBuffer((byte)16);
                cke.writeByte(l);
                cke.writeBytes(tmp);
                this.sendRecord(cke);
                this.notifyStatus(StringLookup.formatTriple2(7164, 76, 113));
                identity = this.pendingState.keyMaterial.getIdentity();
                this.computeFinishedVerify(identity);
                this.clearBytes(identity);
                break;
            default:
                this.pendingState.keyMaterial.rewind();
                tmp = this.pendingState.keyMaterial.getHashBytes();
                cke = this.newRecordBuffer((byte)16);
                // An odd-length value has its first byte dropped before sending; e.g. 65 bytes
                // send 64 with length 64.
                if ((tmp.length & 1) != 0) {
                    cke.writeShortTag(tmp.length - 1);
                    cke.writeBytes(tmp, 1, tmp.length - 1);
                } else {
                    cke.writeShortTag(tmp.length);
                    cke.writeBytes(tmp);
                }
                this.sendRecord(cke);
                this.notifyStatus(StringLookup.formatTriple2(7240, 61, 68));
                identity = this.pendingState.keyMaterial.getIdentity();
                this.computeFinishedVerify(ConnectionState.trimKey(identity));
                this.clearBytes(identity);
                break;
        }
        // Keys are derived only after the key exchange record and the finished input are in place.
        this.deriveKeys(this.pendingState);
    }
}
