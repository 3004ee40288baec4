/*
 * Configures and runs the client side of an SSLSocket handshake and records what was negotiated.
 * configureCipherSuites turns cipherSuites into the socket's enabled list: it expands "*", filters
 * by a strength read from each suite name and can move marked suites first, and it needs sslSocket
 * to be set. startHandshake runs the handshake inline, or on a new thread when a handler exists.
 * Each success or IOException goes through handshakeCompleted under the lock, which sets a shared
 * done flag once, reports status, fills sessionInfo on success and notifies waiters.
 * rethrowPendingError clears pendingError before throwing it.
 */
package app.text;

import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class SslClientSession extends ChannelBase
{
//****************************************************************************

    public static final String DEFAULT_TEXT = StringLookup.toTripleString2(0, 7, 38);

    public static final String DEFAULT_MODE;

    static
    {
        StringLookup.toTripleString2(7, 3, 127);
        DEFAULT_MODE = StringLookup.toTripleString2(10, 3, 67);
    }

    public static final String[] SUPPORTED_PROTOCOLS =
        new String[] {
            StringLookup.toTripleString2(13, 5, 5),
            StringLookup.toTripleString2(18, 7, 101),
            StringLookup.toTripleString2(25, 7, 84),
            StringLookup.toTripleString2(32, 5, 39),
            StringLookup.toTripleString2(37, 10, 4),
            ""};
            
    /**
     * These are six disjoint two-bit masks covering bits 0 to 11: 192 is bits 6-7, 768 bits 8-9,
     * 3072 bits 10-11, 48 bits 4-5, 12 bits 2-3 and 3 bits 0-1. Their OR is 4095.
     */
    public static final int[] BIT_MASKS = new int[] {192, 768, 3072, 48, 12, 3};

//****************************************************************************

    public SSLSocket sslSocket;
    /**
     * The minimum strength a suite must reach to stay enabled. Zero turns the strength filter off
     * in configureCipherSuites.
     */
    public int       minStrength;
    public Socket    socket;
    
    public String            protocol     = SslClientSession.DEFAULT_MODE;
    public String            statusText   = "";
    /**
     * When true, configureCipherSuites moves suites that contain a given marker to the front of
     * the list.
     */
    public boolean           reorderSuites = false;
    /**
     * The suite names to enable. A single "*" entry, the constructor default, stands for the
     * socket's own enabled or supported list.
     */
    public String[]          cipherSuites;
    
//****************************************************************************

    public String cipherMode  = SslClientSession.DEFAULT_TEXT;
    public String digestName  = SslClientSession.DEFAULT_TEXT;
    public String peerName    = "";

//****************************************************************************

    public Hashtable sessionInfo = new Hashtable(6);
  
    /**
     * Chooses whether "*" expands to the socket's enabled suites (true) or its supported suites
     * (false).
     */
    public boolean       useEnabledSuites;
    /**
     * 4032 is the OR of the first three entries of BIT_MASKS (192|768|3072), so those mask bits
     * start set and the other three (48, 12, 3) start clear.
     */
    public int           maskBits   = 4032;

//****************************************************************************

    public Source       buffer            = null;
    public ChannelBase  handler;
    public Source       reader            = null;
    public Source       writer            = null;
    public boolean      closing           = false;
    public String       errorText         = "";

//****************************************************************************

    public SslClientSession(ChannelBase ChannelBase, Object lock)
    {
        super(lock);
        
        cipherSuites        = new String[] {"*"};
        handler             = ChannelBase;
        // The comparison is numeric, so any version from 5.0 upward selects the enabled list
        // instead of the supported list.
        useEnabledSuites    = ChannelBase.runtimeVersionNumber >= 5.0;
    }

//****************************************************************************

    public static void completeHandshake(SslClientSession session, CodecException error, boolean[] done)
    {
        // handshakeCompleted ends with lock.notifyAll, so this method, like every caller of it,
        // must hold the lock's monitor.
        session.handshakeCompleted(error, done);
    }

//****************************************************************************

    public void attach(Object obj)
    {
        throw null;
    }

//****************************************************************************

    public void configureCipherSuites(boolean userMode)
    {
        // Builds the list in three steps: expand "*", drop suites below minStrength, then
        // optionally reorder. sslSocket must already be set, because it is read here and
        // configured at the end.
        String[] suites = cipherSuites;

        // An empty cipherSuites array skips both expansion and filtering, so the socket ends up
        // with no suites enabled.
        if (suites.length != 0)
        {
            if (suites[0].equals("*"))
            {
                if (useEnabledSuites)
                {
                    suites = sslSocket.getEnabledCipherSuites();
                }
                else
                {
                    suites = sslSocket.getSupportedCipherSuites();
                }
            }
            else
            {
                // No copy is made here. With minStrength at zero, the reordering below swaps
                // entries of the cipherSuites field itself.
                suites = cipherSuites;
            }

            if (minStrength != 0)
            {
                Vector strongSuites = new Vector();

                for (int i = 0; i < suites.length; i++)
                {
                    String suite = suites[i];
                    String upper = suite.toUpperCase();
                    // Suites that lack this marker get strength zero, so inside this filter they
                    // survive only when minStrength is negative.
                    int withPos = upper.indexOf(StringLookup.toTripleString2(47, 6, 99));
                    int strength;

                    if (withPos != -1)
                    {
                        // the key strength is read from the cipher part of the suite name
                        int cipherPos = TextUtil.formattedLength(53, 6, 17, withPos);
                        String cipherPart = upper.substring(cipherPos);
                        int keyPos;

                        // Each known cipher prefix sets a default strength and the keyPos from
                        // which numeric tokens are looked for. An unknown prefix leaves strength
                        // at zero and keyPos at -1, so the whole upper-case name is scanned.
                        if (cipherPart.startsWith(StringLookup.toTripleString2(59, 12, 43)))
                        {
                            keyPos = TextUtil.formattedLength(71, 12, 95, cipherPos);
                            strength = 96;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(83, 8, 21)))
                        {
                            keyPos = TextUtil.formattedLength(91, 8, 9, cipherPos);
                            strength = 128;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(99, 7, 57)))
                        {
                            keyPos = TextUtil.formattedLength(106, 7, 6, cipherPos);
                            strength = 0;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(113, 3, 32)))
                        {
                            keyPos = TextUtil.formattedLength(116, 3, 105, cipherPos);
                            strength = 0;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(119, 9, 95)))
                        {
                            keyPos = TextUtil.formattedLength(128, 9, 13, cipherPos);
                            strength = 40;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(137, 7, 119)))
                        {
                            keyPos = TextUtil.formattedLength(144, 7, 88, cipherPos);
                            strength = 56;
                        }
                        else if (cipherPart.startsWith(StringLookup.toTripleString2(151, 12, 66)))
                        {
                            keyPos = TextUtil.formattedLength(163, 12, 25, cipherPos);
                            strength = 168;
                        }
                        else
                        {
                            strength = 0;
                            keyPos = -1;
                        }

                        // keyPos is pre-incremented before use, so -1 becomes 0 and the scan
                        // starts at the beginning of the name.
                        StringTokenizer tokenizer = new StringTokenizer(upper.substring(++keyPos), "_");

                        // Every token that parses as an integer overwrites strength, so the last
                        // numeric one wins: the tokens "256", "CBC", "SHA" give 256. When no token
                        // is numeric, the prefix default is kept.
                        while (tokenizer.hasMoreTokens())
                        {
                            try
                            {
                                strength = Integer.parseInt(tokenizer.nextToken());
                            }
                            catch (Exception ex)
                            {}
                        }
                    }
                    else
                    {
                        strength = 0;
                    }

                    // Suites that pass keep their original relative order.
                    if (strength >= minStrength)
                    {
                        strongSuites.addElement(suite);
                    }
                }

                suites = (String[]) strongSuites.toArray(new String[strongSuites.size()]);
            }
        }

        // The matching suites are partitioned in place. With [A, Bx, C, Dx], where the x entries
        // match, i=1 swaps into slot 0 to give [Bx, A, C, Dx], and i=3 swaps into slot 1 to give
        // [Bx, Dx, C, A]. Matching suites keep their order, but the others may not.
        if (reorderSuites)
        {
            // move the matching suites to the front
            int next = 0;

            for (int i = 0; i < suites.length; i++)
            {
                if (suites[i].contains(StringLookup.toTripleString2(175, 5, 34)))
                {
                    if (next < i)
                    {
                        String suite = suites[next];
                        suites[next] = suites[i];
                        suites[i] = suite;
                    }

                    next++;
                }
            }
        }

        // Joins the final list with "; " separators for the status message, with no separator
        // after the last entry.
        StringBuffer text = new StringBuffer();

        for (int i = 0; i < suites.length; i++)
        {
            text.append(suites[i]);

            if (i < suites.length - 1)
            {
                text.append("; ");
            }
        }

        fireSSLStatus(StringLookup.toTripleString2(180, 34, 59) + text + "]");

        // The socket gets exactly the computed list, and client mode is set afterwards from
        // userMode.
        sslSocket.setEnabledCipherSuites(suites);
        sslSocket.setUseClientMode(userMode);
    }

