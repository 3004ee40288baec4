/*
 * Implements the block-cipher chaining, feedback, counter and stream loops on top of one abstract
 * encryptBlock step that transforms the shared counter array in place. Most of the loops load
 * this.key into counter as the starting register and copy the final register back into this.key,
 * so a later call continues from where this one stopped. The counter loop instead keeps its
 * position within a keystream block in blockOffset and advances this.key between blocks. finish is
 * the last call: it streams the whole input, emits the mode-5 swapped two-block tail, or pads per
 * variant before handing the data to processChunk.
 */
package app.text;

import nts.Codecs;

public abstract class CipherMode extends BlockCipherMode {
    public CipherMode(byte[] key, int padEnd, int n1, int iv, int keyLen, int paddingLength) {
        super(key, padEnd, n1, iv, keyLen, paddingLength);
    }

    /**
     * Every loop below first fills this.counter and then expects encryptBlock to replace its
     * contents in place with the transformed bytes. The array is blockSize long, except in
     * encryptStream, where it is resized to the input length.
     */
    public abstract void encryptBlock() throws Exception;

    @Override
    public void encryptEcb(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
        int remaining = len;
        int srcPos = srcOff;
        int destPos = destOff;
        // Each pass XORs one full source block into the register, encrypts it and emits the
        // result. That result stays in the register and is mixed into the next block. The loop
        // always consumes whole blocks, so len must be a multiple of blockSize.
        while (remaining > 0) {
            for (int j = 0; j < this.blockSize; j++) {
                byte[] bArr = this.counter;
                bArr[j] = (byte) (bArr[j] ^ srcBuf[srcPos]);
                srcPos++;
            }
            encryptBlock();
            System.arraycopy(this.counter, 0, destBuf, destPos, this.blockSize);
            int i = this.blockSize;
            remaining -= i;
            destPos += i;
        }
        System.arraycopy(this.counter, 0, this.key, 0, this.blockSize);
    }

    @Override
    public void encryptOfb(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
        int length = len;
        int destPos = destOff;
        int srcPos = srcOff;
        while (length > 0) {
            // The encrypted register is the keystream. Each output byte is written back into the
            // register, so the next block's keystream depends on the output just produced. A final
            // partial block overwrites only its first l register bytes and leaves the remaining
            // keystream bytes in place.
            encryptBlock();
            int l = Math.min(length, this.blockSize);
            for (int j = 0; j < l; j++) {
                destBuf[destPos] = (byte) (this.counter[j] ^ srcBuf[srcPos]);
                this.counter[j] = destBuf[destPos];
                length--;
                destPos++;
                srcPos++;
            }
        }
        System.arraycopy(this.counter, 0, this.key, 0, this.blockSize);
    }

    @Override
    public void encryptCfb(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
        int length = len;
        int destPos = destOff;
        int srcPos = srcOff;
        while (length > 0) {
            // Output is never written back here: the register is simply re-encrypted on each pass,
            // so the keystream depends only on the starting register. Example: with blockSize 16
            // and len 20, the register is encrypted twice, supplying 16 keystream bytes and then 4
            // more.
            encryptBlock();
            int l = Math.min(length, this.blockSize);
            for (int j = 0; j < l; j++) {
                destBuf[destPos] = (byte) (this.counter[j] ^ srcBuf[srcPos]);
                length--;
                destPos++;
                srcPos++;
            }
        }
        System.arraycopy(this.counter, 0, this.key, 0, this.blockSize);
    }

