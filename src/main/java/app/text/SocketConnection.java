/*
 * Runs one TCP connection with three threads that all synchronize on the shared lock.
 * ConnectionWorker either dials host and port or adopts a socket it was given, reads into a ring
 * buffer and splits the bytes into lines, delimited records or size-limited chunks, which go to
 * onLine. OutputWriter drains a double buffer to the socket and can be throttled by a byte rate.
 * InputReader takes over reading while a TLS session is attached. Host, port and local binding may
 * be set only while state is 0 or 3; setConnected(true, ...) starts the connection, and writeRange
 * or sendRecord then feed the writer.
 */
package app.text;
import nts.BaseFileStream;
import nts.ErrorText;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.util.Hashtable;

/**
 * The state values are 0 when idle (set by reportError and closeOutput), 1 while a connect is
 * requested, 2 once connect() succeeds, and 3 from close or detachSession(true). In state 2 the
 * setters also change the live socket. writeState is 1 after a non-blocking write, 3 while
 * writeBlocking sends, 2 while it waits for room, 4 when setConnected cancels it, and 0 otherwise.
 */
public class SocketConnection extends BufferPool implements CipherMarker {

   /**
    * Used only when a local port is given: connect then sets SO_REUSEADDR and binds explicitly
    * before connecting.
    */
   public boolean bindLocal = false;
   /**
    * Byte sequence that ends a record in processInput. When it is empty, data is cut only by the
    * size limit, and anything buffered is delivered as soon as it arrives.
    */
   public byte[] delimiter = emptyBytes;
   public String host = "";
   public String localAddress = "";
   public int localPort = 0;
   /**
    * When true, processInput first splits on CR or LF and drops the LF of a CR LF pair.
    */
   public boolean lineMode = false;
   /**
    * SO_LINGER seconds used while lingerEnabled is true; a value of 0 turns linger off instead.
    */
   public int lingerTime = 0;
   public int port = 0;
   /**
    * The last stateProperties saved from a session when it was detached or closed, so
    * getSessionData still returns them afterwards.
    */
   public Hashtable sessionData = null;
   public TlsProtocol session = null;
   public Socket socket = null;
   public BaseFileStream owner;
   public ConnectionWorker readThread = null;
   public OutputWriter writeThread = null;
   public InputReader inputThread = null;
   /**
    * Encrypted records that sendRecord queued during a non-blocking session write. flushPending
    * removes from its front whatever the writer accepted.
    */
   public BufferHolder pendingBuffer = null;
   public int state = 0;
   public int writeState = 0;
   /**
    * 0 after a blocking setConnected, where errors are recorded on the owner and waiters are
    * woken. 1 after a non-blocking one, where errors go to onFail.
    */
   public int errorMode = 0;
   public int receiveBufferSize = 1048576;
   /**
    * Size of each of the writer's three buffers, so a single sendData call accepts at most this
    * many bytes.
    */
   public int sendBufferSize = 262144;
   /**
    * Largest record processInput delivers at once. setReadLimit ignores values of 0 or less.
    */
   public int readLimit = 2048;
   /**
    * Optional smaller cap on delivered records, clamped to readLimit by setChunkLimit.
    */
   public int chunkLimit = 0;
   /**
    * Bytes of the last blocking write that the writer took; flushPending then removes that many
    * bytes from pendingBuffer.
    */
   public int consumedCount = 0;
   /**
    * How long idle worker and writer threads wait for new work before they end. InputReader also
    * polls at this interval.
    */
   public int timeoutMs = 1;
   /**
    * Set when writeRange is refused because a blocking write is still in progress. writeBlocking
    * then leaves consumedCount at 0.
    */
   public boolean overflowed = false;
   public boolean tcpNoDelay = false;
   public boolean lingerEnabled = true;
   public boolean useRandomPort = false;
   public boolean preferIpv4 = false;
   /**
    * While false, deliverData holds parsed data and waits; setAutoNotify(true) wakes it.
    */
   public boolean notifyOnRead = true;
   public int soTimeout = 0;
   /**
    * Rate limiter state: bytes written since rateStart, the allowed bytes per second (0 or less
    * disables the limit), the window start and the time of the last write.
    */
   public long rateBytes = 0L;
   public long maxRate = 0L;
   public long rateStart = 0L;
   public long lastActivity = 0L;
   public boolean keepAlive = false;
   public int priority = 0;
   /**
    * True while writeRange has the session encrypt data, so sendRecord queues records instead of
    * blocking.
    */
   public boolean dispatching = false;

   /**
    * Stores owner and socket and hands lockObject to the base class. No thread starts until
    * setConnected or attachSession.
    */
   public SocketConnection(BaseFileStream owner, Socket socket, Object lockObject) {
      super(lockObject);
      this.owner = owner;
      this.socket = socket;
   }

   /**
    * Runs when InputReader.run ends. If the reader stopped on end of stream or an I/O error, the
    * owner resets its TLS socket and is told of the disconnect while the lock is held. The
    * ConnectionWorker is then resumed, because inputThread is already null when setReading runs.
    */
   public void closeInputThread() {
      InputReader reader = this.inputThread;
      if (reader != null) {
         boolean stopped = reader.stopped;
         this.inputThread = null;
         if (stopped) {
            Object monitor = this.lock;
            synchronized(monitor) {
               this.owner.resetSslSocket();
               this.owner.onDisconnected2(null, this.socket, null);
            }
         }

         this.setReading(false);
      }
   }

   /**
    * Sends queued session records. The blocking path retries until the writer has taken
    * everything, or until the write is cancelled, and then trims consumedCount bytes. The
    * non-blocking path sends what fits and trims lastWriteCount bytes, so the remainder stays
    * queued. Example: with 5000 bytes queued and 3000 taken, 2000 stay at the front. The trim runs
    * in finally, so it also happens when the send throws.
    */
   public void flushPending(boolean blocking) throws CodecException {
      BufferHolder holder = this.pendingBuffer;
      if (holder != null && holder.size > 0) {
         if (blocking) {
            try {
               this.writeBlocking(holder.bytes, 0, holder.size, 1);
            } finally {
               this.pendingBuffer.removeRange(0, this.consumedCount);
               this.consumedCount = 0;
            }
         } else {
            try {
               this.sendData(holder.bytes, 0, holder.size, 1);
            } finally {
               this.pendingBuffer.removeRange(0, this.writeThread.lastWriteCount);
               this.consumedCount = 0;
            }
         }
      }

   }

   /**
    * Refreshes the saved copy from the live session when there is one. Otherwise it returns what
    * detachSession or closeOutput saved, or null.
    */
   public Hashtable getSessionData() {
      if (this.session != null) {
         this.sessionData = this.session.stateProperties;
      }

      return this.sessionData;
   }

   /**
    * Passes a pause or resume to the ConnectionWorker, whose processInput waits in 100 ms steps
    * while paused. A pause blocks until any read the worker is in the middle of has returned.
    */
   public void setReading(boolean paused) throws CodecException {
      // resuming is skipped while the input thread is still running
      if (paused || this.inputThread == null || this.inputThread.stopped) {
         this.readThread.setPaused(paused);
      }

   }

