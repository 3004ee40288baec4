/*
 * Callbacks for a server certificate report, carrying subject, issuer, status and an accept array,
 * and for plain status messages.
 */
package app.text;

public interface SslEventListener {
    void fireSSLServerAuthentication(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void fireSSLStatus(String message);
}
