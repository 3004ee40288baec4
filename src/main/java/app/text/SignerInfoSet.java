package app.text;

import nts.RecordWriter;

/**
 * Record made of SignerInfo items, written under tag 49.
 */
public class SignerInfoSet extends ChunkedBase {

   public SignerInfoSet() {
      tagValue = 49;
   }

   @Override
   public RecordBase newItem() { return new SignerInfo(); }

   /** (RecordWriter i) */
   @Override
   public void writeTo(RecordWriter i) throws CodecException {
      RecordWriter fields = new RecordWriter();
      for (int z = 0; z < items.size(); z++) {
         if (!(items.get(z) instanceof SignerInfo)) {
            throw new CodecException(222, Messages.formatTripleR(692, 37, 6));
         }
         ((SignerInfo)items.get(z)).writeTo(fields);
      }

      fields.headerTag = tagValue;
      i.appendRaw(fields.encode());
   }

}
