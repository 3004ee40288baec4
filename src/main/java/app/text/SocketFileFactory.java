/*
 * Creates datagram sockets bound with a chosen reuse-address setting, and files opened at a set
 * length.
 */
package app.text;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * DatagramSocket болон RandomAccessFile үүсгэнэ
 */
public class SocketFileFactory extends DefaultSocketFactory implements SocketFactory
{
	@Override
	public boolean supportsReuse(DatagramSocket socket)
	{
		// Any failure reading the option, for example on a closed socket, reports false.
		try {
			return socket.getReuseAddress();			
		} catch (Throwable t) {
			return false;
		}
	}
	
	@Override
	public DatagramSocket createDatagramSocket(InetAddress localAddress, int localPort, boolean reuseAddr) throws IOException {
		DatagramSocket datagramSocket = null;
		try{			
			//create the datagram
			datagramSocket = new DatagramSocket(null);
			// The socket was made unbound so this option is set before bind, where it takes
			// effect.
			datagramSocket.setReuseAddress(reuseAddr);

			// Bind datagram to localPort
			datagramSocket.bind(new InetSocketAddress(localAddress,localPort));

			return datagramSocket;
		}catch (Throwable t) {
			// On any failure, the partly made socket is closed and a plain socket bound to the
			// same address and port is returned without the reuse setting.
			if (datagramSocket != null) {
				datagramSocket.close();
			}
			return new DatagramSocket(localPort , localAddress);
		}   
	}
	
	@Override
	public RandomAccessFile openRandomAccessFile(String path,long offset) throws IOException
	{
		// Opens or creates the file, then sets its length and pointer to offset, so a 100-byte
		// file with offset 40 ends at byte 40.
		RandomAccessFile file = new RandomAccessFile(path,"rw");
		file.seek(offset);
		file.setLength(offset);
		return file;		
	}
}
