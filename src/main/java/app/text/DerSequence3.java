package app.text;

import nts.RecordWriter;

/**
 * Record made of StreamDecoder items, written under tag 49.
 */
public class DerSequence3 extends ChunkedBase {

   public DerSequence3() {
      tagValue = 49;
   }

   @Override
   public RecordBase newItem() { return new StreamDecoder(); }

   /** (RecordWriter i) */
   @Override
   public void writeTo(RecordWriter i) throws CodecException {
      RecordWriter fields = new RecordWriter();
      for (int z = 0; z < items.size(); z++) {
         if (!(items.get(z) instanceof StreamDecoder)) {
            throw new CodecException(222, Messages.formatTripleR(692, 37, 6));
         }
         ((StreamDecoder)items.get(z)).writeTo(fields);
      }

      fields.headerTag = tagValue;
      i.appendRaw(fields.encode());
   }

}
