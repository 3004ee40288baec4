/*
 * Computes a Keccak sponge hash with a 72-byte rate and 512-bit output. update collects input in
 * buffer and feeds whole rate-sized blocks to absorbBlocks, which XORs each block into the 5x5
 * lane state and runs the 24-round permutation. doFinal pads the leftover bytes to one block,
 * absorbs it and reads the digest from the state; paddingMode 1 uses the 0x01 Keccak pad byte, 2
 * the 0x06 SHA-3 one.
 */
package app.text;

public class KeccakDigest extends Factory2{
	public static final long[] ROUND_CONSTANTS = KeccakSponge.ROUND_CONSTANTS;
	public static final int[][] rho = KeccakSponge.ROTATIONS;
	public long[][] state = null;
	public byte[] buffer = null;
	public int bufferLength = 0;
	public int rate;
	public int paddingMode;
	
	
	public KeccakDigest() {
		bits=512;
		rate=72;
		paddingMode= 1;
		reset();
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		KeccakDigest clone= new KeccakDigest();
		copyTo(clone);
		return clone;
	}
	public void setPaddingMode(int mode) {
		if(mode!= 1 && mode !=2) {
			throw new CodecException(IntTripleFormatter.renderInts(0, 16, 84));
		}
		paddingMode=mode;
	}
	@Override
	public byte[] doFinal() {
		int l=bufferLength;
		// The buffer never holds a full block, so padLen is always rate: with 10 bytes left,
		// padLen is 10+72-10 = 72.
		int padLen=l+rate-(l%rate);
		byte[] padded= new byte[padLen];
		System.arraycopy(buffer, 0, padded, 0, l);
		// With a single free byte (71 of 72 used), the start and end pad bits share that byte,
		// giving 0x81 or 0x86.
		if(l%rate>rate-2) {
			padded[l]=(byte)(paddingMode==2 ? 0x86 : 0x81);
		}else {
			if(paddingMode==2) {
				padded[l]=0x06;
			}else {
				padded[l]= 0x01;
			}
			padded[padLen-1]=(byte) 0x80;
		}
		absorbBlocks(padded, rate);
		digest= new byte[bits/8];
		int di=0;
		for(int x=0; x<5 ; x++) {
			for(int y=0; y<5; y++) {
				// Only the first rate/8 = 9 lanes are read, each little-endian, and di stops at 64
				// bytes, so the digest takes eight full lanes.
				if(x*5+y<rate/8) {
					long lane=state[y][x];
					for(int i=0; i<8 && di<bits/8; i++) {
						digest[di++]=(byte) lane;
						lane>>=8;
					}
				}
			}
		}
		return digest;
	}
	@Override
	public void reset() {
		bufferLength=0;
		state= new long[5][];
		for(int i=0; i<state.length; i++) {
			state[i]= new long[5];
		}
		
		buffer= new byte[18*8];
	}
	public void copyTo(KeccakDigest clone) {
		for(int x=0; x<5; x++) {
			for(int y=0; y<5; y++) {
				clone.state[x][y]= state[x][y];
			}
		}
		System.arraycopy(buffer, 0, clone.buffer, 0, buffer.length);
		clone.bufferLength=bufferLength;
		clone.rate=rate;
		clone.bits=bits;
		clone.paddingMode=paddingMode;
	}
	public void absorbBlocks(byte[] input, int length) {
		// Only whole blocks are absorbed; a length that is not a multiple of rate throws before
		// the state changes.
		if(length % rate !=0) {
			throw new CodecException(IntTripleFormatter.renderInts(20, 64, 3));
		}
		int blockSize=rate/8;
		
		for(int blockCount=0; blockCount< length/rate; blockCount++) {
			
            for(int x=0; x<5; x++)
            {
                for(int y=0; y<5; y++)
                {
                    if(x + 5 * y < blockSize){
                
                    	// Reads lane x+5y of the block as a little-endian 64-bit word and XORs it
                    	// into the state.
                    	state[x][y] ^= (((long)input[(blockCount*blockSize+(x+5*y))*8+7] & 0xFF) << 56)| (((long)input[(blockCount*blockSize+(x+5*y))*8+6] & 0xFF) << 48)| (((long)input[(blockCount*blockSize+(x+5*y))*8+5] & 0xFF) << 40)| (((long)input[(blockCount*blockSize+(x+5*y))*8+4] & 0xFF) << 32)| (((long)input[(blockCount*blockSize+(x+5*y))*8+3] & 0xFF) << 24)| (((long)input[(blockCount*blockSize+(x+5*y))*8+2] & 0xFF) << 16)| (((long)input[(blockCount*blockSize+(x+5*y))*8+1] & 0xFF) << 8)| (((long)input[(blockCount*blockSize+(x+5*y))*8] & 0xFF));
                	
                    }
                }
            }
            long[][] A= state;
	    	long[] C = new long[5];
			long[] D = new long[5];
			long[][] B;
			B= new long[5][];
			for(int i=0; i<B.length; i++) {
				B[i]= new long[5];
			}
			// Each round applies theta (column parities C and D), rho and pi (rotate each lane
			// into B at a new position), chi, then iota with the round constant.
			for(int i=0; i< 24; i++) {
				long rc= ROUND_CONSTANTS[i];
				
				for(int x=0; x<5; x++) {
					C[x]=A[x][0]^A[x][1]^A[x][2]^A[x][3]^A[x][4];
				}
				for(int x=0; x<5; x++) {
					D[x]=C[mod(x-1, 5)]^(Long.rotateLeft(C[mod(x+1, 5)], 1));
				}
				for(int x=0; x<5; x++) {
					for(int y=0; y<5; y++) {
						A[x][y] ^=D[x];
					}
				}
				for(int x=0; x<5; x++) {
					for(int y=0; y<5; y++) {
						B[y][mod(2*x+3*y, 5)]=Long.rotateLeft(A[x][y], (int) rho[x][y]);
					}
				}
				for(int x=0; x<5; x++) {
					for(int y=0; y<5; y++) {
						A[x][y]=B[x][y]^(~B[mod(x+1, 5)][y]&B[mod(x+2, 5)][y]);
					}
				}
				A[0][0]^=rc;
			}
			
		}
	}
	
