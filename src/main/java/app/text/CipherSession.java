package app.text;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over one whole input: mode (or kind) 6 is GCM with a tag of tagBits (or authTagBits), any
 * other mode is CBC with PKCS#5 padding. The buffers go by two names each, as the callers use them.
 */
public class CipherSession {
    public int algorithm;
    public int mode;
    public int kind;
    public int tagBits = 128;
    public int authTagBits;
    public TextBuffer keyData = new TextBuffer();
    public TextBuffer outBlock = keyData;
    public TextBuffer ivData = new TextBuffer();
    public TextBuffer ivBuffer = ivData;
    public TextBuffer tag = new TextBuffer();
    public TextBuffer tagBuffer = tag;
    public TextBuffer inputData = new TextBuffer();
    public byte[] aad;
    public byte[] output;

    public CipherSession(Object owner, Object settings) {
    }

    public void sync() {
        this.output = null;
    }

    public void resetPhase() {
        this.sync();
    }

    public void key(byte[] iv) {
        this.ivData.setBytes(iv);
    }

    public void setIv(byte[] iv) {
        this.ivData.setBytes(iv);
    }

    public void setAad(byte[] data) {
        this.aad = data;
    }

    public void setKey(byte[] data) {
        this.setAad(data);
    }

    public void setText(byte[] data) {
        this.inputData.setBytes(data);
    }

    public void setInputBytes(byte[] data) {
        this.setText(data);
    }

    public byte[] result() {
        return this.output;
    }

    public byte[] getOutputBytes() {
        return this.output;
    }

    public void finish() {
        this.run(Cipher.ENCRYPT_MODE);
    }

    public void finishDecryption() {
        this.run(Cipher.DECRYPT_MODE);
    }

    public void processEncrypted() {
        this.finish();
    }

    public void processDecrypted() {
        try {
            this.finishDecryption();
        } catch (CodecException e) {
            throw new TlsException(e);
        }
    }

    public final void run(int direction) {
        boolean gcm = this.mode == 6 || this.kind == 6;
        int bits = this.authTagBits > 0 ? this.authTagBits : this.tagBits;
        try {
            Cipher cipher = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(this.keyData.toBytes(), "AES");
            byte[] iv = this.ivData.toBytes();
            byte[] input = this.inputData.toBytes();
            if (gcm) {
                cipher.init(direction, key, new GCMParameterSpec(bits, iv));
                if (this.aad != null) {
                    cipher.updateAAD(this.aad);
                }
                if (direction == Cipher.DECRYPT_MODE) {
                    byte[] sealed = new byte[input.length + this.tag.length()];
                    System.arraycopy(input, 0, sealed, 0, input.length);
                    System.arraycopy(this.tag.toBytes(), 0, sealed, input.length, this.tag.length());
                    this.output = cipher.doFinal(sealed);
                } else {
                    byte[] sealed = cipher.doFinal(input);
                    int n = sealed.length - bits / 8;
                    this.output = java.util.Arrays.copyOf(sealed, n);
                    this.tag.setBytes(java.util.Arrays.copyOfRange(sealed, n, sealed.length));
                }
            } else {
                cipher.init(direction, key, new IvParameterSpec(iv));
                this.output = cipher.doFinal(input);
            }
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }
}
