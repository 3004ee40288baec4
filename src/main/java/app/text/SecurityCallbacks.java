/*
 * Listener with two security callbacks. Each passes a one-element `accept` array that the
 * implementation can set to report its decision back to the caller.
 */
package app.text;

public interface SecurityCallbacks extends SslEventListener {

    void onServerAuthentication(
            String subject,
            String issuer,
            String serialNumber,
            String fingerprint,
            String validFrom,
            String validTo,
            String publicKey,
            String signature,
            String keyUsage,
            boolean[] accept
    );

    void onServerCertificate(
            String tlsVersion,
            String cipherSuite,
            String serverName,
            boolean errorApp,
            boolean[] accept
    );
}
