/*
 * Encodes and decodes a three-part record under tag value 48: a DerIdentifier, a PlaceholderEngine
 * and an Asn1Attribute, handled in that order on both paths. Decoding stops at the first
 * incomplete element and returns the position reached. Encoding nests all three in a fresh
 * RecordWriter before appending the framed result.
 */
package app.text;

import nts.RecordWriter;

public class DerTriple extends RecordBase
{
//*******************************************************************************************************

    public DerIdentifier               firstElement    = new DerIdentifier();
    public PlaceholderEngine     secondElement   = new PlaceholderEngine();
    public Asn1Attribute        thirdElement    = new Asn1Attribute();
    
//*******************************************************************************************************

    public DerTriple()
    {
        this.tagValue   = 48;
        // Field initializers run before this body, so the Asn1Attribute created at the declaration
        // is discarded and replaced by one built with a null argument.
        this.thirdElement = new Asn1Attribute(null);
    }

//*******************************************************************************************************

    @Override
    public void writeTo(RecordWriter writer) throws CodecException 
    {    
        RecordWriter target = new RecordWriter();

        // The identifier is written from its value and tag only, unlike the other two elements,
        // which encode themselves.
        target.writeTaggedInt(firstElement.value, firstElement.tagValue);    
        secondElement.writeTo(target);
        thirdElement.writeTo(target);
    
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

        pos = thirdElement.parseValue(input, pos);
        
        if (!thirdElement.complete)
        {
            return pos;
        }            
        
        return skipEndOfContents(input, pos);
    }

//*******************************************************************************************************
}
