/*
 * Byte buffer with a cursor position and a limit marking the end of valid data. Writes append at
 * position and advance both position and limit. Reads advance position after requireAvailable
 * checks that enough bytes remain. Multi-byte integers go through codec, which createCodec sets in
 * every constructor, so the byte order is whatever that codec defines. ensureCapacity grows the
 * array by exactly what is needed, or by half again when growable is set.
 */
package app.text;

import nts.ErrorText;

public class DataBuffer {

	/**
	 * Starts as the shared empty array, so the first write makes ensureCapacity allocate.
	 */
	public byte data[] = SslSettings.emptyBytes; // buffer
	public int limit = 0; // Amount of valid data
	public CodecBase codec = null;

	public int peekShort(int offset) {
		// Reads two bytes at an absolute offset without moving position, and the short cast
		// sign-extends; e.g. a decoded 0xFFFE gives -2.
		return (int) (short) codec.read(data, offset, 2);
	}

	public CodecBase createCodec() {
		return new DefaultCodec();
	}

	public void reset() {
		data = SslSettings.emptyBytes;
		limit = 0;
		position = 0;
	}

	public void putByte(byte num) {
		ensureCapacity(1);
		data[ position++ ] = num;
		limit++;
	}

	public int position = 0;
	public DataBuffer() {
		codec = createCodec();
	}

	public void writeByteTag(int tag) {
		// The tag writers differ only in width: writeByteTag writes 3 bytes, writeShortTag 2 and
		// writeIntTag 4.
		appendLong(tag, 3);
	}

	public void writeIntTag(int tag) {
		appendLong(tag, 4);
	}

	public void writeShortTag(int tag) {
		appendLong(tag, 2);
	}

	public void writeByte(int tag) {
		putByte((byte) tag);
	}
	public void appendShort(short num) {
		appendLong(num, 2);
	}

	public void appendLong(long num) {
		appendLong(num, 8);
	}

	public void pokeInt(int offset, int value) {
	    // pokeInt overwrites 3 bytes at offset and pokeValue 2; neither one moves position or
	    // limit or grows the array.
	    codec.writeAt(value, data, offset,
	            3);
	}

	public void pokeValue(int offset, long value) {

		codec.writeAt(value, data, offset,
				2);
	}

	// Grows data so that addedCapacity more bytes fit at position
	public void ensureCapacity(int addedCapacity) {

		// Example: position 10, array length 12 and 4 more bytes gives extraData 2. A non-growable
		// buffer gets 14 bytes, a growable one 14 + 7 = 21.
		int capacity = position + addedCapacity;

		int extraData = capacity - data.length;
		if (extraData > 0)
		{
			if (growable == false) {
				byte data2[] = new byte[ data.length + extraData ];
				System.arraycopy(data, 0, data2, 0, position);
				data = data2;
			} else {
				byte data2[] = new byte[ data.length + extraData +
						(data.length + extraData) / 2 ];
				System.arraycopy(data, 0, data2, 0, position);
				data = data2;
			}
		}
	}

	// Appends a value of the given byte width
	public final void appendLong(long num,
	         int bitlength) {

		int total = bitlength;

		ensureCapacity(total);

		codec.writeAt(num, data, position,
				bitlength);

		position += bitlength;
		limit += bitlength;
	}

	public void writeBytes(byte b2[]) {
		writeBytes(b2, 0, b2.length);
	}

	public void writeBytes(byte b2[], int start, int bytesToWrite) {
		ensureCapacity(bytesToWrite);

		System.arraycopy(b2, start, data, position, bytesToWrite);
		position += bytesToWrite;
		limit += bytesToWrite;
	}

	// Writes the string up to and including its first zero byte, zero-terminated if it has none
	public void writeString(String str) {
		byte bytes[] = ByteUtils.stringToBytes(str);
		int end;
		for (end = 0; end < bytes.length && bytes[end] != 0; end++) {}
		// Example: "ab" has no zero, so 'a' and 'b' are written and then writeByte adds 0; "a\0b"
		// writes 'a' and 0 and stops there.
		writeBytes(bytes, 0, end < bytes.length ? end + 1 : end);
		if (end == bytes.length) {
			writeByte(0);
		}
	}

