package app.text;

import nts.RecordWriter;

/**
 * ASN.1 attribute record.
 *
 * <p>An attribute consists of a header holding an object identifier
 * followed by a payload whose decoder is chosen from that
 * identifier. The payload is read through a {@link ChainedDecoder}.
 */
public class Asn1Attribute extends RecordBase {

    /** Header state holding the object identifier. */
    public ContentTypeOid state;

    /**
     * Chained payload decoder.
     */
    public ChainedDecoder decoder;

    /**
     * Create a new attribute with default state.
     */
    public Asn1Attribute() {
        this.state = new ContentTypeOid();
        this.decoder = new ChainedDecoder(160);
        this.tagValue = 0x30;
    }

    /**
     * Create a new attribute with default state.
     *
     * @param marker unused
     */
    public Asn1Attribute(AccessMarker marker) {
        this();
    }

    /**
     * Write this attribute to the given writer.
     *
     * @param node writer that receives the encoded attribute
     * @throws CodecException if encoding fails
     */
    @Override
    public void writeTo(RecordWriter node)
            throws CodecException {
        RecordWriter writer = new RecordWriter();
        writer.writeOidValue(state.oid);
        if (decoder.expectEnd) {
            decoder.writeTo(writer);
        }
        writer.headerTag = tagValue;
        node.appendRaw(writer.encode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int readContent(byte[] data, int offset) {
        int cursor = state.parseValue(data, offset);
        if (!state.complete) {
            return cursor;
        }

        int available = state.lengthBytes + state.contentLength;
        if (indefinite) {
            int check = cursor + 1;
            if (check >= data.length) {
                return cursor;
            }
            if (readByte(data, cursor) == 0
                    && readByte(data, check) == 0) {
                decoder.expectEnd = false;
            }
        } else if (available >= contentLength) {
            decoder.expectEnd = false;
        }

        if (decoder.expectEnd) {
            if (state.oid.equals(Strings.OID_GENERIC)) {
                cursor = decoder.decodeWith(
                    data, cursor, new GenericCodec());
            } else if (state.oid.equals(Strings.OID_EXTENDED)) {
                cursor = decoder.decodeWith(
                    data, cursor, new ExtendedCodec(null));
            } else if (state.oid.equals(Strings.OID_OCTET_STRING)) {
                cursor = decoder.decodeWith(
                    data, cursor, new OctetString(null));
            } else if (state.oid.equals(Strings.OID_DER_TRIPLE)) {
                cursor = decoder.decodeWith(
                    data, cursor, new DerTriple());
            } else if (state.oid.equals(Strings.OID_CONTENT)) {
                cursor = decoder.decodeWith(
                    data, cursor, new ContentCodec());
            } else if (state.oid.equals(Strings.OID_SKIP)) {
                cursor = decoder.decodeWith(
                    data, cursor, new SkipCodec());
            } else {
                throw new CodecException(224,
                    Messages.formatTripleR(298, 44, 113)
                    + state.oid);
            }
        }

        if (decoder.expectEnd && !decoder.complete) {
            return cursor;
        }
        return skipEndOfContents(data, cursor);
    }

}
