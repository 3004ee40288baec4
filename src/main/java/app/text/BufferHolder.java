package app.text;

import nts.ErrorText;

/**
 * Simple dynamically expanding byte buffer.
 * Provides basic operations to append bytes, clear, assign, and extract data.
 */
public class BufferHolder {
    public byte[] bytes;
    public int size;
    public int capacity;
    public String charset;

    
    /**
     * Creates an empty buffer with the default size.
     */
    public BufferHolder() {
        bytes = new byte[256];
        size = 0;
        capacity = 256; 
    }
    

    /**
     * Constructor with initial buffer size.
     */
    public BufferHolder(int capacity) {
        bytes = new byte[capacity];
        size = 0;
        this.capacity = capacity; 
    }


    /**
     * Sets the capacity and clears the buffer.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        reallocate();
    }
    
    
    /**
     * Clears the buffer, recreating the array if its length differs from the capacity.
     */
    public void reallocate() {
        size = 0;
        if (bytes.length != capacity) {
            this.bytes = new byte[capacity];
        }
    }


    /**
     * Clears the buffer, keeping the array.
     */
    public void reset() {
        size = 0;
    }
    
    
    /**
     * Appends byte data to the buffer.
     */
    public BufferHolder appendByte(byte b) {
        ensureCapacity(1);
        bytes[size++] = b;
        return this;
    }
    
    
    /**
     * Appends an integer value to the buffer.
     */
    public BufferHolder appendInt(int val) {
        return append(Base64Codec.intToMinBytes(val));
    }
    
    
    /**
     * Appends byte data to the buffer.
     */
    public BufferHolder append(byte[] data) {
        return appendRange(data, 0, data.length);
    }
    
    
    /**
     * Appends the bytes of data from offset up to end to the buffer.
     */
    public BufferHolder appendRange(byte[] data, int offset, int end) {
        if (data != null) {
            int len = end - offset;
            ensureCapacity(len);
            System.arraycopy(data, offset, bytes, size, len);
            size += len;
        }
        return this;
    }

    
    /**
     * Assigns the data if the buffer is empty, otherwise appends it.
     */
    public BufferHolder put(byte[] data) {
        return (size == 0) ? assign(data) : append(data);
    }
    
    
    /**
     * Assigns the range if the buffer is empty, otherwise appends it.
     */
    public BufferHolder putRange(byte[] data, int offset, int len) {
        return ((size == 0) ? assignRange(data, offset, len) : appendRange(data, offset, offset + len));
    }

    
    /**
     * Assigns byte data to the buffer.
     */
    public BufferHolder assign(byte[] data) {
        return assignRange(data, 0, data.length);
    }
    
    
    /**
     * Assigns sub-range of byte data to the buffer, replacing existing data.
     */
    public BufferHolder assignRange(byte[] data, int offset, int len) {
        if (bytes.length > len) {
            System.arraycopy(data, offset, bytes, 0, len);
        } else {
            bytes = Base64Codec.copyRange(data, offset, len);
        }
        size = len;
        return this;
    }
    
    
    /**
     * Gets a byte value at the given index.
     */
    public byte byteAt(int index) {
        return bytes[index];
    }
    

    /**
     * Removes a range of bytes from the buffer.
     */
    public BufferHolder removeRange(int start, int end) {
        if (start >= 0 && start < end && end <= size) {
            System.arraycopy(bytes, end, bytes, start, size - end);
            size -= end - start;
        }
        return this;
    }
    
    
    /*
     * Ensures that the buffer has enough capacity to accommodate the specified
     * number of additional bytes.
     */
    public final void ensureCapacity(int len) {
        int newCount = size + len;
        if (bytes.length < newCount) {
            try {
                byte[] newBuf = new byte[newCount + (newCount / 4)];
                System.arraycopy(bytes, 0, newBuf, 0, size);
                bytes = newBuf;
            } catch (OutOfMemoryError err) {
                throw new CodecException(ErrorText.xorDecode("", 0x0, 0x1e, 0x13));
            }
        }
    }
    
    /* Looks for the first occurrence of pattern in data between start and end. Returns the offset
     * of the match or -1 if no match was found. */
    public static int indexOf(byte[] data, byte[] pattern, int start, int end) {
        final int max = end - pattern.length + 1; // delta for the range left.
        if ((pattern.length == 0) || (max < 0)) {
            return -1;
        }
        final byte firstByte = pattern[0];
        int i = start;
        while (i < max) {
            for ( ;(i < max) && (data[i] != firstByte); i++) {}
            if (i < max) {
                int j;
                for (j = 1; (j < pattern.length) && (data[i + j] == pattern[j]); j++) {}
                if (j == pattern.length) {
                    return(i);
                }
            }
            i++;
        }
        return(-1);
    }
    
    
    /**
     * Gets the byte array with actual content.
     */
    public byte[] toByteArray() {
        byte[] temp = new byte[size];
        System.arraycopy(bytes, 0, temp, 0, size);
        return temp;
    }


    /**
     * Gets the content from start to the end.
     */
    public byte[] tailFrom(int start) {
        return copyRange(start, size);
    }
    
    
    /**
     * Gets range of the byte array.
     */
    public byte[] copyRange(int start, int end) {
        byte[] range = new byte[end - start];
        System.arraycopy(bytes, start, range, 0, end - start);
        return range;
    }
   
    
    /**
     * Tests if two byte arrays contain the same content.
     */
    public static boolean contentEquals(byte[] a, byte[] b) {
        if ((a == null) || (b == null) || (a.length != b.length)) {
            return false;
        } 
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * Gets the content as a string.
     */
    @Override
    public String toString() {
        return Base64Codec.toStringRange(this.bytes, 0, this.size);
    }   
    
    
    /**
     * Converts the buffer content to a string using the buffer's charset.
     *
     * @return the string representation of this buffer
     * @throws CodecException if the conversion fails
     */
    public String toText() throws CodecException {
        return Base64Codec.newStringSafe(this.bytes, 0, this.size, this.charset);
    }
}
