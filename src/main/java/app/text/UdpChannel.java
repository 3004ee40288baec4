/*
 * Sends and receives UDP datagrams, keeping settings in fields until the socket is opened.
 * setOpen(true) calls open to bind the socket through the inherited platform helper and build a
 * reusable outgoing packet, then starts a ReceiveThread. That thread loops on receive and hands a
 * copy of each datagram to onPacket, while send fills the outgoing packet. Setters, send and most
 * of the receive loop synchronize on the inherited lock, and while state is 2 some settings are
 * refused and others applied live. processCommand maps keyed text requests onto these getters and
 * setters.
 */
package app.text;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpChannel extends ChannelBase {

    /**
     * open() replaces it on each open or rebind, and close() sets it to null.
     */
    public DatagramSocket socket;
    public ReceiveThread receiveThread;
    /**
     * Outgoing packet built by open() and reused by every send; while open, setRemoteHost and
     * setRemotePort update its address and port.
     */
    public DatagramPacket packet;
    // 1 while closed, 2 while the socket is open
    public int state;
    public String remoteHost;
    public int remotePort;
    public String localHost;
    public int localPort;
    public int receiveBufferSize;
    public int soTimeout;
    public boolean receiveEnabled;
    public boolean broadcast;
    public int timeToLive;
    /**
     * Serves as the level for setLevel and getLevel and is also read and written by
     * processCommand.
     */
    public int maxRetries;
    public boolean reuseAddress;
    /**
     * When true, the receive thread reopens the socket after a matching receive error.
     */
    public boolean rebindOnError;

    public UdpChannel(Object context, Object logger) {
        super(logger);

        state = 1;
        socket = null;
        remoteHost = "";
        remotePort = 0;
        localHost = "";
        localPort = 0;
        receiveBufferSize = 2048;
        soTimeout = 2048;
        receiveEnabled = true;
        broadcast = false;
        timeToLive = 2048;
        maxRetries = 1;
        reuseAddress = false;
        rebindOnError = false;

        if (context instanceof HostContext) {
            HostContext host = (HostContext)context;
        }
    }

    /**
     * Stops the receive thread by clearing running and waking it if it waits on lock. Closing the
     * socket makes a blocked receive throw, after which the thread sees running false and exits.
     * Calling this when already closed only resets the fields.
     */
    public final void close() {
        state = 1;

        if (receiveThread != null) {
            receiveThread.running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
            receiveThread = null;
        }

        if (socket != null)
            socket.close();

        socket = null;
        packet = null;
    }

    /**
     * The notify wakes the receive thread from its 100 ms wait loop, so a held datagram is
     * delivered as soon as receiving is turned back on.
     */
    public void setReceiveEnabled(boolean on) {
        synchronized (lock) {
            receiveEnabled = on;
            lock.notifyAll();
        }
    }

    /**
     * While open, reports the port the socket is actually bound to, which differs from localPort
     * when 0 was configured and the system chose a port.
     */
    public int getLocalPort() {
        int result;

        synchronized (lock) {
            result = localPort;
            if (state == 2)
                result = socket.getLocalPort();
        }

        return result;
    }

    public String getLocalHost() {
        String result;

        synchronized (lock) {
            result = localHost;
            if (state == 2)
                result = socket.getLocalAddress().getHostAddress();
        }

        return result;
    }

    /**
     * Accepted only while closed; while open it is refused with code 112.
     */
    public void setTimeToLive(int ttl) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                throw new CodecException(112,
                                              StringLookup.formatIntsA(394, 56, 80));
            } else {
                timeToLive = ttl;
            }
        }
    }

    /**
     * Null becomes the empty string, which open() resolves to the loopback address. While open,
     * the new address goes straight into the outgoing packet. In broadcast mode open() connected
     * the socket, so the change is refused with 114, and an unknown host throws before remoteHost
     * changes.
     */
    public void setRemoteHost(String host) throws CodecException {
        if (host == null) host = "";

        synchronized (lock) {
            if (state == 2) {
                if (broadcast) throw new CodecException(114,
                                                             StringLookup.formatIntsA(660, 52, 31));

                try {
                    packet.setAddress(InetAddress.getByName(host));
                } catch (UnknownHostException error) {
                    throw new CodecException(error);
                }
            }

            remoteHost = host;
        }
    }

    /**
     * While open, the port goes straight into the outgoing packet; in broadcast mode the socket is
     * connected, so the change is refused with code 115.
     */
    public void setRemotePort(int port) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                if (broadcast) throw new CodecException(115,
                                                             StringLookup.formatIntsA(712, 56, 71));

                packet.setPort(port);
            }

            remotePort = port;
        }
    }

    public void setLocalPort(int port) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                throw new CodecException(106,
                                              StringLookup.formatIntsA(608, 52, 10));
            } else {
                localPort = port;
            }
        }
    }

    public void setLocalHost(String local) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                throw new CodecException(107,
                                              StringLookup.formatIntsA(556, 52, 0));
            } else {
                localHost = (local == null) ? "" : local;
            }
        }
    }

    /**
     * Applied to an open socket at once and kept for the next open; if the platform call fails,
     * the stored value stays as it was.
     */
    public void setSoTimeout(int timeout) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                try {
                    platform.setSocketTimeout(socket, timeout);
                } catch (SocketException error) {
                    throw new CodecException(error);
                }
            }

            soTimeout = timeout;
        }
    }

    /**
     * Same pattern as setSoTimeout: applied live when open, stored only after success.
     */
    public void setReceiveBufferSize(int size) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                try {
                    platform.setReceiveBufferSize(socket, size);
                } catch (SocketException error) {
                    throw new CodecException(error);
                }
            }

            receiveBufferSize = size;
        }
    }

    public void setReuseAddress(boolean on) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                throw new CodecException(113,
                                              StringLookup.formatIntsA(492, 64, 89));
            } else {
                reuseAddress = on;
            }
        }
    }

    public void setBroadcast(boolean on) throws CodecException {
        synchronized (lock) {
            if (state == 2) {
                throw new CodecException(117,
                                              StringLookup.formatIntsA(342, 52, 52));
            } else {
                broadcast = on;
            }
        }
    }

    /**
     * Turning on while open throws 104, and turning off while closed does nothing. The thread is
     * started before state becomes 2, but run first needs lock, which is held here, so it sees the
     * finished state. Its daemon flag comes from the inherited echoEnabled, and an IOException
     * from open closes everything again before being rethrown.
     */
    public void setOpen(boolean on) throws CodecException {
        synchronized (lock) {
            if (on) {
                if (state == 2)
                    throw new CodecException(104,
                                                  StringLookup.formatIntsA(247, 26, 104));

                try {
                    open();

                    receiveThread = new ReceiveThread(echoEnabled);
                    receiveThread.start();
                    state = 2;
                } catch (IOException error) {
                    close();
                    throw new CodecException(error);
                }
            } else if (state == 2) {
                close();
            }
        }
    }

    /**
     * Closes any existing socket first, which lets the receive thread call this to rebind. An
     * empty localHost binds to any local address (null). reuseAddress is then read back from the
     * socket so it reports what actually took effect.
     */
    public final void open() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }

        InetAddress local = (localHost.length() != 0) ? InetAddress.getByName(localHost) : null;
        InetAddress remote = InetAddress.getByName(remoteHost);

        socket = platform.openSocket(local, localPort, reuseAddress);
        reuseAddress = platform.isReuseAddress(socket);
        // A fixed 100 ms timeout is set here, and the configured soTimeout is applied afterwards
        // through the platform helper.
        socket.setSoTimeout(100);

        // In broadcast mode the socket is connected to the remote, which needs a non-zero
        // remotePort; port 0 throws code 116.
        if (broadcast) {
            if (remotePort != 0) {
                platform.connectSocket(socket, remote, remotePort);
            } else {
                throw new CodecException(116,
                                              StringLookup.formatIntsA(273, 69, 46));
            }
        }

        platform.setSocketTimeout(socket, soTimeout);
        platform.setReceiveBufferSize(socket, receiveBufferSize);
        // Starts with an empty data array; send supplies the bytes each time through
        // setPacketData.
        packet = new DatagramPacket(BufferPool.emptyBytes, 0, remote, remotePort);
    }

    @Override
    public void setLevel(int level) {
        maxRetries = level;
    }

    @Override
    public int getLevel() {
        return maxRetries;
    }

    /**
     * Runs the base error handling, then closes the channel; any CodecException from
     * setOpen(false) is ignored.
     */
    @Override
    public void reportError() {
        synchronized (lock) {
            super.reportError();

            try {
                setOpen(false);
            } catch (CodecException error) {
            }
        }
    }

    /**
     * Each branch handles one setting key. With no value it returns the current setting as text;
     * with a value it applies it and falls through to return the empty string. Unmatched keys go
     * to the base class.
     */
    @Override
    public String processCommand(CommandRequest request) throws CodecException {
        // This key and a later one answer "0" when queried; given a value, they parse it as an int
        // and then always refuse with code 702.
        if (request.matchesKey(StringLookup.formatIntsA(0, 8, 79))) {
            if (request.noValue)
                return "0";

            request.asInt();
            throw new CodecException(702,
                                          StringLookup.formatIntsA(215, 32, 47));
        } else if (request.matchesKey(StringLookup.formatIntsA(8, 14, 67))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(reuseAddress).toString();

            // Goes through the setter, so a change while open throws 113; broadcast below likewise
            // throws 117.
            setReuseAddress(request.asBoolean());
        } else if (request.matchesKey(StringLookup.formatIntsA(22, 13, 63))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(broadcast).toString();

            setBroadcast(request.asBoolean());
        } else if (request.matchesKey(StringLookup.formatIntsA(35, 13, 99))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(timeToLive).toString();

            setTimeToLive(request.asInt());
        } else if (request.matchesKey(StringLookup.formatIntsA(48, 12, 20))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(receiveBufferSize).toString();

            setReceiveBufferSize(request.asInt());
        } else if (request.matchesKey(StringLookup.formatIntsA(60, 13, 85))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(soTimeout).toString();

            setSoTimeout(request.asInt());
        } else if (request.matchesKey(StringLookup.formatIntsA(73, 15, 46))) {
            // This key always answers the empty string, with or without a value.
            return "";
        } else if (request.matchesKey(StringLookup.formatIntsA(88, 12, 33))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(socket).toString();

            socket = (DatagramSocket)(Object)request.value;
        } else if (request.matchesKey(StringLookup.formatIntsA(100, 10, 3))) {
            if (request.noValue)
                return "0";

            request.asInt();
            throw new CodecException(702,
                                          StringLookup.formatIntsA(181, 34, 59));
        } else if (request.matchesKey(StringLookup.formatIntsA(110, 16, 56))) {
            // Answers with one of two looked-up strings rather than the boolean's own text.
            if (request.noValue)
                return rebindOnError ? StringLookup.formatIntsA(126, 4, 122) : StringLookup.formatIntsA(130, 5, 3);

            rebindOnError = request.asBoolean();
        } else if (request.matchesKey(StringLookup.formatIntsA(135, 9, 110))) {
            if (request.noValue)
                return getLocalHost();

            // Through the setter, so changing the local host while open is refused with 107, and
            // the local port below with 106.
            setLocalHost(request.value);
        } else if (request.matchesKey(StringLookup.formatIntsA(144, 9, 105))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(getLocalPort()).toString();

            setLocalPort(request.asInt());
        } else if (request.matchesKey(StringLookup.formatIntsA(153, 8, 74))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(maxRetries).toString();

            // Written directly, with no open-state check.
            maxRetries = request.asInt();
        } else if (request.matchesKey(StringLookup.formatIntsA(161, 10, 6))) {
            if (request.noValue)
                return MessageBuilder.newBuilder("").append(receiveEnabled).toString();

            setReceiveEnabled(request.asBoolean());
        } else if (request.matchesKey(StringLookup.formatIntsA(171, 10, 33)) && !request.noValue) {
            byte[] packet = Base64Codec.buildSignedBlockDefault(request.value);
            if ((packet != null) && (packet.length != 0))
                send(packet, 0, packet.length);
        } else {
            return super.processCommand(request);
        }

        return "";
    }

    /**
     * A null source or zero length returns silently even when closed; otherwise a closed channel
     * throws 109. Holding lock stops concurrent sends from overwriting the shared packet's data
     * before it goes out, and resetTimer runs only after a successful send.
     */
    public void send(byte[] source, int start, int length) throws CodecException {
        if ((source != null) && (length != 0)) {
            synchronized (lock) {
                if (state != 2)
                    throw new CodecException(109,
                                                  StringLookup.formatIntsA(450, 42, 52));

                try {
                    platform.setPacketData(packet, source, start, length);
                    socket.send(packet);
                    resetTimer();

                } catch (IOException error) {
                    throw new CodecException(error);
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        throw null;
    }

    public void onPacket(byte[] packet, String address, int port) {
        throw null;
    }

    /**
     * running is cleared by close(); the loop checks it after each delivery and after each receive
     * error.
     */
    public class ReceiveThread extends Thread {

        public boolean running;

        public ReceiveThread(boolean daemon) {
            running = true;
            setDaemon(daemon);
        }

        /**
         * Takes a snapshot of the socket and buffer size under lock; if close() already ran before
         * the thread got the lock, it exits at once.
         */
        @Override
        public void run() {
            int length;
            DatagramSocket socket;
            DatagramPacket packet;
            synchronized (lock) {
                if (!running) return;

                length = receiveBufferSize;
                socket = UdpChannel.this.socket;
                packet = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
            }

            while (true) {
                try {
                    synchronized (lock) {
                        // Tracks receiveBufferSize changes: a smaller size only caps the packet
                        // length on the existing array, and a larger one allocates a new array.
                        // Example: cutting 2048 to 1024 keeps the 2048-byte array with length
                        // 1024; raising it to 4096 allocates 4096 bytes and sets length to 4096.
                        if (receiveBufferSize < length) {
                            packet.setLength(receiveBufferSize);
                        } else if (receiveBufferSize > length) {
                            length = receiveBufferSize;
                            packet.setData(new byte[receiveBufferSize]);
                        }
                    }

                    // Blocks outside the lock so senders and setters are not held up. The socket
                    // timeout makes it return now and then with an InterruptedIOException, which
                    // the loop ignores.
                    socket.receive(packet);
                    // The array is reused for the next receive, so the datagram is copied out at
                    // its real length. The packet length is then restored, because receive shrinks
                    // it to the datagram's size.
                    byte[] data = new byte[packet.getLength()];
                    System.arraycopy(packet.getData(), 0, data, 0, data.length);
                    resetTimer();
                    packet.setLength(length);

                    synchronized (lock) {
                        // While receiving is off, the datagram is held here, waking every 100 ms
                        // or on notify, until receiving is turned on or the channel closes.
                        while (running && !receiveEnabled) {
                            try {
                                lock.wait(100);
                            } catch (InterruptedException error) {
                            }
                        }

                        // Runs with lock held, so the callback cannot race setters or send. The
                        // datagram is still delivered when the wait ended because running was
                        // cleared, and the loop ends right after.
                        onPacket(data, packet.getAddress().getHostAddress(), packet.getPort());
                        if (!running) break;
                    }
                } catch (InterruptedIOException error) {
                } catch (IOException error) {
                    synchronized (lock) {
                        // A receive error after close() is the expected result of closing the
                        // socket, so the thread just exits.
                        if (!running) break;

                        boolean rebind = false;
                        CodecException problem = new CodecException(error);
                        // Any other IOException is reported through onError with the wrapped code
                        // and message before a rebind is tried.
                        onError(problem.errorCode, problem.getMessage());

                        // Rebinds only when enabled and the error has code 700 with the matching
                        // message; a failed rebind closes the channel and ends this thread.
                        if (rebindOnError) {
                            if (problem.errorCode == 700) {
                                if (problem.getMessage().equalsIgnoreCase(StringLookup.formatIntsA(768, 27, 72))) rebind = true;
                            }
                        }

                        if (rebind) {
                            try {
                                open();
                                // Refreshes the thread's socket snapshot so the next receive uses
                                // the new socket; the receive packet and its buffer are kept.
                                socket = UdpChannel.this.socket;
                            } catch (IOException rebindError) {
                                close();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
