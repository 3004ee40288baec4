package app.text;

/** The other direction of SmbScheme's stream cipher: a key stream XOR, the same as KeyedSignature. */
public class StreamCipherStage extends KeyedSignature {

    public StreamCipherStage(byte[] key, byte[] iv, int blockSize, int rounds, long counter, int nonce, int verify)
            throws CodecException2 {
        super(key, iv, blockSize, rounds, counter, nonce, verify);
    }
}