//****************************************************************************

    public boolean isSslSocket(Socket socket)
    {
        return socket instanceof SSLSocket;
    }

//****************************************************************************

    public Hashtable getSessionInfo()
    {
        return sessionInfo;
    }

//****************************************************************************

    public void rethrowPendingError() throws CodecException
    {
        // The status message is reported first. pendingError is cleared before it is thrown, so
        // each pending error reaches a caller only once.
        RuntimeException error = pendingError;

        if (error != null)
        {
            fireSSLStatus(error.getMessage());

            CodecException pending = pendingError;
            pendingError = null;
            throw pending;
        }
    }

//****************************************************************************

    public void setCipherSuites(String suites)
    {
        // Splits on ";" and trims each part, so "A; B" gives ["A", "B"]. Consecutive separators
        // produce no empty entry, but a part made only of spaces becomes an empty string.
        StringTokenizer  tokenizer = new StringTokenizer(Base64Codec.nullToEmpty(suites), ";");
        Vector parts = new Vector();
        
        while (tokenizer.hasMoreTokens())
        {
            parts.addElement(tokenizer.nextToken().trim());
        }

        // Replaces the whole array, so a later configureCipherSuites expands "*" only if the text
        // was exactly that.
        cipherSuites = new String[parts.size()];
        parts.toArray(cipherSuites);
    }

