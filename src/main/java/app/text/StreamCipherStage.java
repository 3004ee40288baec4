package app.text;

/** The other direction of ChaChaSpec's stream cipher: a key stream XOR, the same as ChaChaStreamCipher. */
public class StreamCipherStage extends ChaChaStreamCipher {

    public StreamCipherStage(byte[] key, byte[] iv, int blockSize, int rounds, long counter, int nonce, int verify)
            throws CodecException2 {
        super(key, iv, blockSize, rounds, counter, nonce, verify);
    }
}
