package app.text;
import nts.BaseFileStream;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket handler built on {@link SslClientSession}.
 */

public class SslSocketHandler extends SslClientSession {

    public SSLContext sslContext;
    public KeyManager[] keyManagers;
    public X509TrustManager[] trustManagers;


    /**
     * Class constructor.
     *
     * @param state Initial channel state object.
     * @param socket Object handed to the base class constructor.
     * @throws Exception Thrown by the base class constructor.
     */
    public SslSocketHandler(ChannelBase state, Object socket) throws Exception {
        super(state, socket);
        // defaults
        try {
            digestName = cipherMode = TrustManagerFactory.getDefaultAlgorithm();
        }
        catch (Exception ignore) {
        }
        // initialize a default context once; failures are ignored
        try {
            SSLContext.getInstance(protocol).init(null, null, null);
        }
        catch (Exception ignore) {
        }
    }


    /**
     * Gets the current secure context object.
     *
     * @return Context object set during initialization.
     */
    public Object getContext() {
        return sslContext;
    }


    /**
     * Enables the selected protocols that the socket supports.
     *
     * @param logProtocols Passed to the base class method.
     */
    public void configureCipherSuites(boolean logProtocols) {

        String[] possible;
        Vector<String> rec;
        StringBuilder list;

        super.configureCipherSuites(logProtocols);

        possible = sslSocket.getSupportedProtocols();
        rec = new Vector<String> ();
        list = new StringBuilder();

        for (int i = 0; i < BIT_MASKS.length; i++) {
            if ((maskBits & BIT_MASKS[i]) != 0) {
                boolean missing = true;
                for (int j = 0; j < possible.length; j++) {
                    if (SUPPORTED_PROTOCOLS[i].equals(possible[j])) {
                        rec.addElement(SUPPORTED_PROTOCOLS[i]);
                        list.append(list.length() > 0 ? "; " + SUPPORTED_PROTOCOLS[i] : SUPPORTED_PROTOCOLS[i]);
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    fireSSLStatus(SUPPORTED_PROTOCOLS[i] + StringDecoder.lookupText(328, 37, 30));
                }
            }
        }

        if (list.length() == 0) {
            Exception ee = new Exception(StringDecoder.lookupText(365, 73, 118));
            recordError(ee);
            fireSSLStatus(ee.getMessage());
        }
        else {
            fireSSLStatus(StringDecoder.lookupText(438, 30, 42) + list.toString() + "]");
            sslSocket.setEnabledProtocols(rec.toArray(new String[rec.size()]));
        }
    }


    /**
     * Loads the default trust managers, each wrapped in a {@link ValidatingTrustManager}.
     *
     * @throws CodecException For any error while creating the trust managers.
     */
    public void flushBuffers() throws CodecException {

        try {
            trustManagers = null;

            TrustManagerFactory manager;
            if (peerName.length() == 0) {
                manager = TrustManagerFactory.getInstance(digestName);
            }
            else {
                manager = TrustManagerFactory.getInstance(digestName, peerName);
            }
            manager.init((KeyStore)null);
            TrustManager[] list = manager.getTrustManagers();

            trustManagers = new X509TrustManager[list.length];
            for (int i = 0; i < list.length; i++) {
                trustManagers[i] = new ValidatingTrustManager((X509TrustManager)list[i]);
            }
        }
        catch (Exception ee) {
            throw new CodecException(ee);
        }
    }


    /**
     * Clears the context object.
     */
    public void closeStreams() {
        sslContext = null;
    }


    /**
     * Wraps a connected socket in an SSL socket.
     * <p/>
     * A valid session from an earlier connection is put back into the session cache of the new context.
     * </p>
     * <p/>
     * Errors are not thrown directly; they are passed to {@link #recordError} and raised by the pending error check
     * at the end.
     * </p>
     *
     * @param connection Connected socket to use in the handshake.
     * @param remoteHost Remote host name; the socket address is used if it is empty.
     * @param localOnly  True to skip the host check of a stored session.
     * @param sessData   Stored session object from an earlier connection.  Ignored if it is invalid or belongs to another host.
     * @param autoClose  True to close the underlying socket when the SSL socket is closed.
     * @throws CodecException From the pending error check.
     */
    public void connectSocket(Socket connection, String remoteHost, boolean localOnly, Object sessData, boolean autoClose) throws CodecException {

        SSLSession session;

        try {
            // drop a stored session that is no longer valid or belongs to another host
            if (sessData != null && sessData instanceof SSLSession) {
                session = (SSLSession)sessData;
                if (!session.isValid()) {
                    fireSSLStatus(StringDecoder.lookupText(0, 69, 8));
                    sessData = null;
                }
                else if (!localOnly) {
                    SocketAddress sa = connection.getRemoteSocketAddress();
                    if (sa instanceof InetSocketAddress) {
                        InetSocketAddress ia = (InetSocketAddress)sa;
                        String hostName = ia.getHostName();
                        if (hostName == null || hostName.length() == 0) {
                            hostName = ia.getAddress().getHostAddress();
                        }
                        if (hostName == null) {
                            hostName = "";
                        }
                        if (!hostName.equals(session.getPeerHost())) {
                            fireSSLStatus(StringDecoder.lookupText(69, 67, 109) + session.getPeerHost() + StringDecoder.lookupText(
                            136, 31, 92) + hostName + "\"");
                            sessData = null;
                        }
                    }
                }
            }
            if (sessData == null || sslContext == null) {
                if (statusText.length() == 0 || statusText.equals("*")) {
                    sslContext = SSLContext.getInstance(protocol);
                }
                else {
                    sslContext = SSLContext.getInstance(protocol, statusText);
                }
                if (keyManagers == null) {
                    dispose2();
                }
                if (trustManagers == null) {
                    flushBuffers();
                }
                sslContext.init(keyManagers, trustManagers, null);
            }

            String peer = remoteHost;
            if (peer == null || peer.trim().length() == 0) {
                peer = connection.getInetAddress().getHostAddress();
            }
            int port = connection.getPort();

            fireSSLStatus(StringDecoder.lookupText(167, 20, 116));
            sslSocket = (SSLSocket)sslContext.getSocketFactory().createSocket(connection, peer, port, autoClose);

            // put the stored session into the context's session cache through reflection
            if (sessData != null && sessData instanceof SSLSession) {
                try {
                    SSLSession data = (SSLSession)sessData;
                    SSLSessionContext context = data.getSessionContext();
                    context.setSessionCacheSize(100);
                    Field field = context.getClass().getDeclaredField(StringDecoder.lookupText(187, 20, 103));
                    field.setAccessible(true);
                    Object table = field.get(context);
                    Method method = table.getClass().getDeclaredMethod(StringDecoder.lookupText(207, 3, 30), Object.class, Object.class);
                    method.setAccessible(true);
                    String ip = String.format(StringDecoder.lookupText(210, 5, 99), connection.getInetAddress().getHostAddress(), String.valueOf(
                    connection.getPort()));
                    String host = String.format(StringDecoder.lookupText(215, 5, 43), connection.getInetAddress().getHostName(), String.valueOf(
                    connection.getPort())).toLowerCase();
                    method.invoke(table, ip, data);
                    method.invoke(table, host, data);
                }
                catch(NoSuchFieldException ignore) {
                    // the session context class has no such field
                    fireSSLStatus(StringDecoder.lookupText(220, 79, 71));
                }
                catch (Exception ee) {
                    fireSSLStatus(StringDecoder.lookupText(299, 29, 28) + ee.getMessage());
                }
            }
        }
        catch (Exception ee) {
            recordError(new CodecException(ee));
        }

        rethrowPendingError();
    }

    /**
     * Creates the key manager list if a key profile is set.
     */
    public void dispose2() {
        if (buffer != null) {
            keyManagers = new X509KeyManager[] {new ProfileKeyManager()};
        }
        else {
            keyManagers = null;
        }
    }



    /**
     * Sets the internal context object.
     *
     * @param o Context object to attach.
     */
    public void attach(Object o) {
        sslContext = (SSLContext)o;
    }


    // inner classes

    /**
     * Trust manager that runs the default checks and then the handler's own checks on the certificate chain.
     * <p/>
     * The result is reported through the authentication events, which may accept or reject the chain.
     * </p>
     */
    public class ValidatingTrustManager implements X509TrustManager {

        public X509TrustManager delegate;


        /**
         * Class constructor with the default trust manager.
         *
         * @param mgr The default trust manager to delegate to.
         */
        public ValidatingTrustManager(X509TrustManager mgr) {
            delegate = mgr;
        }


        public void checkClientTrusted(X509Certificate[] chain, String ignore) throws CertificateException {
            validateChain(chain, ignore, false);
        }


        public void checkServerTrusted(X509Certificate[] chain, String ignore) throws CertificateException {
            validateChain(chain, ignore, true);
        }


        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }


        /**
         * Working method for trust checks.
         *
         * @param chain    The certificate chain presented by the peer.
         * @param ignore   Authentication type passed to the default trust manager.
         * @param cliMode  True to check a server chain, false to check a client chain.
         * @throws CertificateException If the chain is not accepted.
         */
        public final void validateChain(X509Certificate[] chain, String ignore, boolean cliMode) throws CertificateException {

            CertificateException ee;
            String message;

            // run the default trust manager check first
            try {
                if (cliMode) {
                    delegate.checkServerTrusted(chain, ignore);
                }
                else {
                    delegate.checkClientTrusted(chain, ignore);
                }
                message = StringDecoder.lookupText(508, 36, 84);
                ee = null;
            }
            catch (CertificateException caught) {
                ee = caught;
                message = StringDecoder.lookupText(544, 50, 13) + ee.getMessage() + "\"";
            }

            String source = "";
            String target = "";
            String newCode = "";

            if (chain != null && chain.length > 0) {
                X509Certificate xcert = chain[0];
                newCode = certificateFingerprint(xcert);
                source = xcert.getSubjectDN().toString();
                target = xcert.getIssuerDN().toString();

                if (cliMode && ee != null && xcert.equals(reader)) {
                    message = StringDecoder.lookupText(594, 34, 107);
                    ee = null;
                }

                // check the whole chain against the saved list; a match clears the error,
                // otherwise the chain is rejected
                if (closing) {

                    Vector<String> alist = new Vector<String>();
                    for (int i = 0; i < chain.length; i++) {
                        alist.add(certificateFingerprint(chain[i]));
                    }
                    String[] lose = new String[1];
                    String[] save = new String[1];
                    int ok = ByteCodec.checkCertificate(new Source(7, newCode, "", "*"), alist,
                                                         "", "",
                                                         0, "", "", lose, save, true);
                    if (ok == 0) {
                        message = StringDecoder.lookupText(628, 13, 74);
                        ee = null;
                    }
                    else {
                        message = StringDecoder.lookupText(641, 17, 90);
                        ee = new CertificateException(message);
                    }
                }

                // if still not trusted and a saved chain is set, check the issuers against it
                if (cliMode && ee != null && !Base64Codec.isNullOrEmpty(errorText)) {
                    Vector<String> alist = new Vector<String>();
                    for (int i = 1; i < chain.length; i++) {
                        alist.add(certificateFingerprint(chain[i]));
                    }
                    String[] lose = new String[1];
                    String[] save = new String[1];
                    int ok = ByteCodec.checkCertificate(new Source(7, newCode, "", "*"), alist,
                                                         errorText, "",
                                                         0, "", "", lose, save, false);
                    if (ok == 0) {
                        message = StringDecoder.lookupText(658, 62, 100);
                        ee = null;
                    }
                    else {
                        message = StringDecoder.lookupText(720, 75, 96);
                    }
                }

                // append the fingerprints of the rest of the chain when the handler asks for it
                if (handler instanceof BaseFileStream) {
                    BaseFileStream fs = (BaseFileStream)handler;
                    if (fs.useInternalTls() ? fs.allowSecure : fs.allowPlain) {
                        for (int i = 1; i < chain.length; i++) {
                            newCode = MessageBuilder.concatBuilder(newCode, "\r\n").append(certificateFingerprint(chain[i])).toString();
                        }
                    }
                }
            }

            boolean[] result = {ee == null};

            if (cliMode) {
                byte[] data = Base64Codec.getBytesUtf8(newCode);
                writer = new Source(data);
                fireSSLServerAuthentication(data, source, target, message, result);
            }
            else {
                authenticateServer(Base64Codec.getBytesUtf8(newCode), source, target, message, result);
            }

            if (!result[0]) {
                if (ee == null) {
                    ee = new CertificateException(StringDecoder.lookupText(795, 30, 78));
                }
                throw ee;
            }
        }
        
    }


