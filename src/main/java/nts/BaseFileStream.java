/*
 * Drives one client connection over a SocketConnection transport. It reaches the target either
 * directly or through one of several proxy exchanges (SOCKS4, SOCKS4a, SOCKS5 or HTTP tunnel
 * requests), then optionally adds TLS, either through an SslClientSession or through a TlsProtocol
 * attached to the transport. Once connected, received data goes to requestResponse, to an output
 * stream, or to length-prefixed per-host records. connect sets state 1, the transport callbacks
 * feed onReceive, the per-protocol handlers advance protocolStep, and startNegotiation ends the
 * exchange through onConnectResult, which sets state 2 or 0. Events raised on a thread other than
 * lockOwner are stored in eventQueue, and signalAndWait blocks until the event type is reset to 0;
 * the owner thread dispatches the queue in pauseFor, awaitPendingData and popCallingThread.
 */
package nts;
import app.text.StringDecoder;
import app.text.AuthHeader;
import app.text.BufferHolder;
import app.text.BufferPool;
import app.text.CacheEntry;
import app.text.Codec;
import app.text.ChallengeHelper;
import app.text.CodecException;
import app.text.CommandRequest;
import app.text.ConnectionListener;
import app.text.Marker;
import app.text.SocketConnection;
import app.text.Source;
import app.text.SslClientSession;
import app.text.SslEventDispatch;
import app.text.SslEventListener;
import app.text.SslSocketConnection;
import app.text.TlsProtocol;
import app.text.Base64Codec;
import app.text.ByteUtils;
import app.text.ChannelBase;
import app.text.TextBuilders;
import app.text.LogSink;
import app.text.PromptListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.net.ssl.SSLSocket;

/**
 * Implements SslEventListener so the TLS layers can report certificate and status events to this
 * object, which either queues them for the owner thread or passes them on to sslListener.
 */
public class BaseFileStream extends ChannelBase implements Marker, SslEventListener {
/**
 * Version token placed after host:port on every proxy request line built in this class.
 */
public static final String HTTP_VERSION = StringDecoder.formatInts( 0, 8, 114);
/**
 * Indexed directly by a nonzero SOCKS5 reply code in handleSocksReply; slot 0 stays empty because
 * code 0 means success and is never looked up.
 */
public static final String[] socksReplyMessages = {"", StringDecoder.formatInts( 8, 29, 69), StringDecoder.formatInts( 37, 34, 123), StringDecoder.formatInts( 71, 20, 107), StringDecoder.formatInts( 91, 17, 110), StringDecoder.formatInts( 108, 19, 7), StringDecoder.formatInts( 127, 12, 66), StringDecoder.formatInts( 139, 22, 115), StringDecoder.formatInts( 161, 27, 63)};
/**
 * Indexed by a SOCKS4 reply code minus 90 in handleSocksAuthReply; slot 0 (code 90, granted) is
 * never read.
 */
public static final String[] socksAuthMessages = {"", StringDecoder.formatInts( 188, 27, 5), StringDecoder.formatInts( 215, 77, 4), StringDecoder.formatInts( 292, 81, 126)};
 /**
  * Copied into the transport's line mode by startNegotiation, and right away by setNoDelay when
  * the connection is already up.
  */
 public boolean tcpNoDelay;
 /**
  * Connection state as this class uses it: connect sets 1 when opening and 3 when closing,
  * onConnectResult sets 2 on success or 0 on error, and onConnectFailed also resets it to 0.
  */
 public int state = 0;
 /**
  * Position within the current proxy exchange; each handler gives the numbers its own meaning, and
  * connect resets it to 0 before every attempt.
  */
 public int protocolStep = 0;
 /**
  * Set by connect: 1 when the caller blocks until the state changes, 2 otherwise. In phase 1 a
  * proxy handshake error drops state straight to 0.
  */
 public int connectPhase = 0;
 /**
  * Auto-notify value that startNegotiation puts back on the transport after the proxy and TLS
  * stages; setAutoNotify updates it.
  */
 public boolean keepAlive = true;
 /**
  * Delimiter given to the transport once the connection is up; setOutgoingHeader stores a copy,
  * never the caller's array.
  */
 public byte[] outgoingHeader = BufferPool.emptyBytes;
 public int bufferSize = 2048;
 public int port = 0;
 public String host = "";
 public int boundPort = 0;
 public String boundHost = "";
 /**
  * Bound address text collected across the two reads of a SOCKS5 reply. Null means no address is
  * recorded and the second read only completes negotiation.
  */
 public String addressBuffer = "";
 public SocketConnection transport = null;
 public String userName = "";
 public NtlmMessage ntlmMessage = null;
 public boolean authEnabled = true;
 public boolean sslRequested = false;
 public boolean needClientAuth = false;
 public int attemptCount = 0;
 public String sessionKey = "";
 public ProxySettings proxySettings = new ProxySettings();
 /**
  * Extra bytes written right after the headers of each proxy request; never null, since null input
  * is replaced by an empty array.
  */
 public byte[] trailingData;
 /**
  * Line mode and delimiter the transport had before a proxy exchange; the HTTP handlers restore
  * them before startNegotiation.
  */
 public boolean savedFlag;
 public byte[] savedBytes;
 public AuthHeader requestBuilder;
 public String alternateHost;
 public BufferHolder inputBuffer;
 public BufferHolder headerBuffer;
 public int contentLength;
 public int bytesReceived;
 public boolean chunked;
 /**
  * Status line of a protocol 1 reply. It is null while that line is still being read, and after
  * that it holds the line's bytes without the trailing CR.
  */
 public byte[] lastResponse;
 public boolean remoteDnsResolve;
 public SslEventDispatch eventQueue;
 public boolean dispatchLogEvents;
 public OutputStream outputStream;
 public boolean traceEnabled;
 public boolean autoFlush;
 public boolean closing;
 public boolean fastClose;
 public int idleLimit;
 public SslClientSession sslLayer;
 public Object sslSession;
 public Object peerCertificate;
 public boolean verifyHostname;
 public String allowedHostPattern;
 public int receiveBufferSize;
 public int receiveLimit;
 public Source serverCertificate;
 public Object clientCertificate;
 public String authMethod;
 public String password;
 public String authDomain;
 public String authResult;
 public String authHeader;
 public String sslKeyAlias;
 public boolean preemptiveAuth;
 public boolean useNtlm;
 public boolean checkHostname;
 public byte[] keyMaterial;
 public String connectScheme;
 public String authAlgorithm;
 public String authPolicy;
 public String domainFilter;
 public Source trustedCertificate;
 public Source fallbackCertificate;
 public Source clientKey;
 /**
  * TLS progress: 3 once the secure channel is in place, 0 after a reset or failure. With
  * fallbackMode 2, values 1 and 2 mark the steps before TLS starts.
  */
 public int phase;
 public int proxyMode;
 /**
  * Derived from proxyMode by updateFallbackMode at each open and read by startNegotiation: 1
  * starts TLS at once, 2 starts it after the phase steps, and any other value skips TLS.
  */
 public int fallbackMode;
 public boolean wantClientAuth;
 public boolean recordOnly;
 public boolean resumeSession;
 public boolean allowPlain;
 public boolean allowSecure;
 public boolean acceptAllCerts;
 public boolean enableTls;
 public SslEventListener sslListener;
 public boolean includeAuthHeader;
 public String loginName;
 /**
  * Null only while requestResponse is waiting; onReceive fills it once the reply is complete, and
  * the waiting loop reads it.
  */
 public String responseText;
 public String responseCharset;
 public ConnectionListener connectionListener;
 public boolean useCertVerification;
 public boolean autoProxyEnabled;
 public boolean preauthEnabled;
 public boolean paused;
 /**
  * When set, onReceive copies or writes limitLength bytes of each received piece instead of the
  * piece's full length.
  */
 public boolean limited;
 public int limitLength;
 public String proxyLogin;
 public String proxyPassword;
 public boolean proxyNtlm;
 public String proxyDomain;
 /**
  * Byte count at which onReceive completes a requestResponse without waiting for eofFlag; 0 means
  * wait for eofFlag.
  */
 public int expectedLength;
 /**
  * When above 0, onReceive regroups received data into pieces of exactly this many bytes before
  * passing them to bufferPerHostData.
  */
 public int chunkSize;
 public BufferHolder chunkBuffer;
 public String proxyAuthScheme;
 public String userAgent;
 public boolean debugEnabled;


/**
 * The lock argument is tested for ConnectionListener and SslEventListener and wired in as each
 * interface it implements; lockOwner goes to the base class. A non-null socket seeds host and port
 * from its remote end.
 */
public BaseFileStream(Object lock, Socket socket, Object lockOwner) {
	super( lockOwner );
	// One shared empty array initialises trailingData and savedBytes, so neither field starts as
	// null.
	byte[] empty = trailingData = BufferPool.emptyBytes;
	savedFlag = false;
	savedBytes = empty;
	requestBuilder = new AuthHeader();
	alternateHost = "";
	inputBuffer = new BufferHolder();
	headerBuffer = new BufferHolder();
	contentLength = 0;
	bytesReceived = 0;
	chunked = false;
	lastResponse = BufferPool.emptyBytes;
	remoteDnsResolve = false;
	eventQueue = null;
	dispatchLogEvents = false;
	outputStream = null;
	traceEnabled = true;
	autoFlush = true;
	closing = false;
	fastClose = false;
	idleLimit = 0;
	sslLayer = null;
	sslSession = null;
	peerCertificate = null;
	verifyHostname = false;
	allowedHostPattern = "*";
	receiveBufferSize = 4032;
	receiveLimit = 1024;
	serverCertificate = null;
	clientCertificate = null;
	authMethod = TlsProtocol.DEFAULT_SETTING;
	password = TlsProtocol.DEFAULT_CIPHER_SUITES;
	authDomain = "";
	authResult = "";
	authHeader = "";
	sslKeyAlias = "";
	preemptiveAuth = false;
	useNtlm = false;
	checkHostname = false;
	keyMaterial = BufferPool.emptyBytes;
	connectScheme = TlsProtocol.ALL_CIPHER_SUITES;
	authAlgorithm = TlsProtocol.DEFAULT_SIGNATURE_ALGORITHMS;
	authPolicy = TlsProtocol.DEFAULT_CURVES;
	domainFilter = "*";
	trustedCertificate = null;
	fallbackCertificate = null;
	clientKey = null;
	phase = 0;
	proxyMode = 3;
	fallbackMode = 3;
	wantClientAuth = true;
	recordOnly = false;
	resumeSession = false;
	allowPlain = false;
	allowSecure = true;
	acceptAllCerts = false;
	enableTls = true;
	sslListener = null;
	includeAuthHeader = true;
	loginName = "";
	responseText = "";
	responseCharset = null;
	connectionListener = null;
	useCertVerification = true;
	autoProxyEnabled = true;
	preauthEnabled = false;
	paused = false;
	limited = false;
	limitLength = 0;
	proxyLogin = "";
	proxyPassword = "";
	proxyNtlm = false;
	proxyDomain = "";
	expectedLength = 0;
	chunkSize = 0;
	chunkBuffer = new BufferHolder();
	proxyAuthScheme = Base64Codec.DEFAULT_CHARSET;
	userAgent = ByteUtils.CHARSET_ASCII;
	debugEnabled = false;
	if ( lock instanceof ConnectionListener ) {
		connectionListener = (ConnectionListener)lock;
	}
	if ( lock instanceof SslEventListener ) {
		sslListener = (SslEventListener)lock;
	}
	proxyMode = 3;
	// Created before the transport so that events from the transport's callbacks always find a
	// queue.
	eventQueue = new SslEventDispatch( this );
	// Every transport callback is routed to a method of this object, so proxy and TLS handling
	// stay here.
	transport = new SocketConnection( this, socket, lockOwner ) {
		@Override
		public void onWriteBlocked() {
			BaseFileStream.this.onSendReady();
		}

		@Override
		public void onLine( byte[] line, boolean eofFlag ) {
			BaseFileStream.this.onReceive( line, eofFlag );
		}

		@Override
		public void onError( CodecException error ) {
			// Closes the log and resets phase. A pending open (state 1) gets a connect result with
			// lastError or a generic error 32000, any later nonzero state gets onConnectFailed,
			// and the proxy settings are unlocked in every case.
			BaseFileStream s = BaseFileStream.this;
			if ( error != null ) s.recordError( error );
			s.closeLog();
			s.phase = 0;
			int currentState = s.state;
			if ( currentState == 1 ) {
				CodecException lastError = s.lastError;
				s.onConnectResult( lastError == null ? new CodecException( 32000, StringDecoder.formatInts( 4093, 31, 9) ) : lastError );
			}
			else if ( currentState != 0 ) {
				s.onConnectFailed( s.lastError );
			}
			ProxySettings settings = s.proxySettings;
			if ( settings != null ) {
				settings.locked = false;
			}
		}

		@Override
		public void onConnected() {
			BaseFileStream s = BaseFileStream.this;
			// Listeners hear of the connection only at state 2, or with proxyMode 1 only once
			// phase reaches 3.
			boolean notify = s.state == 2;
			if ( s.proxyMode == 1 ) notify = s.phase == 3;
			if ( notify ) s.notifyListenerConnected();
		}

		@Override
		public void onFail( CodecException e1 ) {
			// A null error means the socket opened: the onCleanup hook runs, and onDisconnected
			// then starts the proxy exchange or negotiation.
			if ( e1 == null ) {
				BaseFileStream s = BaseFileStream.this;
				Socket current = s.transport.socket;
				s.onCleanup();
			}
			BaseFileStream.this.onDisconnected( e1 );
		}

		@Override
		public void onTransportFailure( CodecException e1 ) {
			BaseFileStream s = BaseFileStream.this;
			// Failures before the connection is up are left to the connect path; only a connected
			// session records them here.
			if ( s.state == 2 ) {
				s.recordError( e1 );
			}
		}

		@Override
		public void onData( int len, byte[] body ) {
			BaseFileStream.this.onRawBytes( len, body );
		}
	};
	if ( socket != null ) {
		host = socket.getInetAddress().getHostAddress();
		port = socket.getPort();
	}
}


/**
 * Decides in result[0] whether a server certificate is accepted. Off the owner thread the event is
 * queued as type 3 and the caller blocks. Otherwise acceptAllCerts wins, then trustedCertificate
 * and fallbackCertificate are tried in turn; each matches when its bytes equal Codec.blobFirst or
 * Base64Codec.signatureMatches accepts them against the received certificate, and empty
 * certificate bytes are skipped. sslListener is called last and may change result[0].
 */
@Override
public void fireSSLServerAuthentication( byte[] encodedCert, String subjectDetails, String issuerDetails, String status, boolean[] result ) {
	if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
		SslEventDispatch q = eventQueue;
		q.eventType = 3;
		q.certData = encodedCert;
		q.certSubject = subjectDetails;
		q.certIssuer = issuerDetails;
		q.sslStatus = status;
		q.flags = result;
		signalAndWait();
		return;
	}
	Source m = trustedCertificate;
	Source received = new Source( encodedCert );
	if ( acceptAllCerts ) {
		result[0] = true;
	}
	else if ( m != null ) {
		byte[] s = m.getCertBytes();
		// A true value the caller already placed in result[0] is kept, and the trusted certificate
		// is then not consulted.
		if ( !result[0] && s.length > 0 ) {
			result[0] = Base64Codec.bytesEqual(s,Codec.blobFirst) ||
			Base64Codec.signatureMatches(s, received.getCertBytes());
		}
	}
	if ( !result[0] ) {
		Source fallback = fallbackCertificate;
		if ( fallback != null ) {
			byte[] k = fallback.getCertBytes();
			if ( k.length > 0 ) {
				result[0] = Base64Codec.bytesEqual(k,Codec.blobFirst) ||
				Base64Codec.signatureMatches(k, received.getCertBytes());
			}
		}
	}
	// Stored even when the certificate is rejected; computeAuthResponse uses it as NtlmMessage
	// target info when useInternalTls() is true.
	serverCertificate = received;
	SslEventListener listener = sslListener;
	if ( listener != null ) {
		listener.fireSSLServerAuthentication( encodedCert, subjectDetails, issuerDetails, status, result );
	}
}

