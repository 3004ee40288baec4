/*
 * DER SEQUENCE, tag 48, holding an integer, an attribute and an optional extension. writeTo
 * encodes the elements into a separate body writer and wraps it in this tag before appending it.
 * readContent parses the elements in order and stops at the first incomplete one, returning the
 * offset it reached.
 */
package app.text;

import nts.RecordWriter;

public class SequenceCodec
  extends RecordBase
{
  public DerIdentifier ssl = new DerIdentifier();
  public Asn1Attribute extra_store = new Asn1Attribute();
  public HandshakeExtension extension = new HandshakeExtension();
  
  /**
   * Marks that the presence of the extension has been decided, so the test runs once.
   */
  public boolean extensionChecked = false;
  
  public SequenceCodec()
  {
    this.tagValue = 48;
  }
  
  @Override
  public void writeTo(RecordWriter out)
    throws CodecException
  {
    RecordWriter body = new RecordWriter();
    body.writeTaggedInt(this.ssl.value, this.ssl.tagValue);
    
    this.extra_store.writeTo(body);
    // The extension is written only when it is enabled, which matches the presence test in
    // readContent.
    if (this.extension.enabled) {
      this.extension.writeTo(body);
    }
    body.headerTag = this.tagValue;
    out.appendRaw(body.encode());
  }
  
  @Override
  public int readContent(byte[] data, int offset)
  {
    offset = this.ssl.parseValue(data, offset);
    if (!this.ssl.complete) {
      return offset;
    }
    offset = this.extra_store.parseValue(data, offset);
    if (!this.extra_store.complete) {
      return offset;
    }
    if (!this.extensionChecked)
    {
      // At the end of the data the decision is put off, and extensionChecked stays false.
      if (offset >= data.length) {
        return offset;
      }
      // the optional extension is present when the next element is a SEQUENCE
      if ((data[offset] & 0xFF) == 48)
      {
        this.extension.enabled = true;
      }
      this.extensionChecked = true;
    }
    // End-of-contents handling follows the extension, or follows the attribute directly when the
    // extension is absent.
    return skipEndOfContents(data, this.extension.enabled ? this.extension.parseValue(data, offset) : offset);
  }
}
