/*
 * Encodes and decodes a fixed run of fields: a tagged integer version, eight TLV parser fields and
 * an optional tail tagged 0xa0. writeTo writes every field into a local writer and appends that
 * body under the outer tag. readContent parses the fields in order and stops at the first one that
 * is not complete, returning the position it reached. The tail's presence is decided once, from
 * the byte after extensions, and tagChecked records that the check was made.
 */
package app.text;

import nts.RecordWriter;

/**
 * Represents an ASN.1 SEQUENCE, the Universal tag type for sequences.
 */
public class AsnSequence extends RecordBase {
    public DerIdentifier version;
    public ConstrainedTlvParser serialNumber, signatureAlgorithm, issuer, validity, subject, subjectPublicKey, issuerUniqueId, extensions;
    public ElementGroupSerializer optionalTail;
    /**
     * Becomes true once the byte after extensions has been inspected, so later calls do not decide
     * the tail's presence again.
     */
    public boolean tagChecked;

    public AsnSequence() {
        version = new DerIdentifier();
        serialNumber = new ConstrainedTlvParser();
        signatureAlgorithm = new ConstrainedTlvParser();
        issuer = new ConstrainedTlvParser();
        validity = new ConstrainedTlvParser();
        subject = new ConstrainedTlvParser();
        subjectPublicKey = new ConstrainedTlvParser();
        issuerUniqueId = new ConstrainedTlvParser();
        extensions = new ConstrainedTlvParser();
        optionalTail = new ElementGroupSerializer();
        tagChecked = false;
        // 0x30 is the DER tag for a constructed SEQUENCE, and writeTo uses it as the header tag of
        // the encoded body.
        tagValue = 0x30;
    }

    @Override
    public void writeTo(RecordWriter rw) throws CodecException {
        // The body is built in its own writer so it can be encoded as one unit under tagValue and
        // appended raw to the caller's writer.
        RecordWriter localWriter = new RecordWriter();
        localWriter.writeTaggedInt(version.value, version.tagValue);
        serialNumber.writeTo(localWriter);
        signatureAlgorithm.writeTo(localWriter);
        issuer.writeTo(localWriter);
        validity.writeTo(localWriter);
        subject.writeTo(localWriter);
        subjectPublicKey.writeTo(localWriter);
        issuerUniqueId.writeTo(localWriter);
        extensions.writeTo(localWriter);
        if (optionalTail.present) {
            // The tail's tag is forced to 0xa0 before writing, which is the same byte readContent
            // looks for when it decides whether the tail is present.
            optionalTail.tagValue = 0xa0;
            optionalTail.writeTo(localWriter);
        }
        localWriter.headerTag = tagValue;
        rw.appendRaw(localWriter.encode());
    }

    @Override
    public int readContent(byte[] enc, int pos) {
        pos = version.parseValue(enc, pos);
        // Each field must report complete before the next one is parsed; otherwise the current
        // position is returned and the later fields are left untouched.
        if (!version.complete) return pos;
        pos = serialNumber.parseValue(enc, pos);
        if (!serialNumber.complete) return pos;
        pos = signatureAlgorithm.parseValue(enc, pos);
        if (!signatureAlgorithm.complete) return pos;
        pos = issuer.parseValue(enc, pos);
        if (!issuer.complete) return pos;
        pos = validity.parseValue(enc, pos);
        if (!validity.complete) return pos;
        pos = subject.parseValue(enc, pos);
        if (!subject.complete) return pos;
        pos = subjectPublicKey.parseValue(enc, pos);
        if (!subjectPublicKey.complete) return pos;
        pos = issuerUniqueId.parseValue(enc, pos);
        if (!issuerUniqueId.complete) return pos;
        pos = extensions.parseValue(enc, pos);
        if (!extensions.complete) return pos;
        if (!tagChecked) {
            // If the input ends right after extensions, tagChecked stays false, so the presence
            // check is still open.
            if (pos >= enc.length) return skipEndOfContents(enc, pos);
            // The tail is taken as present only if the next byte is 0xa0.
            if ((enc[pos] & 0xff) == 0xa0) optionalTail.present = true;
            tagChecked = true;
        }
        if (optionalTail.present) {
            pos = optionalTail.parseValue(enc, pos);
        }
        return skipEndOfContents(enc, pos);
    }
}
