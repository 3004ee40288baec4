/*
 * Encodes and decodes a record tagged 0x30 that holds a header, an optional element tagged 0x01
 * and a payload. writeTo builds the children in a scratch writer and appends the encoded result.
 * readContent parses the children in order and returns the position it reached whenever a child is
 * incomplete. flagRead makes the check for the optional element happen only once.
 */
package app.text;

public
class
  Asn1BooleanCodec
    extends app.text.RecordBase
 {
 public app.text.ObjectIdentifier header = new app.text.ObjectIdentifier();
 public app.text.RecordBase booleanField = new app.text.RecordBase();
 public app.text.RawBlock payload = new app.text.RawBlock();
 public boolean flagRead = false;

 public Asn1BooleanCodec()
   {
      this.tagValue = 0x30 & 0xff;
      booleanField.tagValue=0x01;
   }

 public void writeTo( nts.RecordWriter writer ) throws app.text.CodecException
   {
     nts.RecordWriter vl = new nts.RecordWriter();

     header.writeTo(vl);
     if (booleanField.present)
    	 booleanField.writeTo(vl);
     payload.writeTo(vl);

     vl.headerTag = this.tagValue;
     writer.appendRaw( vl.encode() );
   }

 public int readContent( byte[] data, int pos )
   {
     pos = header.parseValue(data,pos);
     if (!header.complete)
   	   return pos;

     // The presence test runs once, but it returns before setting flagRead when no byte is left,
     // so a later call with more data runs the test again.
     if (!flagRead)
       {
    	 //skip empty element case, which is OK
    	 if (pos >= data.length)
    	   return pos;

	     int nextTag = (data[pos] & 0xff);
	     if (nextTag == (0x01 & 0xff))//Boolean
	       {
	    	   booleanField.present = true;
	       }
	     else
	       {
	    	   booleanField.present = false;
	       }
	     flagRead = true;
       }

     if (booleanField.present)
       {
 	      pos = booleanField.parseValue(data,pos);
       }

     pos = payload.parseValue(data,pos);
     if (!payload.complete)
       return pos;

     return skipEndOfContents(data,pos);
   }

 }
