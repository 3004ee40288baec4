package app.text;

import java.util.Vector;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import nts.Codecs;

/**
 * A TLS cipher suite and the cipher state of one record direction made from it. The suite table
 * (names, key exchange, bulk cipher and hash of each code) is a hidden string table absent here,
 * so choosing or naming a suite throws, saying so; the TLS key-schedule labels are absent too.
 */
public class CipherNames implements Cloneable {
    public static final String SUITES_ABSENT = "cipher suite table absent";
    public static final String LABELS_ABSENT = "TLS label absent";

    // hidden strings absent here: the finished and key labels
    public static final byte[] clientFinishLabel = null, serverFinishLabel = null, clientKeyLabel = null, serverKeyLabel = null;

    public String name;
    public int code;
    public int suiteId; // the key exchange kind
    public int hashId; // the TLS hash algorithm number
    public String hashName;
    public int protocolVersion;
    public int keyLength;
    public int blockSize;
    public int macLength;
    public int ivLength;
    public boolean streamCipher;
    public boolean aead;
    public boolean export;
    public boolean strictMode;
    public int mode;
    public Factory cipher;
    public byte[] keyBytes;
    public byte[] outputBytes; // the fixed IV
    public byte[] macKey;
    public byte[] nonce;
    public byte[] aad;
    public byte[] tag;

    public static CipherNames create(int suite, boolean strict) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static CipherNames select(int[] offered, Source certificate, Vector groups, String allowed, boolean certRequested,
            boolean allowWeak, boolean tls13, short version) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static int[] selectCipherSuites(String allowed, int version, boolean allowWeak, int flags, boolean provider) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static boolean needsSigAlgs(int[] suites) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static boolean hasExtensions(int suite) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static String describe(int suite) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static String normalize(String name, boolean provider) {
        throw new CodecException(SUITES_ABSENT);
    }

    public static CipherNames parse(String name, boolean relaxed) {
        throw new CodecException(SUITES_ABSENT);
    }

    // the state of one record direction, a copy of this suite
    public CipherNames createCipher(boolean strict) {
        try {
            CipherNames c = (CipherNames) clone();
            c.strictMode = strict;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new CodecException(e);
        }
    }

    public String describe() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }

    public String getCipherSpec() {
        return this.hashName;
    }

    public boolean isStreamCipher() {
        return this.streamCipher;
    }

    public boolean isAead() {
        return this.aead;
    }

    public boolean usesExplicitNonce() {
        return this.aead;
    }

    public boolean isExport() {
        return this.export;
    }

    public boolean isNull() {
        return this.cipher == null;
    }

    public boolean needsKeyExchange() {
        return this.suiteId >= 5 && this.suiteId != 13 && this.suiteId != 14;
    }

    public boolean usesStaticKey() {
        return this.suiteId == 13 || this.suiteId == 14;
    }

    public int blockSize() {
        return this.blockSize;
    }

    public int macLength() {
        return this.macLength;
    }

    public int ivLength() {
        return this.ivLength;
    }

    public int digestLength() {
        return hmac(this.hashId, new byte[1], new byte[0]).length;
    }

    public byte[] getKey() {
        return this.keyBytes;
    }

    public byte[] getIv() {
        return this.outputBytes;
    }

    // the nonce, additional data and tag of the next AEAD record
    public void authenticate(byte[] nonce, byte[] aad, byte[] tag) {
        this.nonce = nonce;
        this.aad = aad;
        this.tag = tag;
    }

    public byte[] encrypt(byte[] data) throws CodecException2 {
        if (this.nonce != null) {
            Codecs.setIv(this.cipher, this.nonce);
        }
        return finish(this.cipher.encrypt(), data);
    }

    public byte[] decrypt(byte[] data) throws CodecException2 {
        if (this.nonce != null) {
            Codecs.setIv(this.cipher, this.nonce);
            if (this.tag != null) {
                data = Codec.concat(data, this.tag);
            }
        }
        return finish(this.cipher.decrypt(), data);
    }

    static byte[] finish(Cipher2 cipher, byte[] data) throws CodecException2 {
        try {
            return cipher.finish(data, 0, data.length);
        } catch (CodecException2 e) {
            throw e;
        } catch (Exception e) {
            throw new CodecException2(String.valueOf(e.getMessage()));
        }
    }

    // HMAC with the TLS hash number 2 (SHA-1), 4 (SHA-256), 5 (SHA-384) or 6 (SHA-512)
    public static byte[] hmac(int hashId, byte[] key, byte[] data) {
        try {
            String alg = hashId == 2 ? "HmacSHA1" : "HmacSHA" + (hashId == 5 ? 384 : hashId == 6 ? 512 : 256);
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    public static byte[] hkdfExtract(int hashId, byte[] salt, byte[] ikm) {
        return hmac(hashId, salt, ikm);
    }

    // HKDF-Expand over the TLS 1.3 HkdfLabel: length, prefix + label, context
    public static byte[] hkdfExpandLabel(int hashId, byte[] secret, byte[] label, byte[] context, int length, byte[] prefix) {
        if (label == null || prefix == null) {
            throw new CodecException(LABELS_ABSENT);
        }
        DataBuffer info = new DataBuffer();
        info.writeShortTag(length);
        info.writeByte(prefix.length + label.length);
        info.writeBytes(prefix);
        info.writeBytes(label);
        info.writeByte(context.length);
        info.writeBytes(context);
        byte[] out = new byte[length];
        byte[] t = new byte[0];
        for (int off = 0, i = 1; off < length; i++) {
            t = hmac(hashId, secret, Codec.concat3(t, info.toByteArray(), new byte[]{(byte) i}));
            int n = Math.min(t.length, length - off);
            System.arraycopy(t, 0, out, off, n);
            off += n;
        }
        return out;
    }

    public static byte[] deriveSecret(int hashId, byte[] secret, byte[] label, byte[] transcriptHash, byte[] prefix) {
        return hkdfExpandLabel(hashId, secret, label, transcriptHash, transcriptHash.length, prefix);
    }
}
