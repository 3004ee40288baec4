package app.text;

/**
 * The UDP settings SslSocketConnection tunnels through a stream: received records are handed on
 * as packets.
 */
public class Connection extends UdpChannel {
    public int handshakeTimeout;

    public Connection(Object context, Object logger) {
        super(context, logger);
    }

    public void dispatchData(byte[] data, String host, int port) {
        onPacket(data, host, port);
    }
}
