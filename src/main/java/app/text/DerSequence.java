/*
 * Handles a SEQUENCE of three constrained parts that are written and read in a fixed order:
 * version, serial, then signature. readContent stops at the first part that is still incomplete
 * and returns the current position. It skips the end-of-contents marker only after all three parts
 * have parsed.
 */
package app.text;

import nts.RecordWriter;

public class DerSequence extends RecordBase {
   public ConstrainedTlvParser versionPart = null;
   public ConstrainedTlvParser serialPart = null;
   public ConstrainedTlvParser signaturePart = null;

   public DerSequence() {
      this.versionPart = new ConstrainedTlvParser();
      this.serialPart = new ConstrainedTlvParser();
      this.signaturePart = new ConstrainedTlvParser();
      this.tagValue = 48;
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();
      this.versionPart.writeTo(body);
      this.serialPart.writeTo(body);
      this.signaturePart.writeTo(body);
      // The header tag is set after the parts are written, just before encode wraps them.
      body.headerTag = this.tagValue;
      out.appendRaw(body.encode());
   }

   @Override
   public int readContent(byte[] data, int offset) {
      int pos = this.versionPart.parseValue(data, offset);
      if (!this.versionPart.complete) {
         return pos;
      } else {
         pos = this.serialPart.parseValue(data, pos);
         if (!this.serialPart.complete) {
            return pos;
         } else {
            pos = this.signaturePart.parseValue(data, pos);
            return !this.signaturePart.complete ? pos : this.skipEndOfContents(data, pos);
         }
      }
   }
}
