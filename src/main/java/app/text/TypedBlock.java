package app.text;

import nts.RecordWriter;

/**
 * A record value that wraps a protocol or raw block
 * with an OID header.
 * Only protocol options and raw blocks are allowed as contents.
 */
public class TypedBlock extends RecordBase {
    /** A OID header. */
    public ObjectIdentifier header;
    /** An object holding a decoded protocol data subtype. */
    public ChainedDecoder payload;
    
    
    /**
     * Constructor. Creates the fields and sets the value tag
     * to 0x30.
     */
    public TypedBlock() {
        header = new ObjectIdentifier();
        payload = new ChainedDecoder(160);
        tagValue = 0x30;
    }


    /**
     * Writes the ASN.1 encoded value to the output stream.
     * 
     * @param os the RecordWriter, the destination output stream.
     */
    @Override
    public void writeTo(RecordWriter os) throws CodecException {
        RecordWriter writer2 = new RecordWriter();
        header.writeTo(writer2);
        payload.writeTo(writer2);
        writer2.headerTag = tagValue;
        os.appendRaw(writer2.encode());
    }
    
    
    /**
     * Parses the ASN.1 encoded content. 
     * 
     * <p>This implementation calls a matching parse method
     * depending on the contents header. Only {@link ProtocolOption} and
     * {@link RawBlock} values are allowed. An 
     * {@link CodecException} will
     * be thrown if an other kind of content is encountered.</p>
     * 
     * @return int, the new position in the input stream.
     */
    @Override
    public int readContent(byte[] dat, int pos) {
        pos = this.header.parseValue(dat, pos);
        if (!this.header.complete) {
            return pos;
        }
        if (this.header.oid.equals(Strings.PROTOCOL_OID)) {
            pos = this.payload.decodeWith(dat, pos, new ProtocolOption());
            if (!this.payload.complete) {
                return pos;
            }
        } else if (this.header.oid.equals(Strings.RAW_OID)) {
            pos = this.payload.decodeWith(dat, pos, new RawBlock());
            if (!this.payload.complete) {
                return pos;
            }
        } else {
            throw new CodecException(0xe0, Messages.formatTripleR(0x35c,0x2c,0x2f) + this.header.oid);
        }
        return skipEndOfContents(dat, pos);
    }
}