//****************************************************************************

    public void closeStreams()
    {       
        throw null;
    }

//****************************************************************************

    public void flushBuffers() throws CodecException
    {       
        throw null;
    }
    
//****************************************************************************

    public Object getContext()
    {
        throw null;
    }    

//****************************************************************************

    public void connectSocket(Socket socket, String host, boolean forceShutdown, Object connectAttempt, boolean useSOCKS)
        throws CodecException
    {
        throw null;
    }

//****************************************************************************

    public String certificateFingerprint(X509Certificate cert)
    {
        try
        {
            return Base64Codec.toStringUtf8(Base64Codec.buildSignedBlockDefault(cert.getEncoded()));
        }
        catch (Exception ex)
        {
            // Any exception from encoding or conversion returns an empty string instead of
            // propagating.
            return "";
        }
    }

//****************************************************************************

    public void finishHandshake(CodecException hSok, Object connectAttempt, Object connectThread)
    {
        throw null;
    }

//****************************************************************************

    public final void handshakeCompleted(final CodecException error, final boolean done[])
    {
        // The shared done flag makes completion run only once. A second call returns at once
        // without reporting, finishing or notifying.
        if (done[0])
        {
            return;
        }
        
        done[0] = true;

        if (error == null)
        {
            // session stays null when sslSocket is null, and the two status lines then show null.
            SSLSession session = sslSocket == null ? null : sslSocket.getSession();

            fireSSLStatus(StringLookup.toTripleString2(214, 54, 101) + 
                           (session == null ? null : session.getCipherSuite()));
            fireSSLStatus(StringLookup.toTripleString2(268, 22, 38) + 
                            (session != null ? session.getProtocol() : null));
            
            // Any exception while parsing the suite or filling sessionInfo is swallowed. Because
            // Hashtable rejects null values, a failure partway through can leave sessionInfo
            // partly filled and line2 unreported.
            try
            {
                CipherNames parts = CipherNames.parse(
                    CipherNames.normalize(session.getCipherSuite(), BufferPool.providerEnabled),
                    BufferPool.relaxed);

				String line1 = StringLookup.toTripleString2(290, 37, 117) + session.getProtocol()
					+ StringLookup.toTripleString2(327, 9, 5) + parts.name
					+ StringLookup.toTripleString2(336, 18, 20) + (parts.keyLength * 8);
                // Block size and MAC length are added only when isStreamCipher is false. The MAC
                // length is formatted by longToHex with a width argument of 4.
                if (!parts.isStreamCipher())
                {
                    line1 += StringLookup.toTripleString2(354, 7, 100) + parts.blockSize()
                    + StringLookup.toTripleString2(361, 16, 25) + Base64Codec.longToHex(parts.macLength(), 4);
                }
                String line2 = line1 + StringLookup.toTripleString2(377, 15, 108) 
                            + parts.describe() 
                            + StringLookup.toTripleString2(392, 24, 22) + parts.keyLength;

				sessionInfo.put(StringLookup.toTripleString2(416, 20, 55), session.getProtocol());
				sessionInfo.put(StringLookup.toTripleString2(436, 19, 4), parts.name);
                sessionInfo.put(StringLookup.toTripleString2(455, 24, 34), parts.code);
                // keyLength is stored twice as strings: once multiplied by eight and once as it
                // is.
                sessionInfo.put(StringLookup.toTripleString2(479, 20, 44), parts.keyLength * 8 + "");
                sessionInfo.put(StringLookup.toTripleString2(499, 24, 11), parts.describe());
                sessionInfo.put(StringLookup.toTripleString2(523, 28, 49), parts.keyLength + "");
                
                fireSSLStatus( line2);
            }
           
            catch (Exception ex)
            { 
            }
        }
        else
        {
            // On failure the error is recorded both on this session and on the handler before
            // finishHandshake runs.
            fireSSLStatus(StringLookup.toTripleString2(551, 18, 72) + error.getMessage());
            
            recordError((Exception)error);
            
            handler.recordError((Exception)error);
        }

        finishHandshake(error, socket, sslSocket);

        // Wakes threads waiting on lock. The caller must hold the lock's monitor, or notifyAll
        // throws IllegalMonitorStateException.
        lock.notifyAll();
    }

