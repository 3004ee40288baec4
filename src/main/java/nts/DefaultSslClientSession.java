package nts;

import app.text.SslSocketHandler;

/**
 * The platform TLS layer a BaseFileStream makes for itself; the stream is both its handler and
 * the receiver of its events.
 */
public class DefaultSslClientSession extends SslSocketHandler {

    public DefaultSslClientSession(BaseFileStream owner, Object lock, BaseFileStream listener) throws Exception {
        super(owner, lock);
    }
}
