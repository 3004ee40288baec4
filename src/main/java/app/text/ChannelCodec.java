/*
 * Encodes and decodes a tagged sequence record made of an optional [0] header, six required
 * sections in fixed order and optional [1], [2] and [3] blocks. writeTo gathers every present part
 * in an inner writer and appends the encoded whole to the caller's writer. readContent can be
 * called again with more data: it returns the offset where it stopped whenever a section is
 * incomplete, and the pending and checked flags carry which optional parts were already decided
 * between calls. For the three trailing blocks, expectEnd serves as the "present" flag in both
 * directions.
 */
package app.text;

import nts.RecordWriter;

/**
 * Sequence record (tag 0x30) with an optional [0] element, six required
 * elements and optional [1], [2] and [3] elements.
 */
public class ChannelCodec extends RecordBase {

    /**
     * Context tag 0xA0 marks the optional leading header; it is written only when enabled is set.
     */
    public ChainedDecoder headerSection = new ChainedDecoder(0xA0);
    public OctetStringValue dataSection = new OctetStringValue();
    public DerPolymorphicElement signatureSection = new DerPolymorphicElement();
    public BufferedCodec keySection = new BufferedCodec();
    public PairCodec paddingSection = new PairCodec();
    public BufferedCodec trailerSection = new BufferedCodec();
    public ContentInfoParser contentInfoSection = new ContentInfoParser();

    /**
     * The trailing blocks use expectEnd to mean "present": readContent sets it when it sees the
     * block's tag, and writeTo emits the block only when it is true.
     */
    public AltPredictorFilter firstOptionalBlock = new AltPredictorFilter();
    public AltPredictorFilter secondOptionalBlock = new AltPredictorFilter();
    public AltPredictorFilter thirdOptionalBlock = new AltPredictorFilter();

    /**
     * Set once the presence of the matching trailing block has been decided, so a later call
     * neither re-checks the tag byte nor changes the decision.
     */
    public boolean firstBlockChecked = false;
    public boolean secondBlockChecked = false;
    public boolean thirdBlockChecked = false;

    /**
     * True while a header has been started but not finished, so the next call resumes it even
     * though the current byte is no longer 0xA0.
     */
    private boolean headerPending = false;

    public ChannelCodec() {
        tagValue = 0x30;
        firstOptionalBlock.tagValue = 0xA1;
        secondOptionalBlock.tagValue = 0xA2;
        thirdOptionalBlock.tagValue = 0xA3;
        // Blocks start absent, so a freshly built record writes none of them until a caller or
        // readContent marks them present.
        firstOptionalBlock.expectEnd = false;
        secondOptionalBlock.expectEnd = false;
        thirdOptionalBlock.expectEnd = false;
        headerSection.header = new DerIdentifier();
    }

    @Override
    public void writeTo(RecordWriter codec) throws CodecException {
        // Children go into a separate writer so the outer tag and length can wrap the whole body
        // once everything is written.
        RecordWriter sw = new RecordWriter();

        if (headerSection.enabled) {
            headerSection.writeTo(sw);
        }
        dataSection.writeTo(sw);
        signatureSection.writeTo(sw);
        keySection.writeTo(sw);
        paddingSection.writeTo(sw);
        trailerSection.writeTo(sw);
        contentInfoSection.writeTo(sw);

        // Only the inner writer's tag is set here; the optional blocks below are still added to
        // its body before encode runs.
        sw.headerTag = tagValue;

        // Each block's tag is reset to its fixed context value before writing, so a tag changed
        // elsewhere cannot alter the encoded order or identity.
        if (firstOptionalBlock.expectEnd) {
            firstOptionalBlock.tagValue = 0xA1;
            sw.writeRawTagged(firstOptionalBlock.content, firstOptionalBlock.tagValue);
        }
        if (secondOptionalBlock.expectEnd) {
            secondOptionalBlock.tagValue = 0xA2;
            sw.writeRawTagged(secondOptionalBlock.content, secondOptionalBlock.tagValue);
        }
        if (thirdOptionalBlock.expectEnd) {
            thirdOptionalBlock.tagValue = 0xA3;
            sw.writeRawTagged(thirdOptionalBlock.content, thirdOptionalBlock.tagValue);
        }

        // The finished record is appended as raw bytes, leaving the caller's own tag untouched.
        codec.appendRaw(sw.encode());
    }

    @Override
    public int readContent(final byte[] data, final int pos) {
        // With no bytes left, nothing is consumed and the same position is returned.
        if (pos >= data.length) {
            return pos;
        }
        int offset = pos;

        // The optional [0] header is recognised only by its first byte being 0xA0. Otherwise it is
        // marked absent, unless an earlier call already completed it. A header left partly read
        // continues on the next call.
        if (headerPending || (data[offset] & 0xFF) == 0xA0) {
            headerPending = true;
            offset = headerSection.parseValue(data, offset);
            if (!headerSection.complete) {
                return offset;
            }
            headerPending = false;
        } else if (!headerSection.complete) {
            headerSection.expectEnd = false;
        }

        // Required sections are parsed strictly in order; the first incomplete one stops parsing
        // and returns its offset, so no later section is read past a gap.
        offset = dataSection.parseValue(data, offset);
        if (!dataSection.complete) {
            return offset;
        }

        offset = signatureSection.parseValue(data, offset);
        if (!signatureSection.complete) {
            return offset;
        }

        offset = keySection.parseValue(data, offset);
        if (!keySection.complete) {
            return offset;
        }

        offset = paddingSection.parseValue(data, offset);
        if (!paddingSection.complete) {
            return offset;
        }

        offset = trailerSection.parseValue(data, offset);
        if (!trailerSection.complete) {
            return offset;
        }

        offset = contentInfoSection.parseValue(data, offset);
        if (!contentInfoSection.complete) {
            return offset;
        }

        // Deciding presence needs the next byte; if the data ends here, the decision is deferred
        // to a later call rather than marking the block absent.
        if (!firstBlockChecked) {
            if (offset >= data.length) {
                return offset;
            }
            // Each tag is compared only at the current position, so blocks must appear in [1],
            // [2], [3] order; for example, if 0xA2 directly follows the required sections, [1] is
            // marked absent and [2] is parsed.
            if ((data[offset] & 0xFF) == 0xA1) {
                firstOptionalBlock.expectEnd = true;
            }
            firstBlockChecked = true;
        }
        if (firstOptionalBlock.expectEnd) {
            offset = firstOptionalBlock.parseValue(data, offset);
        }

        if (!secondBlockChecked) {
            if (offset >= data.length) {
                return offset;
            }
            if ((data[offset] & 0xFF) == 0xA2) {
                secondOptionalBlock.expectEnd = true;
            }
            secondBlockChecked = true;
        }
        if (secondOptionalBlock.expectEnd) {
            offset = secondOptionalBlock.parseValue(data, offset);
        }

        if (!thirdBlockChecked) {
            if (offset >= data.length) {
                return offset;
            }
            if ((data[offset] & 0xFF) == 0xA3) {
                thirdOptionalBlock.expectEnd = true;
            }
            thirdBlockChecked = true;
        }
        if (thirdOptionalBlock.expectEnd) {
            offset = thirdOptionalBlock.parseValue(data, offset);
        }

        // After the last optional block, any end-of-contents marker is skipped before returning
        // the final offset.
        return skipEndOfContents(data, offset);
    }
}
