/*
 * A SEQUENCE whose items are each an Asn1BooleanCodec, created through newItem when reading.
 */
package app.text;

import nts.RecordWriter;

public class DerSequenceList extends ChunkedBase {
   public DerSequenceList() {
      this.tagValue = 48;
   }

   @Override
   public RecordBase newItem() {
      return new Asn1BooleanCodec();
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();

      for(int index = 0; index < this.items.size(); ++index) {
         // Writing fails with code 222 at the first item of any other type, and nothing is
         // appended to out in that case.
         if (!(this.items.get(index) instanceof Asn1BooleanCodec)) {
            throw new CodecException(222, Messages.formatTripleR(729, 36, 16));
         }

         ((Asn1BooleanCodec)this.items.get(index)).writeTo(body);
      }

      body.headerTag = this.tagValue;
      out.appendRaw(body.encode());
   }
}
