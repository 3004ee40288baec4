package app.text;

/**
 * Asked by TlsProtocol during the handshake: onMenu offers the client certificate choice (the
 * arrays may be overwritten to pick another one), onBinaryPrompt lets the server certificate be
 * accepted through result[0].
 */
public interface PromptListener {
    void onMenu(String text, String cipherSuites, String signatureAlgorithms, int[] storeKind, String[] storeType,
            String[] subject, String[] type);

    void onBinaryPrompt(String text, byte[] certificate, String subject, String issuer, String status, boolean[] result);
}
