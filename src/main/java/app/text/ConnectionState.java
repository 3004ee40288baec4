package app.text;

import java.lang.reflect.Field;
import nts.Codecs;

/**
 * One connection state of TlsProtocol: versions, randoms and secrets, the read and write cipher
 * states, the pending key agreement and what the handshake has seen. The finished messages
 * need the SDK's hidden labels and throw, saying so.
 */
public class ConnectionState {
    public short version;
    public short negotiated;
    public short clientVersion;
    public short sessionVersion;
    public byte[] masterSecret;
    public byte[] resumptionState;
    public byte[] sharedSecret;
    public byte[] handshakeSecret;
    public byte[] sessionId;
    public byte[] sessionTicket;
    public byte[] clientRandom;
    public byte[] serverRandom;
    public byte[] clientRandomHint;
    public byte[] extraData;
    public byte[] clientKey;
    public byte[] clientIv;
    public byte[] serverKey;
    public byte[] serverIv;
    public KeystreamState readState = new KeystreamState();
    public KeystreamState writeState = new KeystreamState();
    public KeyExchange keyExchange;
    public CrtPrivateKey keyMaterial; // a temporary RSA key of an export suite
    public Source peerCert; // the own certificate
    public Source peerCertificate;
    public boolean isClient;
    public boolean resumed;
    public boolean handshakeDone;
    public boolean receivedFinished;
    public boolean ticketPending;
    public boolean deferred;
    public boolean ready;
    public boolean allowWeakKeys;
    public boolean needsKeyDerivation;
    public int groupId;
    public int namedGroup;
    public int maxFragment;
    public int peerVersion;
    public int hashAlg;
    public int sigAlg;
    public int hashType;
    public int sigMode;
    public int signatureHash;
    public int signatureAlgorithm;
    public int protocolMode;
    public int alertCode;

    // a temporary RSA key belongs to the export suites of the absent suite table
    public static CrtPrivateKey createKeyMaterial() {
        throw new CodecException(CipherNames.SUITES_ABSENT);
    }

    public static boolean isTls13(int version) {
        return version == 772;
    }

    // both record directions start counting from 0
    public void activate() {
        this.readState.counter = 0L;
        this.writeState.counter = 0L;
    }

    // a resumption secret kept from the previous state feeds the key schedule
    public void prepare() {
        this.sharedSecret = this.resumptionState;
    }

    public void copyFrom(ConnectionState other) {
        try {
            for (Field f : ConnectionState.class.getFields()) {
                f.set(this, f.get(other));
            }
        } catch (IllegalAccessException e) {
            throw new CodecException(e);
        }
    }

    public boolean usesRsa() {
        int kind = this.readState.cipherState.suiteId;
        return kind == 1 || kind == 2;
    }

    public boolean usesEcdh() {
        int kind = this.readState.cipherState.suiteId;
        return kind >= 11 && kind <= 15;
    }

    public boolean usesFixedKey() {
        int kind = this.readState.cipherState.suiteId;
        return kind == 13 || kind == 14;
    }

    public boolean needsKeyMaterial() {
        return this.readState.cipherState.isExport();
    }

    // TLS 1.2 sends hash and signature pairs, TLS 1.3 signature schemes
    public boolean isAnonymous() {
        return this.version == 771;
    }

    public boolean usesSignature() {
        return this.version >= 772;
    }

    public boolean hasSignature() {
        return this.version >= 771;
    }

    public boolean isKnownSignature(int scheme) {
        // the RSA-PSS schemes
        return scheme >= 2052 && scheme <= 2054 || scheme >= 2057 && scheme <= 2059;
    }

    public boolean hasMac() {
        return this.version >= 770;
    }

    public boolean isShortLength() {
        return this.version > 768;
    }

    public boolean checksPadding() {
        return this.version > 768;
    }

    public boolean usesExplicitNonce() {
        return this.version > 768;
    }

    public boolean isAead() {
        return this.readState.cipherState.isAead();
    }

    public boolean isBlockCipher() {
        return !this.readState.cipherState.isStreamCipher();
    }

    public boolean hasCertificate() {
        return this.peerCert != null;
    }

    public boolean isServer() {
        return !this.isClient;
    }

    public Object keyFor(Source source) {
        return this.keyMaterial != null ? this.keyMaterial : ByteCodec.decodeKey(source);
    }

    public void setClientKeys(byte[] key, byte[] iv) throws CodecException2 {
        setKeys(this.isClient ? this.writeState : this.readState, key, iv);
    }

    public void setServerKeys(byte[] key, byte[] iv) throws CodecException2 {
        setKeys(this.isClient ? this.readState : this.writeState, key, iv);
    }

    static void setKeys(KeystreamState state, byte[] key, byte[] iv) throws CodecException2 {
        state.setKey(key);
        state.cipherState.outputBytes = iv;
    }

    public void setIvs(byte[] clientIv, byte[] serverIv) {
        (this.isClient ? this.writeState : this.readState).cipherState.outputBytes = clientIv;
        (this.isClient ? this.readState : this.writeState).cipherState.outputBytes = serverIv;
    }

    public void setMacKeys(byte[] clientMac, byte[] serverMac) {
        (this.isClient ? this.writeState : this.readState).cipherState.macKey = clientMac;
        (this.isClient ? this.readState : this.writeState).cipherState.macKey = serverMac;
    }

    // the digest of the suite's hash over the given handshake bytes
    public byte[] hashTranscript(byte[] data) throws CodecException2 {
        return Codecs.parseKeyParams(this.readState.cipherState.getCipherSpec()).digest(data);
    }

    // signs a digest with the own certificate's key
    public byte[] encrypt(byte[] digest) throws CodecException2 {
        return Codecs.signData(keyFor(this.peerCert), digest, this.readState.cipherState.getCipherSpec(), false);
    }

    public boolean verifySignature(Source source, byte[] data, byte[] signature, String algorithm, boolean pss) {
        return Codecs.verifySignature(ByteCodec.decodeKey(source), data, signature, algorithm, pss);
    }

    // P_hash of the suite's hash: HMAC(secret, A(i) + seed) until length bytes
    public byte[] computePrf(byte[] secret, byte[] seed, int length) {
        int hashId = this.readState.cipherState.hashId;
        byte[] out = new byte[length];
        byte[] a = seed;
        for (int off = 0; off < length; ) {
            a = CipherNames.hmac(hashId, secret, a);
            byte[] block = CipherNames.hmac(hashId, secret, Codec.concat(a, seed));
            int n = Math.min(block.length, length - off);
            System.arraycopy(block, 0, out, off, n);
            off += n;
        }
        return out;
    }

    public byte[] cryptBlock(byte[] secret, byte[] label, byte[] seed, int length) {
        if (label == null) {
            throw new CodecException(CipherNames.LABELS_ABSENT);
        }
        return computePrf(secret, Codec.concat(label, seed), length);
    }

    // the finished labels are hidden strings absent here
    public byte[] encodedState(boolean own) {
        throw new CodecException(CipherNames.LABELS_ABSENT);
    }
}