    @Override
    public byte[] finish(byte[] srcBuf, int srcOff, int len) throws Exception {
        // The range is checked before any state is touched, so a request past the end of srcBuf
        // throws with counter and key unchanged.
        if (srcOff + len > srcBuf.length) {
            throw new Exception(ErrorMessages.formatIntTripleB(183, 58, 97));
        } else if (this.streaming) {
            byte[] output = new byte[len];
            encryptStream(srcBuf, srcOff, len, output, 0);
            return output;
        } else {
            byte[] padded = srcBuf;
            int totalLen = len;
            int offset = srcOff;
            int processed = len;
            if (this.mode == 5) {
                // The buffered tail is encrypted last and its two final blocks are written in swapped order
                byte[] output2 = new byte[this.carryLength + len];
                int n0 = processBuffered(srcBuf, srcOff, len, output2, 0);
                // The buffered tail must exceed one block. Example: blockSize 16 and carryLength
                // 20 gives a full first block and a 4-byte second block. A tail of 16 bytes or
                // fewer falls through to the exception below.
                if (this.carryLength > this.blockSize) {
                    byte[] nb = new byte[this.blockSize];
                    encryptEcb(this.carryBuffer, 0, this.blockSize, nb, 0);
                    // Zeroing everything after carryLength fills out the short last block before
                    // it is encrypted. The second encryptEcb call reads blockSize bytes starting
                    // at offset blockSize, so carryBuffer must hold at least two blocks.
                    for (int i = this.carryLength; i < this.carryBuffer.length; i++) {
                        this.carryBuffer[i] = 0;
                    }
                    byte[] ob = new byte[this.blockSize];
                    encryptEcb(this.carryBuffer, this.blockSize, this.blockSize, ob, 0);
                    // Layout for blockSize 16 and carryLength 20: the n0 bytes from
                    // processBuffered, then all 16 bytes of the second block's output, then only
                    // the first 4 bytes of the first block's output. The total is n0 + 20.
                    byte[] result = new byte[(this.carryLength + n0)];
                    System.arraycopy(output2, 0, result, 0, n0);
                    System.arraycopy(ob, 0, result, n0, this.blockSize);
                    System.arraycopy(nb, 0, result, n0 + this.blockSize, this.carryLength - this.blockSize);
                    return result;
                }
                throw new Exception(ErrorMessages.formatIntTripleB(129, 54, 42));
            }
            // Only the tail length matters here. Example: with blockSize 8, len 21 leaves
            // remainder 5.
            int remainder = len % this.blockSize;
            // Mode 3 skips both the partial-block check and padding, and passes the input through
            // unchanged.
            if (this.mode != 3) {
                // Variant 1 adds no padding, so a partial final block is rejected unless the mode
                // is 4 or 6. Those two modes pass the partial block through unpadded.
                if (remainder > 0 && this.variant == 1 && this.mode != 4 && this.mode != 6) {
                    throw new Exception(ErrorMessages.formatIntTripleB(241, 70, 10));
                } else if (this.variant != 1 && this.blockSize - remainder > 0) {
                    // Pad the input up to a whole number of blocks
                    int paddedLen = totalLen + (this.blockSize - remainder);
                    // remainder is always below blockSize, so this branch adds between 1 and
                    // blockSize bytes. Example: with blockSize 8, len 5 gives paddedLen 8, while
                    // len 16 (remainder 0) gives a whole extra block and paddedLen 24.
                    padded = new byte[paddedLen];
                    System.arraycopy(srcBuf, offset, padded, 0, totalLen);
                    byte stopPadVal = 0;
                    // For variants 2, 4 and 5 the pad value is the number of pad bytes added. Any
                    // other non-1 variant pads with zeros.
                    if (this.variant == 2 || this.variant == 4 || this.variant == 5) {
                        stopPadVal = (byte) (paddedLen - processed);
                    }
                    byte[] rand = null;
                    if (this.variant == 5) {
                        // Random filler for variant 5 is only produced when
                        // BufferPool.allowRenegotiation is set. Otherwise CodecException 702 is
                        // thrown before anything is padded.
                        if (BufferPool.allowRenegotiation) {
                            rand = Codecs.randomBytes(this.blockSize);
                        } else {
                            throw new CodecException(702, ErrorMessages.formatIntTripleB(311, 23, 62));
                        }
                    }
                    // Example with blockSize 8 and len 5 (three pad bytes): variant 2 writes 03 03
                    // 03, variant 4 writes 00 00 03, and variant 5 writes rand[5], rand[6], 03.
                    // Other variants write 00 00 00. The last pad byte is always stopPadVal.
                    while (processed < paddedLen) {
                        byte padByte;
                        if (processed < paddedLen - 1) {
                            padByte = this.variant == 4 ? (byte) 0 : stopPadVal;
                            if (this.variant == 5) {
                                padByte = rand[processed % this.blockSize];
                            }
                        } else {
                            padByte = stopPadVal;
                        }
                        padded[processed] = padByte;
                        processed++;
                    }
                    // The padded copy starts at index 0, so the source offset is reset and the
                    // length becomes the padded length.
                    offset = 0;
                    totalLen = paddedLen;
                }
            }
            // Output is exactly as long as the possibly padded input. processChunk fills it from
            // offset 0.
            byte[] output3 = new byte[totalLen];
            processChunk(padded, offset, totalLen, output3, 0);
            return output3;
        }
    }