	// Ensures that there's at least <num> bytes available to read
	public void requireAvailable( int num) {
		// Negative counts are rejected as well, so readBytes(-1) throws instead of allocating.
		if (num < 0 || num > limit - position) {
			throw new TlsException(0, ErrorText.xorDecode("",
					0, 17, 24));
		}
	}

	public void assign(byte b[]) {
		data = b;
		limit = b.length;
	}

	public boolean growable = false;

	public DataBuffer(int size) {
		this(new byte[ size ]);
		// The array has room for size bytes, but limit goes back to 0, so nothing counts as
		// readable until it is written.
		limit = 0; // Not just yet
	}

	public DataBuffer(
			byte data[]) {
		this();
		assignRange(data, 0, data.length);
	}

	public DataBuffer(byte data[], int offset, int length) {
		this();
		assignRange(data, offset, length);
	}

	public int remaining() {
		return limit - position;
	}
	
	public void skip(int amount) {
		position += amount;
	}

	public void rewind() {
		position = 0;
	}

	// replace data in array. beware!!
	public void assignRange(byte data[], int offset, int length) {
		// When the range covers the whole array, the buffer keeps the caller's array and later
		// writes into data show up in it; any other range is copied.
		if (offset == 0 && length == data.length) {
			this.data = data;
			limit = data.length;
			return;
		}
		assign(ByteUtils.copyRange(data, offset, length));
	}

	public byte peekByte(int offs) {
		return data[offs];
	}

	public byte readByte() {
		requireAvailable(1);

		return (byte) data[ position++ ];
	}

	public byte[] copyFrom(int offset) {
		return ByteUtils.copyRange(data, offset, limit - offset);
	}

	public byte[] copyRange(int offset, int length) {
		return ByteUtils.copyRange(data, offset, length);
	}

	public short readShort() {
		return (short) readLong(2);
	}

	public int readInt() {
		return (int) readLong(4);
	}

	public int readInt24() {
		return (int) readLong(3);
	}

	public byte[] readLengthPrefixed() {
		// Reads a 4-byte length and then that many bytes; if the length exceeds what remains,
		// requireAvailable throws.
		return readBytes(readInt());
	}

	public String readStringPrefixed() {
		return ByteUtils.newStringDefault(
				readLengthPrefixed());
	}

	// Reads a zero-terminated string
	public String readString() {

		int endOfString = position;
		while (endOfString < limit) {
			if (data[endOfString] == 0) {
				break;
			}
			endOfString++;
		}
		// No zero byte before limit means the string is unterminated, and nothing is consumed
		// before the throw.
		if (endOfString >= limit) {
			throw new TlsException(0, ErrorText.xorDecode("",
					17, 42, 96));
		}

		String str = ByteUtils.toStringRange(
				data, position, endOfString - position);

		// Moves past the terminator so the next read starts after it.
		position = endOfString + 1;

		return str;
	}

	public byte[] readBitBytes() {
		// Treats the 4-byte count as a number of bits and rounds up to bytes; e.g. 9 bits reads 2
		// bytes.
		return readBytes((readInt() + 7) / 8);
	}

	// Returns as much data as possible
	public byte[] readRemaining() {
		return readBytes((limit - position));
	}

	public byte[] readBytes(int length) {
		requireAvailable(length);

		byte data2[] = new byte[length];
		int dataToCopy = Math.min(limit - position, length);

		// Don't copy out of limit
		System.arraycopy(data, position, data2, 0, dataToCopy);
		position += dataToCopy;
		return data2;
	}

	// Returns the valid data, without copying when it fills the whole array
	public byte[] toByteArray() {
		int offset = 0;
		int length = limit;
		if (offset == 0 && length == data.length) {
			// Returns the internal array itself when limit equals its length, so the caller then
			// shares it with the buffer.
			return data;
		}
		return ByteUtils.copyRange(data, offset, length);

	}

	public long readLong(int length) {
		requireAvailable(length);

		long rv = codec.read(data, position, length);
		position += length;
		return rv;
	}
}
