/*
 * Runs the byte-level chaining, feedback, counter and stream loops that the block-mode base class
 * dispatches to, and leaves the raw transform to subclasses through processBlock. The loops share
 * state: input or register bytes are staged in counter, and processBlock rewrites counter in
 * place. key carries the register or counter value between calls, and the feedback loops copy it
 * into counter at the start and back out at the end. finish sends the final input down the
 * selected path, does a two-block swap when mode is 5, requires whole blocks for most modes and
 * strips trailing padding by variant.
 */
package nts;
import app.text.ErrorMessages;

import app.text.BlockCipherMode;
import app.text.CodecException2;

/**
 * Base cipher operations.  Implements ECB, CBC, CFB, OFB, CTR, Stream and PKCS5Padding.
 * Array-based block processor for CBC, CFB, CTR and OFB.
 */
public abstract class BaseCipher extends BlockCipherMode {

    public BaseCipher(byte[] src, int encoded, int mLen, int mode, int var, int carry) {
        super(src, encoded, mLen, mode, var, carry);
    }

    /**
     * Chains whole blocks: each block is transformed, XORed with the previous input block held in
     * key, and then replaces key. With blockSize 8, the first output is transform(data[0..7]) ^
     * key, and key becomes data[0..7]. Callers must pass whole blocks, because a partial tail
     * still copies a full block.
     */
    @Override
    public void encryptEcb(byte[] data, int dataPos, int dataRemaining, byte[] result, int resultPos) throws Exception {
        while (dataRemaining > 0) {
            System.arraycopy(data, dataPos, counter, 0, blockSize);
            processBlock();
            for (int i = 0; i < blockSize; i++) {
                counter[i] = (byte) (counter[i] ^ key[i]);
                key[i] = data[dataPos + i];
            }
            System.arraycopy(counter, 0, result, resultPos, blockSize);
            dataRemaining -= blockSize;
            resultPos += blockSize;
            dataPos += blockSize;
        }
    }

    /**
     * Whole-block feedback where the input bytes become the next register (CFB decryption).
     *
     * @param src                data to encrypt/decrypt
     * @param srcPos             start position within src
     * @param srcRemaining       data bytes to encrypt/decrypt
     * @param dest               output destination
     * @param posDestination start position within dest
     */
    @Override
    public void encryptOfb(byte[] src, int srcPos, int srcRemaining, byte[] dest, int posDestination) throws Exception {
        // Loading the register saved by the previous call lets the feedback continue across calls.
        System.arraycopy(key, 0, counter, 0, blockSize);
        while (srcRemaining > 0) {
            processBlock();
            int blockEnd = Math.min(srcRemaining, blockSize);
            for (int i = 0; i < blockEnd; i++) {
                byte buffer = counter[i];
                // The input byte, not the output byte, goes back into the register, so the next
                // processBlock works on incoming data.
                counter[i] = src[srcPos++];
                dest[posDestination++] = (byte) (buffer ^ counter[i]);
                srcRemaining--;
            }
        }
        // After a partial last block the saved register mixes fresh input with leftover
        // transformed bytes, and the next call resumes from that.
        System.arraycopy(counter, 0, key, 0, blockSize);
    }

    /**
     * Same loop as encryptOfb, but the register is never overwritten with input: each round
     * transforms the previous result, so the keystream depends only on key.
     */
    @Override
    public void encryptCfb(byte[] src, int srcPos, int srcRemaining, byte[] dest, int posDestination) throws Exception {
        System.arraycopy(key, 0, counter, 0, blockSize);
        while (srcRemaining > 0) {
            processBlock();
            int blockEnd = Math.min(srcRemaining, blockSize);
            for (int i = 0; i < blockEnd; i++) {
                byte buffer = counter[i];
                dest[posDestination++] = (byte) (src[srcPos++] ^ buffer);
                srcRemaining--;
            }
        }
        System.arraycopy(counter, 0, key, 0, blockSize);
    }

    public void init(byte[] initializationVector, byte[] key, byte[] src, int srcLength) throws CodecException2
    {
    }

