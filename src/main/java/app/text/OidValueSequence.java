package app.text;

/**
 * SEQUENCE of an OID followed by one value of any tag; strictTag is off so the value accepts
 * whatever tag appears.
 */
public class OidValueSequence extends TlvParser {

  public DefaultValues oid = new DefaultValues();
  public TlvParser value = new TlvParser();

  public OidValueSequence() {
    this.tagValue = 48;
    this.value.strictTag = false;
  }

  @Override
  public void writeTo(BerNode out) throws CodecException {
    BerNode body = new BerNode();
    body.writeOidValue(this.oid.oid);
    this.value.writeTo(body);
    body.setSequenceTag();
    out.appendRaw(body.encode());
  }

  @Override
  public int readContent(byte[] data, int offset) {
    offset = this.oid.parseValue(data, offset);
    if (!this.oid.complete) {
      return offset;
    }
    offset = this.value.parseValue(data, offset);
    if (!this.value.complete) {
      return offset;
    }
    // Records the tag actually read so writeTo re-emits the same tag.
    this.value.captureTag();
    return this.skipEndOfContents(data, offset);
  }
}