    /**
     * The body is empty, so calling init changes no state here.
     */
    public void init(byte[] keyBytes, byte[] ivBytes, int operation) throws CodecException2 {
    }

    @Override
    public void encryptOfb8(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
        int length = len;
        int destPos = destOff;
        int srcPos = srcOff;
        byte[] copy = new byte[this.blockSize];
        while (length > 0) {
            System.arraycopy(this.counter, 0, copy, 0, this.blockSize);
            // One byte per pass. The register is saved and then encrypted, and its first byte is
            // XORed with one input byte. The output byte becomes the register's last byte. The
            // arraycopy below then shifts the saved register left by one into positions 0 to
            // blockSize-2, which leaves that last byte untouched.
            encryptBlock();
            byte[] bArr = this.counter;
            byte b = (byte) (bArr[0] ^ srcBuf[srcPos]);
            bArr[this.blockSize - 1] = b;
            destBuf[destPos] = b;
            length--;
            System.arraycopy(copy, 1, this.counter, 0, this.blockSize - 1);
            srcPos++;
            destPos++;
        }
        System.arraycopy(this.counter, 0, this.key, 0, this.blockSize);
    }

    @Override
    public void encryptCfb8(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
        int length = len;
        int srcPos = srcOff;
        int destPos = destOff;
        byte[] copy = new byte[this.blockSize];
        while (length > 0) {
            System.arraycopy(this.counter, 0, copy, 0, this.blockSize);
            encryptBlock();
            destBuf[destPos] = (byte) (this.counter[0] ^ srcBuf[srcPos]);
            length--;
            byte[] bArr = this.counter;
            // Here the keystream byte counter[0] becomes the register's last byte, rather than the
            // output byte. The register sequence therefore depends only on its starting value, not
            // on the data.
            bArr[this.blockSize - 1] = bArr[0];
            System.arraycopy(copy, 1, this.counter, 0, this.blockSize - 1);
            destPos++;
            srcPos++;
        }
        System.arraycopy(this.counter, 0, this.key, 0, this.blockSize);
    }

    @Override
    public void encryptStream(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        // counter is reallocated whenever its length differs from len, so encryptBlock sees the
        // whole input as one array. this.key is neither read nor updated on this path.
        if (this.counter == null || this.counter.length != len) {
            this.counter = new byte[len];
        }
        System.arraycopy(srcBuf, srcOff, this.counter, 0, len);
        encryptBlock();
        System.arraycopy(this.counter, 0, destBuf, destOff, len);
    }

    @Override
    public void encryptCbc(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        int length = len;
        int srcPos = srcOff;
        int destPos = destOff;
        while (length > 0) {
            // Each block is copied in, encrypted alone and copied out. No state carries from one
            // block to the next, this.key is not used, and len must be a multiple of blockSize.
            System.arraycopy(srcBuf, srcPos, this.counter, 0, this.blockSize);
            srcPos += this.blockSize;
            encryptBlock();
            System.arraycopy(this.counter, 0, destBuf, destPos, this.blockSize);
            int i = this.blockSize;
            length -= i;
            destPos += i;
        }
    }

    @Override
    public void encryptCtr(byte[] srcBuf, int srcOff, int len, byte[] destBuf, int destOff) throws Exception {
        int srcPos = srcOff;
        int destPos = destOff;
        int toEncrypt;
        for (int remaining = len; remaining > 0; remaining -= toEncrypt) {
            // blockOffset records how much of the current keystream block earlier calls already
            // used. A fresh block is generated only when that offset is 0. Example with blockSize
            // 16, blockOffset 10 and len 20: six bytes use counter[10..15], then the key advances.
            // A new block is generated and its first 14 bytes are used, which leaves blockOffset
            // at 14.
            if (this.blockOffset == 0) {
                System.arraycopy(this.key, 0, this.counter, 0, this.blockSize);
                encryptBlock();
            }
            int i = this.blockOffset;
            toEncrypt = this.blockSize - i;
            if (toEncrypt > remaining) {
                this.blockOffset += remaining;
                toEncrypt = remaining;
            } else {
                // This path is also taken when the request ends exactly at the block boundary.
                // this.key then advances and blockOffset returns to 0, so the next call generates
                // a new keystream block.
                incrementCounter(this.key);
                this.blockOffset = 0;
            }
            int end = i + toEncrypt;
            for (int j = i; j < end; j++) {
                destBuf[destPos] = (byte) (this.counter[j] ^ srcBuf[srcPos]);
                destPos++;
                srcPos++;
            }
        }
    }
}
