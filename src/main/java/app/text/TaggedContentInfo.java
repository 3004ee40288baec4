/*
 * Encodes and decodes a tagged record whose content is an identifier followed by a nested value.
 * Encoding builds the content in a separate writer, stamps it with this record's tag, then appends
 * it. Decoding parses the header first and decodes the nested value only for the accepted
 * identifier.
 */
package app.text;

import nts.RecordWriter;

public class TaggedContentInfo extends RecordBase {
    public TagHeader header = new TagHeader();
    public ChainedDecoder content2 = new ChainedDecoder(160);

    public TaggedContentInfo() {
        this.tagValue = 48;
    }

    @Override // app.text.RecordBase
    public void writeTo(RecordWriter recordWriter) throws CodecException {
        // A separate writer lets the content be wrapped under this record's tag before being
        // appended.
        RecordWriter contentWriter = new RecordWriter();
        contentWriter.writeOidValue(this.header.oid);
        this.content2.writeTo(contentWriter);
        // The tag is set only after both parts are written, just before encoding.
        contentWriter.headerTag = this.tagValue;
        recordWriter.appendRaw(contentWriter.encode());
    }

    @Override // app.text.RecordBase
    public int readContent(byte[] data, int offset) {
        int parseValue = this.header.parseValue(data, offset);
        // When the header is incomplete, the partial offset is returned and nothing further is
        // decoded.
        if (!this.header.complete) {
            return parseValue;
        }
        // Only an encrypted-data content type is decoded; any other type throws code 224.
        if (this.header.oid.equals(InputMethod.ENCRYPTED_DATA_OID)) {
            parseValue = this.content2.decodeWith(data, parseValue, new LegacyCipherAdapter());
            if (!this.content2.complete) {
                return parseValue;
            }
        } else {
            // An unexpected content type is rejected.
            throw new CodecException(224, Messages.formatTripleG(159, 44, 108) + this.header.oid);
        }
        // The end-of-contents marker is skipped starting from the offset reached after the nested
        // value.
        return skipEndOfContents(data, parseValue);
    }
}
