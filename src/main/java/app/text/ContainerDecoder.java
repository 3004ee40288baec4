/*
 * Encodes and decodes a tag 0x30 record made of a header integer, an optional field chosen by that
 * integer, a body and a trailer. Header value 0 selects tagged0, value 2 selects tagged2, and any
 * other value selects neither; writeTo and readContent handle the parts in the same order.
 */
package app.text;

import nts.RecordWriter;

public class ContainerDecoder extends RecordBase {
    public DerIdentifier header= new DerIdentifier();
    public CompositeDecoder tagged0= new CompositeDecoder();
    public DefaultBufferCodec tagged2 = new DefaultBufferCodec();
    public EmptyEngineB body = new EmptyEngineB();
    public LegacyKeyAdapter trailer = new LegacyKeyAdapter();

    public ContainerDecoder() {
        super();
        tagValue = 0x30;
    }

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        // The parts go into a scratch writer first so the whole content can be wrapped under
        // tagValue and appended in one step.
        RecordWriter p = new RecordWriter();
        p.writeTaggedInt(header.value, header.tagValue);
        if(header.value==0) {
            tagged0.writeTo(p);
        }else if (header.value == 2) {
            p.writeRawTagged(tagged2.content, tagged2.tagValue);
        }
        body.writeTo(p);
        p.writeRawTagged(trailer.content, trailer.tagValue);
        p.headerTag=tagValue;
        out.appendRaw(p.encode());
    }

    @Override
    public int readContent(byte[] data, int pos) {
        // Each step returns early with the position reached when its part is incomplete, so later
        // parts are never parsed from partial input.
        int i = header.parseValue(data, pos);

        if (!header.complete) {
            return i;
        }

        if (header.value == 0x00) {
            i = tagged0.parseValue(data, i);
            if (!tagged0.complete) {
                return i;
            }
        } else if (header.value == 0x02) {
            i = tagged2.parseValue(data, i);
            if (!tagged2.complete) {
                return i;
            }
        }
        i = body.parseValue(data, i);
        if (!body.complete) {
            return i;
        }
        i = trailer.parseValue(data, i);
        if (!trailer.complete) {
            return i;
        }
        return skipEndOfContents(data, i);
    }


}
