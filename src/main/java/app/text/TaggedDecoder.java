/*
 * Decodes one of two record shapes chosen by the first byte, delegating parsing to an Envelope or
 * a CompositeRecord and copying its length and completion fields. The raw bytes it consumes are
 * collected in buffer, so once complete, encodeBytes returns exactly the bytes read rather than a
 * new encoding.
 */
package app.text;

import nts.RecordWriter;

public class TaggedDecoder extends  RecordBase {
    public Envelope primary=null;
    public CompositeRecord alternate=null;
    public BufferHolder buffer=new BufferHolder(0);
    public boolean started=false;

    @Override
    public void writeTo(RecordWriter out) throws CodecException {
        // Encoding needs one decoded child; primary wins when both are set.
        if(primary==null && alternate==null){
            throw new CodecException(226,Messages.formatTripleR(416,71,71));
        }
        if(primary!=null){
            primary.writeTo(out);
        }else if(alternate!=null){
            alternate.writeTo(out);
        }

    }
    @Override
    public int parseValue(byte[] data, int index) {

        if (complete) return index;
        if(primary!=null && primary.complete){
            primary=null;
        }
        if(alternate!=null && alternate.complete){
            alternate=null;
        }
        if(!started) {
            // With no byte available yet, no form is chosen and the same index is returned.
            if(index>=data.length){
                buffer.appendRange(data,index,index);
                return index;
            }
            int next = data[index] & 0xFF;
            // 160 (0xA0) selects the alternate form, 48 (0x30) the primary one, and any other
            // first byte throws.
            if (next == 160) {
                alternate=new CompositeRecord();
                started = true;
            } else if (next == 48) {
                primary = new Envelope();
                started = true;
            } else {
                throw new CodecException(222,Messages.formatTripleR(487,64,59));
            }
        }
        int i=index;
        if(alternate!=null){
             i = alternate.parseValue(data, index);
            lengthBytes = alternate.lengthBytes;
            contentLength = alternate.contentLength;
            complete = alternate.complete;
        }else if(primary!=null) {
            i = primary.parseValue(data, index);
            lengthBytes = primary.lengthBytes;
            contentLength = primary.contentLength;
            complete = primary.complete;
        }
        // Appends data[index..i) so bytes read across several calls accumulate in order.
        buffer.appendRange(data,index,i);
		return i;
    }

    @Override
    public byte[] encodeBytes(){
        if(complete && buffer.size>0){
            return buffer.toByteArray();
        }
        return super.encodeBytes();
    }
}