	@Override
	public void update(byte[] input, int offset, int length) {
	    if(input==null){
	       throw new IllegalOptionException(IntTripleFormatter.renderInts(16,4,126));
	    }
		// Input that still leaves the buffer short of a full block is only copied.
		if(length<rate-bufferLength) {
			
			System.arraycopy(input, offset, buffer, bufferLength, length);
			bufferLength+=length;
			return;
		}
		// Example with bufferLength 10 and length 200: 62 bytes complete the buffer, 72 more are
		// absorbed directly, and the last 66 are kept.
		int offsetOne=0;
		if(bufferLength>0) {
			offsetOne=rate-bufferLength;
			System.arraycopy(input, offset, buffer, bufferLength, offsetOne);
			absorbBlocks(buffer, rate);
		}
		if(length-offsetOne>=rate) {
			int len=length-offsetOne-((length-offsetOne)%rate);
			byte[] blocks= new byte[len];
			System.arraycopy(input, offset+offsetOne, blocks, 0, len);
			absorbBlocks(blocks, len);
		}
		bufferLength=(length-offsetOne)%rate;
		if(bufferLength>0) {
			System.arraycopy(input, offset+length-bufferLength, buffer, 0, bufferLength);
		}
	}
	/**
	 * Returns a result in 0..m-1 for positive m, so mod(-1, 5) is 4 where Java's % gives -1.
	 */
	public static int mod(int x, int m) {
		if(m<0) {
			return mod(-x,-m);
		}else {
			int r= x%m;
			return r<0? r+m: r;
		}
	}
}
