package app.text;

/**
 * Base of JweSession: the settings object it was made with, the shared defaults, and the
 * option dispatch it hands unknown keys to.
 */
public class SslSettings {
    public static final byte[] emptyBytes = new byte[0];
    // The default key store password is a hidden string of the SDK; it is absent here.
    public static final char[] DEFAULT_PASSWORD = new char[0];
    public static boolean providerEnabled;
    public static boolean sessionCacheEnabled;

    public Object settings;

    public SslSettings(Object settings) {
        this.settings = settings;
    }

    /** The option names shared by all sessions are hidden strings of the SDK. */
    public String processOption(Option option) throws TlsException {
        throw new TlsException("option name table absent");
    }

    public void onError(int code, String message) {
    }
}
