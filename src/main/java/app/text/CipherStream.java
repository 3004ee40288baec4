/*
 * Buffers bytes into blocks of params.bitSize/8 bytes and passes each full block to an engine from
 * params.createEncryptor, keeping the last block for doFinal, which hands it to engine.finish. The
 * constructor fixes the spec's mode and padding and calls reset, which zeroes the buffer and
 * builds the engine; doFinal calls reset as well.
 */
package app.text;

public class CipherStream extends  Factory2 {
	public BaseCipherSpec params;
	public Cipher2 engine;
	public byte[] nonce,iv, blockBuffer;
	public int bufferPos;

	/**
	 * A full buffer is flushed only when another byte arrives, so the newest block stays buffered
	 * for doFinal.
	 */
	public void writeByte(byte b) throws CodecException2{
		if(bufferPos==blockBuffer.length){
			try {
				engine.processBytes(blockBuffer, 0, blockBuffer.length, blockBuffer, 0);
			}catch(Exception e){
				throw new CodecException2(e.toString());
			}
			bufferPos=0;
		}
		blockBuffer[bufferPos++]=b;

	}
	@Override
	public void update(byte[] input, int offset, int length) throws CodecException2{
		// Example with a 16-byte block, bufferPos 10 and length 40: 6 bytes fill the buffer, two
		// 16-byte blocks go straight from input, and 2 bytes stay, leaving bufferPos 2.
		int remain=blockBuffer.length-bufferPos;
		if(length>remain){
			System.arraycopy(input,offset,blockBuffer,bufferPos,remain);
			try {
				engine.processBytes(blockBuffer,0,blockBuffer.length, blockBuffer,0);
			}catch(Exception e){
				throw new CodecException2(e.toString());
			}

			bufferPos=0;
			length-=remain;
			offset+=remain;
			while(length >blockBuffer.length){
				try {
					engine.processBytes(input, offset, blockBuffer.length, blockBuffer, 0);
				}catch(Exception e){
					throw new CodecException2(e.toString());
				}
				length-=blockBuffer.length;
				offset+=blockBuffer.length;
				}
		}
		System.arraycopy(input, offset, blockBuffer, bufferPos, length);
		bufferPos+=length;


	}
	@Override
	public byte[] doFinal() throws CodecException2{
		byte[] out;
		try {
			out=	engine.finish(blockBuffer,0, bufferPos);
		}catch(Exception e){
			throw new CodecException2(e.toString());
		}
		int len=params.bitSize/8;
		if(bufferPos==len){
			byte[] tmp= new byte[len];
			System.arraycopy(out,0,tmp,0,len);
			out=tmp;
		}
		reset();
		return out;
	}

	@Override
	public void reset() throws CodecException2{
		bufferPos=0;
		for(int i=0; i<blockBuffer.length; i++){
			blockBuffer[i]=0;
		}
		if(engine==null || !engine.isDone()){
			engine = params.createEncryptor(nonce, iv);
		}
	}

	public CipherStream(BaseCipherSpec params, byte[] nonce) throws CodecException2{
		super();
		this.iv=new byte[16];
		this.bits=params.bitSize/2;
		this.params=params;
		params.mode=1;
		params.padding=3;
		this.nonce=nonce;
		blockBuffer=new byte[params.bitSize/8];
		reset();
	}
}
