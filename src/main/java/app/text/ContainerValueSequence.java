/*
 * Sequence of DefaultSession records written under tag 49.
 */
package app.text;

import nts.RecordWriter;

public class ContainerValueSequence extends ChunkedBase {
   public ContainerValueSequence() {
      this.tagValue = 49;
   }

   public RecordBase newItem() {
      return new DefaultSession();
   }

   /**
    * Every item is encoded into a nested writer, which is then tagged and appended to the outer
    * writer. Any item that is not a DefaultSession aborts the write with code 222.
    */
   public void writeTo(RecordWriter writer) throws CodecException {
      RecordWriter content = new RecordWriter();

      for(int i = 0; i < this.items.size(); ++i) {
         if (!(this.items.get(i) instanceof DefaultSession)) {
            throw new CodecException(222, Messages.formatTripleG(120, 39, 26));
         }

         ((DefaultSession)this.items.get(i)).writeTo(content);
      }

      content.headerTag = this.tagValue;
      writer.appendRaw(content.encode());
   }
}