    /**
     * Processes the final input and strips any padding.
     *
     * @return the processed data without padding
     */
    @Override
    public byte[] finish(byte[] in, int inOff, int inLen) throws Exception {
        // Rejects a range that runs past the end of in before any state changes.
        if (inOff + inLen > in.length) {
            throw new Exception(ErrorMessages.formatIntTripleB(390, 58,7));
        }
        // Stream mode transforms all input in one processBlock call, with no block-size check and
        // no padding removal.
        if (streaming) {
            byte[] outTriple = new byte[inLen];
            encryptStream(in, inOff, inLen, outTriple, 0);
            return outTriple;
        } else if (mode == 5) {
            // processBuffered returns how many bytes it wrote, and those bytes become the prefix
            // of the result.
            byte[] out = new byte[inLen + carryLength];
            int outputOff0 = processBuffered(in, inOff, inLen, out, 0);
            // perform extra steps on the last 2 blocks
            if (carryLength <= blockSize) {
                // The swap needs more than one block of carried bytes.
                throw new Exception(ErrorMessages.formatIntTripleB(334, 56,83));
            }
            // With blockSize 16 and carryLength 20, key is saved in temp, carryBuffer[16..19]
            // fills key[0..3] and key[4..15] is zeroed. The first carried block then goes through
            // encryptEcb, XORing with that key, into buf2.
            byte[] temp = new byte[blockSize];
            System.arraycopy(this.key, 0, temp, 0, blockSize);
            System.arraycopy(this.carryBuffer, blockSize, this.key, 0, carryLength - blockSize);
            for (int i = carryLength - blockSize; i < blockSize; i++) {

                this.key[i] = 0; // pad key remaining space.
            }
            byte[] buf2 = new byte[blockSize];
            encryptEcb(carryBuffer, 0, blockSize, buf2, 0);
            // Restoring key undoes both the temporary key and the input block that encryptEcb left
            // in key.
            System.arraycopy(temp, 0, this.key, 0, blockSize);
            byte[] buffer = new byte[blockSize];
            // With the same numbers, buffer holds carryBuffer[16..19] and then buf2[4..15], and
            // encrypting it gives out2.
            System.arraycopy(carryBuffer, blockSize, buffer, 0, carryLength - blockSize);
            System.arraycopy(buf2, carryLength - blockSize, buffer, carryLength - blockSize, (2 * blockSize) - carryLength);
            byte[] out2 = new byte[blockSize];
            encryptEcb(buffer, 0, blockSize, out2, 0);
            // The result is the processed prefix, then out2, then buf2[0..3]: outputOff0 + 20
            // bytes.
            byte[] result = new byte[carryLength + outputOff0];
            System.arraycopy(out, 0, result, 0, outputOff0);
            System.arraycopy(out2, 0, result, outputOff0, blockSize);
            System.arraycopy(buf2, 0, result, outputOff0 + blockSize, carryLength - blockSize);
            return result;
        } else if ((mode != 3) && (mode != 4 || variant != 1)) {
            // checking to see if the cipher block is the correct length.
            if ((inLen % blockSize) != 0) {
                // Modes other than 3, and other than mode 4 with variant 1, must receive whole
                // blocks.
                throw new Exception(ErrorMessages.formatIntTripleB(448, 44,71));
            }
        }
        byte[] out = new byte[inLen];
        processChunk(in, inOff, inLen, out, 0);
        // Mode 3 keeps every byte; every other mode strips padding chosen by variant.
        if (mode != 3) {
            int paddingLength = 0;
            switch (variant) {
                case 3:
                    // count trailing zero bytes
                    while (inLen > paddingLength) {
                        // Variant 3 drops each trailing zero byte, so an all-zero output strips to
                        // empty.
                        if (out[inLen - paddingLength - 1] != 0) {
                            break;
                        }
                        paddingLength++;
                    }
                    break;

                case 4:
                case 5:
                    // The pad count is read from the last byte: a final byte of 4 removes 4 bytes,
                    // and those bytes are not checked.
                    paddingLength = out[inLen - 1];
                    break;

                case 2:
                    // Variant 2 reads the count the same way and then falls into default.
                    paddingLength = out[inLen - 1];
                default:
                    break;
            }
            // Java bytes are signed, so a last byte of 0x80 or more reads as negative and fails
            // here, as does a count longer than the output.
            if ((paddingLength < 0) || (paddingLength > inLen)) {
                throw new CodecException2(ErrorMessages.formatIntTripleB(492, 69,93));
            }
            if (paddingLength > 0) {
                byte[] outTriple = new byte[inLen - paddingLength];
                System.arraycopy(out, 0, outTriple, 0, outTriple.length);
                out = outTriple;
            }
        }
        return out;
    }

