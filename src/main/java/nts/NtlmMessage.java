package nts;

import app.text.CodecException;
import app.text.Source;

/**
 * The proxy authentication messages of BaseFileStream: the settings each step reads and the
 * trace of what was built.
 */
public class NtlmMessage {
    public boolean unicode;
    public boolean sslRequested;
    public boolean clientAuth;
    public boolean preauthFlag;
    public boolean debugEnabled;
    public boolean useLmResponse;
    public Source targetInfo;
    public String sessionId = "";
    public String challengeHex = "";
    public String responseHex = "";
    public StringBuilder trace = new StringBuilder();

    public NtlmMessage(boolean unicode, boolean sslRequested, boolean clientAuth) {
        this.unicode = unicode;
        this.sslRequested = sslRequested;
        this.clientAuth = clientAuth;
    }

    public String getLog() {
        return trace.toString();
    }

    /** The message signature and field layout are hidden strings of the SDK. */
    public byte[] generateMessage(String version, String domain, String user, String password, String host, byte[] challenge) {
        throw new CodecException("message signature text absent");
    }
}
