package app.text;

/**
 * Runs a certificate check or a trust store load for a validator; the
 * stores pass it their certificates through recordCertificate. What each
 * mode does is shown nowhere in this tree, so each step throws.
 */
public class CertSession {
    public static final String STEPS_ABSENT = "certificate session steps absent";

    public OptionMarker owner;
    public CertificatePathValidator validator;
    public Source session = null;
    public StringBuffer logBuffer = null;
    public byte[] data = null;
    public int version = 0;

    public CertSession(OptionMarker owner, CertificatePathValidator validator) {
        this.owner = owner;
        this.validator = validator;
    }

    public void run(int mode) {
        throw new CodecException(STEPS_ABSENT);
    }

    public void recordCertificate(byte[] cert, String subject, String issuer, String serial, boolean hasKey) {
        throw new CodecException(STEPS_ABSENT);
    }
}
