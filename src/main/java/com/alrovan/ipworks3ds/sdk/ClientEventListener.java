package com.alrovan.ipworks3ds.sdk;

/**
 * Receives the engine's log lines, raw packets and TLS events. accept is a one-element array the
 * listener sets to choose whether the server is accepted.
 */
public interface ClientEventListener {
    void fireLog(int level, String message, String logType);

    void fireDataPacketIn(byte[] data);

    void fireDataPacketOut(byte[] data);

    void fireSSLServerAuthentication(byte[] certificate, String subject, String issuer, String status, boolean[] accept);

    void fireSSLStatus(String message);
}