//****************************************************************************

    public void startHandshake(boolean sync) throws CodecException
    {      
        // A one-element array, so that the worker thread, handshakeCompleted and the waiting loop
        // below all see the same flag.
        final boolean[] done = new boolean[] {false};


        fireSSLStatus(StringLookup.toTripleString2(569, 28, 45));

        // With a handler present, the handshake runs on a new thread and this method may return
        // before it finishes. Without a handler, it runs on the calling thread.
        boolean threaded = handler != null;

        if (threaded)
        {
            Thread thread = new Thread()
            {
                public void run()
                {
                    try
                    {                    
                        sslSocket.startHandshake();

                        // Completion is reported under lock, so setting done and calling notifyAll
                        // happen while holding the monitor that waiters use.
                        synchronized (lock)
                        {
                            handshakeCompleted(null, done);
                        }
                    }

                    catch (IOException ex)
                    {
                        synchronized (lock)
                        {
                            String myText = StringLookup.toTripleString2(597, 38, 40) + ex.getMessage() + ".";

                            // The IOException is wrapped as CodecException 13003 with its message,
                            // and passed to handshakeCompleted instead of being thrown from the
                            // thread.
                            CodecException x = new CodecException(13003, myText);
                            handshakeCompleted(x, done);
                        }
                    }
                }
            };

            thread.start();
        }
        else
        {
            try
            {
                sslSocket.startHandshake();
                synchronized (lock)
                {
                    handshakeCompleted(null, done);
                }
            }

            catch (IOException ex)
            {
                synchronized (lock)
                {
                    String myText = StringLookup.toTripleString2(635, 38, 115) + ex.getMessage() + ".";
    
                    handshakeCompleted(new CodecException(13003, myText), done);
                }
            }
        }
        
        // Throws any error that is already pending before deciding whether to wait.
        rethrowPendingError();

        // Asynchronous callers return here, even while a threaded handshake is still running.
        if (!sync)
        {
            return;
        }

        synchronized(lock)
        {
            // Loops until done is set, rethrowing any pending error on each pass. Without a
            // handler it polls with a 100 ms wait, which notifyAll can also end early; interrupts
            // are ignored.
            while (true)
            {
                rethrowPendingError();

                if (done[0])
                {
                    break;
                }
                
                if (handler != null)
                {
                    handler.waitRemaining();
                }       
                else
                {
                    try
                    {
                        lock.wait(100);
                    }
                    catch (InterruptedException ex)
                    {}                
                }
            }
        }

        // Reached only in synchronous mode, once done is set and no error is pending.
        fireSSLStatus(StringLookup.toTripleString2(673, 29, 54));
    }

//****************************************************************************

    public void fireSSLStatus(String status)
    {    
        throw null;        
    }    
    
//****************************************************************************

    public void fireSSLServerAuthentication(byte[] fingerprint, 
                                                String bannerText, 
                                                String cipherMode, 
                                                String peerName, 
                                                boolean[] validate)
    {
        throw null;
    }

//****************************************************************************

    public void authenticateServer(byte[] fingerprint, 
                                       String bannerText, 
                                       String cipherMode, 
                                       String peerName, 
                                       boolean[] validate)
    {
        throw null;
    }

//****************************************************************************

    public void dispose2()
    {
        throw null;
    }

//****************************************************************************
}
