/*
 * Encodes and decodes a sequence of up to three context-tagged parameters. writeTo encodes each
 * parameter in its own writer, relabels it [0], [1] or [2] and appends it to the sequence body.
 * [0] and [1] are skipped while their OID equals Strings.EMPTY_OID. readContent reads each tag
 * only if it appears at the current position and replaces the matching field with a freshly parsed
 * instance.
 */
package app.text;

import nts.RecordWriter;

/**
 * Sequence of three tagged parameters: [0] and [1] are written only when
 * their OID differs from Strings.EMPTY_OID, [2] is always written.
 */
public class TlvParamReader extends ObjectIdentifier {

    public DerPolymorphicElement headerParam = new DerPolymorphicElement();
    public NestedElement dataParam = new NestedElement();
    public DerPolymorphicElement keyParam = new DerPolymorphicElement();

    public TlvParamReader() {
        tagValue = 0x30;
        // Starting with the empty OID means [0] is omitted from the output until a real OID is
        // set.
        headerParam.headerElement.oid = Strings.EMPTY_OID;
    }

    /** Writes the parameter blocks; [0] and [1] are omitted when their OID
     * equals Strings.EMPTY_OID, [2] is always written. */
    @Override
    public void writeTo(RecordWriter codec) throws CodecException {
        RecordWriter sw = new RecordWriter();

        if (!headerParam.headerElement.oid.equals(Strings.EMPTY_OID)) {
            RecordWriter encoded = new RecordWriter();
            // The parameter writes its own encoding, and the outer tag is then replaced with the
            // context tag before the bytes are appended.
            headerParam.writeTo(encoded);
            encoded.headerTag = 0xA0;
            sw.appendRaw(encoded.encode());
        }

        if (!dataParam.element.headerElement.oid.equals(Strings.EMPTY_OID)) {
            RecordWriter encoded = new RecordWriter();
            dataParam.writeTo(encoded);
            encoded.headerTag = 0xA1;
            sw.appendRaw(encoded.encode());
        }

        // No OID check applies here, so [2] is present in every encoding.
        RecordWriter lastEncoded = new RecordWriter();
        keyParam.writeTo(lastEncoded);
        lastEncoded.headerTag = 0xA2;
        sw.appendRaw(lastEncoded.encode());

        sw.headerTag = tagValue;
        codec.appendRaw(sw.encode());
    }

    @Override
    public void onHeaderParsed() {
    }

    @Override
    public int readContent(byte[] data, int offset) {
        // Tags are checked in [0], [1], [2] order at the advancing offset, so a parameter that
        // appears out of order is not consumed.
        if (peekTag(data, offset) == 0xA0) {
            RecordBase container = new RecordBase();
            container.tagValue = 0xA0;
            // The context wrapper is parsed first to find the content's extent, and the offset
            // moves past the whole wrapper.
            offset = container.parseValue(data, offset);
            // A new instance replaces the old one, so values from an earlier parse or a default
            // OID do not carry over.
            headerParam = new DerPolymorphicElement();
            headerParam.parseFrom(container.content);
        }

        if (peekTag(data, offset) == 0xA1) {
            RecordBase container = new RecordBase();
            container.tagValue = 0xA1;
            offset = container.parseValue(data, offset);
            dataParam = new NestedElement();
            dataParam.parseFrom(container.content);
        }

        if (peekTag(data, offset) == 0xA2) {
            RecordBase container = new RecordBase();
            container.tagValue = 0xA2;
            offset = container.parseValue(data, offset);
            keyParam = new DerPolymorphicElement();
            keyParam.parseFrom(container.content);
        }

        // Marked complete whether or not any parameter was found, so an empty body is accepted.
        complete = true;
        return offset;
    }
}
