/*
 * Encodes and decodes a record of two ConstrainedTlvParser elements under tag value 48.
 * readContent parses them in order and returns early with the position reached when either one is
 * incomplete. Only when both are complete does it finish through skipEndOfContents.
 */
package app.text;

import nts.RecordWriter;

public class DsaSignature extends RecordBase
{
//*******************************************************************************************************

    public ConstrainedTlvParser firstInteger  = new ConstrainedTlvParser();
    public ConstrainedTlvParser secondInteger = new ConstrainedTlvParser();
    
//*******************************************************************************************************

    public DsaSignature()
    {
        tagValue = 48;    
    }

//*******************************************************************************************************

    @Override
    public void writeTo(RecordWriter writer) throws CodecException 
    {    
        // The elements go into their own writer first, so they can be framed together under this
        // record's tag and appended as one block; writing them straight to writer would leave them
        // unframed.
        RecordWriter   target = new RecordWriter();

        firstInteger.writeTo(target);
        secondInteger.writeTo(target);
    
        target.headerTag = tagValue;
        writer.appendRaw(target.encode());    
    }

//*******************************************************************************************************

    @Override
    public int readContent(byte[] input, int pos)
    {
        pos = firstInteger.parseValue(input, pos);

        if (!firstInteger.complete)
        {
            return pos;
        }    

        pos = secondInteger.parseValue(input, pos);

        if (!secondInteger.complete)
        {
            return pos;
        }        
        
        return skipEndOfContents(input, pos);
    }

//*******************************************************************************************************
}
