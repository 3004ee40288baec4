/*
 * Describes a triple-DES block cipher with 64-bit blocks and IVs and keys of 128 to 192 bits in
 * 64-bit steps, 128 by default. The static block methods turn 8 bytes into two little-endian ints,
 * run three DesCore passes with three key schedules and write the result back in place. The
 * factory methods build engines from the key, IV, mode, rounds and blockBits. setKey runs weak-key
 * checks after the inherited key setup.
 */
package app.text;

public class TripleDesSpec extends DesWeakKeys {
	public TripleDesSpec() {
		keyRanges = new KeySizeRange[]{
				new KeySizeRange(128, 192, 64)
		};

		keyBits = 128;
		ivBits = blockBits = 64;
	}

	public static void encryptBlock(byte[] block, int[] encipherKey, int[] decipherKey, int[] encipherKey3 ) {
		// 8 bytes in a block
		int words[] = new int[2]; 
		int p = 0;
    	for(int i = 0; i < words.length; i++)
    		words[i] = (block[p++] & 0xff) | ((block[p++] << 8) & 0xff00) |
    			((block[p++] << 16) & 0xff0000) | ((block[p++] << 24) & 0xff000000);
		
		// The order is forward with encipherKey3, inverse with decipherKey, then forward with
		// encipherKey; decryptBlock must undo these in reverse.
		DesCore.forward(words, encipherKey3);
		DesCore.inverse(words, decipherKey);
		DesCore.forward(words, encipherKey);
	
		p = 0;
		for(int i = 0; i < words.length; i++) {
			int b = words[i];
    		block[p++] = (byte) b;
    		block[p++] = (byte) (b >>> 8);
    		block[p++] = (byte) (b >>> 16);
    		block[p++] = (byte) (b >>> 24);
			}
		}
	
	@Override
	public Cipher2 createDecryptor(byte rawKey[],
	                                            byte initVector[]) {
		// Decryption gets a TripleDesEngine and encryption a TripleDesCipher, both built from the
		// current mode, rounds and blockBits.
		return new TripleDesEngine(rawKey, initVector,
		        mode, rounds, blockBits);
	}
	
	@Override
	public Cipher2 createEncryptor(byte rawKey[],
	                                byte initVector[]) {
		return new TripleDesCipher(rawKey, initVector,
		        mode, rounds, blockBits);
	}

	public static void decryptBlock(
	        byte block[],
	        int encipherKey[],
	        int decipherKey[],
	        int encipherKey3[]) {

		int p = 0;
		int words[] = new int[2];
    	for(int i = 0; i < words.length; i++) {
    		words[i] = (block[p++] & 0xff) | ((block[p++] << 8) & 0xff00) |
    			((block[p++] << 16) & 0xff0000) | ((block[p++] << 24) & 0xff000000);
    	}
		
		// Undoes encryptBlock step by step: the last forward pass, with encipherKey, is undone
		// first, and the encipherKey3 pass last.
		DesCore.inverse(words, encipherKey);
		DesCore.forward(words, decipherKey);
		DesCore.inverse(words, encipherKey3);
		
		p = 0;
		for(int i = 0; i < words.length; i++) {
			int b = words[i];
    		block[p++] = (byte) b;
    		block[p++] = (byte) (b >>> 8);
    		block[p++] = (byte) (b >>> 16);
    		block[p++] = (byte) (b >>> 24);
			}
		}
	
	@Override
	public void setKey(byte rawKey64[]) throws CryptoException {

		super.setKey(rawKey64);
		DesWeakKeys.checkWeakKey( key);
		DesWeakKeys.checkWeakKey( key);
		// A 24-byte, 192-bit key gets a further check on the key stored by super.setKey.
		if (this.key.length == 24) {
			DesWeakKeys.checkWeakKey(this.key);
		}
	}
}