/**
 * Passes status text to sslListener on the owner thread; any other thread queues it as event type
 * 2 and waits.
 */
@Override
public void fireSSLStatus( String statusMessage ) {
	if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
		SslEventDispatch q = eventQueue;
		q.eventType = 2;
		q.sslStatus = statusMessage;
		signalAndWait();
		return;
	}
	SslEventListener listener = sslListener;
	if ( listener != null ) listener.fireSSLStatus( statusMessage );
}

/**
 * Internal TLS needs only phase 3; the SslClientSession path also needs a layer that already holds
 * an SSLSocket.
 */
public boolean isTlsEstablished() {
	if ( useInternalTls() ) {
		return phase == 3;
	}
	return phase == 3 && sslLayer != null && sslLayer.sslSocket != null;
}

/**
 * True for any proxyMode other than 3, the value the constructor sets.
 */
public boolean isSocksProxy() {
	return proxyMode != 3;
}

public final void sendSocksConnectRequest() throws CodecException {
	// Null tells handleSocksReply to skip address recording; it becomes non-null only when
	// remoteDnsResolve is set and the connect reply arrives.
	addressBuffer = null;
	transport.setReadLimit( 5 );
	if ( remoteDnsResolve ) {
		boundHost = "";
		boundPort = 0;
		host = "";
		port = 0;
		byte[] dnsName = encodeHostAddress( "" );
		int length = dnsName.length;
		byte[] request = new byte[length + 5];
		request[0] = 5;
		request[1] = 2;
		request[2] = 0;
		System.arraycopy(dnsName, 0, request, 3, length);
		request[length + 3] = 0;
		request[length + 4] = 0;
		sendBytes( request );
	}
	else {
		byte[] ipBytes = encodeHostAddress( host );
		int length = ipBytes.length;
		byte[] request = new byte[length + 5];
		request[0] = 5;
		request[1] = 1;
		request[2] = 0;
		System.arraycopy(ipBytes, 0, request, 3, length);
		request[length + 3] = (byte)( port >> 8 );
		request[length + 4] = (byte)( port & 0xff );
		sendBytes( request );
	}
}

public void setAcceptAllCerts( boolean allow ) {
	acceptAllCerts = allow;
}

/**
 * Writes the protocol 1 request in this order: a line naming host:port with HTTP_VERSION, an extra
 * header carrying proxySettings.credentials when non-empty, the buildProxyAuthHeader line,
 * trailingData, and a final CRLF that closes the header block. readConnectResponse then reads the
 * reply.
 */
public final void sendHttpConnectRequest() throws CodecException {
	String proxyAuthLine = TextBuilders.appendTwo( new StringBuilder().append(StringDecoder.formatInts( 2897, 8, 80)).append(host).append(":").append(port).append(" ")
		, HTTP_VERSION, "\r\n" );
	String proxyHeader = proxySettings.credentials;
	if ( proxyHeader.length() > 0 ) {
		proxyHeader = TextBuilders.newBuilder( proxyAuthLine )
		.append(StringDecoder.formatInts( 2905, 27, 76)).append(proxyHeader).append("\r\n").toString();
	}
	else {
		proxyHeader = proxyAuthLine;
	}
	sendBytes( TextBuilders.newBuilder( proxyHeader ).append( buildProxyAuthHeader() ).toString().getBytes() );
	if ( trailingData.length > 0 ) {
		sendBytes( trailingData );
	}
	sendBytes( BufferPool.crLfBytes );
}

/**
 * Requires that computeAuthResponse has already created ntlmMessage; before that the call throws
 * NullPointerException.
 */
public String getAuthRequestText() {
	return ntlmMessage.trace.toString();
}

/**
 * Turning it on while autoFlush is set also switches auto-notify off. The transport's line mode
 * changes now only when connected, and otherwise at startNegotiation.
 */
public void setNoDelay( boolean on ) {
	synchronized ( lock ) {
		tcpNoDelay = on;
		if ( on && autoFlush ) setAutoNotify( false );
		if ( state == 2 ) transport.setLineMode( on );
	}
}

public boolean isFastClose() {
	return fastClose;
}

public boolean isPreauthEnabled() {
	return preauthEnabled;
}

/**
 * Reports the bound port received from a SOCKS proxy once connected, if there is one; otherwise
 * the transport's local port.
 */
public int getBoundPort() {
	synchronized ( lock ) {
		return state == 2 && boundPort != 0 ? boundPort : transport.getLocalPort();
	}
}

/**
 * With internal TLS this returns Codec.nameStringA. Otherwise it returns the layer's protocol, or
 * the stored filter before any layer exists.
 */
public String getDomainFilter() {
	if ( useInternalTls() ) {
		return Codec.nameStringA;
	}
	return sslLayer != null ? sslLayer.protocol : domainFilter;
}

public boolean isTransportOpen() {
	return transport.keepAlive;
}

/**
 * Starts TLS on the open socket and returns true when the secure channel is in place. Without
 * internal TLS it configures an SslClientSession and moves the transport onto its SSLSocket; with
 * internal TLS it builds a TlsProtocol from the settings and attaches it to the transport. With
 * positive timeoutSeconds it then waits through pauseFor until phase reaches 3 or state changes,
 * and a drop to state 0 becomes an exception.
 */
public final boolean connectSocket( int timeoutSeconds ) throws CodecException {
	synchronized ( lock ) {
		if ( !useInternalTls() ) {
			if ( sslLayer == null ) {
				setDomainFilter( domainFilter );
			}
			SslClientSession m = sslLayer;
			Source clientKey2 = clientKey;
			Source oldKey = m.buffer;
			m.buffer = clientKey2;
			// Clearing or replacing the client key makes whatever the layer built from the old key
			// invalid, so the layer's streams and buffers are torn down.
			if ( clientKey2 == null && oldKey != null || clientKey2 != null && clientKey2 != oldKey ) {
				m.dispose2();
				m.closeStreams();
				m.flushBuffers();
			}
			sslLayer.reader = trustedCertificate;
			sslLayer.errorText = sslKeyAlias;
			sslLayer.closing = checkHostname;
			Socket k = transport.socket;
			// The socket is already wrapped, so nothing more is done.
			if ( sslLayer.isSslSocket( k ) ) return true;
			// The SSL session saved by onDisconnected2 is offered for resumption only when
			// resumeSession is set.
			Object sessionRef = resumeSession ? sslSession : null;
			transport.configureSocket( k, true );
			transport.setReading( true );
			if ( sessionRef != null ) {
				sslLayer.attach( peerCertificate );
			}
			SslClientSession layer = sslLayer;
			layer.socket = k;
			layer.connectSocket( k, host, verifyHostname, sessionRef, useCertVerification );
			layer.configureCipherSuites( wantClientAuth );
			SSLSocket i;
			// An error raised while wrapping skips the handshake; it is thrown just below, after
			// the socket has been read back.
			if ( layer.pendingError != null ) {
				i = layer.sslSocket;
			}
			else {
				if ( !wantClientAuth ) {
					layer.sslSocket.setNeedClientAuth( false );
				}
				layer.startHandshake( false );
				i = layer.sslSocket;
			}
			if ( sslLayer.pendingError != null ) throw sslLayer.pendingError;
			fireSSLStatus(StringDecoder.formatInts(4124, 28, 74));
			if ( timeoutSeconds > 0 ) {
				// Example: timeoutSeconds 10 puts the deadline 10000 ms ahead. The loop leaves
				// only when phase becomes 3 or state changes, and each pause is given the time
				// still remaining.
				long deadline = System.currentTimeMillis() + timeoutSeconds * 1000;
				int s = state;
				while ( phase != 3 && state == s ) {
					pauseFor( (int)( deadline - System.currentTimeMillis() ) );
				}
				if ( state == 0 ) {
					if ( sslLayer.pendingError != null ) {
						throw sslLayer.pendingError;
					}
					throw new CodecException( 32000, StringDecoder.formatInts( 4152, 48, 81) );
				}
			}
			// False when the transport ended up on a socket other than the layer's SSLSocket.
			return i == transport.socket;
		}
		// Throws error 202 for any ;-separated name in allowedHostPattern that
		// ProviderSupport.check rejects; a pattern of * skips the check.
		checkRequiredVersions( true, allowedHostPattern );
		TlsProtocol p = new TlsProtocol(wantClientAuth, 0);
		p.deflateEnabled = includeAuthHeader;
		p.certificatePath = authMethod;
		p.cipherList = password;
		p.cipherList2 = connectScheme;
		p.curveList = authAlgorithm;
		p.curveString = authPolicy;
		p.alpnList = authDomain;
		p.emptyBytes = keyMaterial;
		p.allowWeakKeys = preemptiveAuth;
		p.maxFragmentLength = receiveLimit;
		p.autoFlush = useNtlm;
		p.eventListener = this;
		if ( this instanceof PromptListener ) p.callback = (PromptListener)this;
		p.hostName3 = authHeader;
		p.trustStore = sslKeyAlias;
		p.encryptThenMac = checkHostname;
		p.certificate = clientKey;
		p.certRequested = false;
		Object certificate = clientCertificate;
		if ( certificate instanceof CacheEntry ) {
			p.certificateChain = (CacheEntry)certificate;
		}
		p.flags = receiveBufferSize;
		// With wantClientAuth the name is loginName, or host when loginName is empty; otherwise it
		// is the local address from getLocalHost.
		p.hostName = wantClientAuth ? Base64Codec.isNullOrEmpty( loginName ) ? host : loginName : getLocalHost();
		p.allowPadding = resumeSession;
		p.extendedMasterSecret = useInternalTls() ? allowSecure : allowPlain;
		String k = allowedHostPattern;
		// Null or empty becomes *, and the value is upper-cased before it is handed over.
		p.hostName2 = ( k == null || k.length() == 0 ? "*" : k ).toUpperCase();
		p.compressionEnabled = enableTls;
		fireSSLStatus( StringDecoder.formatInts( 4200, 28, 21) );
		if ( BufferPool.providerEnabled ) {
			fireSSLStatus( StringDecoder.formatInts( 4228, 43, 23) );
		}
		// From here the handshake runs through the transport; onAuthenticationComplete and
		// finishTransportError are the methods here that set phase to 3.
		transport.attachSession( p );
		if ( timeoutSeconds > 0 ) {
			long deadline = System.currentTimeMillis() + timeoutSeconds * 1000;
			int s = state;
			while ( phase != 3 && state == s ) {
				pauseFor( (int)( deadline - System.currentTimeMillis() ) );
			}
			if ( state == 0 ) {
				if ( p.lastError != null ) {
					throw p.lastError;
				}
				throw new CodecException( 32000, StringDecoder.formatInts( 4271, 48, 90) );
			}
		}
		// Read right after the wait; with timeoutSeconds of 0 or less it is read without waiting
		// for the handshake to end.
		authResult = p.alertDescription;
		return true;
	}
}

/**
 * Refused with error 212 while connecting or connected, since connect and startNegotiation read
 * the mode.
 */
public void setProxyMode( int mode ) throws CodecException {
	synchronized ( lock ) {
		if ( state == 1 || state == 2 ) throw new CodecException( 212, StringDecoder.formatInts( 1809, 34, 108) );
		if ( mode != proxyMode ) proxyMode = mode;
	}
}

public String getLocalHost() {
	synchronized ( lock ) {
		return state == 2 && boundHost.length() > 0 ? boundHost : transport.getLocalAddress();
	}
}

/**
 * Allowed only while state is 0 or 3, because sendSocksConnectRequest reads it during the
 * handshake.
 */
public void setRemoteDnsResolve( boolean useDns ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) throw new CodecException( 211, StringDecoder.formatInts( 1764, 45, 45) );
		remoteDnsResolve = useDns;
	}
}

public void setAlternateHost( String alternate ) {
	alternateHost = alternate;
}

public void setFastClose( boolean fast ) {
	fastClose = fast;
}

/**
 * Returns what setProtocolFlags stored: the layer's maskBits, 4032 before a layer exists, or
 * receiveBufferSize with internal TLS.
 */
public int getReceiveBufferSize() {
	if ( !useInternalTls() ) {
		return sslLayer != null ? sslLayer.maskBits : 4032;
	}
	return receiveBufferSize;
}

/**
 * Returns one header line holding proxySettings.authHeader and CRLF, or an empty string, so
 * callers can append it without checking first.
 */
public final String buildProxyAuthHeader() {
	String p = proxySettings.authHeader;
	if ( !Base64Codec.isNullOrEmpty( p ) ) {
		return StringDecoder.formatInts( 2885, 12, 81) + p + "\r\n";
	}
	return "";
}

public int getTimeoutMillis() {
	return transport.lingerTime;
}

public boolean isConnected() {
	return state == 2;
}

