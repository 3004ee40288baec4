package app.text;

import java.util.Base64;
import java.util.Vector;

/**
 * Header of an encrypted token. state is the key management mode (0-2 key entry, 3-5 key wrap,
 * 6 direct, 7-10 key agreement, 11-13 GCM key wrap, 14-16 passphrase) and format the content
 * encryption (0-2 CBC with HMAC, 3-5 AEAD). The mode and format labels are hidden strings that
 * are absent here, so they stay null and each step that writes a label throws.
 */
public class KeyMessage extends Document {
    public static final String modeLabel0 = null;
    public static final String modeLabel1 = null;
    public static final String modeLabel2 = null;
    public static final String modeLabel3 = null;
    public static final String modeLabel4 = null;
    public static final String modeLabel5 = null;
    public static final String modeLabel6 = null;
    public static final String modeLabel7 = null;
    public static final String modeLabel8 = null;
    public static final String modeLabel9 = null;
    public static final String modeLabel10 = null;
    public static final String modeLabel11 = null;
    public static final String modeLabel12 = null;
    public static final String modeLabel13 = null;
    public static final String modeLabel14 = null;
    public static final String modeLabel15 = null;
    public static final String modeLabel16 = null;
    public static final String formatLabel0 = null;
    public static final String formatLabel1 = null;
    public static final String formatLabel2 = null;
    public static final String formatLabel3 = null;
    public static final String formatLabel4 = null;
    public static final String formatLabel5 = null;

    // Content key length in bytes for each format.
    public static final int[] KEY_LENGTHS = {32, 48, 64, 16, 24, 32};

    public int state;
    public int format;
    public int version;
    public String kind = "";
    public String label;
    public String rawLabel;
    public String signatureText;
    public String keyName;
    public String textValue;
    public String entry;
    public String stateLabel;
    public String sealedFlag;
    public String keyExchangeText;
    public String issuer;
    public ByteAccumulator rawBuffer = new ByteAccumulator();
    public TextBuffer rawBuf = new TextBuffer();
    public TextBuffer extraBuf = new TextBuffer();
    public TextBuffer payloadBuffer = new TextBuffer();
    public TextBuffer signatureBuffer = new TextBuffer();
    public TextBuffer textBuffer = new TextBuffer();
    public TextBuffer passwordBuffer = new TextBuffer();
    public CompoundState ecKey = new CompoundState();

    @Override
    public void reset() {
        super.reset();
        this.state = 0;
        this.format = 0;
        this.version = 0;
        this.kind = "";
        this.label = null;
        this.rawLabel = null;
        this.signatureText = null;
        this.keyName = null;
        this.textValue = null;
        this.entry = null;
        this.stateLabel = null;
        this.sealedFlag = null;
        this.keyExchangeText = null;
        this.issuer = null;
        this.rawBuffer.clear();
        this.rawBuf.clear();
        this.extraBuf.clear();
        this.payloadBuffer.clear();
        this.signatureBuffer.clear();
        this.textBuffer.clear();
        this.passwordBuffer.clear();
        this.ecKey.reset();
    }

    public boolean isSignedState() {
        return this.state >= 0 && this.state <= 2;
    }

    public boolean isPublicState() {
        return this.state >= 3 && this.state <= 5;
    }

    public boolean isHandshakeDone() {
        return this.state == 6;
    }

    public boolean isCertState() {
        return this.state >= 7 && this.state <= 10;
    }

    public boolean isKeyExchange() {
        return this.state >= 11 && this.state <= 13;
    }

    public boolean isEcState() {
        return this.state >= 14 && this.state <= 16;
    }

    // Direct use of a shared key: the token carries no wrapped key.
    public boolean isStreamMode() {
        return this.state == 6;
    }

    public boolean isTagged() {
        return this.state == 7;
    }

    public boolean isBlockCipher() {
        return this.format >= 0 && this.format <= 2;
    }

    public boolean isAead() {
        return this.format >= 3 && this.format <= 5;
    }

    public int getBlockSize() {
        return this.format >= 0 && this.format < KEY_LENGTHS.length ? KEY_LENGTHS[this.format] : 0;
    }

    public int getLength() {
        return this.getBlockSize();
    }

    public boolean hasAllRequired() {
        return this.state >= 0 && this.format >= 0;
    }

    public String getStateLabel() {
        throw new TlsException(104, "key management mode label table absent");
    }

    public String getFormatLabel() {
        throw new TlsException(103, "content encryption label table absent");
    }

    public String getKeyLabel() {
        return this.keyName;
    }

    public String getText() {
        return this.textBuffer.getText();
    }

    public String getAlgorithm() {
        return this.textBuffer.getText();
    }

    public void setKind(String value) {
        this.kind = value;
    }

    public void setFormat(int value) {
        this.format = value;
    }

    public void setText(String value) {
        this.textBuffer.setText(value);
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setRawLabel(String value) {
        this.rawLabel = value;
    }

    public void setSignatureText(String value) {
        this.signatureText = value;
    }

    public void setKeyName(String value) {
        this.keyName = value;
    }

    public void setTextValue(String value) {
        this.textValue = value;
    }

    public void setEntry(String value) {
        this.entry = value;
    }

    public void setStateLabel(String value) {
        this.stateLabel = value;
    }

    public void setSealedFlag(String value) {
        this.sealedFlag = value;
    }

    public void setKeyExchangeText(String value) {
        this.keyExchangeText = value;
    }

    public void setIssuer(String value) {
        this.issuer = value;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    // The salt of the passphrase modes.
    public void setRawData(byte[] value) {
        this.rawBuffer.assign(value);
    }

    // The nonce and tag of the GCM key wrap.
    public void setIv(byte[] value) {
        this.rawBuf.setBytes(value);
    }

    public void setKeyBytes(byte[] value) {
        this.extraBuf.setBytes(value);
    }

    public void setSignature(byte[] value) {
        this.signatureBuffer.setBytes(value);
    }

    public void setField(String name, String value, int type) {
        addEntryTo(this.entries, name, value, type);
    }

    @Override
    public void buildEntries(Vector result) {
        throw new TlsException(104, "header field name table absent");
    }

    /**
     * A parsed header is written back as the text it was read from, so it authenticates the same
     * bytes; a new one is built from its entries.
     */
    @Override
    public void writeTo(ByteSink sink) {
        if (this.kind.length() > 0) {
            sink.append3(this.kind);
        } else {
            super.writeTo(sink);
        }
    }

    public static void decodeLine(String value, TextBuffer out) {
        out.setBytes(Base64.getUrlDecoder().decode(value));
    }

    public static void setEcKey(JsonWriter reader, CompoundState key) {
        throw new TlsException(104, "key field name table absent");
    }

    public static void encodeEcKey(CompoundState state, TextBuffer out) {
        throw new TlsException(104, "key field name table absent");
    }
}
