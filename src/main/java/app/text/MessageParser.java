package app.text;

import java.util.Vector;

/**
 * The protocol core under ConnectionHandler: the message fields it reads and writes, the
 * challenge (CRes) fields the screens show, the engine settings and the command dispatch.
 */
public class MessageParser extends BufferPool implements ErrorListener {

    // Names of the root element and of the first and last message types; the SDK hides them
    // and the table holding them is absent.
    public static String ROOT_ELEMENT;
    public static String FIRST_FIELD_NAME;
    public static String LAST_FIELD_NAME;

    /** A text field of a received message. */
    public static class Field extends TextBuffer {
        public String getValue() {
            return this.getText();
        }
    }

    public TextBuffer residenceCode = new TextBuffer();
    public TextBuffer address = new TextBuffer();
    public TextBuffer endpointUrl = new TextBuffer();
    public TextBuffer author = new TextBuffer();
    public TextBuffer author2 = new TextBuffer();
    public TextBuffer checkBuffer = new TextBuffer();
    public TextBuffer aidTags = new TextBuffer();
    public TextBuffer customerName = new TextBuffer();
    public TextBuffer duration = new TextBuffer();
    public TextBuffer birthPlace = new TextBuffer();
    public TextBuffer fax = new TextBuffer();
    public TextBuffer registry = new TextBuffer();
    public TextBuffer countBuffer = new TextBuffer();
    public TextBuffer auxBuffer = new TextBuffer();
    public TextBuffer cardProductType = new TextBuffer();
    public TextBuffer cvmTags = new TextBuffer();
    public TextBuffer riskTags = new TextBuffer();
    public TextBuffer appVersion = new TextBuffer();
    public TextBuffer amountBuffer = new TextBuffer();
    public TextBuffer codeField = new TextBuffer();
    public TextBuffer atcTags = new TextBuffer();
    public int extraValue;

    // Settings the engine facade writes.
    public TextBuffer cipherListBuffer = new TextBuffer();
    public TextBuffer serverNameBuffer = new TextBuffer();
    public TextBuffer keyPasswordBuffer = new TextBuffer();
    public TextBuffer hostBuffer = new TextBuffer();
    public TextBuffer certPathBuffer = new TextBuffer();
    public TextBuffer commandBuffer = new TextBuffer();
    public String sourceConfig;
    public Vector itemList = new Vector();
    public Vector pendingList = new Vector();
    public Vector listEntries = new Vector();
    public boolean started;
    public boolean needsLooper;
    public boolean useLooper;
    public boolean debug;
    public boolean enabled;
    public boolean ready;
    public int timeout;

    // Challenge (CRes) fields.
    public TextBuffer uiType = new TextBuffer();
    public Field challengeInfoHeader = new Field();
    public Field challengeInfoText = new Field();
    public Field challengeInfoTextIndicator = new Field();
    public Field challengeInfoLabel = new Field();
    public Field submitAuthenticationLabel = new Field();
    public Field oobContinueLabel = new Field();
    public Field resendInformationLabel = new Field();
    public Field whyInfoText = new Field();
    public Field expandInfoText = new Field();
    public Field transStatus = new Field();
    public boolean challengeCompleted;
    // The other CRes fields that the challenge screen shows (ChallengeRequest's getters): the
    // why/expand labels, the whitelisting text, the OOB app text and the two images' URLs, each
    // from the first of three sizes that is set.
    public Field hostName = new Field();
    public Field version = new Field();
    public Field productName = new Field();
    public Field osName = new Field();
    public Field deviceAlias = new Field();
    public Field deviceNameAlias = new Field();
    public Field deviceName = new Field();
    public Field deviceLabel = new Field();
    public Field deviceLabelAlias = new Field();
    public Field deviceLabelFallback = new Field();

    public String sessionId = "";
    public CompoundState context;
    public JsonWriter document;
    public Object output;
    // Message logging on, and the masking of secret values in what is logged.
    public boolean forceHeader;
    public boolean autoFlush3;

