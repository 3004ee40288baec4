/*
 * Implements SocketFactory with a DatagramSocket bound to the given address and port, and with
 * most configuration hooks doing nothing. isReusable always reports false. setPacketData gives a
 * packet a fresh copy of part of a byte array. openFileAt returns a read-write RandomAccessFile
 * positioned at pos. For pos 0 it starts from an empty file; otherwise it cuts any existing file
 * to its first pos bytes.
 */
package app.text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketFileAdapter implements SocketFactory {
   /**
    * Static, so it is shared by all instances. Each truncation uses its current value in the
    * backup name and then increments it, so successive backups get different names.
    */
   public static int backupCounter;

   @Override
   public DatagramSocket createDatagramSocket(InetAddress address, int port, boolean bind) throws IOException {
      // The bind flag is ignored; the socket is always bound to port and address.
      return new DatagramSocket(port, address);
   }

   @Override
   public void configureDatagramSocket(DatagramSocket socket, int timeout) throws SocketException {
   }

   @Override
   public void connectDatagramSocket(DatagramSocket socket, InetAddress address, int port) throws IllegalArgumentException, SecurityException {
   }

   @Override
   public void setPacketData(DatagramPacket packet, byte[] data, int length, int capacity) {
      byte[] newData = new byte[capacity];
      // The length argument is the source offset: data of 10 bytes, length 2, capacity 5 copies
      // data[2..6]. length + capacity past the array end throws.
      System.arraycopy(data, length, newData, 0, capacity);
      packet.setData(newData);
      packet.setLength(capacity);
   }

   @Override
   public void configureSocket(Socket socket, int mtu) throws SocketException {
   }

   @Override
   public boolean isReusable(DatagramSocket socket) {
      return false;
   }

   @Override
   public void setDatagramSocketOption(DatagramSocket socket, int value) throws SocketException {
   }

   @Override
   public void setSocketOption(Socket socket, int value) throws SocketException {
   }

   @Override
   public RandomAccessFile openFileAt(String path, long pos) throws IOException {
      File file = new File(path);
      // Position 0 discards any existing file, so the returned file starts empty.
      if (pos == 0L) {
         if (file.exists()) {
            file.delete();
         }

         return new RandomAccessFile(path, "rw");
      } else {
         if (file.exists()) {
            // Copy the first pos bytes through a renamed backup, truncating the file there
            File tmpFile = new File(MessageBuilder.newBuilder(path).append(backupCounter++).toString());
            // The original is renamed to the backup, and the first pos bytes are then copied back
            // under the original path.
            file.renameTo(tmpFile);
            FileInputStream inputStream = new FileInputStream(tmpFile);
            FileOutputStream outputStream = new FileOutputStream(path);
            long totalRead = 0L;
            byte[] buffer = new byte[4096];

            int read;
            boolean isLastChunk;
            do {
               read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               totalRead += (long)read;
               isLastChunk = totalRead >= pos;
               if (isLastChunk) {
                  // Trims the final chunk: pos 5000 with two 4096-byte reads writes 4096, then
                  // 5000 - 4096 = 904 bytes, and stops.
                  read = (int)(pos - (totalRead - (long)read));
               }

               outputStream.write(buffer, 0, read);
            } while(!isLastChunk);

            outputStream.close();
            inputStream.close();
            tmpFile.delete();
         }

         // If the file was missing or shorter than pos, seek still moves past its end; the file
         // grows only when written.
         RandomAccessFile raf = new RandomAccessFile(path, "rw");
         raf.seek(pos);
         return raf;
      }
   }
}
