package app.text;

/**
 * SHA-512 digest; subclasses set their own starting state and output length.
 */
public class Sha512Digest extends Factory2 {

    public long[] state = new long[8];
    public int bitLength = 512;
    public byte[] buffer = new byte[128];
    public int bufferLength;
    // message length in bytes
    public long byteCount;

    public Sha512Digest() {
        reset();
    }

    public void copyTo(Sha512Digest target) {
        System.arraycopy(state, 0, target.state, 0, 8);
        System.arraycopy(buffer, 0, target.buffer, 0, 128);
        target.bitLength = bitLength;
        target.bufferLength = bufferLength;
        target.byteCount = byteCount;
    }

    @Override
    public void reset() {
        bufferLength = 0;
        byteCount = 0;
        state[0] = 0x6A09E667F3BCC908L;
        state[1] = 0xBB67AE8584CAA73BL;
        state[2] = 0x3C6EF372FE94F82BL;
        state[3] = 0xA54FF53A5F1D36F1L;
        state[4] = 0x510E527FADE682D1L;
        state[5] = 0x9B05688C2B3E6C1FL;
        state[6] = 0x1F83D9ABFB41BD6BL;
        state[7] = 0x5BE0CD19137E2179L;
    }

    @Override
    public void update(byte[] data, int offset, int len) {
        for (int i = 0; i < len; i++) {
            buffer[bufferLength++] = data[offset + i];
            if (bufferLength == 128) {
                processBlock();
            }
        }
        byteCount += len;
    }

    // Pads, takes the first bitLength / 8 bytes of the state and starts over.
    @Override
    public byte[] digest() {
        long bits = byteCount << 3;
        buffer[bufferLength++] = (byte) 0x80;
        if (bufferLength > 112) {
            while (bufferLength < 128) {
                buffer[bufferLength++] = 0;
            }
            processBlock();
        }
        while (bufferLength < 120) {
            buffer[bufferLength++] = 0;
        }
        for (int i = 0; i < 8; i++) {
            buffer[120 + i] = (byte) (bits >>> (56 - 8 * i));
        }
        processBlock();
        result = new byte[bitLength / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (state[i >>> 3] >>> (56 - 8 * (i & 7)));
        }
        reset();
        return result;
    }

    public final void processBlock() {
        Sha512Core.compress(state, buffer);
        bufferLength = 0;
    }
}
