package app.text;

import nts.RecordWriter;

// RawBlock keeps its tag and content as given
// and writes them out unchanged
public class RawBlock extends RecordBase
    {
@Override
public void writeTo(RecordWriter rw) throws CodecException
    { rw.writeRawTagged(content,tagValue); }

   public RawBlock()
        { tagValue = 4; 
	// 4 is OCTETSTRING
	}

   public RawBlock(byte[] vbv)
        { tagValue = 4; 
        // 4 is OCTETSTRING
        content=vbv;
        }

    } // end of class
