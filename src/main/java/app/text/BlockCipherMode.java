/*
 * Abstract base that runs a byte range through one of several block-cipher chaining routines
 * chosen by the numeric `mode`, and leaves the actual transforms to subclasses. `processBytes`
 * first checks bounds. If `streaming` is set, it hands the whole range to `encryptStream`.
 * Otherwise it trims the length to whole blocks, unless the mode works on partial blocks, and
 * passes the range to `processChunk`. `processChunk` picks the routine by `mode`. For modes 3 and
 * 4 it also checks whether `bitWidth` is 8. Mode 5 goes through `processBuffered`, which keeps
 * leftover input in `carryBuffer` between calls. The counter and carry fields are shared mutable
 * state, so one instance serves one ordered stream.
 */
package app.text;

public abstract class BlockCipherMode implements Cipher2 {

    /**
     * Only reported through `isDone`. Nothing in this class sets it, so a subclass must set it
     * once its key material is ready.
     */
    public boolean initialized = false;
    public int blockSize;
    public int bitWidth;
    public int mode;
    public int variant;
    /**
     * Sized to `blockSize` by the constructor. `incrementCounter` treats it as a big-endian
     * number.
     */
    public byte[] counter = null;
    public byte[] key = null;
    public boolean streaming = false;
    /**
     * Holds pending bytes for mode 5. It is sized to two blocks because `processBuffered` never
     * leaves more than `2 * blockSize` bytes behind. `carryLength` counts the valid bytes at its
     * front.
     */
    public byte[] carryBuffer = null;
    public int carryLength = 0;
    public int blockOffset = 0;

    /**
     * The key is cloned, so later changes to the caller's `keyBytes` do not reach this instance. A
     * null key leaves `key` null. The counter and carry buffer are allocated here from
     * `blockBits`.
     */
    public BlockCipherMode(byte[] keyBytes, int blockBits, int algorithmId, int modeId, int directionId, int feedbackBits) {
        blockSize = blockBits;
        bitWidth = feedbackBits;
        mode = modeId;
        variant = directionId;
        if (keyBytes != null) {
            key = keyBytes.clone();
        }
        counter = new byte[blockSize];
        carryBuffer = new byte[blockSize * 2];
        carryLength = 0;
        blockOffset = 0;
    }

    /**
     * Emits whole blocks through `encryptEcb` only while more than two blocks' worth of carried
     * plus new bytes would remain. Example with `blockSize` 16, 10 carried bytes and 40 new bytes:
     * the total of 50 exceeds 32, so 16 is emitted, leaving 34. That still exceeds 32, so another
     * 16 is emitted, leaving 18. The method returns 32 and keeps 18 bytes in the carry. The return
     * value is the count written to `output`, which can differ from `inputLen`.
     */
    public int processBuffered(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception {
        int processLen = 0;
        while ((carryLength + inputLen - processLen) > (blockSize * 2)) {
            processLen += blockSize;
        }

        if (processLen > 0) {
            // A combined buffer is needed because the emitted blocks may span the old carry and
            // the new input.
            byte[] workBuffer = new byte[carryLength + inputLen];
            System.arraycopy(carryBuffer, 0, workBuffer, 0, carryLength);
            System.arraycopy(input, inputOff, workBuffer, carryLength, inputLen);

            encryptEcb(workBuffer, 0, processLen, output, outputOff);
            carryLength = carryLength + inputLen - processLen;
            // Moves the unprocessed tail to the front of `carryBuffer` for the next call.
            System.arraycopy(workBuffer, processLen, carryBuffer, 0, carryLength);
        } else {
            // Nothing is emitted here, and the total is at most `2 * blockSize`, so it fits in
            // `carryBuffer`.
            System.arraycopy(input, inputOff, carryBuffer, carryLength, inputLen);
            carryLength += inputLen;
        }

        return processLen;
    }

    @Override
    public int processBytes(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception {
        // Both checks throw before any state changes: one when the input range runs past `input`,
        // the other when `output` lacks room for `inputLen` bytes at `outputOff`.
        if ((inputOff + inputLen) > input.length) {
            throw new Exception(ErrorMessages.formatIntTripleB(0, 0x40, 0x3F));
        }
        if ((outputOff + inputLen) > output.length) {
            throw new Exception(ErrorMessages.formatIntTripleB(0x40, 0x41, 0x2E));
        }

        if (streaming) {
            encryptStream(input, inputOff, inputLen, output, outputOff);
            return inputLen;
        }

        int handleLen = 0;
        // Modes 3 and 4, and mode 6 with `variant` 1, take any length. Every other mode is cut to
        // whole blocks. For example, 37 bytes with `blockSize` 16 become 32, and the trailing 5
        // are left to the caller, as the return value shows.
        if (mode == 0x04 || mode == 0x03 || (mode == 0x06 && variant == 1)) {
            handleLen = inputLen;
        } else {
            handleLen = (inputLen / blockSize) * blockSize;
        }

        return processChunk(input, inputOff, handleLen, output, outputOff);
    }

    @Override
    public boolean isDone() {
        return initialized;
    }

    /**
     * Returns `handleLen` for every mode except 5, which returns what `processBuffered` actually
     * emitted. A mode value outside 1 to 6 writes nothing but still returns `handleLen`.
     */
    public int processChunk(byte[] input, int inputOff, int handleLen, byte[] output, int outputOff) throws Exception {
        if (mode == 0x02) {
            encryptCbc(input, inputOff, handleLen, output, outputOff);
        } else if (mode == 0x01) {
            encryptEcb(input, inputOff, handleLen, output, outputOff);
        } else if (mode == 0x03) {
            if (bitWidth == 8) {
                encryptCfb8(input, inputOff, handleLen, output, outputOff);
            } else {
                encryptCfb(input, inputOff, handleLen, output, outputOff);
            }
        } else if (mode == 0x04) {
            if (bitWidth == 8) {
                encryptOfb8(input, inputOff, handleLen, output, outputOff);
            } else {
                encryptOfb(input, inputOff, handleLen, output, outputOff);
            }
        } else if (mode == 0x05) {
            return processBuffered(input, inputOff, handleLen, output, outputOff);
        } else if (mode == 0x06) {
            encryptCtr(input, inputOff, handleLen, output, outputOff);
        }

        return handleLen;
    }

    /**
     * Adds one to the array as a big-endian integer and stops at the first byte that does not
     * wrap. For example, `{0x00, 0xFF}` becomes `{0x01, 0x00}`, and an all-`0xFF` array wraps to
     * all zeros.
     */
    public void incrementCounter(byte[] counter) {
        for (int i = counter.length - 1; i >= 0; i--) {
            counter[i] = (byte) ((counter[i] & 0xff) + 1);
            if (counter[i] != 0) {
                break;
            }
        }
    }

    /**
     * Each routine below must process `inputLen` bytes from `input` at `inputOff` into `output` at
     * `outputOff`. `processChunk` and `processBuffered` rely on that count being honoured exactly.
     */
    public abstract void encryptEcb(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptOfb(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptCfb(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptOfb8(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptCbc(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptCfb8(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptStream(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;

    public abstract void encryptCtr(byte[] input, int inputOff, int inputLen, byte[] output, int outputOff) throws Exception;
}