   /**
    * Takes effect on the worker's next scan of buffered data.
    */
   public void setLineMode(boolean lineMode) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.lineMode = lineMode;
      }
   }

   /**
    * Marks the connection as closing (state 3) and asks both threads to stop. The worker drops to
    * state 4, which ends processInput. The writer drains its buffers and then closes its socket,
    * or closes at once when linger is disabled. Because closeOutput then sees state 3, a writer
    * that is still running resets state to 0 and raises onError.
    */
   public final void close() {
      this.state = 3;
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.readThread != null && this.readThread.state != 5) {
            ConnectionWorker worker = this.readThread;
            worker.state = 4;
            worker.outer().lock.notifyAll();
         }

         if (this.writeThread != null) {
            OutputWriter.stop(this.writeThread);
         }
      }

      this.socket = null;
   }

   /**
    * While connected, this returns the peer's numeric address from the socket; otherwise it
    * returns the configured host.
    */
   public String getHost() {
      Object monitor = this.lock;
      synchronized(monitor) {
         return this.state == 2 ? this.socket.getInetAddress().getHostAddress() : this.host;
      }
   }

   /**
    * Values of 0 or less are ignored. While connected, waiters on the lock are woken so the
    * worker's next scan uses the new limit. The ring buffer keeps the size chosen at its last
    * reset.
    */
   public void setReadLimit(int limit) {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (limit <= 0) {
            return;
         }

         this.readLimit = limit;
         if (this.state == 2) {
            this.lock.notifyAll();
         }
      }

   }

   /**
    * Called when the writer has room again or a connect has succeeded. A write waiting for room
    * (writeState 2) goes back to 3 so writeBlocking retries; otherwise onConnected fires. The
    * caller must hold the lock, as notifyAll requires.
    */
   public final void finishWrite() {
      if (this.writeState == 2) {
         this.writeState = 3;
      } else {
         this.onConnected();
      }

      this.lock.notifyAll();
   }

   /**
    * The value is stored first and applied by configureSocket on the next connect. While
    * connected, the change is refused with error 212, but the stored value still takes effect on
    * the next connect.
    */
   public void setNoDelay(boolean noDelay) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.tcpNoDelay = noDelay;
         if (this.state == 2) {
            throw new CodecException(212, StringDecoder.decodeSecond(127, 40, 82));
         }
      }
   }

   /**
    * Turning notification back on while connected wakes a deliverData call that is holding parsed
    * data.
    */
   public void setAutoNotify(boolean notify) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.notifyOnRead = notify;
         if (this.state == 2 && notify) {
            this.lock.notifyAll();
         }

      }
   }

   /**
    * Both threads re-read their streams from the new socket. A null or closed socket closes the
    * connection.
    */
   public void setSocket(Socket socket) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.socket = socket;
         if (this.readThread != null) {
            ConnectionWorker.openStreams(this.readThread);
         }

         if (this.writeThread != null) {
            OutputWriter.openStream(this.writeThread);
         }

         if (socket == null || socket.isClosed()) {
            this.close();
         }

      }
   }

   /**
    * Example: with readLimit 2048, a limit of 4096 stores 2048. While connected, clearing canRead
    * makes the worker rewind to bufferStart and rescan with the new cap, and the wake-up lets a
    * blocked deliverData give up its data.
    */
   public void setChunkLimit(int limit) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.chunkLimit = limit > this.readLimit ? this.readLimit : limit;
         if (this.state == 2) {
            ConnectionWorker.setCanRead(this.readThread, false);
            this.lock.notifyAll();
         }

      }
   }

   /**
    * The live socket is changed only in state 2. Otherwise configureSocket applies the size at
    * connect time, and reset also sizes the ring buffer from it. Socket failures are rethrown
    * wrapped in CodecException.
    */
   public void setReceiveBufferSize(int size) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.receiveBufferSize = size;
         if (this.state == 2) {
            try {
               ChannelBase.platform.setReceiveBuffer(this.socket, size);
            } catch (SocketException e) {
               throw new CodecException(e);
            }
         }

      }
   }

   /**
    * Copies bytes into the writer's current buffer and is allowed only in state 2 (error 1117
    * otherwise). The finally block also runs when bufferData throws 135 after a partial copy, so
    * the timer reset, onData with the accepted count and the writer wake-up happen either way.
    * Mode 1 suppresses onData, mode 2 passes a copy of the accepted bytes, and any other mode
    * passes an empty array. The caller must hold the lock.
    */
   public void sendData(byte[] data, int offset, int length, int mode) throws CodecException {
      if (this.state != 2) {
         throw new CodecException(1117, StringDecoder.decodeSecond(53, 38, 25));
      } else {
         this.owner.traceBytes(0, data, offset, length);

         try {
            OutputWriter.bufferData(this.writeThread, data, offset, length);
         } finally {
            int buffered = this.writeThread.lastWriteCount;
            this.owner.resetTimer();
            if (mode != 1) {
               byte[] copy = emptyBytes;
               if (mode == 2) {
                  copy = new byte[buffered];
                  System.arraycopy(data, offset, copy, 0, buffered);
               }

               this.onData(buffered, copy);
            }

            this.lock.notifyAll();
         }

      }
   }

   /**
    * In state 2 the socket option is changed, and the writer is told to reallocate its three
    * buffers at the new size before its next swap.
    */
   public void setSendBufferSize(int size) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.sendBufferSize = size;
         if (this.state == 2) {
            try {
               ChannelBase.platform.setSendBuffer(this.socket, size);
               this.writeThread.resizeNeeded = true;
            } catch (SocketException e) {
               throw new CodecException(e);
            }
         }

      }
   }

   public String getLocalAddress() {
      Object monitor = this.lock;
      synchronized(monitor) {
         return this.state == 2 ? this.socket.getLocalAddress().getHostAddress() : this.localAddress;
      }
   }

   public int getLocalPort() {
      Object monitor = this.lock;
      synchronized(monitor) {
         return this.state == 2 ? this.socket.getLocalPort() : this.localPort;
      }
   }

   /**
    * Binding settings, meaning local port, local address, port and host, can change only while
    * idle (state 0) or closing (state 3). Each setter refuses with its own error code otherwise,
    * and a null string is stored as empty.
    */
   public void setLocalPort(int localPort) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.state != 0 && this.state != 3) {
            throw new CodecException(106, StringDecoder.decodeSecond(237, 70, 125));
         } else {
            this.localPort = localPort;
         }
      }
   }

   public void setLocalAddress(String localAddress) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.state != 0 && this.state != 3) {
            throw new CodecException(107, StringDecoder.decodeSecond(167, 70, 18));
         } else {
            this.localAddress = localAddress == null ? "" : localAddress;
         }
      }
   }

   public void setPort(int port) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.state != 0 && this.state != 3) {
            throw new CodecException(100, StringDecoder.decodeSecond(378, 71, 69));
         } else {
            this.port = port;
         }
      }
   }

   public void setHost(String host) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.state != 0 && this.state != 3) {
            throw new CodecException(101, StringDecoder.decodeSecond(307, 71, 6));
         } else {
            this.host = host == null ? "" : host;
         }
      }
   }

   /**
    * Enabled with lingerTime 0 turns SO_LINGER off for a normal close; enabled with a time lingers
    * that many seconds; disabled sets linger on with 0, which resets the connection on close.
    * configureSocket uses the same mapping at connect, and OutputWriter.stop closes at once when
    * linger is disabled.
    */
   public void setLingerEnabled(boolean enabled) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.lingerEnabled = enabled;
         if (this.state == 2) {
            try {
               if (enabled) {
                  int time = this.lingerTime;
                  if (time == 0) {
                     this.socket.setSoLinger(false, 0);
                  } else {
                     this.socket.setSoLinger(true, time);
                  }
               } else {
                  this.socket.setSoLinger(true, 0);
               }
            } catch (IOException e) {
               throw new CodecException(700, StringDecoder.decodeSecond(91, 14, 5) + e.getMessage());
            }
         }
      }
   }

   public void setSoTimeout(int timeout) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.soTimeout = timeout;
      }
   }

   /**
    * While connected, the worker is made to rescan undelivered bytes from bufferStart with the new
    * delimiter.
    */
   public void setDelimiter(byte[] delimiter) {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.delimiter = Base64Codec.copyOf(delimiter);
         if (this.state == 2) {
            ConnectionWorker.setCanRead(this.readThread, false);
            this.lock.notifyAll();
         }

      }
   }

   /**
    * Ends TLS use. It can mark the connection as closing, then saves the session's properties and
    * drops the session. Any queued records are then pushed out with a blocking flush before the
    * queue is discarded.
    */
   public void detachSession(boolean closing) {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (closing) {
            this.state = 3;
         }

         if (this.session != null) {
            this.sessionData = this.session.stateProperties;
            this.session = null;
         }

         this.flushPending(true);
         this.pendingBuffer = null;
         this.lock.notifyAll();
      }
   }

   /**
    * Installs a TLS session on the current socket. Streams are reopened first, so both threads use
    * the socket now set on this connection. For a non-null session, an InputReader is started and
    * the worker paused, so incoming bytes reach the session through the reader. The session is
    * then given this connection as its compressor and has its per-connection fields cleared. It
    * either starts a client handshake or is set to handshake state 2. Any failure is reported to
    * the session and rethrown.
    */
   public void attachSession(TlsProtocol protocol) {
      this.session = protocol;
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.readThread != null) {
            ConnectionWorker.openStreams(this.readThread);
         }

         if (this.writeThread != null) {
            OutputWriter.openStream(this.writeThread);
         }

         if (this.socket == null || this.socket.isClosed()) {
            this.close();
         }
      }

      if (protocol != null) {
         if (this.inputThread == null) {
            this.inputThread = new InputReader(this.owner != null && this.owner.daemon, this.socket, this);
            this.setReading(true);
            this.inputThread.start();
         }

         TlsProtocol current = this.session;
         current.compressor = this;

         try {
            current.pendingData = null;
            current.cachedBytes = null;
            current.selectedProtocol = "";
            if (current.clientMode) {
               current.startHandshake();
            } else {
               current.handshakeState = 2;
            }
         } catch (Exception e) {
            current.reportException(e);
            throw new CodecException(e);
         }
      }

   }

   /**
    * The live socket is changed only in state 2. configureSocket turns keep-alive on at connect
    * only when this is true.
    */
   public void setKeepAlive(boolean keepAlive) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.keepAlive = keepAlive;
         if (this.state == 2) {
            try {
               this.socket.setKeepAlive(keepAlive);
            } catch (SocketException e) {
               throw new CodecException(e);
            }
         }

      }
   }

   public void setPriority(int priority) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.priority = priority;
      }
   }

   /**
    * First cancels a blocking write in progress by setting writeState 4. With waitForResult, it
    * waits on the lock until writeBlocking resets writeState, so the caller must hold the lock.
    * waitForResult also chooses errorMode.
    */
   public void setConnected(boolean connect, boolean waitForResult) throws CodecException {
      if (this.writeState == 3 || this.writeState == 2) {
         this.writeState = 4;

         while(this.writeState == 4 && waitForResult) {
            try {
               this.lock.wait();
            } catch (InterruptedException e) {
               ;
            }
         }
      }

      this.errorMode = waitForResult ? 0 : 1;
      int previousState = this.state;
      // Connecting sets state 1 and replaces a worker that is no longer active. It stops the old
      // writer with running false, so that writer cannot change the connection state. The worker
      // then gets the current socket, either an accepted one or null so that connect() dials host,
      // and state 1 wakes its waitForTimeout. Disconnecting does nothing when already idle;
      // otherwise it closes.
      if (connect) {
         this.state = 1;
         this.writeState = 0;
         if (this.readThread != null && !ConnectionWorker.isActive(this.readThread)) {
            this.readThread.state = 5;
            this.readThread = null;
         }

         if (this.readThread == null) {
            this.readThread = new ConnectionWorker(this.owner != null && this.owner.daemon);
            this.readThread.start();
         }

         if (this.writeThread != null) {
            this.writeThread.running = false;
            OutputWriter.stop(this.writeThread);
         }

         ConnectionWorker worker = this.readThread;
         worker.socket = this.socket;
         worker.state = 1;
         worker.outer().lock.notifyAll();
      } else {
         if (previousState == 0) {
            return;
         }

         this.close();
      }

      // in blocking mode wait until the connection state changes
      if (this.errorMode == 0) {
         while(previousState == this.state) {
            try {
               this.owner.waitRemaining();
            } catch (CodecException e) {
               this.close();
               throw e;
            }
         }
      }

   }

   public void write(byte[] data) throws CodecException {
      if (data != null) {
         this.writeRange(data, 0, data.length);
      }

   }

   /**
    * Refused with error 135 and onWriteBlocked while writeState is 2, 3 or 4, meaning a blocking
    * write is pending, waiting or being cancelled.
    */
   public void writeRange(byte[] data, int offset, int length) throws CodecException {
      Object monitor = this.lock;
      synchronized(monitor) {
         if (this.writeState != 3 && this.writeState != 2 && this.writeState != 4) {
            if (data == null) {
               return;
            }

            // A timeoutCount of 0 means non-blocking. Queued session records are flushed first;
            // the data then goes to the session, with dispatching set so its records are queued,
            // or straight to the writer. A partial copy surfaces to the caller as error 135.
            // Otherwise the session or writeBlocking is used.
            if (this.owner.timeoutCount == 0) {
               try {
                  this.flushPending(false);
                  if (this.session != null) {
                     try {
                        this.dispatching = true;
                        this.session.sendApplicationData(data, offset, length, 1);
                     } finally {
                        this.dispatching = false;
                     }
                  } else {
                     this.sendData(data, offset, length, 1);
                  }
               } finally {
                  // writeState 1 marks that a non-blocking write was made, whether or not it
                  // threw.
                  this.writeState = 1;
               }
            } else if (this.session != null) {
               this.session.sendApplicationData(data, offset, length, 1);
            } else {
               this.writeBlocking(data, offset, length, 1);
            }

            return;
         } else {
            this.overflowed = true;
            this.onWriteBlocked();
            throw new CodecException(135, StringDecoder.decodeSecond(31, 22, 121));
         }
      }
   }

   /**
    * Loops until the writer has taken all bytes. Each pass copies what fits; on error 135 it
    * advances past the accepted part, sets writeState 2 and waits. finishWrite moves the state
    * back to 3 once the writer has flushed, and setConnected's 4 ends the loop early. Example: for
    * 1000 bytes with 600 free, offset rises by 600, length becomes 400 and written 600; after the
    * flush the remaining 400 fit and written is 1000. Other errors propagate.
    */
   public void writeBlocking(byte[] data, int offset, int length, int mode) throws CodecException {
      this.consumedCount = 0;
      this.overflowed = false;
      this.writeState = 3;
      int written = 0;

      try {
         while(true) {
            try {
               int current = this.writeState;
               if (current == 3) {
                  this.sendData(data, offset, length, mode);
                  written += this.writeThread.lastWriteCount;
                  return;
               }

               if (current == 4) {
                  return;
               }
            } catch (CodecException e) {
               if (e.errorCode != 135) {
                  throw e;
               }

               // partial write: skip the buffered part and wait for room
               int sent = this.writeThread.lastWriteCount;
               offset += sent;
               length -= sent;
               written += sent;
               this.writeState = 2;
            }

            this.owner.waitRemaining();
         }
      } finally {
         // writeState returns to 0 on every exit. consumedCount gets the bytes taken unless
         // writeRange was refused during the wait.
         this.writeState = 0;
         if (!this.overflowed) {
            this.consumedCount = written;
         }
      }
   }

   public void onData(int length, byte[] data) {
      throw null;
   }

   public void onConnected() {
      throw null;
   }

   public void onWriteBlocked() {
      throw null;
   }

   public void onFail(CodecException error) {
      throw null;
   }

   public void onError(CodecException error) {
      throw null;
   }

   @Override
   public void onError(int code, String message) {
   }

   public void onLine(byte[] data, boolean delimited) {
      throw null;
   }

   public void onIdle() {
   }

   /**
    * Marks the connection idle. With errorMode 0 the error goes to the owner and lock waiters are
    * woken, so the caller must hold the lock. With errorMode 1 the error is passed to onFail.
    */
   public static void reportError(SocketConnection connection, CodecException error) {
      connection.state = 0;
      if (connection.errorMode == 0) {
         connection.owner.recordError((Exception)error);
         connection.lock.notifyAll();
      } else {
         connection.onFail(error);
      }

   }

   public static Socket getSocket(SocketConnection connection) {
      return connection.socket;
   }

   public static int getSendBufferSize(SocketConnection connection) {
      return connection.sendBufferSize;
   }

   public static void finishWriteOf(SocketConnection connection) {
      connection.finishWrite();
   }

   /**
    * True when the owner has a proxy configuration. connect then builds sockets with
    * Proxy.NO_PROXY, so they connect directly.
    */
   public static boolean isOwnerReady(SocketConnection connection) {
      return connection.owner.hasProxyConfig();
   }

   /**
    * Binds a writer thread to a newly connected socket. A writer that is not waiting idle (state
    * 4) is retired: state 5 and running false keep it from changing the connection state when it
    * finishes. The writer gets three buffers of sendBufferSize bytes, no pending bytes and state
    * 1, which lets its awaitSend go on. If the output stream cannot be obtained, output stays
    * null, the error is set on the connection and the writer ends instead of sending.
    */
   public static void startWriter(SocketConnection connection, Socket socket) {
      connection.socket = socket;
      if (connection.writeThread != null && !OutputWriter.isWaiting(connection.writeThread)) {
         connection.writeThread.state = 5;
         connection.writeThread.running = false;
         connection.writeThread = null;
      }

      if (connection.writeThread == null) {
         connection.writeThread = connection.new OutputWriter(connection.owner != null && connection.owner.daemon);
         connection.writeThread.start();
      }

      connection.writeThread.socket = socket;
      connection.writeThread.state = 1;
      connection.writeThread.lastWriteCount = 0;
      byte[][] buffers = new byte[3][getSendBufferSize(connection)];
      connection.writeThread.buffers = buffers;
      connection.writeThread.current = connection.writeThread.buffers[connection.writeThread.activeIndex];
      connection.writeThread.pendingLength = 0;
      connection.writeThread.activeIndex = 0;
      connection.writeThread.resizeNeeded = false;
      connection.writeThread.flushPending = false;
      connection.writeThread.running = true;

      try {
         connection.writeThread.output = socket.getOutputStream();
      } catch (IOException e) {
         connection.writeThread.output = null;
         connection.writeThread.outer().setError(new CodecException(e));
      }

   }

   // while a session write is being dispatched, records are queued and sent without blocking
   public void sendRecord(byte[] data, int offset, int length, int mode, int consumed) {
      // consumedCount gets consumed on every path. While dispatching, the record is appended to
      // pendingBuffer and as much of the queue as fits is sent, and the rest waits for the next
      // flush. Otherwise, older queued records are flushed first so order is kept, and this record
      // is then written blocking.
      if (this.dispatching) {
         if (this.pendingBuffer == null) {
            this.pendingBuffer = new BufferHolder();
         }

         this.pendingBuffer.appendRange(data, offset, offset + length);
         this.consumedCount = consumed;
         this.flushPending(false);
      } else {
         this.flushPending(true);
         this.writeBlocking(data, offset, length, mode);
         this.consumedCount = consumed;
      }

      this.consumedCount = consumed;
   }

   /**
    * With defaults, fixed settings are restored: 65535-byte buffers, no linger, Nagle on,
    * keep-alive off and no read timeout. Otherwise this connection's settings are applied. Each
    * option is set separately, and a failure of one is ignored. TCP_NODELAY and keep-alive are
    * only switched on, never off.
    */
   public void configureSocket(Socket socket, boolean defaults) {
      if (defaults) {
         try {
            ChannelBase.platform.setSendBuffer(socket, 65535);
         } catch (SocketException e) {
            ;
         }

         try {
            ChannelBase.platform.setReceiveBuffer(socket, 65535);
         } catch (SocketException e) {
            ;
         }

         try {
            socket.setSoLinger(false, 0);
         } catch (SocketException e) {
            ;
         }

         try {
            socket.setTcpNoDelay(false);
         } catch (SocketException e) {
            ;
         }

         try {
            socket.setKeepAlive(false);
         } catch (SocketException e) {
            ;
         }

         try {
            socket.setSoTimeout(0);
         } catch (SocketException e) {
            ;
         }
      } else {
         try {
            ChannelBase.platform.setSendBuffer(socket, this.sendBufferSize);
         } catch (SocketException e) {
            ;
         }

         try {
            ChannelBase.platform.setReceiveBuffer(socket, this.receiveBufferSize);
         } catch (SocketException e) {
            ;
         }

         int time = this.lingerTime;
         if (this.lingerEnabled) {
            if (time == 0) {
               try {
                  socket.setSoLinger(false, 0);
               } catch (SocketException e) {
                  ;
               }
            } else {
               try {
                  socket.setSoLinger(true, time);
               } catch (SocketException e) {
                  ;
               }
            }
         } else {
            try {
               socket.setSoLinger(true, 0);
            } catch (SocketException e) {
               ;
            }
         }

         if (this.tcpNoDelay) {
            try {
               socket.setTcpNoDelay(this.tcpNoDelay);
            } catch (SocketException e) {
               ;
            }
         }

         if (this.keepAlive) {
            try {
               socket.setKeepAlive(true);
            } catch (SocketException e) {
               ;
            }
         }

         // A 100 ms read timeout makes blocked reads end with SocketTimeoutException, an
         // InterruptedIOException. fillBuffer and readFromStream treat it as a reason to keep
         // reading, so the worker regularly rechecks its state and pause requests.
         try {
            socket.setSoTimeout(100);
         } catch (SocketException e) {
            ;
         }

      }
   }

   /**
    * Background sender. bufferData copies bytes into current, which is buffers[0] or buffers[1],
    * under the lock. drainBuffers copies them to buffers[2], swaps current and writes outside the
    * lock, so callers can keep buffering while the socket write blocks. state is 4 while waiting,
    * 1 when a start is requested, 2 while sending, 3 when a stop is requested and 5 when finished.
    */
   public class OutputWriter extends Thread {
      public volatile Socket socket = null;
      public volatile OutputStream output;
      public byte[] current;
      public int pendingLength;
      public byte activeIndex;
      public byte[][] buffers;
      public boolean resizeNeeded;
      /**
       * Set when bufferData could not take everything. After the next socket write, finishWrite is
       * called to release the waiting write.
       */
      public boolean flushPending;
      /**
       * Bytes accepted by the most recent bufferData call, read back by sendData, writeBlocking
       * and flushPending.
       */
      public int lastWriteCount;
      public int state = 4;
      /**
       * False once the writer has been replaced; closeOutput and the IOException path then leave
       * the connection state alone.
       */
      public boolean running = true;

      public OutputWriter(boolean daemon) {
         this.setDaemon(daemon);
      }

      /**
       * Re-reads the socket from the connection; any failure leaves output null.
       */
      public static void openStream(SocketConnection.OutputWriter writer) {
         writer.socket = SocketConnection.getSocket(writer.outer());

         try {
            if (writer.socket != null) {
               writer.output = writer.socket.getOutputStream();
            } else {
               writer.output = null;
            }
         } catch (Exception e) {
            writer.output = null;
         }

      }

      /**
       * Does nothing to a finished writer (state 5). State 3 lets drainBuffers return once its
       * buffers are empty, after which run closes the socket.
       */
      public static void stop(SocketConnection.OutputWriter writer) {
         if (writer.state != 5) {
            writer.state = 3;
            // without graceful linger the socket is closed right away
            if (!writer.outer().lingerEnabled && writer.socket != null) {
               writer.closeOutput();
            }

            writer.outer().lock.notifyAll();
         }

      }

      public static boolean isWaiting(SocketConnection.OutputWriter writer) {
         return writer.state == 4;
      }

      /**
       * Each cycle waits for a start request, sends until stopped, and then closes the socket if
       * it still holds one. With a TLS session on the owner and debugEnabled set, closing first
       * waits in 20 ms steps for the read thread to end.
       */
      @Override
      public void run() {
         Thread current = Thread.currentThread();
         current.setName(SocketConnection.this.owner.getClass() + StringDecoder.decodeSecond(796, 7, 4));

         while(this.state != 5) {
            this.awaitSend();
            this.drainBuffers();
            Object monitor = SocketConnection.this.lock;
            synchronized(monitor) {
               if (this.socket != null) {
                  if (SocketConnection.this.owner.sslSession != null && SocketConnection.this.owner.debugEnabled) {
                     while(SocketConnection.this.readThread != null && SocketConnection.this.readThread.isAlive()) {
                        try {
                           SocketConnection.this.lock.wait(20L);
                        } catch (Exception e) {
                           ;
                        }
                     }
                  }

                  this.closeOutput();
               }
            }
         }

      }

      /**
       * Waits up to timeoutMs for state 1. A start becomes sending (2) when an output stream
       * exists and finished (5) when it does not. A timeout also finishes the thread, so with the
       * default timeoutMs of 1 an idle writer ends almost at once and startWriter creates a new
       * one.
       */
      public final void awaitSend() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            long start = System.currentTimeMillis();

            while(true) {
               long remaining = start + (long)SocketConnection.this.timeoutMs - System.currentTimeMillis();
               if (this.state == 1) {
                  this.state = this.output != null ? 2 : 5;
                  return;
               }

               if (remaining <= 0L) {
                  this.state = 5;
                  return;
               }

               this.state = 4;

               try {
                  SocketConnection.this.lock.wait(remaining);
               } catch (InterruptedException e) {
                  ;
               }
            }
         }
      }

      /**
       * Only the active writer releases a blocked write, and only once per overflow, since the
       * flag is cleared here.
       */
      public final void flushIfNeeded() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            if (this.running && this.flushPending) {
               this.flushPending = false;
               SocketConnection.finishWriteOf(SocketConnection.this);
            }

         }
      }

      // bytes per second sent since rateStart, or -1 when no rate limit is set
      public final long computeRate() {
         // The window restarts after 60 s without writes. Example: 500000 bytes over 2000 ms gives
         // 250000. A window less than 1 ms old returns 0.
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            long now = System.currentTimeMillis();
            if (now - SocketConnection.this.lastActivity > 60000L) {
               SocketConnection.this.rateStart = now;
               SocketConnection.this.lastActivity = now;
               SocketConnection.this.rateBytes = 0L;
            }

            if (SocketConnection.this.maxRate <= 0L) {
               return -1L;
            } else {
               long elapsed = now - SocketConnection.this.rateStart;
               if (elapsed <= 0L) {
                  return 0L;
               } else {
                  if (SocketConnection.this.rateBytes < 0L) {
                     SocketConnection.this.rateBytes = 0L;
                  }

                  return (long)(SocketConnection.this.rateBytes / ((double)elapsed / 1000.0D));
               }
            }
         }
      }

      /**
       * Tears down the socket. A TLS session on a live connection (state not 0 or 3) gets a close
       * alert once, marked by handshakeState 20; its properties are saved and the session is
       * dropped.
       */
      public final void closeOutput() {
         CodecException error = null;
         TlsProtocol protocol = SocketConnection.this.session;
         if (protocol != null) {
            int connectionState = SocketConnection.this.state;
            if (connectionState != 0 && connectionState != 3) {
               if (protocol.handshakeState != 20) {
                  try {
                     protocol.sendAlert(1, 0);
                  } catch (Exception e) {
                     ;
                  }

                  protocol.handshakeState = 20;
               } else {
                  protocol.compressor = null;
               }
            }

            SocketConnection.this.sessionData = SocketConnection.this.session.stateProperties;
            SocketConnection.this.session = null;
         }

         try {
            SocketConnection.this.owner.closeTunnel(false, this.socket);
         } catch (IOException e) {
            error = new CodecException(e);
         }

         this.socket = null;
         this.output = null;
         // After the owner closes the socket, a writer that is still running frees a waiting
         // blocking write: state 2 becomes 3, and the retry then fails because the connection is
         // no longer in state 2. It also records the close error when errorMode is 0 and resets
         // state to 0. It raises onError only when close or detachSession(true) had set state 3.
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            if (this.running) {
               SocketConnection connection = SocketConnection.this;
               if (connection.writeState == 2) {
                  connection.writeState = 3;
               }

               if (connection.errorMode == 0) {
                  connection.owner.recordError((Exception)error);
               }

               boolean wasClosing = connection.state == 3;
               connection.state = 0;
               if (wasClosing) {
                  CodecException cause;
                  if (connection.errorMode == 0) {
                     cause = connection.owner.lastError;
                  } else {
                     cause = error;
                  }

                  connection.onError(cause);
               }

               connection.lock.notifyAll();
            }
         }

      }

      /**
       * Runs until a stop is requested and nothing is pending. Under the lock it waits for data
       * and applies a pending resize. The copy to buffers[2] and the swap of current also happen
       * under the lock, while the socket write happens outside it. Example: with activeIndex 0,
       * new data goes to buffers[1] while buffers[2] is written. An IOException in the active
       * writer becomes the connection's error.
       */
      public final void drainBuffers() {
         while(true) {
            Object monitor = SocketConnection.this.lock;
            synchronized(monitor) {
               if (this.pendingLength == 0) {
                  if (this.state != 2) {
                     return;
                  }

                  try {
                     SocketConnection.this.lock.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }

               if (this.resizeNeeded) {
                  this.resizeNeeded = false;
                  int size = SocketConnection.this.sendBufferSize;
                  // The new set is used from the next time current is taken from buffers.
                  byte[][] resized = new byte[3][size];
                  this.buffers = resized;
               }
            }

            if (this.pendingLength > 0) {
               try {
                  byte[] outgoing;
                  int count;
                  synchronized(monitor) {
                     // buffers[2] holds the bytes being written, buffers[0] and [1] alternate for new data
                     outgoing = this.buffers[2];
                     count = this.pendingLength;
                     System.arraycopy(this.current, 0, outgoing, 0, count);
                     this.activeIndex = (byte)(1 - this.activeIndex);
                     this.current = this.buffers[this.activeIndex];
                     this.pendingLength = 0;
                     // When maxRate is set, sending waits while the measured rate is above it. The
                     // bytes written then count toward the rate.
                     long rate = this.computeRate();
                     if (rate >= 0L) {
                        // throttle while above maxRate bytes per second
                        for(; rate > SocketConnection.this.maxRate; rate = this.computeRate()) {
                           SocketConnection.this.owner.waitRemaining();
                        }
                     }
                  }

                  if (this.output != null) {
                     this.output.write(outgoing, 0, count);
                     synchronized(monitor) {
                        SocketConnection.this.lastActivity = System.currentTimeMillis();
                        SocketConnection.this.rateBytes += (long)count;
                     }

                     this.flushIfNeeded();
                  }
               } catch (IOException e) {
                  synchronized(monitor) {
                     if (this.running) {
                        SocketConnection.this.setError(new CodecException(e));
                     }
                  }
               }
            }
         }
      }

      /**
       * Copies as much as fits after pendingLength. Example: a 262144-byte buffer with 262000
       * bytes used and 500 offered copies 144, sets flushPending and throws 135. Callers then
       * advance by lastWriteCount and retry after the flush. This must run under the lock, because
       * drainBuffers swaps current under it.
       */
      public static void bufferData(SocketConnection.OutputWriter writer, byte[] data, int offset, int length) throws CodecException {
         writer.lastWriteCount = Math.min(writer.current.length - writer.pendingLength, length);
         System.arraycopy(data, offset, writer.current, writer.pendingLength, writer.lastWriteCount);
         writer.pendingLength += writer.lastWriteCount;
         if (writer.lastWriteCount < length) {
            writer.flushPending = true;
            writer.outer().onWriteBlocked();
            throw new CodecException(135, StringDecoder.decodeSecond(774, 22, 118));
         }
      }

      private SocketConnection outer() {
         return SocketConnection.this;
      }
   }

   /**
    * Reader used while a TLS session is attached. It polls every timeoutMs and passes the bytes it
    * reads to the session. End of stream or an I/O error stops it; other exceptions while handling
    * a record are ignored.
    */
   public class InputReader extends Thread {
      public boolean stopped = false;
      public byte[] buffer = new byte[16384];
      public SocketConnection connection = null;
      public volatile InputStream input;

      public InputReader(boolean daemon, Socket socket, SocketConnection connection) {
         this.setDaemon(daemon);
         this.connection = connection;

         try {
            this.input = socket.getInputStream();
         } catch (IOException e) {
            ;
         }

      }

      /**
       * Loops until stopped, then lets the connection clean up through closeInputThread.
       */
      @Override
      public void run() {
         Thread current = Thread.currentThread();
         current.setName(SocketConnection.this.owner.getClass() + StringDecoder.decodeSecond(809, 14, 112));

         while(!this.stopped) {
            this.waitForData();
            this.readAvailable();
         }

         SocketConnection target = this.connection;
         if (target != null) {
            target.closeInputThread();
         }

      }

      public final void readAvailable() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            if (!this.stopped) {
               try {
                  // Reading only when available() reports bytes keeps the lock from being held
                  // during a read that waits for data.
                  if (this.input.available() != 0) {
                     int read = this.input.read(this.buffer, 0, this.buffer.length);
                     if (read > 0) {
                        SocketConnection.this.session.handleIncomingRecord(this.buffer, 0, read);
                     } else if (read == -1) {
                        this.stopped = true;
                     }
                  }
               } catch (IOException e) {
                  this.stopped = true;
               } catch (Exception e) {
                  ;
               }

            }
         }
      }

      /**
       * Waits about timeoutMs on the lock; a notify on the lock ends the wait early.
       */
      public final void waitForData() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            long now = System.currentTimeMillis();
            if (!this.stopped) {
               long remaining = now + (long)SocketConnection.this.timeoutMs - System.currentTimeMillis();
               if (remaining > 0L) {
                  try {
                     SocketConnection.this.lock.wait(remaining);
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

         }
      }
   }

   /**
    * Reader thread. Its ring buffer holds undelivered bytes from bufferStart to readEnd, and
    * readPos marks how far they have been scanned. fillBuffer keeps one slot free. state is 4 when
    * idle or asked to stop, 1 when a start is requested, 2 while running and 5 when finished.
    */
   public class ConnectionWorker extends Thread {
      public int state = 4;
      public int readPos;
      public int readEnd;
      public int bufferStart;
      /**
       * Set when new bytes arrive or a rescan is requested; cleared once a scan finds nothing to
       * deliver.
       */
      public boolean needScan;
      /**
       * Set by updateHasData so that the next loop rewinds readPos to bufferStart.
       */
      public boolean scanned = false;
      /**
       * Cleared by setChunkLimit and setDelimiter to force a rescan; clearing it also ends a
       * deliverData wait.
       */
      public boolean canRead = true;
      /**
       * ready and processing form the pause handshake with setPaused: processing is true during
       * fillBuffer, and ready is set after it.
       */
      public boolean ready;
      /**
       * False only while connect() dials out; isActive then reports the worker as inactive.
       */
      public boolean connecting = true;
      /**
       * Set when the stream ended while the owner reports TLS as established. Reading is suspended
       * until openStreams clears the flag.
       */
      public boolean waitingForOwner = false;
      public byte[] ringBuffer;
      /**
       * When the owner is in limited mode, this is one reused array the size of the ring, and the
       * real length goes in owner.limitLength. Otherwise each record gets a new array of exact
       * length.
       */
      public byte[] dataBuffer = null;
      public volatile Socket socket;
      public volatile InputStream input;
      /**
       * The terminator of the last line in line mode, CR 13 or LF 10, or -1.
       */
      public int pendingByte = -1;
      public boolean pausedRequested = false;
      public boolean processing = false;
      public byte[] readBuffer = null;

      public ConnectionWorker(boolean daemon) {
         this.setDaemon(daemon);
      }

      /**
       * Rebinds to the connection's socket; a failure leaves input null. Clearing waitingForOwner
       * lets reading resume.
       */
      public static void openStreams(SocketConnection.ConnectionWorker worker) {
         worker.socket = SocketConnection.getSocket(worker.outer());

         try {
            if (worker.socket != null) {
               worker.input = worker.socket.getInputStream();
            } else {
               worker.input = null;
            }
         } catch (Exception e) {
            worker.input = null;
         }

         worker.waitingForOwner = false;
      }

      public static boolean setCanRead(SocketConnection.ConnectionWorker worker, boolean canRead) {
         return worker.canRead = canRead;
      }

      /**
       * False while connect() is dialing or after the thread has finished; setConnected then
       * retires the worker and replaces it.
       */
      public static boolean isActive(SocketConnection.ConnectionWorker worker) {
         return worker.isAlive() && worker.connecting && worker.state != 5;
      }

      /**
       * Each cycle connects if started, reads and delivers until the worker leaves state 2, and
       * then waits for the next start.
       */
      @Override
      public void run() {
         this.setName(SocketConnection.this.owner.getClass() + StringDecoder.decodeSecond(745, 7, 83));

         while(this.state != 5) {
            this.connect();
            this.processInput();
            this.waitForTimeout();
         }

      }

      /**
       * TLS path: bytes go to the session under the lock instead of into the ring buffer. Returns
       * false only at end of stream; a read timeout returns true so the caller keeps reading.
       */
      public final boolean readFromStream() throws IOException {
         if (this.readBuffer == null) {
            this.readBuffer = new byte[16384];
         }

         try {
            int read = this.input.read(this.readBuffer, 0, this.readBuffer.length);
            if (read != -1) {
               Object monitor = SocketConnection.this.lock;
               synchronized(monitor) {
                  SocketConnection.this.session.handleIncomingRecord(this.readBuffer, 0, read);
                  return true;
               }
            } else {
               return false;
            }
         } catch (InterruptedIOException e) {
            return true;
         }
      }

      // waits up to timeoutMs for the next connect request, otherwise ends the thread
      public final void waitForTimeout() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            long start = System.currentTimeMillis();

            while(true) {
               long remaining = start + (long)SocketConnection.this.timeoutMs - System.currentTimeMillis();
               // A start request gets a fresh ring buffer and moves the worker to state 2.
               if (this.state == 1) {
                  this.reset();
                  return;
               }

               if (remaining <= 0L) {
                  this.state = 5;
                  return;
               }

               this.state = 4;

               try {
                  SocketConnection.this.lock.wait(remaining);
               } catch (InterruptedException e) {
                  ;
               }
            }
         }
      }

      /**
       * Main read loop. Each pass first delivers what the buffered bytes allow, trying line mode,
       * then the delimiter, then the size limit, and restarts after every delivery. Only when
       * nothing can be delivered does it read more. It returns as soon as the worker leaves state
       * 2. When reading ends with an error or end of stream, undelivered bytes get one more scan;
       * the error is then reported and the connection closed without blocking.
       */
      public final void processInput() {
         CodecException error = null;
         boolean reading = true;
         boolean rescanned = false;

         scan:
         while(true) {
            Object monitor = SocketConnection.this.lock;
            synchronized(monitor) {
               if (this.state != 2) {
                  return;
               }

               // A changed delimiter or limit, or data left after reading ended, rewinds the scan
               // to the first undelivered byte.
               if (!this.canRead || this.scanned) {
                  this.readPos = this.bufferStart;
                  this.needScan = true;
                  this.canRead = true;
                  this.scanned = false;
               }
            }

            if (this.needScan) {
               int position = this.readPos;
               if (position != this.readEnd) {
                  int pending = this.pendingByte;
                  if (pending != -1) {
                     // skip the LF of a CR LF pair that ended the previous line
                     if (pending == 13 && this.ringBuffer[position] == 10) {
                        this.bufferStart = this.readPos = this.findDelimiter(position, 1, 0);
                     }

                     this.pendingByte = -1;
                     continue;
                  }

                  // Example: with bufferStart 0 and bytes a, b, CR, the CR is found at 2, readPos
                  // becomes 3 and the line length is 3 - 0 - 1 = 2. The CR is kept in pendingByte
                  // so that a following LF is skipped.
                  if (SocketConnection.this.lineMode) {
                     int skip = 0;

                     while(true) {
                        // -1 means the scan reached readEnd. readPos stays on the last byte
                        // checked, so the next scan checks it again with skip 0.
                        int found = this.findDelimiter(this.readPos, skip, 1);
                        byte[] data;
                        if (found != -1) {
                           this.readPos = found;
                           byte value = this.ringBuffer[found];
                           if (value != 13 && value != 10) {
                              skip = 1;
                              continue;
                           }

                           int length = this.advanceIndex(this.readPos = this.advanceIndex(found, 1), -this.bufferStart) - 1;
                           data = this.dataBuffer;
                           if (data != null) {
                              SocketConnection.this.owner.limitLength = length;
                           } else {
                              data = new byte[length];
                           }

                           this.copyFromRing(data, length);
                           this.pendingByte = value;
                        } else {
                           data = null;
                        }

                        if (data != null) {
                           this.deliverData(data, true);
                           continue scan;
                        }

                        break;
                     }
                  }

                  // Scans byte by byte for a full match of the delimiter; if limit bytes pass
                  // without a match, a chunk of that size is delivered instead. Example: with a
                  // 2-byte delimiter after bytes a, b, c from bufferStart 0, the match is at 3,
                  // end is 5 and the length is 5 - 0 - 2 = 3.
                  byte[] delimiter = SocketConnection.this.delimiter;
                  if (delimiter.length != 0) {
                     boolean[] matched = new boolean[]{false};
                     int delimiterLength = delimiter.length;
                     int limit = SocketConnection.this.readLimit;
                     int chunk = SocketConnection.this.chunkLimit;
                     if (chunk > 0) {
                        limit = Math.min(chunk, limit);
                     }

                     int skip = 0;

                     while(true) {
                        int found = this.findDelimiter(this.readPos, skip, delimiterLength);
                        byte[] data;
                        if (found != -1) {
                           this.readPos = found;
                           // The size check runs only while at least delimiterLength bytes remain
                           // after the scan position, since findDelimiter returns -1 otherwise.
                           if (limit > 0 && this.advanceIndex(found, -this.bufferStart) == limit) {
                              // no delimiter within the limit: deliver a full chunk
                              data = this.dataBuffer;
                              if (data != null) {
                                 SocketConnection.this.owner.limitLength = limit;
                              } else {
                                 data = new byte[limit];
                              }

                              this.copyFromRing(data, limit);
                           } else {
                              int end = this.readPos;
                              int matchedCount = 0;

                              for(; matchedCount < delimiterLength && this.ringBuffer[end] == delimiter[matchedCount]; ++matchedCount) {
                                 end = this.advanceIndex(end, 1);
                              }

                              if (matchedCount != delimiterLength) {
                                 skip = 1;
                                 continue;
                              }

                              int length = this.advanceIndex(end, -this.bufferStart) - delimiterLength;
                              data = this.dataBuffer;
                              if (data != null) {
                                 SocketConnection.this.owner.limitLength = length;
                              } else {
                                 data = new byte[length];
                              }

                              this.copyFromRing(data, length);
                              this.readPos = end;
                              matched[0] = true;
                           }
                        } else {
                           data = null;
                        }

                        if (data != null) {
                           this.deliverData(data, matched[0]);
                           continue scan;
                        }

                        break;
                     }
                  }

                  // Example: readLimit 2048, no chunkLimit and 3000 bytes buffered deliver 2048
                  // bytes and keep 952. With no delimiter, anything below the limit is delivered
                  // as it is, with delimited false.
                  int limit = SocketConnection.this.readLimit;
                  int chunk = SocketConnection.this.chunkLimit;
                  if (chunk != 0) {
                     limit = Math.min(chunk, limit);
                  }

                  byte[] data;
                  if (this.advanceIndex(this.readEnd, -this.bufferStart) >= limit) {
                     data = this.dataBuffer;
                     if (data != null) {
                        SocketConnection.this.owner.limitLength = limit;
                     } else {
                        data = new byte[limit];
                     }

                     this.copyFromRing(data, limit);
                     this.readPos = this.advanceIndex(this.bufferStart, limit);
                  } else if (SocketConnection.this.delimiter.length == 0) {
                     int length = this.advanceIndex(this.readEnd, -this.bufferStart);
                     data = this.dataBuffer;
                     if (data != null) {
                        SocketConnection.this.owner.limitLength = length;
                     } else {
                        data = new byte[length];
                     }

                     this.copyFromRing(data, length);
                     this.readPos = this.readEnd;
                  } else {
                     data = null;
                  }

                  if (data != null) {
                     this.deliverData(data, false);
                     continue;
                  }

                  // Nothing more can be delivered until more bytes arrive.
                  this.needScan = false;
               }
            }

            synchronized(monitor) {
               // While paused, the worker neither reads nor delivers, and checks again every 100
               // ms.
               if (this.pausedRequested) {
                  try {
                     SocketConnection.this.lock.wait(100L);
                  } catch (InterruptedException e) {
                     ;
                  }

                  continue;
               }

               // Tells setPaused that a read is under way.
               this.processing = true;
            }

            if (reading && !this.waitingForOwner) {
               try {
                  reading = this.fillBuffer();
                  // End of stream while TLS is established suspends reading instead of ending it.
                  if (!reading && SocketConnection.this.owner.isTlsEstablished()) {
                     this.waitingForOwner = true;
                     reading = true;
                  }
               } catch (Exception e) {
                  error = new CodecException(e);
                  reading = false;
               }
            }

            synchronized(monitor) {
               // Marks the read as finished for a setPaused caller that is waiting on it.
               if (!this.ready) {
                  this.ready = true;
                  SocketConnection.this.lock.notifyAll();
               }

               this.processing = false;
            }

            if (this.waitingForOwner) {
               synchronized(monitor) {
                  // While connected, and while the owner is not in state 3, the owner resets its
                  // TLS socket and the loop repeats. A closing connection (3) ends reading, and an
                  // idle one (0) just clears the wait.
                  if (SocketConnection.this.state == 2 && SocketConnection.this.owner.state != 3) {
                     SocketConnection.this.owner.resetSslSocket();
                     continue;
                  }

                  if (SocketConnection.this.state == 3) {
                     this.waitingForOwner = false;
                     reading = false;
                  } else if (SocketConnection.this.state == 0) {
                     this.waitingForOwner = false;
                  }
               }
            }

            if (!reading) {
               synchronized(monitor) {
                  if (!this.canRead) {
                     continue;
                  }

                  // Undelivered bytes get a single rescan before the connection is given up.
                  if (!rescanned && this.updateHasData()) {
                     rescanned = true;
                     continue;
                  }
               }

               if (error != null) {
                  this.reportError(error);
               }

               synchronized(monitor) {
                  if (this.state == 2) {
                     try {
                        // onTransportFailure is skipped when the owner is closing, or in fastClose
                        // mode when the error message contains a particular text.
                        if (SocketConnection.this.state == 2 && error != null && !SocketConnection.this.owner.closing && (!SocketConnection.this.owner.fastClose || !error.getMessage().contains(StringDecoder.decodeSecond(690, 55, 71)))) {
                           SocketConnection.this.onTransportFailure(error);
                        }

                        // errorMode 1 from here on sends later errors to onFail, and close stops
                        // both threads.
                        SocketConnection.this.setConnected(false, false);
                     } catch (CodecException e) {
                        ;
                     }
                  }
               }
            }
         }
      }

      /**
       * Opens the socket while the worker is in state 2. An accepted socket handed over by
       * setConnected is used as it is; otherwise host is resolved and dialed, optionally from a
       * chosen local address and port. On success the connection enters state 2, the writer is
       * started and onFail(null) is called, then finishWrite either releases a waiting write or
       * calls onConnected. On failure, any socket this method opened is closed, and the error is
       * reported if the worker is still running, leaving the worker in state 4.
       */
      public final void connect() {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            if (this.state != 2) {
               return;
            }
         }

         boolean accepted;
         if (this.socket != null) {
            accepted = true;
         } else {
            accepted = false;
         }

         try {
            if (!accepted) {
               if (SocketConnection.this.host.length() == 0) {
                  if (SocketConnection.this.owner.isProxyConfigured()) {
                     throw new CodecException(102, StringDecoder.decodeSecond(449, 36, 55));
                  }

                  throw new CodecException(102, StringDecoder.decodeSecond(485, 34, 116));
               }

               synchronized(monitor) {
                  if (this.state != 2) {
                     return;
                  }

                  // connecting is false during the blocking dial, so setConnected replaces this
                  // worker instead of reusing it.
                  this.connecting = false;
               }

               InetAddress remote = InetAddress.getByName(SocketConnection.this.host);
               if (SocketConnection.this.preferIpv4 && remote.getClass() == Inet4Address.class) {
                  remote = ErrorText.resolveAddress(SocketConnection.this.host, true);
               }

               // With no local address, no local port and no random port requested, the OS chooses
               // the local end.
               if (SocketConnection.this.localAddress.length() <= 0 && SocketConnection.this.localPort == 0 && !SocketConnection.this.useRandomPort) {
                  if (SocketConnection.isOwnerReady(SocketConnection.this)) {
                     this.socket = new Socket(Proxy.NO_PROXY);
                     this.socket.connect(new InetSocketAddress(remote, SocketConnection.this.port));
                  } else {
                     this.socket = new Socket(remote, SocketConnection.this.port);
                  }
               } else {
                  // Without a local address, the local host name is used for a remote peer and a
                  // fixed name for a loopback peer.
                  String localName = SocketConnection.this.localAddress;
                  if (localName == null || localName.length() == 0) {
                     localName = StringDecoder.decodeSecond(519, 9, 54);
                     if (!remote.isLoopbackAddress()) {
                        localName = InetAddress.getLocalHost().getHostName();
                     }
                  }

                  // pick a local address of the same family as the remote one
                  InetAddress local = null;
                  InetAddress[] candidates = InetAddress.getAllByName(localName);

                  for(int i = 0; i < candidates.length; ++i) {
                     if (candidates[i].getClass() == remote.getClass()) {
                        local = candidates[i];
                        localName = local.getHostAddress();
                        break;
                     }
                  }

                  if (local == null) {
                     throw new CodecException(1118, StringDecoder.decodeSecond(528, 33, 27));
                  }

                  SecurityManager securityManager = System.getSecurityManager();
                  // A security manager, if present, must allow the local port.
                  if (SocketConnection.this.localPort != 0) {
                     if (securityManager != null) {
                        securityManager.checkConnect(localName, SocketConnection.this.localPort);
                     }

                     if (SocketConnection.this.bindLocal) {
                        if (SocketConnection.isOwnerReady(SocketConnection.this)) {
                           this.socket = new Socket(Proxy.NO_PROXY);
                        } else {
                           this.socket = new Socket();
                        }

                        // SO_REUSEADDR must be set before bind for it to take effect.
                        this.socket.setReuseAddress(true);
                        this.socket.bind(new InetSocketAddress(local, SocketConnection.this.localPort));
                        this.socket.connect(new InetSocketAddress(remote, SocketConnection.this.port));
                     } else if (SocketConnection.isOwnerReady(SocketConnection.this)) {
                        this.socket = new Socket(Proxy.NO_PROXY);
                        this.socket.bind(new InetSocketAddress(local, SocketConnection.this.localPort));
                        this.socket.connect(new InetSocketAddress(remote, SocketConnection.this.port));
                     } else {
                        this.socket = new Socket(remote, SocketConnection.this.port, local, SocketConnection.this.localPort);
                     }
                  } else if (SocketConnection.this.useRandomPort) {
                     // try local ports from a time-based start below 1000
                     int candidatePort = (int)(System.currentTimeMillis() % 300L) + 512;
                     // Example: 1234567 ms gives 1234567 % 300 = 67, so ports 579 to 999 are tried
                     // in turn. A refused connection aborts at once with 10061; any other
                     // SocketException, such as a port already in use, moves on to the next port.
                     boolean bound = false;

                     for(; candidatePort < 1000 && !bound; ++candidatePort) {
                        try {
                           if (securityManager != null) {
                              securityManager.checkConnect(localName, candidatePort);
                           }

                           if (SocketConnection.isOwnerReady(SocketConnection.this)) {
                              this.socket = new Socket(Proxy.NO_PROXY);
                              this.socket.bind(new InetSocketAddress(local, candidatePort));
                              this.socket.connect(new InetSocketAddress(remote, SocketConnection.this.port));
                           } else {
                              this.socket = new Socket(remote, SocketConnection.this.port, local, candidatePort);
                           }

                           bound = true;
                        } catch (ConnectException e) {
                           throw new CodecException(e, 10061, StringDecoder.decodeSecond(561, 89, 77));
                        } catch (SocketException e) {
                           SocketConnection.this.owner.resetTimer();
                        }
                     }

                     // When every port fails, the connection is closed and error 5001 is reported.
                     if (!bound) {
                        SocketConnection.this.close();
                        CodecException error = new CodecException(5001, StringDecoder.decodeSecond(650, 40, 84));
                        SocketConnection.reportError(SocketConnection.this, error);
                        return;
                     }
                  } else if (SocketConnection.isOwnerReady(SocketConnection.this)) {
                     this.socket = new Socket(Proxy.NO_PROXY);
                     this.socket.bind(new InetSocketAddress(local, 0));
                     this.socket.connect(new InetSocketAddress(remote, SocketConnection.this.port));
                  } else {
                     this.socket = new Socket(remote, SocketConnection.this.port, local, 0);
                  }
               }

               // The state is checked again after the blocking connect; a close in the meantime
               // drops the new socket here.
               synchronized(monitor) {
                  if (this.state != 2) {
                     try {
                        SocketConnection.this.owner.closeTunnel(false, this.socket);
                     } catch (IOException e) {
                        ;
                     }

                     this.socket = null;
                     return;
                  }
               }
            }

            // Accepted sockets start with linger off, and the configured settings are then applied
            // on top.
            if (accepted) {
               this.socket.setSoLinger(false, 0);
            }

            SocketConnection.this.configureSocket(this.socket, false);
            synchronized(monitor) {
               if (this.state == 2) {
                  this.input = this.socket.getInputStream();
                  SocketConnection.startWriter(SocketConnection.this, this.socket);
               }

               // A worker still in state 2 publishes the connection as connected and wakes
               // blocking callers; otherwise a socket dialed here is closed.
               if (this.state == 2) {
                  SocketConnection connection = SocketConnection.this;
                  connection.state = 2;
                  connection.lock.notifyAll();
                  connection.owner.resetTimer();
                  connection.onFail((CodecException)null);
                  SocketConnection.finishWriteOf(connection);
               } else if (!accepted) {
                  try {
                     SocketConnection.this.owner.closeTunnel(false, this.socket);
                  } catch (IOException e) {
                     ;
                  }
               }

               this.connecting = true;
            }
         } catch (Exception e) {
            if (!accepted && this.socket != null) {
               try {
                  SocketConnection.this.owner.closeTunnel(false, this.socket);
               } catch (IOException e2) {
                  ;
               }
            }

            synchronized(monitor) {
               if (this.state == 2) {
                  SocketConnection.reportError(SocketConnection.this, new CodecException(e));
                  this.state = 4;
               }

               this.connecting = true;
            }
         }

         // The connection keeps the socket through startWriter. The worker's copy is cleared, so
         // the next start uses whatever setConnected hands over.
         this.socket = null;
      }

      /**
       * Prepares a fresh run by emptying the ring and sizing it to max(readLimit, min(65536,
       * receiveBufferSize)) + 1. That is 65537 with the defaults, so a full ring holds at least
       * readLimit bytes. It also allocates the shared dataBuffer when the owner is limited.
       */
      public final void reset() {
         this.state = 2;
         this.readEnd = 0;
         this.readPos = 0;
         this.pendingByte = -1;
         this.needScan = false;
         this.scanned = false;
         this.canRead = true;
         this.bufferStart = 0;
         SocketConnection.this.chunkLimit = SocketConnection.this.chunkLimit;
         int size = Math.max(SocketConnection.this.readLimit, Math.min(65536, SocketConnection.this.receiveBufferSize)) + 1;
         this.ringBuffer = new byte[size];
         this.dataBuffer = SocketConnection.this.owner.limited ? new byte[this.ringBuffer.length] : null;
      }

      /**
       * Records the request. If the worker is inside fillBuffer, it waits through the owner until
       * the worker reports ready. It does not wait when called on the worker thread itself, which
       * could never report ready while waiting.
       */
      public void setPaused(boolean paused) throws CodecException {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            this.pausedRequested = paused;
            if (!this.processing) {
               return;
            }

            // wait until the worker finishes its current read
            this.ready = false;

            while(!this.ready && this != Thread.currentThread()) {
               SocketConnection.this.owner.waitRemaining();
            }

         }
      }

      /**
       * True when bytes between bufferStart and readEnd are still undelivered; scanned then forces
       * a rewind.
       */
      public final boolean updateHasData() {
         boolean hasData = false;
         if (this.advanceIndex(this.readEnd, -this.bufferStart) != 0) {
            hasData = true;
         }

         this.scanned = hasData;
         return hasData;
      }

      // position moved by offset, or -1 if fewer than required bytes follow it
      public final int findDelimiter(int position, int offset, int required) {
         // Example: with readEnd 10, position 7, offset 1 and required 2, position 8 has 2 bytes
         // left, so 8 is returned; required 3 gives -1. Required 0 always succeeds.
         position = this.advanceIndex(position, offset);
         return this.advanceIndex(this.readEnd, -position) < required ? -1 : position;
      }

      /**
       * Copies length bytes starting at bufferStart, in two parts when they wrap. Example: with a
       * ring of 10, bufferStart 8 and length 5, bytes 8 to 9 are copied, then 0 to 2.
       */
      public final void copyFromRing(byte[] target, int length) {
         if (this.readEnd > this.bufferStart) {
            System.arraycopy(this.ringBuffer, this.bufferStart, target, 0, length);
         } else if (this.bufferStart + length <= this.ringBuffer.length) {
            System.arraycopy(this.ringBuffer, this.bufferStart, target, 0, length);
         } else {
            System.arraycopy(this.ringBuffer, this.bufferStart, target, 0, this.ringBuffer.length - this.bufferStart);
            System.arraycopy(this.ringBuffer, 0, target, this.ringBuffer.length - this.bufferStart, length - (this.ringBuffer.length - this.bufferStart));
         }

      }

      // index arithmetic that wraps around the ring buffer
      public final int advanceIndex(int position, int offset) {
         // Valid only for offsets smaller than the ring length. Example: with a ring of 10,
         // position 8 plus offset 3 gives 1, and readEnd 2 minus bufferStart 7 gives 5 bytes
         // buffered.
         position += offset;
         if (position < 0) {
            position += this.ringBuffer.length;
         } else if (position >= this.ringBuffer.length) {
            position -= this.ringBuffer.length;
         }

         return position;
      }

      /**
       * Waits while notifyOnRead is off. On delivery, moving bufferStart to readPos releases the
       * delivered bytes. If the worker stops or canRead is cleared first, the scan is undone so
       * the same bytes are parsed again.
       */
      public final void deliverData(byte[] data, boolean delimited) {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            while(this.state == 2 && this.canRead) {
               if (SocketConnection.this.notifyOnRead) {
                  BaseFileStream stream = SocketConnection.this.owner;
                  int length;
                  if (data == this.dataBuffer) {
                     length = SocketConnection.this.owner.limitLength;
                  } else {
                     length = data.length;
                  }

                  stream.resetTimer();
                  SocketConnection.this.onLine(data, delimited);
                  this.bufferStart = this.readPos;
                  SocketConnection.this.lock.notifyAll();
                  return;
               }

               try {
                  SocketConnection.this.lock.wait();
               } catch (InterruptedException e) {
                  ;
               }
            }

            this.readPos = this.bufferStart;
            this.pendingByte = -1;
         }
      }

      /**
       * Only a running worker reports, so errors after a stop are dropped.
       */
      public final void reportError(CodecException error) {
         Object monitor = SocketConnection.this.lock;
         synchronized(monitor) {
            if (this.state == 2) {
               SocketConnection.this.setError(error);
            }

         }
      }

      /**
       * Reads into the ring's free space without overwriting undelivered bytes. When the data does
       * not wrap, the read fills the tail, stopping one short of the end when bufferStart is 0.
       * Once readEnd has wrapped, the gap before bufferStart is filled, up to 2048 bytes at a time
       * and one short of bufferStart. Returns false at end of stream and true otherwise, read
       * timeouts included.
       */
      public final boolean fillBuffer() throws IOException {
         if (SocketConnection.this.session != null) {
            return this.readFromStream();
         } else {
            int end = this.readEnd;
            int start = this.bufferStart;
            if (end >= start) {
               // one slot stays free so a full buffer differs from an empty one
               int space = this.ringBuffer.length - end;
               int count = start == 0 ? space - 1 : space;
               int read;

               try {
                  read = this.input.read(this.ringBuffer, this.readEnd, count);
                  SocketConnection.this.owner.traceBytes(1, this.ringBuffer, this.readEnd, read);
               } catch (InterruptedIOException e) {
                  return true;
               }

               if (read == -1) {
                  return false;
               }

               this.readEnd = this.advanceIndex(this.readEnd, read);
               this.needScan = true;
            }

            end = this.readEnd;
            start = this.bufferStart;
            if (end < start) {
               int space = start - end - 1;
               int count = space > 2048 ? 2048 : space;
               int read;

               try {
                  read = this.input.read(this.ringBuffer, this.readEnd, count);
                  SocketConnection.this.owner.traceBytes(1, this.ringBuffer, this.readEnd, read);
                  // End of stream here also ends the read loop, as in the unwrapped read above.
                  if (read == -1) {
                     return false;
                  }
               } catch (InterruptedIOException e) {
                  return true;
               }

               this.readEnd = this.advanceIndex(this.readEnd, read);
               this.needScan = true;
            }

            return true;
         }
      }

      private SocketConnection outer() {
         return SocketConnection.this;
      }
   }

   // A read error on an open connection that the owner is not closing.
   public void onTransportFailure(CodecException error) {
   }

   // Value 2 of the owner's IPv6 setting; the address is then looked up as with true.
   public void updateState() {
      Object monitor = this.lock;
      synchronized(monitor) {
         this.preferIpv4 = true;
      }
   }
}
