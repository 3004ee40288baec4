package app.text;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * The plain socket factory: timeouts and buffer sizes go straight to the sockets.
 */
public class DefaultSocketFactory implements SocketFactory {

    public DatagramSocket createDatagramSocket(InetAddress address, int port, boolean reuse) throws IOException {
        return new DatagramSocket(port, address);
    }

    public void configureDatagramSocket(DatagramSocket socket, int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    public void connectDatagramSocket(DatagramSocket socket, InetAddress address, int port) {
        socket.connect(address, port);
    }

    public void setPacketData(DatagramPacket packet, byte[] data, int offset, int length) {
        packet.setData(data, offset, length);
    }

    public void configureSocket(Socket socket, int size) throws SocketException {
        socket.setSendBufferSize(size);
    }

    public boolean isReusable(DatagramSocket socket) {
        return supportsReuse(socket);
    }

    public boolean supportsReuse(DatagramSocket socket) {
        return false;
    }

    public void setDatagramSocketOption(DatagramSocket socket, int size) throws SocketException {
        socket.setReceiveBufferSize(size);
    }

    public void setSocketOption(Socket socket, int size) throws SocketException {
        socket.setReceiveBufferSize(size);
    }

    public RandomAccessFile openFileAt(String path, long pos) throws IOException {
        return openRandomAccessFile(path, pos);
    }

    public RandomAccessFile openRandomAccessFile(String path, long pos) throws IOException {
        throw new IOException("file mode text absent");
    }
}
