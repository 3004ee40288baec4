/*
 * Encodes a collection of items under tag value 49, and newItem creates each decoded item as a
 * TaggedDecoder. Items are written in their stored order into one nested writer, which is then
 * framed and appended to the caller's writer.
 */
package app.text;

import nts.RecordWriter;

public class DerSetOf extends ChunkedBase
{
//***************************************************************************************************

    public DerSetOf()
    { 
        tagValue = 49; 
    }

//***************************************************************************************************

    @Override
    public RecordBase newItem()
    {       
        return new TaggedDecoder();
    }

//***************************************************************************************************

    @Override
    public void writeTo(RecordWriter writer) throws CodecException     
    {   
        RecordWriter itemWriter = new RecordWriter();

        // An item that is not a RecordBase causes CodecException 222 before anything reaches
        // writer, because itemWriter is appended only after the loop.
        for (int i = 0; i < items.size(); i++)
        {
            if (!(items.get(i) instanceof RecordBase))
            {
                String text = Messages.formatTripleR(551, 61, 54);
                throw new CodecException(222, text ); 
            }

            ((TaggedDecoder)items.get(i)).writeTo(itemWriter);
        }

        itemWriter.headerTag = tagValue;
        writer.appendRaw(itemWriter.encode());    
    }

//***************************************************************************************************
}