public boolean isSslSessionValid() {
	return sslLayer != null ? sslLayer.useEnabledSuites : false;
}

/**
 * Keeps the transport on the same lock as this object, so both synchronise on one monitor.
 */
@Override
public void setLock( Object key ) {
	super.setLock( key );
	if ( transport != null ) transport.setLock( key );
}

/**
 * Sleeps through the base class, then closes a connected session whose poll window has passed:
 * pollStart plus pollCount times timeoutUnit. Example: pollCount 3 and timeoutUnit 1000 close it
 * once 3000 ms have passed since pollStart. The finally block runs queued cross-thread events and
 * pending tasks whenever the owner thread pauses, even if the pause throws.
 */
@Override
public void pauseFor( int millis ) throws CodecException {
	try {
		super.pauseFor( millis );
		if ( pollCount > 0 && pollStart > 0L && isConnected() && pollStart + pollCount * timeoutUnit - System.currentTimeMillis() <= 0L ) {
			connect( false, false );
		}
	}
	finally {
		if ( Thread.currentThread() == lockOwner ) {
			eventQueue.dispatch();
			runPendingTasks();
		}
	}
}


/**
 * Sends a SOCKS4 connect, which carries only an IPv4 address: version 4, command 1, port high byte
 * first, four address bytes, the user name and a terminating 0. Example: a 3-byte user name gives
 * a 12-byte request.
 */
public final void sendSocks4Connect() throws CodecException {
	byte[] ip3 = encodeHostAddress( host );
	// encodeHostAddress marks a dotted numeric address with a leading 1; any other host is
	// resolved locally first, and a resolution failure becomes error 118.
	if ( ip3[0] != 1 ) {
		try {
			host = ErrorText.resolveAddress( host, isTransportReady() ).getHostAddress();
			ip3 = encodeHostAddress( host );
		}
		catch ( Exception e ) {
			throw new CodecException( 118, StringDecoder.formatInts( 3767, 56, 7) );
		}
	}
	byte[] userBytes = Base64Codec.getBytesDefault(proxySettings.username);
	byte[] buffer = new byte[userBytes.length + 9];
	buffer[0] = 4;
	buffer[1] = 1;
	buffer[2] = (byte)( port >> 8 );
	buffer[3] = (byte)( port & 0xff );
	System.arraycopy(ip3, 1, buffer, 4, 4);
	System.arraycopy(userBytes, 0, buffer, 8, userBytes.length);
	buffer[buffer.length-1] = 0;
	sendBytes( buffer );
}

public int getTimeoutCountValue() {
	return transport.priority;
}

/**
 * Wakes the owner thread and polls in 20 ms steps until the queued event has been consumed
 * (eventType back to 0) or an error is recorded. lock.notifyAll requires the caller to hold the
 * monitor of lock.
 */
public void signalAndWait() {
	lock.notifyAll();
	while ( lastError == null && eventQueue.eventType != 0 ) {
		ErrorText.waitMillis( lock, 20 );
	}
}

/**
 * Returns false while the base class reports connected, telling callers to leave the layer alone.
 * Otherwise it makes sure a DefaultSslClientSession exists; any Throwable from its construction
 * ends as error 13001.
 */
public boolean ensureSslLayer() throws CodecException {
	if ( connected ) {
		return false;
	}
	if ( sslLayer == null ) {
		Object lockObject = lock;
		SslClientSession sslLayer2 = null;
		try {
			sslLayer2 = new DefaultSslClientSession( this, lockObject, this );
		}
		catch ( Throwable t ) {}
		sslLayer = sslLayer2;
		if ( sslLayer2 == null ) {
			throw new CodecException( 13001, StringDecoder.formatInts( 1903, 34, 116) );
		}
	}
	return true;
}

public boolean hasProxyConfig() {
	return isProxyConfigured();
}

public boolean isLingerEnabled() {
	return transport.lingerEnabled;
}

public void setPaused( boolean pause ) {
	paused = pause;
}

public void setPreauthEnabled( boolean preauth ) {
	preauthEnabled = preauth;
}

/**
 * Entering and leaving the monitor makes the caller wait for whichever thread currently holds
 * lock.
 */
public void awaitLock() {
	synchronized ( lock ) {
	}
}

public int getIdleLimit() {
	return idleLimit;
}

/**
 * With reconnect true it opens a connection (refused while connecting or connected); with false it
 * closes. retryNeeded holds with a positive timeoutCount, or when reconnecting with a positive
 * idleLimit. The caller is queued as lock owner only when a blocking wait is needed and no timer
 * is running, and it is popped again in finally.
 */
public void setRetryLimit( boolean reconnect ) throws CodecException {
	synchronized ( lock ) {
		boolean retryNeeded = timeoutCount > 0 || reconnect && idleLimit > 0;
		boolean enqueued = retryNeeded && timerStart == 0L;
		if ( reconnect ) {
			if ( state == 1 ) throw new CodecException( 0x451, StringDecoder.formatInts( 2579, 81, 47) );
			if ( state == 2 ) throw new CodecException( 0x68, StringDecoder.formatInts( 2660, 80, 15) );
			if ( enqueued ) enqueueCurrentThread();
			else phase = 0;
		}
		try {
			connect( reconnect, retryNeeded );
		}
		finally {
			if ( enqueued ) {
				timerStart = 0L;
				if ( queueEnabled ) popCallingThread();
			}
		}
	}
}

public final void parseProxyRules() throws CodecException {
	if ( !EndpointSettings.readFlagSetting( autoProxyEnabled ) ) return;
	StringTokenizer st = new StringTokenizer( EndpointSettings.readSystemProperty( autoProxyEnabled ), ";" );
	String pac = "";
	String sph = "";
	int ppt = -1;
	int spt = -1;
	while ( st.hasMoreTokens() ) {
		String currentProxy = st.nextToken();
		int equalPos = currentProxy.indexOf( "=" );
		int colonPos = currentProxy.indexOf( ":" );
		if ( equalPos > -1 && colonPos > -1 && currentProxy.startsWith( StringDecoder.formatInts( 2751, 6, 113)) ) {
			sph = Base64Codec.substringRange(currentProxy,equalPos + 1, colonPos);
			spt = Integer.parseInt( currentProxy.substring( colonPos + 1 ).trim() );
		}
		else if ( equalPos > -1 && colonPos > -1 && currentProxy.startsWith( StringDecoder.formatInts( 2757, 6, 54)) ) {
			pac = Base64Codec.substringRange(currentProxy,equalPos + 1, colonPos);
			ppt = Integer.parseInt( currentProxy.substring( colonPos + 1 ).trim() );
		}
	}
	// The second kind takes precedence whenever both kinds produced a host and port.
	if ( pac.length() > 0 && ppt > -1 ) {
		proxySettings.setHost( pac );
		proxySettings.setPort( ppt );
		proxySettings.setProtocol( 1 );
	}
	else if ( sph.length() > 0 && spt > -1 ) {
		proxySettings.setHost( sph );
		proxySettings.setPort( spt );
		proxySettings.setProtocol( 3 );
	}
}

/**
 * Returns the word written before the token in the authorization header and skipped when reading
 * the challenge header: one value for protocol 4, another for every other protocol.
 */
public final String getProtocolVersion() {
	return proxySettings.protocol == 4 ? StringDecoder.formatInts( 2964, 4, 84) : StringDecoder.formatInts( 2968, 9, 27);
}

public String getAlternateHost() {
	return alternateHost;
}

public boolean isTransportReady() {
	return transport.preferIpv4;
}

/**
 * First leg of the protocol 4 and 5 exchange. It computes the opening message with an empty
 * challenge, logs the NtlmMessage trace through onDebugLine, and sends the request carrying that
 * token. appendResponseBytes continues at step 1.
 */
public final void sendHttpProxyAuth() throws CodecException {
	String ourVersionKey = getProtocolVersion();
	String authenticationMessage = computeAuthResponse( ourVersionKey, proxySettings.username, proxySettings.password, host, "" );
	onDebugLine( 2, getAuthRequestText(), StringDecoder.formatInts( 2977, 4, 125) );
	String reply = new StringBuilder().append(StringDecoder.formatInts( 2981, 8, 16)).append(host).append(":").append(port).append(" ")
	.append(HTTP_VERSION).append("\r\n").append(StringDecoder.formatInts( 2989, 21, 90)).append(getProtocolVersion()).append(" ")
	.append(authenticationMessage).append("\r\n").append(StringDecoder.formatInts( 3010, 28, 116)).append("\r\n").append(buildProxyAuthHeader()).append("\r\n").toString();
	sendBytes( reply.getBytes() );
	if ( trailingData.length > 0 ) {
		sendBytes( trailingData );
	}
	protocolStep = 1;
}

/**
 * Waits up to timeoutCount times timeoutUnit ms in 20 ms steps while connected or while the proxy
 * settings stay locked, and runs queued events when on the owner thread. Example: timeoutCount 5
 * and timeoutUnit 1000 allow 250 steps.
 */
public void awaitPendingData() {
	int timeout = timeoutCount * timeoutUnit;
	while ( timeout > 0 ) {
		if ( !isConnected() && ( proxySettings == null || !proxySettings.locked ) ) {
			return;
		}
		synchronized ( lock ) {
			ErrorText.waitMillis( lock, 20 );
		}
		timeout -= 20;
		if ( Thread.currentThread() == lockOwner ) {
			eventQueue.dispatch();
		}
	}
}

/**
 * Blocks until onReceive completes a reply, either on eofFlag or once expected bytes have
 * collected (0 means wait for eofFlag). Setting responseText to null is the signal onReceive
 * checks, and auto-notify is switched on so data is delivered. A null charset decodes with
 * inputBuffer.toString. A disconnect while waiting throws lastError, or error 32000 when none was
 * recorded.
 */
public String requestResponse( int expected, String charset ) throws CodecException {
	if ( state != 2 ) {
		throw new CodecException( 1117, StringDecoder.formatInts( 2151, 38, 123) );
	}
	expectedLength = expected;
	responseCharset = charset;
	responseText = null;
	inputBuffer.reallocate();
	inputBuffer.charset = options.getCharset();
	setAutoNotify( true );
	String received;
	while ( ( received = responseText ) == null ) {
		if ( !isConnected() ) {
			throw lastError == null ? new CodecException( 32000, StringDecoder.formatInts( 2189, 18, 6) ) : lastError;
		}
		waitRemaining();
	}
	expectedLength = 0;
	responseCharset = null;
	return received;
}

/**
 * First request of protocol 8: a host:port request line, a host header with the same host:port,
 * several fixed header lines, the proxy auth header and a blank line. handleHttpResponse then
 * reads the reply from step 1.
 */
public final void sendTunnelRequest() throws CodecException {
	String headerLine = new StringBuilder().append(StringDecoder.formatInts( 3038, 8, 102)).append(host).append(":").append(port).append(" ")
	.append(HTTP_VERSION).append("\r\n").append(StringDecoder.formatInts( 3046, 6, 96)).append(host).append(":").append(port).append("\r\n")
	.append(StringDecoder.formatInts( 3052, 17, 67)).append("\r\n").append(StringDecoder.formatInts( 3069, 28, 116)).append("\r\n").append(StringDecoder.formatInts( 3097, 16, 28)).append("\r\n").append(buildProxyAuthHeader()).append("\r\n").toString();
	sendBytes( headerLine.getBytes() );
	if ( trailingData.length > 0 ) {
		sendBytes( trailingData );
	}
	protocolStep = 1;
}

/**
 * Any exception from the transport is swallowed, and an empty string is returned instead.
 */
public String getSocketAddress() {
	try {
		SocketConnection connection = transport;
		if ( connection != null ) return connection.getHost();
	}
	catch ( Exception e ) {}
	return "";
}

/**
 * Without internal TLS it joins the layer's cipher suites with a semicolon and a space (A and B
 * give A; B), or returns * before a layer exists. With internal TLS it returns allowedHostPattern.
 */
public String getAllowedHostList() {
	if ( !useInternalTls() ) {
		if ( sslLayer != null ) {
			StringBuffer cipherSuitesLog = new StringBuffer();
			for ( int i = 0; i < sslLayer.cipherSuites.length; i++ ) {
				cipherSuitesLog.append(sslLayer.cipherSuites[i]);
				if ( i < sslLayer.cipherSuites.length - 1 ) {
					cipherSuitesLog.append("; ");
				}
			}
			return cipherSuitesLog.toString();
		}
		return "*";
	}
	return allowedHostPattern;
}

/**
 * Restores the previous lock owner from the end of waitingThreads, last in first out. When none is
 * left, lockOwner becomes null and queued events run on the current thread.
 */
public void popCallingThread() {
	if ( waitingThreads.size() > 0 ) {
		lockOwner = (Thread)waitingThreads.elementAt( waitingThreads.size() - 1 );
		waitingThreads.removeElementAt( waitingThreads.size() - 1 );
	}
	else {
		lockOwner = null;
	}
	if ( lockOwner == null ) {
		eventQueue.dispatch();
	}
}

public int getSslTimeout() {
	return sslLayer != null ? sslLayer.minStrength : 0;
}

/**
 * Null becomes empty. A non-empty value is pushed into the layer, and a change of the layer's
 * protocol tears down its streams and buffers so they are rebuilt. While connected, ensureSslLayer
 * returns false and only the field changes.
 */
public void setDomainFilter( String filter ) throws CodecException {
	synchronized ( lock ) {
		domainFilter = filter == null ? "" : filter;
		if ( domainFilter.length() > 0 && ensureSslLayer() ) {
			String priorFilter = sslLayer.protocol;
			sslLayer.protocol = Base64Codec.nullToEmpty(filter);
			if ( !sslLayer.protocol.equals( priorFilter ) ) {
				sslLayer.dispose2();
				sslLayer.closeStreams();
				sslLayer.flushBuffers();
			}
		}
	}
}

/**
 * Sets the transport's local port; refused with error 106 unless state is 0 or 3.
 */
public void setPort( int port ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) {
			String msg = StringDecoder.formatInts( 2367, 70, 6);
			throw new CodecException( 106, msg );
		}
		transport.setLocalPort( port );
	}
}

/**
 * Leaves TLS but keeps the plain connection. Without internal TLS, and only once TLS is
 * established, the transport goes back to the layer's plain socket, the SSL socket is closed while
 * the plain one stays open, and a 100 ms read timeout is set. With internal TLS the session is
 * detached. Reading is paused during the swap, and phase returns to 0.
 */
