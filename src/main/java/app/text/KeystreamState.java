package app.text;

import nts.Codecs;

public class KeystreamState
{
    /** Cipher state created by {@link #initialize}. */
    public CipherNames cipherState;

    /** Key bit length. */
    public int keyBits;

    /** Finished flag, set by {@link #reset}. */
    public boolean finished = false;

    /** Monotonically increasing counter. */
    public long counter = 0L;

    public boolean strictMode = true;

    public void initialize(int bits) throws Exception {

        // Must run before setKey or getOutput, which dereference cipherState.
        this.cipherState = CipherNames.create(bits, this.strictMode);

    }

    public boolean isFinished() {

        return this.finished;

    }

    public long nextCounter() {

        // Returns the value before incrementing, so the first call yields 0.
        return this.counter++;

    }

    public byte[] getOutput() {

        return this.cipherState.outputBytes;
    }

    public void reset() {
        // Reset marks the state finished and restarts the counter from 0.
        this.finished = true;
        this.counter = 0L;
    }

    /**
     * Sets the key on the internal cipher and stores the key bytes.
     *
     * @param key raw key bytes
     * @throws CodecException2 if the key cannot be applied
     */
    public void setKey(byte[] key) throws CodecException2
    {
        CipherNames state = this.cipherState;
        Codecs.setKey(state.cipher, key);
        // The array is stored as given; later changes by the caller are visible through keyBytes.
        state.keyBytes = key;
    }

    public boolean enabled = true;

    /** Compression method of the direction. */
    public byte level;
}
