/*
 * Sends length-prefixed packets through a proxy tunnel client to the host and port held in the
 * connection settings. It connects on first use and reconnects when the target changes. The
 * listener callbacks do nothing.
 */
package app.text;

import java.util.Hashtable;

public class SslSocketConnection implements ConnectionListener {
   public Connection settings = null;
   public boolean handshakeComplete;
   public LogSink stream = null;
   public ProxyTunnelClient recordWriter = null;
   public Hashtable sessionTable = new Hashtable();

   public SslSocketConnection(Object source, Object owner, Connection settings) {
      this.handshakeComplete = false;
      this.settings = settings;
      // Only a LogSink source is kept; any other source leaves stream null.
      if (source instanceof LogSink) {
         this.stream = (LogSink)source;
      }

      this.recordWriter = new ProxyTunnelClient(this, null, owner);
   }

   public void sendData(byte[] data, int length) throws CodecException {
      // Null data or a zero length sends nothing. The packet is the length bytes followed by the
      // data, and totalLength counts the four prefix bytes, so a length of 10 sends 14 bytes.
      if (data != null && length != 0) {
         int totalLength = length + 4;
         // the payload is sent with its length as a prefix
         byte[] packet = Base64Codec.concat(Base64Codec.intToBytes(length), data);
         UdpChannel channel = this.settings;
         String host = channel.remoteHost;
         int port = channel.remotePort;
         this.recordWriter.setProxyMode(0);
         if (this.recordWriter.isConnected()) {
            // A changed host or port closes the current tunnel, retargets it and opens it again.
            if (!this.recordWriter.host.equals(host) || this.recordWriter.port != port) {
               this.sendHandshakeFlag(false);
               this.recordWriter.setHostValue(host);
               this.recordWriter.setPortValue(port);
               this.sendHandshakeFlag(true);
            }
         } else {
            // On first use, the local host and port are bound from the settings before connecting.
            this.recordWriter.setBoundHost(this.settings.getLocalHost());
            this.recordWriter.setLocalPort(this.settings.getLocalPort());
            this.recordWriter.setHostValue(host);
            this.recordWriter.setPortValue(port);
            this.sendHandshakeFlag(true);
         }

         this.recordWriter.sendData(packet, 0, totalLength);
      }

   }

   public final void sendHandshakeFlag(boolean connect) {
      // Connecting and disconnecting use a fixed timeout of 60; afterwards the handshake timeout
      // configured in the settings is restored.
      this.recordWriter.setHandshakeTimeout(60);
      this.recordWriter.requestConnect(connect);
      this.recordWriter.setHandshakeTimeout(this.settings.handshakeTimeout);
   }

   @Override
   public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
   }

   @Override
   public void fireSSLStatus(String message) {
   }

   public void onConnected() {
   }

   public void onError(int code, String message) {
   }

   public void onAlert(String source, int code, String message) {
   }

   public void onWarning(int code, String message) {
   }
}
