package app.text;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Creates and sets up the sockets and files the SDK's channels use.
 */
public interface SocketFactory {
    DatagramSocket createDatagramSocket(InetAddress address, int port, boolean reuse) throws IOException;

    void configureDatagramSocket(DatagramSocket socket, int timeout) throws SocketException;

    void connectDatagramSocket(DatagramSocket socket, InetAddress address, int port);

    void setPacketData(DatagramPacket packet, byte[] data, int offset, int length);

    void configureSocket(Socket socket, int size) throws SocketException;

    boolean isReusable(DatagramSocket socket);

    void setDatagramSocketOption(DatagramSocket socket, int size) throws SocketException;

    void setSocketOption(Socket socket, int size) throws SocketException;

    RandomAccessFile openFileAt(String path, long pos) throws IOException;
}
