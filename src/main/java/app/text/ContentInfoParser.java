/*
 * Decodes a header element and a body, strips the body's leading zero byte, and interprets the
 * rest according to the header's OID, keeping the result in parsed. The OID selects a
 * DsaSignature, a ConstrainedTlvParser or an unparsed TrailerSection, and any other OID raises
 * CodecException 225. Encoding writes only the header and the body content, so parsed has no
 * effect on output.
 */
package app.text;

import nts.RecordWriter;

public class ContentInfoParser extends RecordBase
{
//*******************************************************************************************************

    public DerPolymorphicElement      header   = new DerPolymorphicElement();
    public TrailerSection     body     = new TrailerSection(); 
    
    /**
     * Stays null until readContent has read a complete header and body whose OID is one of the
     * recognised ones.
     */
    public RecordBase                parsed   = null;
    
//*******************************************************************************************************

    public ContentInfoParser()
    {
        tagValue = 48;    
    }

//*******************************************************************************************************

    @Override
    public void writeTo(RecordWriter writer) throws CodecException 
    {    
        RecordWriter target = new RecordWriter();
        
        header.writeTo(target);
        target.writeBitString(body.content, body.tagValue);

        target.headerTag = tagValue;
        writer.appendRaw(target.encode());    
    }

//*******************************************************************************************************

    @Override
    public int readContent(byte[] input, int pos)
    {
        pos = header.parseValue(input, pos);

        if (!header.complete)
        {
            return pos;
        }    

        pos = body.parseValue(input, pos);
        
        if (!body.complete)
        {
            return pos;
        }        

        // The first content byte must be zero. An empty content array fails here with
        // ArrayIndexOutOfBoundsException rather than a CodecException.
        if (body.content[0] != 0)
        {
            throw new CodecException(225, Messages.formatTripleR(342, 31, 73));
        }

        // Drops that leading byte: content {0, 5, 6} becomes newbody {5, 6}.
        byte[] newbody  = new byte[body.content.length - 1];
        System.arraycopy(body.content, 1, newbody, 0, newbody.length);    
        
        if (header.headerElement.oid.equals(Strings.DSA_TYPE))
        {
            parsed = new DsaSignature();
            parsed.parseValue(newbody, 0);
        }
        
        else if (header.headerElement.oid.equals(Strings.CONSTRAINED_TYPE))
        {
            parsed = new ConstrainedTlvParser();
            parsed.parseValue(newbody, 0);
        }
        
        else if (header.headerElement.oid.equals(Strings.RAW_TYPE))
        {
            // For these OIDs the bytes are kept as a TrailerSection without any further parsing.
            parsed = new TrailerSection(newbody);
        }
        
        else if (header.headerElement.oid.equals(Strings.ALT_TYPE_A)
                 ||
                 header.headerElement.oid.equals(Strings.ALT_TYPE_B))
        {
            parsed = new TrailerSection(newbody);
        }
        
        else 
        {         
            String text = TextUtil.appendAll(new StringBuilder().append(Messages.formatTripleR(373, 43, 44)),
                                             header.headerElement.oid, ").");        

            throw new CodecException(225, text);  
        }

        // Reached only after parsed has been set; the position after the body is passed through
        // skipEndOfContents, and that result is returned.
        return skipEndOfContents(input, pos);
    }

//*******************************************************************************************************
}
