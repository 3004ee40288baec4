package app.text;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the crypto classes: lookups by name hand on to the current back end or the
 * JDK, random bytes, PBKDF2 and DER INTEGER pairs.
 */
public class CryptoUtils {
    public static SecureRandom random = new SecureRandom();

    public static BaseOptions getKeyFactoryFor(String name) throws CodecException2 {
        return FactoryBase.current.resolveEntry(name);
    }

    public static Factory parseFormattedKey(String name) throws CodecException2 {
        return FactoryBase.current.openStream(name);
    }

    public static Digest createDigest(String name) throws CryptoException2 {
        final MessageDigest md;
        try {
            md = MessageDigest.getInstance(name);
        } catch (Exception e) {
            throw new CryptoException2(e.getMessage());
        }
        return new Digest() {
            public void update(byte[] input, int offset, int length) {
                md.update(input, offset, length);
            }

            public void reset() {
                md.reset();
            }

            public byte[] doFinal() {
                return md.digest();
            }
        };
    }

    public static Digest createKeyedDigest(String name) throws CryptoException2 {
        return getDigest(name);
    }

    // A keyed digest (MAC) by JDK name; setBytes gives its key.
    public static BytesHolder getDigest(String name) throws CryptoException2 {
        final Mac mac;
        try {
            mac = Mac.getInstance(name);
        } catch (Exception e) {
            throw new CryptoException2(e.getMessage());
        }
        return new BytesHolder() {
            public void setBytes(byte[] key) {
                try {
                    mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
                } catch (Exception e) {
                    throw new TlsException(e);
                }
            }

            public void update(byte[] input, int offset, int length) {
                mac.update(input, offset, length);
            }

            public void reset() {
                mac.reset();
            }

            public byte[] doFinal() {
                return mac.doFinal();
            }
        };
    }

    public static byte[] getKeyBytes(Digest digest) {
        return digest.output;
    }

    public static void fillRandom(byte[] target) {
        random.nextBytes(target);
    }

    public static byte[] randomBytes(int count) {
        byte[] result = new byte[count];
        fillRandom(result);
        return result;
    }

    public static byte[] deriveKeyFromString(int iterations, String algorithm, String password, byte[] salt, int length) throws CryptoException {
        return deriveKey(iterations, algorithm, password.getBytes(java.nio.charset.StandardCharsets.UTF_8), salt, length);
    }

    // PBKDF2 (RFC 8018) with the named JDK MAC as its PRF.
    public static byte[] deriveKey(int iterations, String algorithm, byte[] password, byte[] salt, int length) throws CryptoException {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(password, algorithm));
            byte[] out = new byte[length];
            int hLen = mac.getMacLength();
            for (int block = 1, pos = 0; pos < length; block++, pos += hLen) {
                mac.update(salt);
                byte[] u = mac.doFinal(new byte[] {(byte)(block >>> 24), (byte)(block >>> 16), (byte)(block >>> 8), (byte)block});
                byte[] t = u.clone();
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                System.arraycopy(t, 0, out, pos, Math.min(hLen, length - pos));
            }
            return out;
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public static byte[] encodeDerIntegerPair(byte[] r, byte[] s) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeDer(body, 2, new BigInteger(1, r).toByteArray());
        writeDer(body, 2, new BigInteger(1, s).toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeDer(out, 0x30, body.toByteArray());
        return out.toByteArray();
    }

    public static void writeDer(ByteArrayOutputStream out, int tag, byte[] content) {
        out.write(tag);
        int n = content.length;
        if (n < 128) {
            out.write(n);
        } else if (n < 256) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n);
        }
        out.write(content, 0, n);
    }

    /**
     * Reads a DER SEQUENCE of two INTEGERs into pair.key and pair.iv as unsigned bytes; any other
     * input gives false.
     */
    public static boolean parseDerIntegerPair(byte[] data, KeyIvPair pair) {
        int[] pos = {0};
        if (data == null || readDerLength(data, pos, 0x30) != data.length - pos[0]) {
            return false;
        }
        byte[] r = readDerInteger(data, pos);
        byte[] s = r == null ? null : readDerInteger(data, pos);
        if (s == null || pos[0] != data.length) {
            return false;
        }
        pair.key = r;
        pair.iv = s;
        return true;
    }

    public static int readDerLength(byte[] data, int[] pos, int tag) {
        int p = pos[0];
        if (p + 2 > data.length || (data[p] & 255) != tag) {
            return -1;
        }
        int n = data[p + 1] & 255;
        p += 2;
        if (n > 127) {
            int count = n & 127;
            if (count < 1 || count > 2 || p + count > data.length) {
                return -1;
            }
            n = 0;
            for (int i = 0; i < count; i++) {
                n = n << 8 | data[p++] & 255;
            }
        }
        pos[0] = p;
        return n;
    }

    public static byte[] readDerInteger(byte[] data, int[] pos) {
        int n = readDerLength(data, pos, 2);
        if (n <= 0 || pos[0] + n > data.length) {
            return null;
        }
        byte[] value = new BigInteger(1, java.util.Arrays.copyOfRange(data, pos[0], pos[0] + n)).toByteArray();
        pos[0] += n;
        if (value.length > 1 && value[0] == 0) {
            value = java.util.Arrays.copyOfRange(value, 1, value.length);
        }
        return value;
    }
}
