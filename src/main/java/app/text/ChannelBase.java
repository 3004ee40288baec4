package app.text;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

/**
 * Base of the SDK's channels: the lock their methods synchronise on, the thread that owns it,
 * the timeout timer (timeoutCount units of timeoutUnit ms from timerStart), the last error and the
 * log file, and the option dispatch the subclasses hand unknown keys to.
 */
public class ChannelBase {
    public static final Platform platform = new Platform();
    public static final double runtimeVersionNumber = Runtime.version().feature();

    public Object lock;
    public Thread lockOwner;
    public Vector waitingThreads = new Vector();
    public CodecException lastError;
    public CodecException pendingError;
    public int timeoutCount;
    public int timeoutUnit = 1000;
    public long timerStart;
    public boolean restoreTimer;
    public int pollCount;
    public long pollStart;
    public boolean queueEnabled;
    public boolean lineMode;
    public boolean persistent;
    public boolean connected;
    public boolean echoEnabled;
    public boolean relaxed;
    public int level;
    public int flags;
    public String logFile = "";
    public OutputStream logStream;
    public BufferHolder dumpSink;
    public EncodingSelector options = new EncodingSelector(false);

    public ChannelBase(Object lock) {
        this.lock = lock == null ? this : lock;
    }

    public void setLock(Object key) {
        this.lock = key;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setRelaxedFlag(boolean relaxed) {
        this.relaxed = relaxed;
    }

    /** The built-in TLS engine is used instead of the platform's once the relaxed flag is set. */
    public boolean useInternalTls() {
        return relaxed;
    }

    public void startTimer() {
        timerStart = System.currentTimeMillis();
    }

    public void stopTimer() {
        timerStart = 0L;
    }

    public void resetTimer() {
        if (timerStart != 0L) {
            startTimer();
        }
    }

    public void recordError(Exception e) {
        lastError = e == null || e instanceof CodecException ? (CodecException) e : new CodecException(e);
    }

    public void reportError() {
        stopTimer();
    }

    public void onError(int code, String message) {
    }

    public void logMessage(int level, String message) {
    }

    public void onStateChanged(boolean closed) {
        if (closed) {
            closeLog();
        }
    }

    public void runPendingTasks() {
    }

    /** The calling thread takes the lock over; the former owner waits in waitingThreads. */
    public void enqueueCurrentThread() {
        waitingThreads.addElement(lockOwner);
        lockOwner = Thread.currentThread();
    }

    public void pauseFor(int millis) throws CodecException {
        synchronized (lock) {
            try {
                lock.wait(millis);
            } catch (InterruptedException e) {
                throw new CodecException(e);
            }
        }
    }

    /** Waits one 20 ms slice; fails once the running timer has passed the timeout. */
    public void waitRemaining() throws CodecException {
        pauseFor(20);
        if (timerStart != 0L && timeoutCount > 0 && System.currentTimeMillis() - timerStart >= (long) timeoutCount * timeoutUnit) {
            stopTimer();
            throw new CodecException("timeout message text absent");
        }
    }

    public void closeLog() {
        if (logStream != null) {
            try {
                logStream.close();
            } catch (IOException e) {
            }
            logStream = null;
        }
    }

    /** The option names shared by all channels are hidden strings of the SDK. */
    public String processOption(CommandRequest request) throws CodecException {
        throw new CodecException("option name table absent");
    }

    public String processCommand(CommandRequest request) throws CodecException {
        return processOption(request);
    }

    /** The socket settings the channels apply. */
    public static class Platform {
        public void setReceiveBuffer(Socket socket, int size) throws SocketException {
            socket.setReceiveBufferSize(size);
        }

        public void setSendBuffer(Socket socket, int size) throws SocketException {
            socket.setSendBufferSize(size);
        }

        public void setReceiveBufferSize(DatagramSocket socket, int size) throws SocketException {
            socket.setReceiveBufferSize(size);
        }

        public void setSocketTimeout(DatagramSocket socket, int timeout) throws SocketException {
            socket.setSoTimeout(timeout);
        }

        public DatagramSocket openSocket(InetAddress local, int port, boolean reuseAddress) throws IOException {
            DatagramSocket socket = new DatagramSocket(null);
            socket.setReuseAddress(reuseAddress);
            socket.bind(new InetSocketAddress(local, port));
            return socket;
        }

        public boolean isReuseAddress(DatagramSocket socket) throws IOException {
            return socket.getReuseAddress();
        }

        public void connectSocket(DatagramSocket socket, InetAddress remote, int port) {
            socket.connect(remote, port);
        }

        public void setPacketData(DatagramPacket packet, byte[] data, int offset, int length) {
            packet.setData(data, offset, length);
        }
    }

    // read by ErrorText.formatMessage; nothing in this tree sets it
    public static String runtimeVersion;
}