public void resetSslSocket() throws CodecException {
	if ( !useInternalTls() ) {
		if ( !isTlsEstablished() ) return;
		Socket unsafeSocket = transport.socket;
		transport.setReading( true );
		transport.setSocket( sslLayer.socket );
		// Closing is needed only when the transport was on the layer's SSL socket.
		if ( sslLayer.isSslSocket( unsafeSocket ) ) {
			try {
				closeSocketPair( true, unsafeSocket, sslLayer.socket );
				transport.setSocket( sslLayer.socket );
			}
			catch ( IOException e ) {}
		}
		transport.setReading( false );
		try {
			if ( sslLayer.socket != null ) sslLayer.socket.setSoTimeout( 100 );
		}
		catch ( Exception e ) {}
	}
	else {
		transport.setReading( true );
		transport.detachSession( false );
		transport.setSocket( transport.socket );
		transport.setReading( false );
	}
	phase = 0;
}

public int getBytesSent() {
	return transport.soTimeout;
}

/**
 * connectionListener is expected to be an SslSocketConnection; the cast fails for any other
 * listener type.
 */
public final void notifyListenerConnected() {
	if ( connectionListener != null ) {
		( (SslSocketConnection)connectionListener).onConnected();
	}
}

/**
 * Saves the layer's context and SSL session first, so that a later connectSocket with
 * resumeSession can offer them, then dispatches the error under lock.
 */
public void onDisconnected2( CodecException travelTime, Object socketRef, Object osslSession ) {
	if ( !useInternalTls() && sslLayer != null ) {
		peerCertificate = sslLayer.getContext();
		SSLSocket secureSocket = sslLayer.sslSocket;
		sslSession = secureSocket == null ? null : secureSocket.getSession();
	}
	synchronized ( lock ) {
		dispatchError( travelTime, socketRef, osslSession );
	}
}

public void setAutoNotify( boolean notify ) {
	synchronized ( lock ) {
		keepAlive = notify;
		if ( state == 2 ) transport.setAutoNotify( notify );
	}
}

public boolean isPaused() {
	return paused;
}

/**
 * Requires a nonzero protocol and enabled; connect clears enabled for hosts on the alternateHost
 * list.
 */
public boolean isProxyConfigured() {
	return proxySettings != null && proxySettings.protocol != 0 && proxySettings.enabled;
}

public final void sendSocks4Request() throws CodecException {
	byte[] userKey = Base64Codec.getBytesDefault(proxySettings.username);
	byte[] hostBytes = host.getBytes();
	byte[] request = new byte[9 + userKey.length + hostBytes.length + 1];
	request[0] = 4;
	request[1] = 1;
	request[2] = (byte)( port >> 8 );
	request[3] = (byte)( port & 0xff );
	request[6] = 0;
	request[5] = 0;
	request[4] = 0;
	request[7] = 1;
	System.arraycopy(userKey, 0, request, 8, userKey.length);
	request[8 + userKey.length] = 0;
	System.arraycopy(hostBytes, 0, request, 9 + userKey.length, hostBytes.length);
	request[request.length-1] = 0;
	sendBytes( request );
}

@Override
public void setTimeoutCount( int timeoutCount ) {
	super.setTimeoutCount( timeoutCount );
}

/**
 * Stores the linger time and reapplies the current linger flag, so the transport uses the new time
 * with the existing flag.
 */
public void setReceiveTimeout( int timeout ) throws CodecException {
	synchronized ( lock ) {
		transport.lingerTime = timeout;
		transport.setLingerEnabled( transport.lingerEnabled );
	}
}

public void setOutgoingHeader( byte[] byteArrayToSet ) {
	synchronized ( lock ) {
		byte[] header = outgoingHeader = Base64Codec.copyOf( byteArrayToSet );
		if ( state == 2 ) transport.setDelimiter( header );
	}
}

/**
 * Without internal TLS the text becomes the layer's cipher suites, skipped while connected; with
 * internal TLS it is kept as allowedHostPattern.
 */
public void setHostName( String names ) throws CodecException {
	if ( !useInternalTls() ) {
		if ( ensureSslLayer() ) {
			sslLayer.setCipherSuites( names );
		}
	}
	else {
		allowedHostPattern = names;
	}
}

/**
 * proxyMode 0 maps to 1; every other value passes through unchanged, so 2 stays 2 and 3 stays 3.
 */
public void updateFallbackMode() {
	fallbackMode = proxyMode == 0 ? 1 : proxyMode;
}

/**
 * Reads the protocol 1 reply line by line. The first complete line is kept in lastResponse, header
 * lines are passed over, and the empty line that ends them decides success from the status digit.
 * Partial lines collect in headerBuffer until the line completes.
 */
public final void readConnectResponse( byte[] body, boolean eofFlag ) throws CodecException {
	int length = body.length;
	byte[] response = lastResponse;
	// lastResponse is null from the moment onDisconnected sends the request until the status line
	// completes.
	if ( response == null ) {
		if ( eofFlag ) {
			headerBuffer.appendRange( body, 0, body.length );
			int size = headerBuffer.size;
			// drop a trailing carriage return from the status line
			if ( headerBuffer.byteAt( size - 1 ) == 13 ) {
				size--;
				length--;
			}
			lastResponse = headerBuffer.copyRange( 0, size );
		}
		else {
			if ( headerBuffer.size == 0 ) {
				headerBuffer.assign( body );
			}
			else {
				headerBuffer.append( body );
			}
		}
	}
	else if ( eofFlag && ( body.length == 0 || body[0] == 13 ) ) {
		try {
			// Index 9 is the first status digit in "HTTP/1.x NNN". 50 is '2', which means success;
			// any other status is a rejection. A shorter line lands in the catch below.
			byte statusDigit = response[9];
			if ( statusDigit == 50 ) {
				startNegotiation();
			}
			else {
				throw new CodecException( 118, StringDecoder.formatInts( 2932, 16, 125) + Base64Codec.toStringCharset( lastResponse, proxyAuthScheme ) + "." );
			}
		}
		catch ( IndexOutOfBoundsException e ) {
			throw new CodecException( 118, StringDecoder.formatInts( 2948, 16, 34) + Base64Codec.toStringCharset( lastResponse, proxyAuthScheme ) + "." );
		}
	}
	// The raw-input hook sees every line, one byte shorter when the status line's trailing CR was
	// dropped.
	if ( length == body.length ) {
		onRawInput( body );
	}
	else {
		onRawInput( Base64Codec.copyRange( body, 0, length ) );
	}
}

public void notifySslStatus( String status ) {
	synchronized ( lock ) {
		fireSSLStatus( status );
	}
}

/**
 * Bit 2 of the base flags records whether both 0x1000 and 0x2000 are set: 0x3000 sets it and
 * 0x1000 clears it. The whole value is then stored as the layer's maskBits or as
 * receiveBufferSize, which getReceiveBufferSize reports back.
 */
public void setProtocolFlags( int flags ) throws CodecException {
	if ( ( flags & 0x3000 ) == 0x3000 ) {
		this.flags |= 2;
	}
	else {
		this.flags &= ~2;
	}
	if ( !useInternalTls() ) {
		if ( ensureSslLayer() ) {
			sslLayer.maskBits = flags;
		}
	}
	else {
		receiveBufferSize = flags;
	}
}

/**
 * On a close that is not persistent it disconnects, ignoring errors, and drops the event queue.
 * The transport is disposed in every case before the base class runs.
 */
@Override
public void onStateChanged( boolean isClosed ) {
	if ( isClosed && !persistent ) {
		try {
			connect( false, false );
		}
		catch ( Exception e ) {}
		eventQueue = null;
	}
	if ( transport != null ) {
		transport.dispose();
	}
	super.onStateChanged( isClosed );
}

public void setSslTimeout( int timeout ) throws CodecException {
	if ( ensureSslLayer() ) {
		sslLayer.minStrength = timeout;
	}
}

public void setSocketKeepAlive( boolean fastClose ) throws CodecException {
	synchronized ( lock ) {
		transport.setKeepAlive( fastClose );
	}
}

/**
 * The read limit set here is applied again by startNegotiation after the proxy exchanges, which
 * shrink it to fixed reply sizes.
 */
public void setBufferSize( int bufferSize ) {
	synchronized ( lock ) {
		this.bufferSize = bufferSize;
		transport.setReadLimit( bufferSize );
	}
}

public void sendBytes( byte[] data ) {
	transport.write( data );
}

public void setReceiveLimit( int limit ) throws CodecException {
	synchronized ( lock ) {
		transport.setReceiveBufferSize( limit );
	}
}

/**
 * Sets the local bind address: boundHost keeps the raw value and the transport gets a non-null
 * copy. Refused with error 107 unless state is 0 or 3.
 */
public void setHost( String newHost ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) {
			String message = StringDecoder.formatInts( 2297, 70, 52);
			throw new CodecException( 107, message );
		}
		boundHost = newHost;
		transport.setLocalAddress( Base64Codec.nullToEmpty(newHost) );
	}
}

/**
 * Compares the flag case-insensitively with two fixed names: the first clears
 * BufferPool.keepAlivePolicy, the second calls setRelaxedFlag(true), and anything else sets the
 * policy and becomes the domain filter. The policy is a static field, so the change affects every
 * instance.
 */
public void setCredentialsFlag( String flag ) throws CodecException {
	synchronized ( lock ) {
		if ( flag.equalsIgnoreCase( Codec.nameStringA ) ) {
			BufferPool.keepAlivePolicy = false;
			return;
		}
		if ( flag.equalsIgnoreCase( Codec.nameStringB ) ) {
			setRelaxedFlag( true );
			return;
		}
		BufferPool.keepAlivePolicy = true;
		setDomainFilter( flag );
	}
}

/**
 * Copies length bytes from offset, so later changes to the caller's array do not reach the field;
 * null clears it. Refused with error 211 unless state is 0 or 3.
 */
public void setTrailingData( byte[] data, int offset, int length ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) {
			throw new CodecException( 211, StringDecoder.formatInts( 2252, 45, 118) );
		}
		if ( data == null ) {
			trailingData = BufferPool.emptyBytes;
		}
		else {
			trailingData = new byte[length];
			System.arraycopy(data, offset, trailingData, 0, length);
		}
	}
}

/**
 * Sets the target port used by connect and the proxy requests; refused with error 100 unless state
 * is 0 or 3.
 */
public void setPortValue( int value ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) {
			String msg = StringDecoder.formatInts( 2508, 71, 27);
			throw new CodecException( 100, msg );
		}
		port = value;
	}
}

/**
 * Sets the target host, with null stored as empty; refused with error 101 unless state is 0 or 3.
 */
public void setHostValue( String newValue ) throws CodecException {
	synchronized ( lock ) {
		if ( state != 0 && state != 3 ) {
			String msg = StringDecoder.formatInts( 2437, 71, 84);
			throw new CodecException( 101, msg );
		}
		host = Base64Codec.nullToEmpty(newValue);
	}
}

/**
 * Ends the proxy stage, starts TLS according to fallbackMode, and reports the outcome. Auto-notify
 * stays off while TLS starts, so no data events arrive midway.
 */
public final void startNegotiation() {
	stopTimer();
	if ( isProxyConfigured() ) {
		notifyOperationResult( StringDecoder.formatInts( 4357, 29, 19), null );
	}
	notifyOperationResult( StringDecoder.formatInts( 4386, 32, 33), null );
	try {
		transport.setAutoNotify( false );
		// The TLS wait is timeoutCount seconds when a timer is running, otherwise 20 seconds; a
		// positive idleLimit overrides both.
		int timeoutCheck = timerStart != 0L ? timeoutCount : 20;
		if ( getIdleLimit() > 0 ) timeoutCheck = getIdleLimit();
		boolean a2 = true;
		switch ( fallbackMode ) {
			case 1:
				a2 = connectSocket( timeoutCheck );
				break;
			case 2:
				// With mode 2, phase 1 only switches to CRLF lines and returns to wait for more
				// input, phase 2 starts TLS, and any other phase continues without TLS.
				switch ( phase ) {
					case 1: {
						phase = 2;
						transport.setDelimiter( BufferPool.crLfBytes );
						transport.setAutoNotify( true );
						return;
					}
					case 2:
						a2 = connectSocket( timeoutCheck );
						break;
				}
				break;
		}
		// Success restores the connected settings (delimiter, read limit, line mode), reports a
		// null result so state becomes 2, restores auto-notify and wakes threads waiting on lock.
		if ( a2 ) {
			transport.setDelimiter( outgoingHeader );
			transport.setReadLimit( bufferSize );
			transport.setLineMode( tcpNoDelay );
			onConnectResult( (CodecException) null );
			transport.setAutoNotify( keepAlive );
			lock.notifyAll();
		}
	}
	catch ( Exception e1 ) {
		// Any failure is recorded and reported as the connect result, and the transport is then
		// closed.
		recordError( e1 );
		onConnectResult( lastError );
		try {
			transport.setConnected( false, false );
		}
		catch ( CodecException e ) {}
	}
}

/**
 * Gets or sets one option by key. With no value it returns the current value as text; with a value
 * it applies it and returns an empty string. Unmatched keys go to the base class. Some entries
 * accept either of two keys, and some keys are answered only when read.
 */
