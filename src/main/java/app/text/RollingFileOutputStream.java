package app.text;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A write-only file stream for sequential output that rolls over to a new file
 * once a maximum size has been written.
 */
public class RollingFileOutputStream extends OutputStream {
	public boolean overwrite = false;
	public String baseName;
	public long maxFileSize;
	public OutputStream stream;
	public long bytesWritten;
	public int fileIndex;

	/**
	 * Instantiates a new Rolling File Output Stream.
	 * 
	 * @param fileName rolling file name
	 * @param maxSize maximum file size to be written before rolling over to another file
	 * @param overwrite flag to enable file overwrite
	 * @throws CodecException on I/O error
	 */
	public RollingFileOutputStream(String fileName, long maxSize, boolean overwrite) throws CodecException {
		stream = null;
		bytesWritten = 0;
		fileIndex = 0;
		maxFileSize = maxSize;
		baseName = fileName;
		this.overwrite = overwrite;
		openFile(fileName);
	}

	/**
	 * Closes this stream and releases any system resources
	 * associated with this stream. Attempts to use this stream, or any of
	 * its dependents after this method is called will result in an
	 * Exception being thrown.
	 *
	 * @throws IOException if an I/O error occurs
	 */
	@Override
	public void close() throws IOException {
		stream.close();
	}

	/**
	 * Flushes this output stream and forces any buffered output bytes
	 * to be written out. 
	 *
	 * @throws IOException if an I/O error occurs
	 */
	@Override
	public void flush() throws IOException {
		stream.flush();
	}

	/**
	 * Writes b.length bytes from the specified byte array
	 * to this file output stream. 
	 *
	 * @param   b   the data.
	 * @throws IOException if an I/O error occurs
	 */
	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	/**
	 * Opens a new file.
	 * 
	 * @param fileName file name
	 * @exception CodecException on I/O error
	 */
	public final void openFile(String fileName) throws CodecException {
		// close the existing file
		try {
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException e) {
			throw new CodecException(304, CodecConfig.getLocalizedString(1343, 20, 18) + fileName + "\".");
		}
		bytesWritten = 0;
		// replace the first run of ? in the file name with the zero-padded file index
		if (maxFileSize > 0 && fileName.indexOf("?") > 0) {
			String str = "";
			int count = 0;
			int index = fileName.indexOf("?");
			{
				int i;
				for (i = index; i < fileName.length(); i++) {
					if (fileName.charAt(i) == '?') {
						count++;
					}
					else {
						break;
					}
				}
			}
			str = MessageBuilder.newBuilder(str).append(fileIndex).toString();
			while (count > str.length()) {
				str = MessageBuilder.concat("0", str);
			}
			fileName = fileName.substring(0, index) + str + fileName.substring(index + count);
			fileIndex++;
		}
		// open a new file for output
		try {
			File file = new File(fileName);
			boolean exists = file.exists();
			if (overwrite || !exists) {
				stream = new BufferedOutputStream(new FileOutputStream(fileName));
			}
			else {
				throw new CodecException(8, CodecConfig.getLocalizedString(1363, 6, 10) + fileName + CodecConfig.getLocalizedString(1369, 39, 47));
			}
		}
		catch (IOException e) {
			throw new CodecException(3, CodecConfig.getLocalizedString(1408, 20, 108) + fileName + "\".");
		}
	}

	/**
	 * Writes len bytes from the specified byte array
	 * starting at offset off to this file output stream. 
	 *
	 * @param   b   the data.
	 * @param off the start offset in the data.
	 * @param len the number of bytes to write.
	 * @exception IOException if an I/O error occurs.
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		else if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
			throw new IndexOutOfBoundsException();
		}
		else if (len == 0) {
			return;
		}
		while (len > 0) {
			int remaining = len;
			if (maxFileSize > 0) {
				long bytesLeft = maxFileSize - bytesWritten;
				remaining = (int) Math.min(len, bytesLeft);
			}
			// write the bytes to the stream
			stream.write(b, off, remaining);
			off += remaining;
			len -= remaining;
			bytesWritten += remaining;
			if (maxFileSize > 0 && bytesWritten >= maxFileSize) {
				openFile(baseName);
			}
		}
	}

	/**
	 * Writes the specified byte to this file output stream. 
	 *
	 * @param   b   the byte to be written.
	 * @exception IOException if an I/O error occurs.
	 */
	@Override
	public void write(int b) throws CodecException {
		if (maxFileSize > 0 && bytesWritten >= maxFileSize) {
			openFile(baseName);
		}
		try {
			stream.write(b);
		}
		catch (IOException e) {
			throw new CodecException(3, MessageBuilder.appendTwo(new StringBuilder().append(CodecConfig.getLocalizedString(1428, 20, 87)), baseName, "\"."));
		}
		bytesWritten++;
	}
}
