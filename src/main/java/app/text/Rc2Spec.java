package app.text;

public class Rc2Spec extends BaseAlgorithm {

	public Rc2Spec() {

		this.keyRanges = new KeySizeRange[]
	    { new KeySizeRange(
	           SslSettings.sessionCacheEnabled ? 8 : 112, 128, 8)  };
		this.blockRanges = new KeySizeRange[] { new KeySizeRange(64, 64, 0) };
		this.ivBits = 64;
		this.blockBits = 64;
		this.keyBits = 64;
		this.mode = 1;
		this.rounds = 1;
	}

	@Override
	public Cipher2 createDecryptor(
	        byte[] key,
	        byte[] initVector) throws CryptoException {
		return new Rc2Engine(key, initVector,
		        mode, rounds, blockBits);
	}

	@Override
	public void generateIv() throws CodecException2 {
		this.setIv(CryptoUtils.randomBytes( this.ivBits / 8));
	}

	@Override
	public void generateKey() throws CodecException2 {
		this.setKey(CryptoUtils.randomBytes( this.keyBits / 8));
	}

	@Override
	public Cipher2 createEncryptor(
	        byte[] key64,
	        byte[] initVector) throws CryptoException {
		return new Rc2Cipher(key64, initVector,
		        mode, rounds, blockBits);
	}
}