    /**
     * Key manager that supplies the alias, certificate chain and private key of the configured key profile.
     */
    public class ProfileKeyManager implements X509KeyManager {


        /**
         * Chooses the profile's key name if its alias ends with one of the key types.
         * @param strings accepted key types
         * @param principals accepted issuers (not used)
         * @param socket connection socket (not used)
         * @return key name of the profile, or <code>null</code> if none matches
         */
        public String chooseClientAlias(String[] strings, Principal[] principals, Socket socket) {
            synchronized(lock) {
                if (buffer != null) {
                    String name = buffer.getAlias();
                    for (int i = 0; i < strings.length; i++) {
                        if (name.endsWith(strings[i])) {
                            return buffer.getKeyName();
                        }
                    }
                }
                return null;
            }
        }


        /**
         * Chooses the profile's key name if its hash ends with the key type.
         * @param s accepted key type
         * @param principals accepted issuers (not used)
         * @param socket connection socket (not used)
         * @return key name of the profile, or <code>null</code> if it does not match
         */
        public String chooseServerAlias(String s, Principal[] principals, Socket socket) {
            synchronized(lock) {
                return buffer != null && buffer.getKeyType().endsWith(s) ? buffer.getKeyName() : null;
            }
        }


        /**
         * Returns the certificate chain of the profile.
         * @param s alias (not used)
         * @return chain, empty if no profile is set, or <code>null</code> if an error occurs
         */
        public X509Certificate[] getCertificateChain(String s) {
            try {
                Certificate[] chain = buffer != null ? buffer.getCertificateChain() : null;
                int size = chain != null ? chain.length : 0;
                X509Certificate[] decoded = new X509Certificate[size];
                for (int i = 0; i < size; i++) {
                    decoded[i] =  (X509Certificate)chain[i];
                }                
                return decoded;
            }
            catch (Exception ex) {
                recordError(new CodecException(ex));
                return null;
            }
        }


        /**
         * Not supported.
         *
         * @param string     Key type.
         * @param strings    Accepted issuers.
         * @return Always <code>null</code>.
         */
        public String[] getClientAliases(String string, Principal[] strings) {
            return null;
        }


        /**
         * Not supported.
         *
         * @param string     Key type.
         * @param strings    Accepted issuers.
         * @return Always <code>null</code>.
         */
        public String[] getServerAliases(String string, Principal[] strings) {
            return null;
        }


        /**
         * Returns the private key of the profile.
         * @param s alias (not used)
         * @return private key, or <code>null</code> if none is available or an error occurs
         */
        public PrivateKey getPrivateKey(String s) {
            try {
                return buffer != null ? buffer.getPrivateKey() : null;
            }
            catch (Exception ex) {
                recordError(new CodecException(ex));
                return null;
            }
        }
    }

}
