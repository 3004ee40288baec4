package app.text;

/** Key stream of ChaChaSpec's cipher: the ChaCha block function with 8, 12 or 20 rounds. */
public class ChaChaKeyStream extends ChaChaEngine {
    public int rounds = 20;

    public void configure(byte[] key, byte[] iv, long counter, int rounds, int mode) {
        init(key, iv, counter);
        this.rounds = rounds;
    }

    /** XORs the key stream into data in place, going on from where the last call stopped. */
    public void configure(byte[] data) {
        transform(data, state, work, keyStream, offset, rounds);
        offset = (offset + data.length) % 64;
    }
}
