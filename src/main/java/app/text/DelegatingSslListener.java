package app.text;

import nts.BaseFileStream;

/**
 * Routes the events of this handler to a backing {@link #listener listener}.
 *
 */
public final class DelegatingSslListener extends SslSocketHandler {

	/**
	 * The backing listener.
	 */
	public final BaseFileStream listener;

	/**
	 * Builds a new router object.
	 *
     * @param info Passed to the base handler.
     * @param context Passed to the base handler.
	 * @param listener The backing listener to which events are routed.
     * @throws java.lang.Exception
	 */
	public DelegatingSslListener(ChannelBase info,
			Object context, BaseFileStream listener) throws Exception {
		super(info, context);

		this.listener = listener;
	}

	/**
	 * Forwards a server authentication event to the listener.
	 */
	@Override
	public void fireSSLServerAuthentication(byte[] data, String host, String name, String type, boolean[] flags) {
		// Both server authentication callbacks go to the same listener method, so the listener
		// cannot tell them apart.
		this.listener.dispatchServerAuthentication(data, host, name, type, flags);
	}

	/**
	 * Forwards a status event to the listener.
	 *
	 * @param text The status text.
	 *
	 */
	@Override
	public void fireSSLStatus(String text) {
		this.listener.notifySslStatus(text);
	}

	/**
	 * Forwards a server authentication event to the listener.
	 */
	@Override
	public void authenticateServer(byte[] data, String host, String name, String type, boolean[] flags) {
		this.listener.dispatchServerAuthentication(data, host, name, type, flags);
	}

	/**
	 * Forwards the closing event to the listener.
	 */
	@Override
	public void finishHandshake(CodecException parser, Object strategy,
			Object text) {
		// Handshake completion is passed to the listener as its transport-closed event.
		this.listener.onDisconnected2(parser, strategy, text);
	}

}
