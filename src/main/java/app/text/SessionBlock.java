package app.text;

import nts.RecordWriter;

public class SessionBlock extends RecordBase    
    { public String name;   // written as an OID
      public byte[] hash;
      public byte[] extraData;// optional, written with tag 0x81

    @Override
    public void writeTo(RecordWriter enc) throws CodecException
        {
	    int isNil=0;


	    // The flag is written as the first integer and also decides whether extraData is written.
	    if (extraData!=null && extraData.length > 0)
	        isNil=1;



	// build the whole sequence in a separate writer, then append it raw
 	{ RecordWriter enc2 =new RecordWriter();
	enc2.openSequence();

enc2.writeInteger(isNil);
	enc2.openSequence();

        enc2.writeOid(name);
        enc2.closeSequence();
	enc2.openIndefinite(4); 
	enc2.writeRawTagged(hash,4);
        enc2.closeSet();
	if (isNil!=0) // only when present
enc2.writeRawTagged(extraData,0x81);
	enc2.closeSequence();

	// The sequence is built in its own writer so it can be encoded first and appended as raw
	// bytes.
	enc.appendRaw(enc2.encode()); 
	}

	return; } 

    public SessionBlock()
        { tagValue = 48; // tag 0x30
}    } // end of class
