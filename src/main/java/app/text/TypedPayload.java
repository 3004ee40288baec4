/*
 * A numeric type plus a byte payload, written as type, length and bytes and read back in the same
 * order.
 */
package app.text;

public class TypedPayload {
   public int type = 0;
   public byte[] payload;

   public TypedPayload(DataBuffer input) {
      payload = LineConstants.EMPTY_BYTES;
      this.type = input.readShort();
      // The length is read first, and then exactly that many bytes.
      this.payload = input.readBytes(input.readShort());
   }

   public byte[] serialize() {
      DataBuffer buffer = new BufferedDigest();
      buffer.writeShortTag(this.type);
      byte[] data = this.payload;
      int length;
      // A null payload is written as length 0 with no bytes, so it reads back as an empty array.
      if (data == null) {
         length = 0;
      } else {
         length = data.length;
      }

      buffer.writeShortTag(length);
      if (length > 0) {
         buffer.writeBytes(this.payload);
      }

      return buffer.toByteArray();
   }

   public TypedPayload() {
      this.payload = LineConstants.EMPTY_BYTES;
      this.type = 0;
   }

   public TypedPayload(int type, byte[] payload) {
      this.payload = LineConstants.EMPTY_BYTES;
      this.type = type;
      this.payload = payload;
   }
}