    /**
     * Every path here expects the subclass transform to read and rewrite counter in place.
     */
    public abstract void processBlock() throws Exception;

    /**
     * 8-bit feedback where each input byte is shifted into the register (CFB-8 decryption).
     *
     * @param src                data to encrypt/decrypt
     * @param srcPos             start position within src
     * @param srcRemaining       data bytes to encrypt/decrypt
     * @param result             output destination
     * @param posDestination start position within result
     */
    @Override
    public void encryptOfb8(byte[] src, int srcPos, int srcRemaining,
                            byte[] result, int posDestination) throws Exception {
        System.arraycopy(key, 0, counter, 0, blockSize);
        byte[] buffer = new byte[blockSize];
        while (srcRemaining > 0) {
            // buffer keeps the untransformed register so the shift below uses the bytes from
            // before processBlock.
            System.arraycopy(counter, 0, buffer, 0, blockSize);
            processBlock();
            result[posDestination++] = (byte) (counter[0] ^ src[srcPos]);
            srcRemaining--;
            // The register shifts left one byte with the input byte at the end: with blockSize 8
            // the new register is old[1..7] followed by the src byte.
            counter[blockSize - 1] = src[srcPos++];
            System.arraycopy(buffer, 1, counter, 0, blockSize - 1);
        }
        System.arraycopy(counter, 0, key, 0, blockSize);
    }

    /**
     * Transforms each whole block on its own, with no chaining, and key is neither read nor
     * changed. Input must be a multiple of blockSize.
     */
    @Override
    public void encryptCbc(byte[] data, int blockPointer, int remaining, byte[] result, int posDestination) throws Exception {
        while (remaining > 0) {
            System.arraycopy(data, blockPointer, counter, 0, blockSize);
            blockPointer += blockSize;
            processBlock();
            System.arraycopy(counter, 0, result, posDestination, blockSize);
            remaining -= blockSize;
            posDestination += blockSize;
        }
    }

    /**
     * Like encryptOfb8, except the byte shifted in is the transformed byte counter[0], so the
     * register never depends on the data.
     */
    @Override
    public void encryptCfb8(byte[] src, int srcPos, int srcRemaining,
                            byte[] result, int posDestination) throws Exception {
        System.arraycopy(key, 0, counter, 0, blockSize);
        byte[] buffer = new byte[blockSize];
        while (srcRemaining > 0) {
            System.arraycopy(counter, 0, buffer, 0, blockSize);
            processBlock();
            result[posDestination++] = (byte) (counter[0] ^ src[srcPos++]);
            srcRemaining--;
            // counter[0] must be read before the copy below overwrites it.
            counter[blockSize - 1] = counter[0];
            System.arraycopy(buffer, 1, counter, 0, blockSize - 1);
        }
        System.arraycopy(counter, 0, key, 0, blockSize);
    }

    @Override
    public void encryptStream(byte[] src, int srcPos, int srcRemaining,
                              byte[] result, int posDestination) throws Exception {
        // counter is resized to the input length, so after this call it may no longer hold
        // blockSize entries.
        if ((counter == null) || (counter.length != srcRemaining)) {
            counter = new byte[srcRemaining];
        }
        System.arraycopy(src, srcPos, counter, 0, srcRemaining);
        processBlock();
        System.arraycopy(counter, 0, result, posDestination, srcRemaining);
    }

    /**
     * CTR/ICM encryption/decryption
     *
     * @param in     data to encrypt/decrypt
     * @param inPos          start position within in
     * @param inRemainder data bytes to encrypt/decrypt
     * @param out           output destination
     * @param outputPos start position within out
     */
    @Override
    public void encryptCtr(byte[] in, int inPos, int inRemainder, byte[] out, int outputPos) throws Exception {
        while (inRemainder > 0) {
            // Each round starts from the counter value in key, so processBlock never sees the
            // data.
            System.arraycopy(key, 0, counter, 0, blockSize);
            processBlock();
            int blockEnd = Math.min(inRemainder, blockSize);
            for (int i = 0; i < blockEnd; i++) {
                byte buf = counter[i];
                out[outputPos++] = (byte) (buf ^ in[inPos++]);
            }
            inRemainder -= blockEnd;
            // The counter advances even after a partial last block, so the next call starts at a
            // fresh value and the unused keystream bytes are dropped.
            incrementCounter(key);
        }
    }
}
