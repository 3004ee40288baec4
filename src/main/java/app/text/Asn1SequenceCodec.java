/*
 * Encodes and decodes a record tagged 0x30 made of an object identifier, a content part whose
 * decoder is chosen by that identifier, and an optional trailing element tagged 0x31. readContent
 * parses these in order and returns the position reached whenever a part is incomplete. tagChecked
 * keeps the trailer check to a single decision. Any identifier other than the three it recognises
 * ends decoding with a CodecException.
 */
package app.text;

public
class
  Asn1SequenceCodec
    extends app.text.RecordBase
 {
 public app.text.LegacyDigestAdapter header = new app.text.LegacyDigestAdapter();

 public app.text.ChainedDecoder buffer = new app.text.ChainedDecoder(160);
 public app.text.ContainerValueSequence trailer = new app.text.ContainerValueSequence ();

 public boolean tagChecked = false;

 public Asn1SequenceCodec()
   {
      this.tagValue = 0x30 & 0xff;
   }

 public void writeTo( nts.RecordWriter writer ) throws app.text.CodecException
   {
     nts.RecordWriter vl = new nts.RecordWriter();

     vl.writeOidValue(header.oid);
     buffer.writeTo(vl);
     if (trailer.present)
       {
    	 // The trailer is always written with tag 0x31, which is the same tag readContent looks
    	 // for to detect it.
    	 trailer.tagValue = 0x31 & 0xff;
    	 trailer.writeTo(vl);
       }

     vl.headerTag = this.tagValue;
     writer.appendRaw( vl.encode() );
   }

 public int readContent( byte[] data, int pos )
   {
     pos = header.parseValue(data,pos);
     if (!header.complete)
   	   return pos;

     if (header.oid.equals( app.text.Strings.COMPRESSED_OID ))
       {
    	   // A new decoder instance is passed to decodeWith on every call for this identifier.
    	   pos = buffer.decodeWith(data,pos, new app.text.CompressedPacketCodec());
           if (!buffer.complete)
        	   return pos;
       }
     else if (header.oid.equals( app.text.Strings.TAGGED_OID ))
       {
    	   pos = buffer.decodeWith(data,pos, new app.text.TaggedContentInfo());
           if (!buffer.complete)
        	   return pos;
       }
     else if (header.oid.equals( app.text.Strings.CERT_OID ))
       {
    	   pos = buffer.decodeWith(data,pos, new app.text.DerCertificateAlternate());
           if (!buffer.complete)
        	 return pos;
       }
     else
       {
    	   throw new app.text.CodecException( 224, app.text.Messages.formatTripleG( 76, 44, 31 ) + header.oid );
       }

     //skip empty element case, which is OK
     if (pos < data.length)
       {
    	 // Presence is decided from the next byte alone. Any tag other than 0x31 marks the trailer
    	 // absent, and the decision holds for later calls.
    	 if (!tagChecked)
    	   {
	    	 int nextTag = (data[pos] & 0xff);
	         if (nextTag == (0x31 & 0xff))//tagged
	           {
	             trailer.present = true;
	           }
	         else
	           {
	             trailer.present = false;
	           }
	         tagChecked = true;
    	   }

         if (trailer.present)
           {
	          pos = trailer.parseValue(data,pos);
           }
       }

     return skipEndOfContents(data,pos);
   }

 }
