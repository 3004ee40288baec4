/*
 * Collects single bytes in a 1000-byte buffer and passes block writes straight through, writing
 * out the buffered bytes first so output order is kept; with a null stream all data is dropped.
 */
package app.text;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class BufferedOutput {
   public OutputStream out;
   public byte[] buffer;
   public int count;
   public boolean open;

   public BufferedOutput(OutputStream stream) {
      new Vector();
      new Vector();
      this.buffer = new byte[1000];
      this.count = 0;
      this.open = false;
      this.out = stream;
   }

   public void writeBytes(byte[] data, int offset, int length) throws IOException {
      if (this.count != 0) {
         if (this.out != null) {
            this.out.write(this.buffer, 0, this.count);
         }

         this.count = 0;
      }

      if (length != 0 && this.out != null) {
         this.out.write(data, offset, length);
      }

   }

   /**
    * A full buffer is written out and restarted before the new byte is stored.
    */
   public void writeByte(int value) throws IOException {
      if (this.count == this.buffer.length) {
         if (this.out != null) {
            this.out.write(this.buffer, 0, this.buffer.length);
         }

         this.count = 0;
      }

      this.buffer[this.count++] = (byte)value;
   }

   public void flush() throws IOException {
      // A null array with length 0 only writes out the buffer.
      this.writeBytes((byte[])null, 0, 0);
      if (this.out != null) {
         this.out.flush();
      }

   }
}
