package app.text;

import java.net.Socket;
import nts.BaseFileStream;

/**
 * The stream SslSocketConnection sends its packets through.
 */
public class ProxyTunnelClient extends BaseFileStream {

    public ProxyTunnelClient(Object lock, Socket socket, Object owner) {
        super(lock, socket, owner);
    }

    public void setBoundHost(String host) {
        this.boundHost = host;
    }

    public void setHandshakeTimeout(int timeout) {
        setTimeoutCount(timeout);
    }

    /** Connects (true) or disconnects (false). */
    public void requestConnect(boolean connect) throws CodecException {
        setRetryLimit(connect);
    }
}
