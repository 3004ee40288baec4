/*
 * Encodes and decodes a record made of a RawBlock followed by an AsnInteger, framed under tag
 * value 48. Decoding reads the two elements in order and stops early at whichever is incomplete.
 * Encoding writes both into a nested RecordWriter, which is then framed and appended to the
 * caller's writer.
 */
package app.text;

import nts.RecordWriter;

public class BlockIntegerSequence extends RecordBase
{
//*******************************************************************************************************

    public RawBlock     firstElement  = new RawBlock();
    public AsnInteger   secondElement = new AsnInteger();
    
//*******************************************************************************************************

    public BlockIntegerSequence()
    {
        tagValue = 48;    
    }

//*******************************************************************************************************

    @Override
    public void writeTo(RecordWriter writer) throws CodecException 
    {    
        RecordWriter   target = new RecordWriter();

        firstElement.writeTo(target);
        // The integer is written from its value and tag rather than through its own writeTo, so
        // only those two fields of secondElement take part in the encoding.
        target.writeTaggedInt(secondElement.value, secondElement.tagValue);    

        target.headerTag = tagValue;
        writer.appendRaw(target.encode());    
    }

//*******************************************************************************************************

    @Override
    public int readContent(byte[] input, int pos)
    {
        pos = firstElement.parseValue(input, pos);

        if (!firstElement.complete)
        {
            return pos;
        }    

        pos = secondElement.parseValue(input, pos);

        if (!secondElement.complete)
        {
            return pos;
        }        
        
        return skipEndOfContents(input, pos);
    }

//*******************************************************************************************************
}