@Override
public String processOption(CommandRequest request) throws CodecException {
    if ( request.matchesKey( StringDecoder.formatInts( 373, 6, 83) ) ) {
	if ( request.noValue ) return userName;
	userName = request.value;
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 379, 14, 66) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(transport.bindLocal).toString();
	transport.bindLocal = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 393, 9, 62) ) ) {
	if ( request.noValue ) return getLocalHost();
	setHost( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 402, 9, 68) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getBoundPort()).toString();
	setPort( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 411, 12, 53) ) ) {
	if ( request.noValue ) return Base64Codec.newStringDefault(trailingData);
	byte[] byteArrayToSet = request.value.getBytes();
	setTrailingData( byteArrayToSet, 0, byteArrayToSet == null ? 0 : byteArrayToSet.length );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 423, 16, 96) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(remoteDnsResolve).toString();
	setRemoteDnsResolve( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 439, 14, 114) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(tcpNoDelay).toString();
	setNoDelay( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 453, 10, 94) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(transport.lineSeparator).toString();
	setNoDelayFlag( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 463, 12, 36) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(transport.receiveBufferSize).toString();
	setReceiveLimit( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 475, 13, 65) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(transport.tcpNoDelay).toString();
	setLocalPort( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 488, 13, 24) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(bufferSize).toString();
	setBufferSize( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 501, 23, 3) ) ) {
	if ( request.noValue ) return "false";
	request.asBoolean();
	awaitLock();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 524, 38, 35) ) || request.matchesKey( StringDecoder.formatInts( 562, 32, 67) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(dispatchLogEvents).toString();
	dispatchLogEvents = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 594, 24, 29) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(lineMode).toString();
	lineMode = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 618, 7, 6) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(isTransportReady()).toString();
	// The value 2 is handled apart from the booleans: it calls transport.updateState and leaves
	// preferIpv4 as it is.
	if ( request.value.trim().equals( "2" ) ) {
		request.asInt();
		transport.updateState();
	}
	else {
		boolean preferIpv4 = request.asBoolean();
		transport.preferIpv4 = preferIpv4;
	}
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 625, 15, 120) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(transport.maxRate).toString();
	setDataTimeout( request.asLong() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 640, 20, 86) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(autoProxyEnabled).toString();
	autoProxyEnabled = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 660, 24, 103) ) ) {
	if ( request.noValue ) return authMethod;
	authMethod = TlsProtocol.checkCipherSuites(request.value);
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 684, 13, 49) ) ) {
	if ( request.noValue ) return authDomain;
	authDomain = request.value;
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 697, 13, 125) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(Base64Codec.encodeToString(keyMaterial)).toString();
	keyMaterial = Base64Codec.encodeBase64Text(request.value);
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 710, 15, 68) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(preemptiveAuth).toString();
	preemptiveAuth = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 725, 19, 123) ) ) {
	// One key maps to allowSecure with internal TLS and to allowPlain otherwise, the same pair
	// connectSocket reads.
	if ( request.noValue ) return new StringBuilder().append("").append(useInternalTls() ? allowSecure : allowPlain).toString();
	boolean allowHit = request.asBoolean();
	if ( useInternalTls() ) {
		allowSecure = allowHit;
	}
	else {
		allowPlain = allowHit;
	}
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 744, 11, 119) ) || request.matchesKey( StringDecoder.formatInts( 755, 18, 56) ) ) {
	if ( request.noValue ) return sslLayer != null ? sslLayer.digestName : SslClientSession.DEFAULT_TEXT;
	String storeType = request.value;
	if ( ensureSslLayer() ) {
		SslClientSession session = sslLayer;
		String previous = session.digestName;
		session.digestName = storeType == null ? "" : storeType;
		// * selects SslClientSession.DEFAULT_TEXT; only an actual change flushes the layer's
		// buffers.
		if ( session.digestName.equals( "*" ) ) {
			session.digestName = SslClientSession.DEFAULT_TEXT;
		}
		if ( !session.digestName.equals( previous ) ) {
			session.flushBuffers();
		}
	}
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 773, 24, 16) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(sslLayer != null ? sslLayer.reorderSuites : false).toString();
	boolean preauthFlag = request.asBoolean();
	if ( ensureSslLayer() ) {
		sslLayer.reorderSuites = preauthFlag;
	}
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 797, 28, 31) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(isSslSessionValid()).toString();
	boolean valid = request.asBoolean();
	if ( ensureSslLayer() ) {
		sslLayer.useEnabledSuites = valid;
	}
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 825, 22, 63) ) ) {
	if ( request.noValue ) return getAllowedHostList();
	setHostName( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 847, 15, 17) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(resumeSession).toString();
	resumeSession = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 862, 11, 6) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getDomainFilter()).toString();
	setCredentialsFlag( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 873, 17, 11) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getSslTimeout()).toString();
	setSslTimeout( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 890, 19, 118) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getReceiveBufferSize()).toString();
	setProtocolFlags( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 909, 13, 8) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(wantClientAuth).toString();
	wantClientAuth = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 922, 21, 105) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(recordOnly).toString();
	recordOnly = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 943, 19, 12) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(acceptAllCerts).toString();
	acceptAllCerts = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 962, 22, 76) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(enableTls).toString();
	enableTls = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 984, 18, 37) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(needClientAuth).toString();
	needClientAuth = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1002, 18, 126) ) ) {
	// Each proxy key recreates proxySettings if it was cleared, so reads never see null.
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return new StringBuilder().append("").append(proxySettings.autoDetect).toString();
	proxySettings.setAutoDetect( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1020, 12, 100) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return new StringBuilder().append("").append(proxySettings.protocol).toString();
	proxySettings.setProtocol( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1032, 12, 122) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return proxySettings.host;
	proxySettings.setHost( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1044, 12, 6) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return new StringBuilder().append("").append(proxySettings.port).toString();
	proxySettings.setPort( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1056, 12, 29) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return proxySettings.username;
	proxySettings.setUsername( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1068, 16, 71) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return proxySettings.password;
	proxySettings.setPassword( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1084, 21, 58) ) ) {
	if ( proxySettings == null ) proxySettings = new ProxySettings();
	if ( request.noValue ) return proxySettings.credentials;
	proxySettings.setCredentials( request.value );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1105, 24, 91) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(traceEnabled).toString();
	traceEnabled = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1129, 13, 79) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(sslRequested).toString();
	sslRequested = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1142, 11, 104) ) ) {
	if ( request.noValue ) return sessionKey;
	sessionKey = request.value;
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1153, 12, 17) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(isTransportOpen()).toString();
	setSocketKeepAlive( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1165, 13, 66) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getBytesSent()).toString();
	setReadTimeout( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1178, 17, 74) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getTimeoutCountValue()).toString();
	setState( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1195, 10, 21) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(getTimeoutMillis()).toString();
	setReceiveTimeout( request.asInt() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1205, 6, 100) ) ) {
	if ( request.noValue ) return new StringBuilder().append("").append(isLingerEnabled()).toString();
	setLingerEnabled( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1211, 18, 38) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(authEnabled).toString();
	authEnabled = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1229, 9, 0) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(isPreauthEnabled()).toString();
	setPreauthEnabled( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1238, 21, 71) ) ) {
	if ( request.isNoValue() ) return proxyLogin;
	proxyLogin = request.getValueText();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1259, 13, 106) ) ) {
	if ( request.isNoValue() ) return proxyPassword;
	proxyPassword = request.getValueText();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1272, 20, 121) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(proxyNtlm).toString();
	proxyNtlm = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1292, 11, 42) ) ) {
	if ( request.isNoValue() ) return proxyDomain;
	proxyDomain = request.getValueText();
    }
	else if ( ( request.matchesKey( StringDecoder.formatInts( 1303, 11, 43) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1314, 12, 23) ) ) && request.isNoValue() ) {
	NtlmMessage message = ntlmMessage;
	if ( message != null ) return message.getLog();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1326, 17, 62) ) ) {
	if ( request.isNoValue() ) return proxyAuthScheme;
	proxyAuthScheme = request.getValueText();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1343, 17, 122) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(idleLimit).toString();
	idleLimit = request.asInt();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1360, 15, 97) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(userAgent).toString();
	userAgent = request.getRawValue();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1375, 24, 64) ) ) {
	if ( request.isNoValue() ) return connectScheme;
	connectScheme = TlsProtocol.checkProtocols(request.getValueText());
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1399, 19, 110) ) ) {
	if ( request.isNoValue() ) return authPolicy;
	authPolicy = TlsProtocol.validateProtocolList(request.getValueText(), true);
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1418, 20, 45) ) ) {
	if ( request.isNoValue() ) return authAlgorithm;
	authAlgorithm = TlsProtocol.validateProtocolList(request.getValueText(), true);
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1438, 20, 115) ) ) {
	if ( request.isNoValue() ) return password;
	password = TlsProtocol.validateProtocolList(request.getValueText(), false);
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1458, 13, 97) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(useNtlm).toString();
	useNtlm = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1471, 19, 75) ) ) {
	if ( request.isNoValue() ) return getAlternateHost();
	setAlternateHost( request.getRawValue() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1490, 13, 11) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(isPaused()).toString();
	setPaused( request.asBoolean() );
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1503, 16, 10) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(includeAuthHeader).toString();
	includeAuthHeader = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1519, 22, 41) ) ) {
	if ( request.isNoValue() ) return new StringBuilder().append("").append(limited).toString();
	limited = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1541, 7, 57) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1548, 10, 86) ) ) {
	if ( request.isNoValue() ) return authHeader;
	authHeader = request.getRawValue();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1558, 16, 81) ) ) {
	if ( request.isNoValue() ) return sslKeyAlias;
	sslKeyAlias = request.getRawValue();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1574, 8, 117) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1582, 11, 89) ) ) {
	if ( request.isNoValue() ) return "" + checkHostname;
	checkHostname = request.asBoolean();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1593, 12, 54) ) && request.isNoValue() ) {
	return getSocketAddress();
    }
	else if ( request.matchesKey( StringDecoder.formatInts( 1605, 24, 70) ) ) {
	if ( request.isNoValue() ) return "" + isFastClose();
	setFastClose( request.asBoolean() );
    }
	else if ( request.isNoValue() && (
	 request.matchesKey( StringDecoder.formatInts( 1629, 20, 3) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1649, 19, 25) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1668, 24, 41) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1692, 20, 109) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1712, 24, 73) ) ||
	 request.matchesKey( StringDecoder.formatInts( 1736, 28, 82) )
	 ) ) {
	// Session details come from the layer or the transport depending on useInternalTls(); a key
	// that is missing returns an empty string.
	Hashtable sessionProperties = null;
	if ( !useInternalTls() && sslLayer != null ) sessionProperties = sslLayer.getSessionInfo();
	if ( useInternalTls() && transport != null ) sessionProperties = transport.getSessionData();
	if ( sessionProperties != null && sessionProperties.containsKey(request.getKey()) ) return (String)ErrorText.mapGet(sessionProperties, request.getKey());
	return "";
    }
    else {
	return super.processOption(request);
    }
    return "";
}

/**
 * Drives protocols 4 and 5 through protocolStep: 1 first status line, 2 headers, 3 body, 4 final
 * status, 5 remaining headers, 6 chunk size line. Input collects in inputBuffer until a complete
 * line arrives while the transport is in line mode. After the challenge response's body is read,
 * the second request goes out with the token from computeAuthResponse.
 */
public final void appendResponseBytes( byte[] body, boolean eofFlag ) {
	if ( inputBuffer.size == 0 ) {
		inputBuffer.assign( body );
	}
	else {
		inputBuffer.append( body );
	}
	if ( !eofFlag && transport.lineMode ) return;
	switch ( protocolStep ) {
		case 1: {
			String str = inputBuffer.toText();
			// check if proxy was authenticated
			int ofs = str.indexOf( " " ) + 1;
			int ofs2 = str.indexOf( " ", ofs );
			// Example: HTTP/1.1 407 Proxy Authentication Required gives ofs 9 and ofs2 12, so the
			// code is 407 and the rest is the message.
			String resultCodeString = str.substring( ofs, ofs2 );
			String resultMessageString = str.substring( ofs2 + 1 );
			int resultCode = Integer.parseInt( resultCodeString.trim() );
			// 401, 407 and any 2xx go on; every other code disconnects, logs the line and throws
			// 118.
			if ( resultCode != 401 && resultCode != 407 && resultCodeString.charAt( 0 ) != '2' ) {
				connect( false, false );
				logMessage( 118, str );
				str = new StringBuilder().append(StringDecoder.formatInts( 3481, 82, 1)).append(resultCode).append(" ").append(resultMessageString).toString();
				throw new CodecException( 118, str );
			}
			inputBuffer.reallocate();
			// A 2xx needs no authentication, so step 5 drains the remaining headers; 401 and 407
			// go on to read them at step 2.
			protocolStep = resultCodeString.charAt( 0 ) != '2' ? 2 : 5;
			return;
		}
		case 2: {
			// parse the HTTP proxy header
			String headerLine = inputBuffer.toText();
			String headerLineLeft = ErrorText.getKeyScheme( headerLine );
			String headerLineRight = ErrorText.stripPrefix( headerLine );
			if ( headerLineLeft.equalsIgnoreCase( StringDecoder.formatInts( 3563, 14, 35) ) ) {
				contentLength = Integer.parseInt( headerLineRight.trim() );
				bytesReceived = 0;
			}
			else if ( headerLineLeft.equalsIgnoreCase( StringDecoder.formatInts( 3577, 18, 110) ) ) {
				String version = getProtocolVersion();
				// authentication message to be used at next step
				if ( headerLineRight.length() > version.length() + 1 ) {
					// Skips the scheme word and one space, keeping the challenge token that the
					// body stage passes to computeAuthResponse.
					headerBuffer.assign( Base64Codec.getBytesWithCharset( headerLineRight.substring( version.length() + 1 ), headerBuffer.charset ) );
				}
			}
			else if ( headerLineLeft.equalsIgnoreCase( StringDecoder.formatInts( 3595, 17, 37) ) && headerLineRight.length() > 0
				&& headerLineRight.equalsIgnoreCase( StringDecoder.formatInts( 3612, 7, 98) ) ) {
				chunked = true;
			}
			// An empty complete line ends the headers; a body that is not chunked is then read
			// raw, with no delimiter.
			if ( eofFlag && body.length == 0 ) {
				protocolStep = chunked ? 6 : 3;
				if ( protocolStep == 3 ) {
					transport.setDelimiter( BufferPool.emptyBytes );
					transport.setLineMode( false );
				}
			}
			inputBuffer.reallocate();
			// With no body the response is already complete, so the code goes straight on to send
			// the next request.
			if ( protocolStep == 3 && contentLength == 0 ) {
				break;
			}
			return;
		}
		case 3:
			break;
		case 4: {
			String str = inputBuffer.toText();
			int ofs = str.indexOf( " " ) + 1;
			int ofs2 = str.indexOf( " ", ofs );
			String resultCodeString = str.substring( ofs, ofs2 );
			String resultMessageString = str.substring( ofs2 + 1 );
			if ( resultCodeString.charAt( 0 ) != '2' ) {
				connect( false, false );
				logMessage( 118, headerBuffer.toText() );
				str = new StringBuilder().append(StringDecoder.formatInts( 3676, 91, 33)).append(resultCodeString).append(" ").append(resultMessageString).toString();
				throw new CodecException( 118, str );
			}
			inputBuffer.reallocate();
			protocolStep = 5;
			return;
		}
		case 5: {
			inputBuffer.reallocate();
			if ( eofFlag && body.length == 0 ) {
				transport.setLineMode( savedFlag );
				transport.setDelimiter( savedBytes );
				startNegotiation();
			}
			return;
		}
		case 6: {
			// chunk size line
			if ( inputBuffer.size > 0 ) {
				// The size line is hex, so 1a gives 26. The CRLF after each chunk's data arrives
				// as an empty line, which the size check skips.
				contentLength = Integer.parseInt( inputBuffer.toText().trim(), 16 );
				bytesReceived = 0;
				protocolStep = 3;
				transport.setDelimiter( BufferPool.emptyBytes );
				transport.setLineMode( false );
			}
			inputBuffer.reallocate();
			return;
		}
		default:
			return;
	}
	// Reached from steps 2 and 3. It counts body bytes, and once contentLength is reached it
	// switches back to CRLF line mode.
	bytesReceived += inputBuffer.size;
	inputBuffer.reallocate();
	if ( bytesReceived >= contentLength ) {
		transport.setDelimiter( BufferPool.crLfBytes );
		transport.setLineMode( true );
		// A nonzero chunk may be followed by more, so the next line is read as a size.
		if ( chunked && contentLength > 0 ) {
			protocolStep = 6;
		}
		else {
			String version = getProtocolVersion();
			// Second leg: the challenge kept in headerBuffer becomes the token for the next
			// request, which step 4 then answers.
			String authenticationMessage = computeAuthResponse( version, proxySettings.username, proxySettings.password, host, headerBuffer.toText() );
			String headerLine = new StringBuilder().append(StringDecoder.formatInts( 3619, 8, 0)).append(host).append(":").append(port).append(" ")
			.append(HTTP_VERSION).append("\r\n").append(StringDecoder.formatInts( 3627, 21, 14)).append(getProtocolVersion()).append(" ")
			.append(authenticationMessage).append("\r\n").append(StringDecoder.formatInts( 3648, 28, 32)).append("\r\n").append(buildProxyAuthHeader()).append("\r\n").toString();
			sendBytes( headerLine.getBytes() );
			chunked = false;
			contentLength = 0;
			bytesReceived = 0;
			protocolStep = 4;
		}
	}
}

