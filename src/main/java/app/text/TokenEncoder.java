/*
 * Turns codeLengths into DEFLATE code-length symbols: tokenize stores run-length tokens with
 * extra-bit values and widths, tallyFrequencies counts them, and writeTo emits each code plus
 * extra bits for symbols 16 to 18.
 */
package app.text;

public class TokenEncoder extends FrequencyTable {
	public TokenEncoder(int type, int level) {
		super(type, level);
	}

	public byte[] symbols;
	public int count=0, lengths[], offsets[];
	
	public void writeTo(InputSource os, FrequencyTable freq){
		freq.encoder=os; 
		for(int i=0; i< count; i++){
			freq.writeCode(symbols[i]);
			if(symbols[i]>0xF){
				os.writeBits(lengths[i], offsets[i]);
			}
		}
		
	}

	
	public void tallyFrequencies(FrequencyTable freq){
		for(int i=0; i< count; i++){
			freq.frequencies[symbols[i]]++; 
		}
	}
	
	
	// Run-length encodes the input into symbols 0-15 and the repeat codes 16, 17 and 18
	public void tokenize() {
		symbols=new byte[codeLengths.length];
		lengths=new int[codeLengths.length];
		offsets=new int[codeLengths.length];
		for(int i=0; i<codeLengths.length;) {
			if(codeLengths[i] != 0) {
				// run counts this value plus up to six repeats; five 5s give symbol 5, then 16
				// with extra value 1 (four repeats), advancing i by 5.
				int runEnd= i+1,run= countRun(codeLengths[i], runEnd, 0x6)+1;
				symbols[count++]= codeLengths[i];
				if(run<4) {
					i= runEnd;
				}else {
					lengths[count]= (byte) (run-4);
					offsets[count]= 2;
					symbols[count++]=16;
					i= runEnd+run-1;
				}
			}else {
				int runEnd= i+1,run= countRun(0,runEnd, 0x89)+1;
				i+=run;
				// Zeros that reach the end are dropped, except that a single 0 is emitted when
				// nothing else was.
				if(i==codeLengths.length) {
					if(count==0) {
						symbols[count++]= 0;
					}
					return;
				}
				if(run>= 11) {
					offsets[count]= 7;
					lengths[count]= run-11;
					symbols[count++]=18;
				}else if(run >2) {
					offsets[count]= 3;
					lengths[count]= run-3;
					symbols[count++]=17;
				}else {
					symbols[count++]=0;
					i= runEnd;
				}
			}
		}
	}
	public final int countRun(int tok, int start, int limit) {
		int run=0;
		int pos=start;
		while(pos<codeLengths.length && run<limit) {
			if(codeLengths[pos++]==tok) {
				run++;
			}else {
				break;
			}
		}
		return run;
	}
}
