package app.text;

import nts.Codecs;

public class TwofishSpec extends BaseCipherSpec {

    public TwofishSpec() {
        decryptParams = new KeySpec2[] { new KeySpec2(128, 256, 8) };
        encryptParams = new KeySpec2[] { new KeySpec2(128, 128, 0) };
        blockBits = 128;
        ivBits = 128;
        keyBits = 256;
        mode = 1;
        rounds = 1;
    }

    @Override
    public Cipher2 doEncrypt(byte[] Iv, byte[] paramIv) throws CodecException2 {
        // Encryption and decryption use different classes. Both get the same mode 1, rounds 1 and
        // 128-bit item size set in the constructor.
        return new TwofishEngine(Iv, paramIv, mode, rounds, ivBits);
    }

    @Override
    public void generateKey() throws CodecException2 {
        // The key is blockBits / 8 = 16 bytes, while the IV below is keyBits / 8 = 32 bytes.
        setKey(Codecs.randomBytes(blockBits / 8));
    }

    @Override
    public void generateIv() throws CodecException2 {
        byte[] key = Codecs.randomBytes(keyBits / 8);
        super.setIv(key);
    }

    @Override
    public Cipher2 doDecrypt(byte[] iv, byte[] paramIv) throws CodecException2 {
        return new TwofishCipher(iv, paramIv, mode, rounds, ivBits);
    }

    @Override
    public void setIv(byte[] key) throws CodecException2 {
        super.setIv(key);
    }
}
