package app.text;

import java.util.Vector;

// a ChunkedBase consists of a series of base blocks stored
// sequentially and "chunked" together to make a larger value block;
// subclasses provide the factory method for creating items

	public abstract class ChunkedBase extends RecordBase
		{ // sum of our item contents sizes
		public int totalSize = 0;
		// array of items in the chunked blob
		public Vector items=new Vector();
		public abstract RecordBase newItem();
		public  ChunkedBase() 
			{ tagValue = 49; // tag 0x31
		}		public RecordBase itemAt(int n)
			{ return ((RecordBase)(items.get(n))); }


		@Override
		public int readContent(byte[] pbys, int start) 
			{ boolean cond = false;
			int linkPos = 0;
			int seqLim = 0;
			int pos = start;

			// This resumes an unfinished last item before making new ones, so one call may add no
			// new item and a later call carries on.
			while (!complete)
				{
				RecordBase vtemp3;

				// keep parsing until we reach the content length,
				// or for indefinite length until the zero octet end pair;
				// continue the last block if unfinished, else start a new one
				cond = true;
				if (items.size() > 0)
					{ linkPos = items.size()-1;
					// get last entry
					if (!itemAt(linkPos).complete)
						{ // case for unfinished block
						cond = false;
						}
					};
				if (!cond)
					{ vtemp3 = itemAt(linkPos);
						// get old block
					}
				else{ vtemp3 = newItem();
					items.addElement(vtemp3);
					};
				vtemp3.strictTag = false;
				pos = vtemp3.parseValue(pbys,pos);
				// Out of data in the middle of an item; the returned pos marks where the next call
				// should pick up.
				if (!vtemp3.complete)
					{ break;
					};
				// capture the tag we read
				vtemp3.captureTag();
				// now total the size
				seqLim = vtemp3.lengthBytes + vtemp3.contentLength;
				totalSize += seqLim;
				if (indefinite)
					{ // now check for end indefinite zeros
					// For indefinite length, only two zero bytes right after a complete item end
					// the value.
					if (2 <= (pbys.length - pos))
						{ int temp2 = pbys[pos] & 0xff;
						if ((((0)==(temp2)))&&(0==readByte(pbys,pos+1)))
							{ complete = true;
							pos += 2;
							}; }; }
				else{
 // if we are DONE then quit
	                if (totalSize >= contentLength)
		                complete = true;
		            }
			}
			return pos;
			}

			// returns the number of chunks in this string
		public int size()
			{ return items.size(); }
		
		} // end of class