    public MessageParser(final Object listener, final Object lock) {
        super(lock);
        this.output = lock;
        this.document = new JsonWriter(this, lock);
    }

    public String execute(final String command) throws CodecException {
        return this.processOption(new Option(command));
    }

    /** The command names of the core are hidden strings of the SDK. */
    public String processOption(final Option option) throws CodecException {
        throw new CodecException(202, "command name table absent");
    }

    /** Takes a message the caller was given; the names of its fields are hidden strings of the SDK. */
    public void processTransaction(final String message, final Object source) throws CodecException {
        throw new CodecException(601, "message field name table absent");
    }

    /** Starts a transaction: the fields of the last one are cleared. */
    public void handshake() throws CodecException {
        this.rethrowPending();
        this.challengeCompleted = false;
        final TextBuffer[] fields = { this.uiType, this.challengeInfoHeader, this.challengeInfoText,
            this.challengeInfoTextIndicator, this.challengeInfoLabel, this.submitAuthenticationLabel,
            this.oobContinueLabel, this.resendInformationLabel, this.whyInfoText, this.expandInfoText,
            this.transStatus };
        for (TextBuffer field : fields) {
            field.clear();
        }
        this.listEntries.clear();
    }

    /**
     * One challenge round: the CReq is built from the fields set on the engine and the CRes read
     * back into the challenge fields. The CReq/CRes field names are hidden strings of the SDK.
     */
    public void runHandshake() throws CodecException {
        this.rethrowPending();
        throw new CodecException(601, "challenge message field name table absent");
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setRating(final String id) {
        this.sessionId = id;
    }

    public void setTimeout(final int seconds) {
        this.timeout = seconds;
    }

    public void setReady(final boolean ready) {
        this.ready = ready;
    }

    public void setUseLooper(final boolean useLooper) {
        this.useLooper = useLooper;
    }

    public void recordException(final Exception e) {
        this.recordError(e);
    }

    public boolean isVersionAtLeast(final int level) {
        return BufferPool.logLevel >= level;
    }

    /** The new session state is reported to the listener. */
    public void dispatch(final CompoundState state) {
        this.onData(0, 0L, BufferPool.emptyBytes);
    }

    /** The SDK's ephemeral public key (JWK) of the negotiated session. */
    public void buildOutput(final TextBuffer out) {
        KeyMessage.encodeEcKey(this.context, out);
    }

    public void resetFlags(final JsonWriter writer) throws CodecException {
        writer.reset();
    }

    public void ensureBackend(final JsonWriter reader) throws CodecException {
        reader.reset();
    }

    public void writeField(final JsonWriter writer, final String name, final String value) throws CodecException {
        writer.writeNamedValue(name, value, 2);
    }

    /** Copies the named value of a parsed message into the buffer; an absent name leaves it. */
    public void writeField(final JsonWriter reader, final String path, final TextBuffer out) throws CodecException {
        if (reader.hasName(path)) {
            reader.setName(path);
            out.setText(reader.getValue());
        }
    }

    /** The error is kept until endRequest hands it to the caller. */
    public void abort(final int code, final String message, final String detail) {
        this.recordError(new CodecException(code, message + detail));
    }

    public void endRequest() throws CodecException {
        this.rethrowPending();
    }

    // Logging of the messages: 1 received, 2 sent, 3 debug.
    public void writeText(final int type, final String text, final String tag) {
        if (this.forceHeader) {
            this.onStatus(type, text, tag);
        }
    }

    public void connect(final String text, final String tag) {
        this.writeText(2, text, tag);
    }

    public void sendDebug(final String text, final String tag) {
        this.writeText(3, text, tag);
    }

    public void onLog(final String text) {
        this.onData(1, text.length(), TextBuffer.toByteArray(text));
    }

    public void onStatus(final int type, final String message, final String detail) {
    }

    public void onData(final int type, final long length, final byte[] data) {
    }
}
