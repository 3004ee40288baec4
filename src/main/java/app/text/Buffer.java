package app.text;

/**
 * Byte buffer backed by a {@link app.text.BufferHolder}. The operations that
 * modify it return 0.
 */
public class Buffer {

  public BufferHolder buffer = new BufferHolder();

  @Override
  public boolean equals(Object o) {
    if (o instanceof String) {
      String s = (String) o;
      String text = s == null ? "" : s;
      return asText().equals(text);
    }
    return super.equals(o);
  }

  public int append(byte[] data) {
    if (data != null) buffer.append(data);
    return 0;
  }

  public int length() {
    return buffer.size;
  }

  public int clear() {
    buffer.reallocate();
    return 0;
  }

  public int assign(byte[] data) {
    if (data == null) return clear();
    buffer.assign(data);
    return 0;
  }

  public int appendPrefix(byte[] data, int len) {
    if (len > 0) buffer.appendRange(data, 0, len);
    return 0;
  }

  public byte[] toBytes() {
    return buffer.toByteArray();
  }

  public int assignPrefix(byte[] data, int len) {
    if (data == null) return clear();
    if (len >= 0) buffer.assignRange(data, 0, len);
    return 0;
  }

  public char charAt(int i) {
    if (i >= buffer.size) return (char) 0;
    return (char) buffer.bytes[i];
  }

  public int truncate(int n) {
    int size = buffer.size;
    int keep = n > size ? size : n;
    byte[] tail = buffer.tailFrom(keep);        // bytes after the first keep bytes
    buffer.assign(tail);      // restore into buffer (replaces content)
    return 0;
  }

  public String asText() {
    return Base64Codec.newStringDefault(buffer.toByteArray());
  }

  /** Returns the bytes from index i to the end, or null if i is out of range. */
  public byte[] bytesFrom(int i) {
    if (i >= 0 && i < length()) {
      return buffer.copyRange(i, buffer.size);
    }
    return null;
  }
}
