/*
 * Decodes a SEQUENCE made of an object identifier followed by an optional element whose class is
 * chosen by that identifier. readContent parses the identifier and decides once whether content
 * follows. It then swaps contentElement for the matching parser class and parses into it. writeTo
 * writes the identifier and, when content is present, the content element.
 */
package app.text;

import nts.RecordWriter;

public class DerPolymorphicElement extends RecordBase {
   public ObjectIdentifier headerElement = new ObjectIdentifier();
   public RecordBase contentElement = new RecordBase();
   public boolean dispatched = false;

   public DerPolymorphicElement() {
      this.tagValue = 48;
      this.contentElement.strictTag = false;
      this.contentElement.expectEnd = true;
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();
      this.headerElement.writeTo(body);
      if (this.contentElement.expectEnd) {
         this.contentElement.writeTo(body);
      }

      body.headerTag = this.tagValue;
      out.appendRaw(body.encode());
   }

   @Override
   public int readContent(byte[] data, int offset) {
      int pos = this.headerElement.parseValue(data, offset);
      if (!this.headerElement.complete) {
         return pos;
      } else if (this.indefinite && pos + 1 >= data.length) {
         return pos;
      } else {
         if (!this.dispatched) {
            // With a definite length, no content element is expected when the identifier's content
            // length plus its length bytes reach the sequence's content length.
            int headerSize = this.headerElement.contentLength + this.headerElement.lengthBytes;
            if (this.indefinite) {
               // an end-of-contents marker means there is no content element
               if ((data[pos] & 255) == 0 && this.readByte(data, pos + 1) == 0) {
                  this.contentElement.expectEnd = false;
               }
            } else if (headerSize >= this.contentLength) {
               this.contentElement.expectEnd = false;
            }

            this.dispatched = true;
         }

         if (this.contentElement.expectEnd) {
            // An identifier that matches none of the five keeps the generic element built in the
            // constructor with strictTag off.
            if (this.headerElement.oid.equals(Strings.OID_FIRST)) {
               this.contentElement = new ConnectionSettings();
            } else if (this.headerElement.oid.equals(Strings.OID_SECOND)) {
               this.contentElement = new ObjectIdentifier();
            } else if (this.headerElement.oid.equals(Strings.OID_THIRD)) {
               this.contentElement = new TlvParamReader();
            } else if (this.headerElement.oid.equals(Strings.OID_FOURTH)) {
               this.contentElement = new RawBlock();
            } else if (this.headerElement.oid.equals(Strings.OID_FIFTH)) {
               this.contentElement = new TokenDecoder();
            }

            pos = this.contentElement.parseValue(data, pos);
            if (!this.contentElement.complete) {
               return pos;
            }

            this.contentElement.captureTag();
         }

         return this.skipEndOfContents(data, pos);
      }
   }
}
