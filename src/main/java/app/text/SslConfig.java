package app.text;

import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory and related settings for secure connections.
 */
public class SslConfig {

	public SSLSocketFactory socketFactory = null;
	public Source sslContext = null;
	public boolean enabled = false;
}
