/*
 * Encodes and incrementally decodes a version field, a random block and an optional integer under
 * tag 48.
 */
package app.text;

import nts.RecordWriter;

public class HandshakeExtension extends RecordBase {
 public PairSerializer versionField = new PairSerializer();
 public RawBlock randomField = new RawBlock();
 public AsnInteger sessionIdField = new AsnInteger();
 public boolean parsed = false;

 public HandshakeExtension() {
  tagValue = 48;
 }

 @Override
 public void writeTo(RecordWriter recordWriter) throws CodecException {
  // The body is built in its own writer so it can be wrapped under this record's tag before being
  // appended.
  RecordWriter recordWriter2 = new RecordWriter();
  versionField.writeTo(recordWriter2);
  randomField.writeTo(recordWriter2);
  if (sessionIdField.present) {
   recordWriter2.writeTaggedInt(sessionIdField.value, sessionIdField.tagValue);
  }

  recordWriter2.headerTag = tagValue;
  recordWriter.appendRaw(recordWriter2.encode());
 }

 @Override
 public int readContent(byte[] data, int position) {
  int offset = versionField.parseValue(data, position);
  if (!versionField.complete) {
   return offset;
  } else {
   offset = randomField.parseValue(data, offset);
   if (!randomField.complete) {
    return offset;
   } else {
    // Presence is decided once, by whether the next byte is 2; with no byte yet, the call returns
    // so that a later call can decide.
    if (!parsed) {
     if (offset >= data.length) {
      return offset;
     }

     sessionIdField.present = (data[offset] & 255) == 2;
     parsed = true;
    }

    if (sessionIdField.present) {
     offset = sessionIdField.parseValue(data, offset);
    }

    return skipEndOfContents(data, offset);
   }
  }
 }
}