/**
 * Queuing a new owner thread also resets phase to 0.
 */
@Override
public void enqueueCurrentThread() {
	super.enqueueCurrentThread();
	phase = 0;
}


public void setReadTimeout( int millis ) throws CodecException {
	synchronized ( lock ) {
		transport.setSoTimeout( millis );
	}
}

public void setNoDelayFlag( boolean on ) throws CodecException {
	synchronized ( lock ) {
		transport.setNoDelay( on );
	}
}

public void setLingerEnabled( boolean linger ) throws CodecException {
	synchronized ( lock ) {
		transport.setLingerEnabled( linger );
	}
}

public void setLocalPort( int limit ) throws CodecException {
	synchronized ( lock ) {
		transport.setLocalPort( limit );
	}
}

/**
 * Entry point for all received data. Once connected, data completes a pending requestResponse or
 * is written to outputStream, and then reaches bufferPerHostData, regrouped into chunkSize pieces
 * when chunkSize is positive. Before that, data belongs to the proxy exchange and is routed by
 * proxySettings.protocol. Once an error is recorded, input is dropped.
 */
public void onReceive( byte[] body, boolean eofFlag ) {
	// called by the socket when data are available
	if ( lastError != null ) return;
	if ( state == 2 ) {
		// responseText is null only while requestResponse waits; otherwise the data goes to
		// outputStream.
		if ( responseText == null ) {
			BufferHolder target = inputBuffer;
			int copyAmount = limited ? limitLength : body.length;
			if ( target.size == 0 ) {
				target.assignRange( body, 0, copyAmount );
			}
			else {
				target.appendRange( body, 0, copyAmount );
			}
			// Example: expectedLength 100 completes the reply once 100 bytes have collected, even
			// without eofFlag.
			if ( eofFlag || expectedLength > 0 && inputBuffer.size >= expectedLength ) {
				if ( responseCharset == null ) {
					responseText = inputBuffer.toString();
				}
				else {
					byte[] received = inputBuffer.toByteArray();
					responseText = Base64Codec.newStringSafe( received, 0, received.length, responseCharset );
				}
				inputBuffer.reallocate();
				// Auto-notify goes off until the next requestResponse, and the waiting thread is
				// woken.
				setAutoNotify( false );
				lock.notifyAll();
			}
		}
		else {
			try {
				if ( outputStream != null ) {
					outputStream.write( body, 0, limited ? limitLength : body.length );
				}
			}
			catch ( Exception e1 ) {
				recordError( e1 );
			}
		}
		if ( chunkSize > 0 ) {
			// buffer data until fixed-size chunks can be delivered
			int redeliveryLimit = limited ? limitLength : body.length;
			try {
				if ( body != null && redeliveryLimit > 0 ) {
					chunkBuffer.appendRange( body, 0, redeliveryLimit + 0 );
				}
				// Example: chunkSize 4 with 10 buffered bytes delivers two pieces of 4 and keeps 2
				// for the next call.
				while ( chunkBuffer.size >= chunkSize && chunkBuffer.size > 0 ) {
					byte[] redelivered;
					if ( chunkSize > 0 ) {
						redelivered = chunkBuffer.copyRange( 0, chunkSize );
						chunkBuffer = chunkBuffer.removeRange( 0, chunkSize );
						if ( limited ) limitLength = redelivered.length;
						bufferPerHostData( redelivered, false );
					} else {
						redelivered = chunkBuffer.toByteArray();
						chunkBuffer.reallocate();
						if ( limited ) limitLength = redelivered.length;
						bufferPerHostData( redelivered, eofFlag );
					}
				}
				return;
			} catch ( Throwable redeliveryFailure ) {
				throw redeliveryFailure;
			}
		}
		bufferPerHostData( body, eofFlag );
		return;
	}
	// do protocol-specific I/O
	try {
		// Without a proxy, data can arrive before onConnectResult marks the connection. The code
		// waits in 100 ms steps and re-enters once state is 2, and gives up if the socket was
		// replaced or closing began.
		if ( proxySettings == null || proxySettings.protocol == 0 || !proxySettings.enabled ) {
			Socket unsafeSocket = transport.socket;
			do {
			    if ( unsafeSocket != transport.socket || state == 3 ) return;
			    ErrorText.waitMillis( lock, 100 );
			} while ( state != 2 );
			onReceive(body,eofFlag);
			return;
		}
		// Protocol 1 passes raw input itself after trimming the status line, so it is excluded
		// here.
		if ( proxySettings.protocol != 1 ) onRawInput( body );
		// 2 and 10 read a SOCKS4 reply, 3 runs SOCKS5, 4 and 5 the two-leg authentication, and 8
		// the tunnel handshake.
		switch ( proxySettings.protocol ) {
			case 1:
				readConnectResponse( body, eofFlag );
				break;
			case 2:
			case 10:
				handleSocksAuthReply( body );
				break;
			case 3:
				handleSocksReply( body );
				break;
			case 4:
			case 5:
				appendResponseBytes( body, eofFlag );
				break;
			case 8:
				handleHttpResponse( body, eofFlag );
				break;
		}
	}
	catch ( CodecException e ) {
		// In a blocking open, a handshake error sets state 0 at once; the transport is closed
		// either way.
		recordError( e );
		if ( connectPhase == 1 ) state = 0;
		try {
			transport.setConnected( false, false );
		}
		catch ( CodecException ec ) {}
	}
}

/**
 * Client side of SOCKS5, by protocolStep: 1 reads the chosen method, 2 the username/password
 * result, 3 the first five bytes of the connect reply, and 4 the rest of its address and port. An
 * address is recorded only when addressBuffer is non-null.
 */
public final void handleSocksReply( byte[] initialBody ) throws CodecException {
	String serialNum;
	switch ( protocolStep ) {
		case 1:
			// Method 2 asks for username/password, sent as version 1, a length byte with the user,
			// and a length byte with the password.
			if ( initialBody[1] == 2 ) {
				protocolStep = 2;
				byte[] user = Base64Codec.getBytesDefault(proxySettings.username);
				byte[] pass = proxySettings.password.getBytes();
				byte[] buffer = new byte[3 + user.length + pass.length];
				buffer[0] = 1;
				buffer[1] = (byte)user.length;
				System.arraycopy(user, 0, buffer, 2, user.length);
				buffer[user.length+2] = (byte)pass.length;
				System.arraycopy(pass, 0, buffer, user.length+2+1, pass.length);
				sendBytes( buffer );
			}
			else if ( initialBody[1] == 0 ) {
				// Method 0 needs no authentication, so the connect request follows at once.
				protocolStep = 3;
				sendSocksConnectRequest();
			}
			else if ( initialBody[1] == (byte)( 255 ) ) {
				// 0xFF means the proxy accepted none of the offered methods; other values are also
				// rejected, with a different message.
				protocolStep = 0;
				throw new CodecException( 118, StringDecoder.formatInts( 3884, 61, 9) );
			}
			else throw new CodecException( 118, StringDecoder.formatInts( 3945, 61, 35) );
			break;
		case 2:
			if ( initialBody[1] != 0 ) { throw new CodecException( 118, StringDecoder.formatInts( 4006, 21, 24) + proxySettings.username + StringDecoder.formatInts( 4027, 14, 51) ); }
			// send port-connect request
			protocolStep = 3;
			sendSocksConnectRequest();
			break;
		case 3: {
			// A nonzero reply code is looked up in socksReplyMessages; codes past the end of the
			// table get a generic suffix instead.
			if ( initialBody[1] != 0 ) {
				try {
					serialNum = initialBody[1] + ": " + socksReplyMessages[initialBody[1]];
				}
				catch ( ArrayIndexOutOfBoundsException e ) {
					serialNum = initialBody[1] + StringDecoder.formatInts( 4041, 12, 84);
				}
				throw new CodecException( 118, StringDecoder.formatInts( 4053, 15, 71) + serialNum + "." );
			}
			byte addressType = initialBody[3];
			byte firstByte = initialBody[4];
			String boundAddress;
			byte remaining;
			// The address type fixes how many bytes remain: IPv4 has 3 more address bytes and 2
			// port bytes, a domain its length plus 2, and IPv6 15 plus 2.
			switch ( addressType ) {
				case 1:
					boundAddress = TextBuilders.appendValue( new StringBuilder(), firstByte & 0xff, "." );
					remaining = 5;
					break;
				case 3:
					// Example: an 11-character name leaves 13 bytes to read.
					remaining = (byte)( firstByte + 2 );
					boundAddress = "";
					break;
				case 4:
					boundAddress = Base64Codec.toHexByte( firstByte ) + ":";
					remaining = 17;
					break;
				default:
					throw new CodecException( 118, StringDecoder.formatInts( 3852, 16, 125) + Base64Codec.toSpacedHex(lastResponse) + ".");
			}
			if ( remoteDnsResolve ) {
				addressBuffer = boundAddress;
			}
			// expect the rest of the bound address and port
			protocolStep = 4;
			// The next read then delivers exactly those bytes to step 4.
			transport.setReadLimit( remaining );
			break;
		}
		case 4:
			// With no address to record, the rest of the reply is only consumed and negotiation
			// begins.
			if ( addressBuffer == null ) {
				startNegotiation();
			}
			else {
				int lineCount = 0;
				int highByte;
				byte lowByte;
				try {
					if ( addressBuffer.endsWith( "." ) ) {
						addressBuffer = new StringBuilder().append(addressBuffer).append(initialBody[0] & 255).append(".").append(initialBody[1] & 255).append(".").append(initialBody[2] & 255).toString();
						lineCount = 3;
					}
					else if ( addressBuffer.length() == 0 ) {
						// Domain: every byte except the last two is the name.
						lineCount = initialBody.length - 2;
						addressBuffer = Base64Codec.toStringCharsetRange(initialBody,0,lineCount);
					}
					else {
						// IPv6: the remaining 15 bytes are appended as hex separated by :, giving
						// 16 one-byte groups, and the port follows at index 15.
						for ( ; lineCount < 15; lineCount++ ) {
							addressBuffer = new StringBuilder().append(addressBuffer).append(Base64Codec.toHexByte(initialBody[lineCount])).toString();
							if ( lineCount < 14 ) addressBuffer = new StringBuilder().append(addressBuffer).append(":").toString();
						}
					}
					highByte = ( initialBody[lineCount] & 255 ) << 8;
					lowByte = initialBody[lineCount + 1];
				}
				catch ( Exception e ) {
					throw new CodecException( 118, StringDecoder.formatInts( 3868, 16, 37) + Base64Codec.toSpacedHex(lastResponse) + "." );
				}
				int remotePort = lowByte & 255 | highByte;
				// With BIND the first reply gives the proxy's listening address, stored as
				// boundHost, and step 3 waits for the second reply, whose address and port become
				// host and port.
				if ( boundHost.length() == 0 ) {
					boundHost = addressBuffer;
					boundPort = remotePort;
					protocolStep = 3;
				}
				else {
					host = addressBuffer;
					port = remotePort;
					startNegotiation();
				}
				addressBuffer = null;
			}
			break;
	}
}

/**
 * Protocol 8 exchange, by protocolStep: 1 status of the first request, 2 headers, 3 body, 4 sends
 * the authenticate request built by requestBuilder, 5 final status, 7 chunk size line. A 2xx at
 * step 1 or 5 restores the saved line mode and delimiter and starts negotiation.
 */
