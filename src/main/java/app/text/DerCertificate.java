/*
 * Encodes and decodes a DER SEQUENCE (tag 48) that holds a header integer, a body element, a
 * tagged raw signature, an optional context [0] element (tag 160) and any leftover bytes.
 * readContent parses the parts in order and returns early with the current position whenever a
 * part is incomplete, so it can be called again once more bytes arrive. writeTo emits the same
 * order into a nested writer.
 */
package app.text;

import nts.RecordWriter;

public class DerCertificate extends RecordBase {
   public DerIdentifier headerField = new DerIdentifier();
   public EmptyEngineA bodyField = new EmptyEngineA();
   public CodecVariant signatureField = new CodecVariant();
   public ChunkedRecord optionalField = new ChunkedRecord();
   public byte[] trailingBytes = null;
   public boolean trailingConsumed = false;

   public DerCertificate() {
      this.tagValue = 48;
      this.optionalField.expectEnd = false;
      this.optionalField.tagValue = 160;
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();
      body.writeTaggedInt(this.headerField.value, this.headerField.tagValue);
      this.bodyField.writeTo(body);
      body.writeRawTagged(this.signatureField.content, this.signatureField.tagValue);
      // The optional element is written only when it was seen on input or enabled by the caller;
      // its tag is reset to 160 first.
      if (this.optionalField.expectEnd) {
         this.optionalField.tagValue = 160;
         this.optionalField.writeTo(body);
      }

      // Unrecognised trailing content is copied back unchanged, so re-encoding keeps it.
      if (this.trailingBytes != null) {
         body.appendRaw(this.trailingBytes);
      }

      body.headerTag = this.tagValue;
      out.appendRaw(body.encode());
   }

   @Override
   public int readContent(byte[] data, int offset) {
      int end = this.contentLength + offset;
      int pos = this.headerField.parseValue(data, offset);
      if (!this.headerField.complete) {
         return pos;
      } else {
         pos = this.bodyField.parseValue(data, pos);
         if (!this.bodyField.complete) {
            return pos;
         } else {
            pos = this.signatureField.parseValue(data, pos);
            if (!this.signatureField.complete) {
               return pos;
            } else if (pos == end) {
               return this.skipEndOfContents(data, pos);
            } else {
               // The next byte is checked only once; trailingConsumed stops later calls from
               // re-checking it after the optional element has begun. If the byte is not yet in
               // the buffer, parsing returns to wait for data.
               if (!this.trailingConsumed) {
                  if (pos >= data.length) {
                     return pos;
                  }

                  if ((data[pos] & 255) == 160) {
                     this.optionalField.expectEnd = true;
                  }

                  this.trailingConsumed = true;
               }

               if (this.optionalField.expectEnd) {
                  pos = this.optionalField.parseValue(data, pos);
               }

               // The bytes between the current position and the declared end become trailingBytes
               // only when the whole span is in the buffer; otherwise parsing ends at the current
               // position.
               if (pos < end && end <= data.length) {
                  this.trailingBytes = Base64Codec.copyRange(data, pos, end - pos);
               } else {
                  end = pos;
               }

               return this.skipEndOfContents(data, end);
            }
         }
      }
   }
}
