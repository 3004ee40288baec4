/*
 * Encodes and parses a BER sequence with tag 48 that holds a version integer, an algorithm
 * identifier and an octet-string payload, in that order.
 */
package app.text;

public class EncryptedDataInfo extends TlvParser {

  public VersionField version = new VersionField();
  public EncryptionAlgorithm algorithm = new EncryptionAlgorithm();
  public OctetString payload;

  public EncryptedDataInfo() {
    // The default constructor tags the payload 128, and the marker constructor tags it 160.
    tagValue = 48;
    (payload = new OctetString()).tagValue = 128;
  }

  public EncryptedDataInfo(TransferMarker marker) {
    this.tagValue = 48;
    (this.payload = new OctetString(marker)).tagValue = 160;
  }

  @Override
  public void writeTo(BerNode out) throws CodecException {
    BerNode body = new BerNode();
    body.writeInteger(this.version.value);
    this.algorithm.writeTo(body);
    this.payload.writeTo(body);
    body.headerTag = this.tagValue;
    out.appendRaw(body.encode());
  }

  @Override
  public int readContent(byte[] data, int offset) {
    // Each field parse returns early with the offset reached so far when its element is
    // incomplete. The end-of-contents check runs only after all three fields are complete.
    offset = this.version.parseValue(data, offset);
    if (!this.version.complete) {
      return offset;
    }
    offset = this.algorithm.parseValue(data, offset);
    if (!this.algorithm.complete) {
      return offset;
    }
    offset = this.payload.parseValue(data, offset);
    if (!this.payload.complete) {
      return offset;
    }
    return this.skipEndOfContents(data, offset);
  }
}
