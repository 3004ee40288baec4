package app.text;

import nts.RecordWriter;

/**
 * Decodes and encodes a SEQUENCE (tag 48) that may hold optional context elements tagged 0xA0
 * (160) and 0xA1 (161). Parsing can resume, and the detection flags record whether each optional
 * element was already checked for.
 */
public class SignerInfo extends RecordBase {

    public DerIdentifier headerIdentity = new DerIdentifier();
    public CompositeDecoder columnCountDecoder = new CompositeDecoder();
    public DefaultBufferCodec protocolVersionDecoder = new DefaultBufferCodec();
    public SpecHolder2 messageTypeDecoder = new SpecHolder2();
    public ChunkedRecord headerCodec = new ChunkedRecord();
    public DerPolymorphicElement valueTypeDecoder = new SpecHolder2();
    public HuffmanCodec chartHeaderConverter = new HuffmanCodec();
    public AltPredictorFilter bodyDecoder = new AltPredictorFilter();
    public boolean HeaderDetected = false;
    public boolean BodyDetected = false;


    public SignerInfo() {
        super();

        tagValue = 48;

        // Optional elements start out absent; parsing sets expectEnd when one is present, and
        // writeTo emits it only then.
        headerCodec.expectEnd = false;
        bodyDecoder.expectEnd = false;

        headerCodec.tagValue = 160;
        bodyDecoder.tagValue = 161;

    }

    @Override
    public void writeTo(RecordWriter out) throws CodecException {

        RecordWriter aux = new RecordWriter();
        // The choice element is written as either the composite form (class 1) or a raw element
        // tagged 128 (class 3); any other class writes only the tag.
        aux.writeTaggedInt(headerIdentity.value, headerIdentity.tagValue);

        switch(headerIdentity.value) {

            case 1: {

                columnCountDecoder.writeTo(aux);

            } break;

            case 3: {

                protocolVersionDecoder.tagValue = 128;
                aux.writeRawTagged(protocolVersionDecoder.content, protocolVersionDecoder.tagValue);

            } break;

        }

        messageTypeDecoder.writeTo(aux);

        // optional element tagged 160
        if (headerCodec.expectEnd) {

            headerCodec.tagValue = 160;


            headerCodec.writeTo(aux);

        }

        valueTypeDecoder.writeTo(aux);

        aux.writeRawTagged(chartHeaderConverter.content, chartHeaderConverter.tagValue);

        // optional element tagged 161
        if (bodyDecoder.expectEnd) {

            bodyDecoder.tagValue = 161;
            aux.writeRawTagged(bodyDecoder.content, bodyDecoder.tagValue);
        }

        aux.headerTag = tagValue;
        out.appendRaw(aux.encode());

    }

    @Override
    public int readContent(final byte[] position, int mark) {

        mark = headerIdentity.parseValue(position, mark);

        if (!headerIdentity.complete) {

            return mark;

        } else {

            int jump;

            switch(headerIdentity.value) {

                case 1: {

                    jump = columnCountDecoder.parseValue(position, mark);

                    if (!columnCountDecoder.complete) {

                        return jump;

                    }

                } break;

                case 3: {

                    jump = protocolVersionDecoder.parseValue(position, mark);

                    if (!protocolVersionDecoder.complete) {

                        return jump;

                    }

                } break;

                // Only tag classes 1 and 3 are accepted; anything else fails the whole record.
                default: { throw new CodecException(446, Messages.text(664, 28, 61)); }

            }

            jump = messageTypeDecoder.parseValue(position, jump);

            if (!messageTypeDecoder.complete) {

                return jump;

            }

            // the optional element is present when the next tag is 0xA0
            if (HeaderDetected == false) {

                // Presence can only be decided once the next byte has arrived, so with no byte yet
                // the method returns without setting the flag, and the check is repeated on the
                // next call.
                if (jump < position.length) {

                    HeaderDetected = true;
                    boolean position160 = (position[jump] & 0xFF) == 0xA0;

                    if (position160) {
                        headerCodec.expectEnd = true;
                    }
                    else {
                        headerCodec.expectEnd = false;
                    }
                } else {
                    return jump;
                }

            }

            if (headerCodec.expectEnd) {

                // The element must be complete before the next element is parsed.
                jump = headerCodec.parseValue(position, jump);

                if (!headerCodec.complete) {

                    return jump;

                }

            }

            jump = valueTypeDecoder.parseValue(position, jump);

            if (!valueTypeDecoder.complete) {

                return jump;

            }

            jump = chartHeaderConverter.parseValue(position, jump);


            if (!chartHeaderConverter.complete) {

                return jump;

            }

            // an optional trailing element may follow if data remains
            if (jump < position.length) {

                if (BodyDetected == false) {

                    BodyDetected = true;
                    // Only the tag 0xA1 is treated as this element.
                    boolean position161 = (position[jump] & 0xFF) == 0xA1;

                    if (position161) {
                        bodyDecoder.expectEnd = true;
                    }
                    else {
                        bodyDecoder.expectEnd = false;
                    }

                }

                if (bodyDecoder.expectEnd) {
                    jump = bodyDecoder.parseValue(position, jump);
                }

            }

            // Any end-of-contents marker that follows is consumed, and the resulting offset is
            // returned.
            return skipEndOfContents(position, jump);

        }

    }

}
