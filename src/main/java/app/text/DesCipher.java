package app.text;

import nts.BaseCipher;

/**
 * Implements a block cipher that relies on key scheduling as well.
 */
public class DesCipher extends BaseCipher {
    /**
     * The key schedule generated from the key during the constructor call.
     */
    public int[] keySchedule;

    /**
     * Generates a key-scheduled cipher for the given key.
     *
     * @param key  The key to use with this key-scheduled cipher.
     * @param iv   The IV to use with this cipher.
     * @param mode The cipher mode to use.
     * @param pad  The padding scheme to use.
     */
    public DesCipher(byte[] key, byte[] iv, int mode, int pad, int offset) {
        // The key schedule is built once per instance and reused for every block. initialized is
        // set only after the schedule is filled.
        super(iv, 8, 8, mode, pad, offset);
        this.keySchedule = new int[32];
        DesCore.expandKey(key, 0, this.keySchedule);
        this.initialized = true;
    }

    /**
     * Process one block of data.
     *
     * @throws Exception if an error occurs.
     */
    @Override
    public void processBlock()
            throws Exception {
        // Modes 4 and 3 decrypt, all others encrypt
        if (this.mode == 4 || this.mode == 3) {
            DesCore.decryptBlock(this.counter, this.keySchedule);
        } else {
            DesCore.encryptBlock(this.counter, this.keySchedule);
        }
    }
}