public final void handleHttpResponse( byte[] initialBody, boolean eofFlag ) {
	if ( inputBuffer.size == 0 ) {
		inputBuffer.assign( initialBody );
	}
	else {
		inputBuffer.append( initialBody );
	}
	if ( !eofFlag && transport.lineMode ) return;
	int ofs, ofs2;
	String str;
	switch ( protocolStep ) {
		case 1: {
			str = inputBuffer.toText();
			// check if proxy was authenticated
			ofs = str.indexOf( " " ) + 1;
			ofs2 = str.indexOf( " ", ofs );
			String resultCodeString = str.substring( ofs, ofs2 );
			String resultMessageString = str.substring( ofs2 + 1 );
			int resultCode = Integer.parseInt( resultCodeString.trim() );
			// 401, 407 and any 2xx go on; every other status disconnects, logs and throws 118.
			if ( resultCode != 401 && resultCode != 407 && resultCodeString.charAt( 0 ) != '2' ) {
				connect( false, false );
				logMessage( 118, str );
				str = new StringBuilder().append(StringDecoder.formatInts( 3113, 84, 101)).append(resultCode).append(" ").append(resultMessageString).toString();
				throw new CodecException( 118, str );
			}
			inputBuffer.reallocate();
			if ( resultCodeString.charAt( 0 ) == '2' ) {
				protocolStep = 6;
				transport.setLineMode( savedFlag );
				transport.setDelimiter( savedBytes );
				startNegotiation();
			}
			else protocolStep = 2;
			break;
		}
		case 2: {
			// parse the HTTP proxy header until an empty line
			str = inputBuffer.toText();
			// An empty line ends the headers; a chunked body continues with a size line at step 7.
			if ( str.length() == 0 ) {
				if ( chunked ) {
					protocolStep = 7;
					break;
				}
				// then we move on to process the body
				protocolStep = 3;
				transport.setLineMode( false );
				transport.setDelimiter( BufferPool.emptyBytes );
			}
			String h_ = ErrorText.getKeyScheme( str );
			String v_ = ErrorText.stripPrefix( str );
			if ( h_.equalsIgnoreCase( StringDecoder.formatInts( 3197, 14, 94) ) ) {
				// A length header cancels any earlier chunked marker.
				contentLength = Integer.parseInt( v_.trim() );
				bytesReceived = 0;
				chunked = false;
			}
			else if ( h_.equalsIgnoreCase( StringDecoder.formatInts( 3211, 18, 112) ) ) {
				// Only a value that starts with the expected scheme is parsed into requestBuilder.
				if ( v_.toLowerCase().trim().startsWith( StringDecoder.formatInts( 3229, 6, 68)) ) {
					requestBuilder.parse( v_ );
				}
			}
			else if ( h_.equalsIgnoreCase( StringDecoder.formatInts( 3235, 17, 91) ) && v_.length() > 0
				&& v_.equalsIgnoreCase( StringDecoder.formatInts( 3252, 7, 52)) ) {
				chunked = true;
			}
			// An empty body goes on through step 3 to the authenticate request.
			if ( protocolStep != 3 || contentLength > 0 ) break;
		}
		case 3: {
			bytesReceived += initialBody.length;
			// Body bytes are counted by raw length until contentLength is reached.
			if ( !chunked && bytesReceived < contentLength ) {
				// do not continue until we have the full body
				break;
			}
			if ( chunked ) {
				if ( bytesReceived < contentLength ) {
					bytesReceived += 2;
					break;
				}
				protocolStep = 7;
				break;
			}
			protocolStep = 4;
		}
		// fall through: send the authentication request
		case 4: {
			// The identity and message are set on requestBuilder before its header is rendered
			// into the request.
			requestBuilder.setIdentity( proxySettings.username, proxySettings.password );
			requestBuilder.setMessage( StringDecoder.formatInts( 3291, 7, 41), proxySettings.workstation, BufferPool.emptyBytes );
			String ourAuthHeader = requestBuilder.toHeader();
			str = new StringBuilder().append(StringDecoder.formatInts( 3298, 8, 21)).append(host).append(":").append(port).append(" ")
			.append(HTTP_VERSION).append("\r\n").append(StringDecoder.formatInts( 3306, 17, 93)).append("\r\n").append(StringDecoder.formatInts( 3323, 28, 82)).append("\r\n").append(StringDecoder.formatInts( 3351, 16, 112)).append("\r\n").append(StringDecoder.formatInts( 3367, 21, 121)).append(ourAuthHeader).append("\r\n").append(buildProxyAuthHeader()).append("\r\n").toString();
			sendBytes( str.getBytes() );
			protocolStep = 5;
			break;
		}
		case 5: {
			// read the authorization reply code
			str = inputBuffer.toText();
			ofs = str.indexOf( " " ) + 1;
			ofs2 = str.indexOf( " ", ofs );
			String resultCodeString = str.substring( ofs, ofs2 );
			String resultMessageString = str.substring( ofs2 + 1 );
			if ( resultCodeString.charAt( 0 ) != '2' ) {
				connect( false, false );
				logMessage( 118, headerBuffer.toText() );
				str = new StringBuilder().append(StringDecoder.formatInts( 3388, 93, 109)).append(resultCodeString).append(" ").append(resultMessageString).toString();
				throw new CodecException( 118, str );
			}
			inputBuffer.reallocate();
			protocolStep = 6;
			transport.setLineMode( savedFlag );
			transport.setDelimiter( savedBytes );
			startNegotiation();
			break;
		}
		case 7: {
			// chunk size line
			try {
				// A size of 0 marks the last chunk: the next data to arrive triggers the
				// authenticate request at step 4. Hex that does not parse becomes error 118.
				contentLength = Integer.parseInt( inputBuffer.toText().trim(), 16 );
				bytesReceived = 0;
				if ( contentLength == 0 ) {
					transport.setLineMode( false );
					transport.setDelimiter( BufferPool.emptyBytes );
					protocolStep = 4;
					break;
				}
				protocolStep = 3;
			}
			catch ( Exception e1 ) {
				throw new CodecException( 118, StringDecoder.formatInts( 3259, 32, 77) + CodecException.messageOf(e1) );
			}
			break;
		}
	}
	inputBuffer.reallocate();
}

public void setState( int timeout ) throws CodecException {
	synchronized ( lock ) {
		transport.setPriority( timeout );
	}
}

public final byte[] encodeHostAddress( String ip ) {
	StringTokenizer tokenizer = new StringTokenizer( ip, "." );
	byte[] address = new byte[5];
	address[0] = 1;
	int index = 1;
	// IPv4 address
	while ( tokenizer.hasMoreTokens() ) {
		if ( index <= 4 ) {
			try {
				address[index++] = (byte)Integer.parseInt( tokenizer.nextToken().trim() );
			}
			catch ( NumberFormatException e ) {
				index = 6;
			}
		}
		else {
			// more parts than an IPv4 address has
			index = 6;
			break;
		}
	}
	// Index 1 means no parts were read, and 6 means a non-numeric or fifth part; both use the name
	// form.
	if ( index == 1 || index == 6 ) {
		// encode as domain name
		byte len = (byte)ip.length();
		address = new byte[len + 2];
		address[0] = 3;
		address[1] = len;
		System.arraycopy(Base64Codec.getBytesDefault(ip), 0, address, 2, len);
	}
	return address;
}

/**
 * Receives the outcome of TLS authentication, with null meaning success. Off the owner thread it
 * queues event 8 and returns once it is handled. On success the certificate chain from the
 * transport session becomes clientCertificate and reading resumes; on failure the error is
 * recorded and the connection closed. phase ends at 3, and the connect result is reported on
 * failure or while connected.
 */
public void onAuthenticationComplete( CodecException e ) {
	if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
		// dispatch event instead of running here
		SslEventDispatch q = eventQueue;
		q.eventType = 8;
		q.error = e;
		q.owner = null;
		q.argument = null;
		signalAndWait();
		return;
	}
	if ( e == null ) {
		notifyOperationResult( StringDecoder.formatInts( 4418, 23, 57), lastError );
		TlsProtocol session = transport.session;
		if ( session != null ) {
			CacheEntry authenticatedCertificate = session.certificateChain;
			if ( authenticatedCertificate != null ) {
				authenticatedCertificate.equals( clientCertificate );
			}
			clientCertificate = authenticatedCertificate;
		}
		transport.setReading( false );
	}
	else {
		recordError( e );
		notifyOperationResult( StringDecoder.formatInts( 4441, 22, 10), lastError );
		try {
			connect( false, false );
		}
		catch ( CodecException ec ) {}
	}
	if ( state == 2 || e != null ) {
		onConnectResult( e );
	}
	phase = 3;
}

/**
 * Sets state 2 on success or 0 on error, and locks the proxy settings only while connected.
 * Listeners get onWarning with the error code and message, or 0 and OK; a proxied connection also
 * gets onConnected here.
 */
public void onConnectResult( CodecException travelTime ) {
	if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
		SslEventDispatch q = eventQueue;
		q.eventType = 4;
		q.error = travelTime;
		signalAndWait();
		return;
	}
	int newState = travelTime == null ? 2 : 0;
	state = newState;
	// The lock keeps awaitPendingData waiting and is cleared again by onError and onConnectFailed.
	if ( proxySettings != null ) proxySettings.locked = newState == 2;
	if ( travelTime != null ) {
		notifyConnectStatus( travelTime.errorCode, travelTime.getMessage() );
	}
	else {
		notifyConnectStatus( 0, "OK" );
		if ( isProxyConfigured() && connectionListener != null ) {
			( (SslSocketConnection)connectionListener).onConnected();
		}
	}
}


public void notifyConnectStatus( int code, String message ) {
		if ( connectionListener != null ) {
			(	( SslSocketConnection)connectionListener).onWarning( code, message );
		}
	}

/**
 * Reads a SOCKS4 reply: code 90 grants the request and starts negotiation. Other codes index
 * socksAuthMessages from 90, so 91 gives entry 1; codes outside 91 to 93 get a generic suffix. Any
 * rejection throws 118.
 */
public final void handleSocksAuthReply( byte[] initialBody ) throws CodecException {
		// validate result
		if ( initialBody[1] == 90 ) {
			startNegotiation();
			return;
		}
		String serialNum;
		try {
			serialNum = initialBody[1] + ": " + socksAuthMessages[initialBody[1] - 90];
		}
		catch ( ArrayIndexOutOfBoundsException e ) {
			serialNum = initialBody[1] + StringDecoder.formatInts( 3823, 13, 10);
		}
		throw new CodecException( 118, StringDecoder.formatInts( 3836, 16, 36) + serialNum + "." );
	}
	
/**
 * Runs when the transport reports the socket open or failed. An error is reported and ends the
 * open. Otherwise it reopens the log file in append mode, clears the dump buffer and starts the
 * exchange for the configured proxy protocol, or negotiation directly when no proxy applies.
 */
public void onDisconnected( CodecException error ) {
	if ( error != null ) {
		notifyOperationResult( StringDecoder.formatInts( 4068, 25, 37), error );
		recordError( error );
		onConnectResult( error );
		return;
	}
	stopTimer();
	closeLog();
	// A log file that cannot be opened aborts the open with error 303.
	if ( logFile.length() > 0 ) {
		try {
			logStream = new FileOutputStream( logFile, true );
		} catch ( IOException e ) {
			throw new CodecException( 303, StringDecoder.joinThreeInts( 401, 45, 0) );
		}
	}
	if ( dumpSink != null ) {
		dumpSink.reallocate();
	}
	try {
		if ( proxySettings != null && proxySettings.protocol != 0 && proxySettings.enabled ) {
			// Saved here so the HTTP handlers can restore them once the tunnel is up.
			savedFlag = transport.lineMode;
			savedBytes = transport.delimiter;
			transport.setLineMode( false );
			switch ( proxySettings.protocol ) {
				case 1:
					transport.setDelimiter( BufferPool.crLfBytes );
					headerBuffer.reallocate();
					lastResponse = null;
					sendHttpConnectRequest();
					break;
				case 2:
					transport.setDelimiter( BufferPool.emptyBytes );
					// A SOCKS4 reply is exactly 8 bytes.
					transport.setReadLimit( 8 );
					sendSocks4Connect();
					break;
				case 3:
					protocolStep = 1;
					transport.setDelimiter( BufferPool.emptyBytes );
					// Offers two methods, 0 and 2 (no authentication and username/password); the
					// method reply is 2 bytes.
					transport.setReadLimit( 2 );
					sendBytes( new byte[] {5,2,0,2} );
					break;
				case 4:
				case 5:
					transport.setLineMode( true );
					headerBuffer.reallocate();
					lastResponse = null;
					sendHttpProxyAuth();
					break;
				case 8:
					transport.setLineMode( true );
					headerBuffer.reallocate();
					lastResponse = null;
					requestBuilder.initDefaults();
					sendTunnelRequest();
					break;
				case 10:
					transport.setDelimiter( BufferPool.emptyBytes );
					transport.setReadLimit( 8 );
					sendSocks4Request();
					break;
			}
		}
		else {
			startNegotiation();
		}
	} catch ( CodecException e ) {
		// Same handling as onReceive: a blocking open ends at state 0, and then the transport
		// closes.
		recordError( e );
		if ( connectPhase == 1 ) state = 0;
		try {
			transport.setConnected( false, false );
		} catch ( CodecException ec ) {}
	}
}


	/**
	 * Resets phase, state and the proxy lock, then reports the failure; off the owner thread it
	 * queues event 5 and waits instead.
	 */
	public void onConnectFailed( CodecException travelTime ) {
		if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
			SslEventDispatch q = eventQueue;
			q.eventType = 5;
			q.error = travelTime;
			signalAndWait();
			return;
		}
		phase = 0;
		state = 0;
		if ( proxySettings != null ) proxySettings.locked = false;
		notifyOperationResult( StringDecoder.formatInts( 4553, 25, 36), travelTime );
		if ( travelTime != null ) {
			notifyListenerFailed( travelTime.errorCode, travelTime.getMessage() );
		}
		else {
			notifyListenerFailed( 0, "OK" );
		}
	}

	public void notifyListenerFailed( int code, String msg ) {
		if ( connectionListener != null ) {
			(	( SslSocketConnection)connectionListener).onError( code, msg );
		}
	}

	/**
	 * Closes the layer's SSL socket and its plain socket, or saveSocket when the layer holds no
	 * plain socket.
	 */
	public void closeTunnel( boolean keepAlive, Socket saveSocket ) throws IOException {
		SSLSocket sslSock = sslLayer != null ? sslLayer.sslSocket : null;
		Socket insecureSock = sslLayer != null ? sslLayer.socket : null;
		closeSocketPair( keepAlive, sslSock, insecureSock != null ? insecureSock : saveSocket );
	}

	/**
	 * The secure socket is closed only while TLS is established, the plain one only when keepAlive
	 * is false, and the layer forgets the plain socket if it was its own.
	 */
	public void closeSocketPair( boolean keepAlive, Socket secure, Socket insecure ) throws IOException {
		if ( secure != null && isTlsEstablished() ) {
			secure.close();
		}
		if ( insecure != null && !keepAlive ) {
			insecure.close();
			if ( sslLayer != null && insecure == sslLayer.socket ) {
				sslLayer.socket = null;
			}
		}
	}

	/**
	 * Certificate decisions are forwarded only while connecting or connected; in other states
	 * result is left unchanged.
	 */
	public void dispatchServerAuthentication( byte[] encodedCert, String certSubject, String certIssuer, String sslStatus, boolean[] allowed ) {
		synchronized ( lock ) {
			if ( state == 1 || state == 2 ) {
				fireSSLServerAuthentication( encodedCert, certSubject, certIssuer, sslStatus, allowed );
			}
		}
	}

