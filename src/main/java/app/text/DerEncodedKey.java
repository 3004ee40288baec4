/*
 * Writes a key as SEQUENCE { SEQUENCE { OID identifier }, BIT STRING keyBits }, opening and
 * closing the two sequences in matching order.
 */
package app.text;

import nts.RecordWriter;

public class DerEncodedKey extends RecordBase {
   public byte[] keyBits;
   public String identifier;

   public DerEncodedKey() {
      this.tagValue = 48;
   }

   @Override
   public void writeTo(RecordWriter out) throws CodecException {
      RecordWriter body = new RecordWriter();
      body.openSequence();
      body.openSequence();
      body.writeOid(this.identifier);
      body.closeSequence();
      body.writeBitString(this.keyBits, 3);
      body.closeSequence();
      out.appendRaw(body.encode());
   }
}