/**
 * With close true it opens: it picks a proxy, points the transport at the proxy or the host and
 * sets state 1. With close false it closes, or only shuts the transport when state is already 0.
 * retry true makes the call block until the state changes and sets connectPhase 1.
 */
public void connect( boolean close, boolean retry ) throws CodecException {
	int oldTimeout = timeoutCount;
	long oldStart = timerStart;
	boolean timeoutAdjusted = false;
	// A positive idleLimit temporarily replaces timeoutCount for a blocking open; finally puts the
	// old value back.
	if ( close && retry ) {
		if ( idleLimit > 0 ) {
			timeoutCount = idleLimit;
			timeoutAdjusted = true;
		}
		if ( timeoutCount > 0 ) {
			enqueueCurrentThread();
		}
	}
	else if ( !close && retry ) {
		if ( timeoutCount > 0 ) {
			startTimer();
		}
	}
	try {
		if ( close ) {
			updateFallbackMode();
			if ( !isConnected() ) {
				// Auto-detection runs only before a connection exists. The platform ProxySelector
				// is asked about two URIs built for host and port; an HTTP answer selects protocol
				// 1, a SOCKS answer protocol 3, and otherwise the exclusion list decides between
				// parseProxyRules and no proxy.
				if ( proxySettings != null && proxySettings.autoDetect ) {
					Proxy httpProxy = Proxy.NO_PROXY;
					Proxy socksProxy = Proxy.NO_PROXY;
					try {
						httpProxy = (Proxy) ProxySelector.getDefault().select( new URI(StringDecoder.formatInts( 2740, 5, 111), null, host, port, null, null, null) ).get( 0 );
						socksProxy = (Proxy) ProxySelector.getDefault().select( new URI(StringDecoder.formatInts( 2745, 6, 114), null, host, port, null, null, null) ).get( 0 );
					}
					catch ( Exception e ) {}
					// A selector failure leaves both as NO_PROXY, so the rule-based branches
					// decide.
					if ( httpProxy.type() == Proxy.Type.HTTP ) {
						proxySettings.setHost( ( (InetSocketAddress)httpProxy.address() ).getHostName() );
						proxySettings.setPort( ( (InetSocketAddress)httpProxy.address() ).getPort() );
						proxySettings.setProtocol( 1 );
					}
					else if ( socksProxy.type() == Proxy.Type.SOCKS ) {
						proxySettings.setHost( ( (InetSocketAddress)socksProxy.address() ).getHostName() );
						proxySettings.setPort( ( (InetSocketAddress)socksProxy.address() ).getPort() );
						proxySettings.setProtocol( 3 );
					}
					else if ( !EndpointSettings.matchesExclusionList( host, port, null ) ) {
						parseProxyRules();
					}
					else {
						proxySettings.setProtocol( 0 );
					}
				}
			}
			// hosts on the local list are connected directly
			boolean belongsToLocalList = EndpointSettings.matchesHostList( alternateHost, host, port, null );
			// Hosts on alternateHost's list bypass the proxy even when one is configured.
			if ( proxySettings != null ) {
				proxySettings.enabled = !belongsToLocalList;
			}
			// connect to the proxy or to the target host
			if ( isProxyConfigured() ) {
				transport.setHost( proxySettings.host );
				transport.setPort( proxySettings.port );
			}
			else {
				transport.setHost( host );
				transport.setPort( port );
			}
			authResult = "";
			state = 1;
			protocolStep = 0;
			inputBuffer.reallocate();
			// Clears the previous error, so the wait below and onReceive see a fresh attempt.
			recordError( (Exception)null );
			transport.setAutoNotify( true );
		}
		else {
			if ( state == 0 ) {
				transport.setConnected( false, false );
				return;
			}
			state = 3;
		}
		// connectPhase decides below whether this call waits for a state change.
		connectPhase = retry ? 1 : 2;
		int oldState = state;
		try {
			transport.setConnected( close, retry );
		}
		catch ( CodecException e ) {
			state = 0;
			throw e;
		}
		// Blocking open or close: waits until a callback changes state. On an error the transport
		// is closed and, if it had been connected, onConnectFailed reports it.
		if ( connectPhase == 1 ) {
			// loop until the state has changed
			while ( oldState == state ) {
				try {
					waitRemaining();
				}
				catch ( CodecException e1 ) {
					boolean fireEvent = state == 2;
					state = 0;
					transport.setConnected( false, false );
					if ( fireEvent ) {
						onConnectFailed( e1 );
					}
					throw e1;
				}
			}
		}
	}
	finally {
		if ( timeoutAdjusted ) {
			timeoutCount = oldTimeout;
			if ( restoreTimer ) timerStart = oldStart;
		}
	}
}

/**
 * Writes expectedReturnBytes bytes from sendStartOffset; a null array or a length of 0 does
 * nothing. Requires state 2, otherwise error 1117.
 */
public void sendData( byte[] byteArrayToSend, int sendStartOffset, int expectedReturnBytes ) throws CodecException {
		if ( byteArrayToSend == null ) return;
		if ( expectedReturnBytes == 0 ) return;
		synchronized ( lock ) {
			if ( state != 2 ) {
				throw new CodecException( 1117, StringDecoder.formatInts( 2809, 38, 127) );
			}
			// With a timeout and no timer running, the caller becomes lock owner for the write and
			// is popped afterwards.
			boolean setTimer = timeoutCount > 0 && timerStart == 0L;
			if ( setTimer ) enqueueCurrentThread();
			try {
				transport.writeRange( byteArrayToSend, sendStartOffset, expectedReturnBytes );
			}
			finally {
				if ( setTimer ) {
					timerStart = 0L;
					if ( queueEnabled ) {
						popCallingThread();
					}
				}
			}
		}
	}

/**
 * Writes gapLen bytes starting at firstLen in segments of at most postData bytes, through the TLS
 * session when one is attached. Example: gapLen 10000 and postData 4096 give 4096, 4096 and 1808.
 * State is checked before each segment, so a disconnect stops the rest with error 1117.
 */
public void sendInChunks( byte[] byteArrayToSend, int firstLen, int gapLen, int sendStartOffset, int postData ) throws CodecException {
		synchronized ( lock ) {
			while ( gapLen > 0 ) {
				if ( state != 2 ) {
					throw new CodecException( 1117, StringDecoder.formatInts( 2847, 38, 109) );
				}
				int segmentLen = gapLen > postData ? postData : gapLen;
				TlsProtocol session = transport.session;
				if ( session != null ) {
					session.sendApplicationData( byteArrayToSend, firstLen, segmentLen, sendStartOffset );
				}
				else {
					transport.writeBlocking( byteArrayToSend, firstLen, segmentLen, sendStartOffset );
				}
				firstLen += segmentLen;
				gapLen -= segmentLen;
			}
		}
	}

	public void setDataTimeout( long timeout ) throws CodecException {
		synchronized ( lock ) {
			transport.maxRate = timeout;
		}
	}

/**
 * Builds a base64 token with NtlmMessage. The message object is created once and keeps its target
 * info from serverCertificate or the layer's writer, while the proxy fields are copied on every
 * call. authString carries the challenge as base64 text. A null result gives an empty string, line
 * breaks are removed from the base64 text, and any error becomes CodecException 0.
 */
public String computeAuthResponse( String introVersion, String userName, String password, String hostName, String authString ) {
		if ( ntlmMessage == null ) {
			NtlmMessage message = new NtlmMessage( false, sslRequested, needClientAuth );
			ntlmMessage = message;
			message.preauthFlag = preauthEnabled;
			Source targetInfo;
			if ( useInternalTls() ) {
				targetInfo = serverCertificate;
			}
			else {
				targetInfo = sslLayer != null ? sslLayer.writer : null;
			}
			message.targetInfo = targetInfo;
		}
		NtlmMessage message = ntlmMessage;
		message.sessionId = proxyLogin;
		message.challengeHex = proxyPassword;
		message.responseHex = proxyDomain;
		message.debugEnabled = proxyNtlm;
		try {
			message.useLmResponse = authEnabled;
			byte[] challenge = Base64Codec.getBytesUtf8(Base64Codec.decodeText(authString));
			byte[] bt = ntlmMessage.generateMessage( introVersion, userName, this.userName, password, hostName, challenge );
			if ( bt == null ) return "";
			return Base64Codec.toStringUtf8(Base64Codec.encodeBase64Raw(bt, 0, bt.length, true)).replaceAll( "\r\n", "" );
		}
		catch ( Exception e1 ) {
			throw new CodecException( 0, CodecException.messageOf(e1) );
		}
	}

	/**
	 * Throws error 202 for the first ;-separated name that ProviderSupport.check rejects, but only
	 * when debugOutput is set; * skips all checks.
	 */
	public static void checkRequiredVersions( boolean debugOutput, String versions ) {
		if ( Base64Codec.equalsIgnoreCase(versions.trim(), "*") ) return;
		String[] values = Base64Codec.splitTrim(versions, ";", true);
		for ( int i = 0; i < values.length; i++ ) {
			if ( debugOutput && ProviderSupport.check( values[i], BufferPool.providerEnabled ) <= 0 ) {
				throw new CodecException( 202, TextBuilders.appendTwo( new StringBuilder().append(StringDecoder.formatInts( 4319, 38, 14)), values[i], "." ) );
			}
		}
	}



/**
 * Off the owner thread it queues event 6 and then also finishes on the calling thread. Errors for
 * a socket that is no longer the transport's are ignored.
 */
public void dispatchError( CodecException error, Object socket, Object session ) {
	if ( lockOwner != null && Thread.currentThread() != lockOwner ) {
		SslEventDispatch q = eventQueue;
		q.eventType = 6;
		q.error = error;
		q.owner = socket;
		q.argument = session;
		signalAndWait();
		finishTransportError( error, socket, session, false );
		return;
	}
	if ( transport.socket != socket ) {
		return;
	}
	if ( error != null ) {
		recordError( error );
		notifyOperationResult( StringDecoder.formatInts( 4463, 22, 27), lastError );
	}
	else {
		notifyOperationResult( StringDecoder.formatInts( 4485, 23, 71), lastError );
	}
	finishTransportError( error, socket, session, false );
}

	/**
	 * Applies the result of a socket switch. Stale sockets and calls with connecting true do
	 * nothing. With an error recorded the connection is closed; otherwise the transport moves to
	 * nSocket with a 2-second read timeout and reading resumed. phase ends at 3.
	 */
	public void finishTransportError( CodecException error, Object sSocket, Object nSocket, boolean connecting ) {
		if ( transport.socket != sSocket ) { return; }
		if ( !connecting ) {
			if ( lastError != null ) {
				try {
					connect( false, false );
				}
				catch ( CodecException ec ) {}
			}
			Socket socket = (Socket)nSocket;
			if ( socket != null ) {
				transport.setSocket( socket );
			}
			if ( lastError == null ) {
				if ( socket != null ) {
					transport.configureSocket( socket, false );
					try {
						transport.setReading( false );
						socket.setSoTimeout( 2000 );
					}
					catch ( Exception e ) {}
				}
			}
			else {
				try {
					connect( false, false );
				}
				catch ( CodecException ec ) {}
			}
			if ( state == 2 || error != null ) {
				onConnectResult( error );
			}
			phase = 3;
		}
	}

	/**
	 * Queues the event only when dispatchLogEvents is set; otherwise the listener is called on
	 * whatever thread reports.
	 */
	public void notifyOperationResult( String event, CodecException travelTime ) {
		if ( dispatchLogEvents && lockOwner != null && Thread.currentThread() != lockOwner ) {
			SslEventDispatch q = eventQueue;
			q.eventType = 7;
			q.serverName = event;
			q.error = travelTime;
			signalAndWait();
			return;
		}
		if ( travelTime == null ) {
			notifyListenerEvent( event, 0, "OK", "" );
		}
		else {
			notifyListenerEvent( event, travelTime.errorCode, travelTime.getMessage(), "" );
		}
	}

	public void notifyListenerEvent( String event, int errorCode, String errorMessage, String errorAction ) {
		if ( connectionListener != null ) {
			(	( SslSocketConnection)connectionListener).onAlert( event, errorCode, errorMessage );
		}
	}

	/**
	 * Collects data per host:port of the listener's recordWriter in its sessionTable and passes on
	 * at most one complete record per call; a second record already in the buffer waits for the
	 * next call.
	 */
	public void bufferPerHostData( byte[] hostData, boolean echo ) {
		if ( connectionListener != null ) {
			SslSocketConnection session = (	( SslSocketConnection)connectionListener);
			BaseFileStream writer = session.recordWriter;
			String hostName = writer.host;
			int hostPort = writer.port;
			String currentConnection = hostName + ":" + hostPort;
			BufferHolder dataBuffer;
			if ( !session.sessionTable.containsKey( currentConnection ) ) {
				dataBuffer = new BufferHolder();
				session.sessionTable.put( currentConnection, dataBuffer );
			}
			else {
				dataBuffer = (BufferHolder)session.sessionTable.get( currentConnection );
			}
			dataBuffer.append( hostData );
			// the first four bytes carry the record length
			int expectedDataLength = Base64Codec.readInt(dataBuffer.toByteArray(), 0, 4);
			// A record is dispatched once the buffer holds the prefix and that many bytes after it.
			// Then those bytes and the 4-byte prefix are removed.
			if ( dataBuffer.size >= expectedDataLength + 4 ) {
				session.settings.dispatchData( dataBuffer.copyRange( 4, expectedDataLength + 4 ), hostName, hostPort );
				dataBuffer.removeRange( 0, expectedDataLength + 4 );
			}
		}
	}

	@Override
	public void logMessage( int level, String message ) {
		if ( connectionListener != null ) {
			LogSink logger = (	( SslSocketConnection)connectionListener).stream;
			if ( logger != null ) {
				logger.logMessage( level, message );
			}
		}
	}

	/**
	 * Empty hooks for subclasses; the transport callbacks and the proxy handlers call them at
	 * fixed points.
	 */
	public void onSendReady() {
	}

	public void onDebugLine( int type, String line, String url ) {
	}

	public void onRawBytes( int len, byte[] body ) {
	}

	public void onRawInput( byte[] body ) {
	}

	public void onCleanup() {
	}

	// The transport's worker threads run as daemon threads when set.
	public boolean daemon;

	// Bytes sent (direction 0) or received (1) go to the log file while one is open.
	public void traceBytes( int direction, byte[] data, int offset, int length ) {
		if ( logStream != null && length > 0 ) {
			try {
				logStream.write( data, offset, length );
			}
			catch ( IOException e ) {}
		}
	}
}
