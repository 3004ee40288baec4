/*
 * Computes a SHA-1 digest incrementally: `update` copies input into a 64-byte block buffer and
 * runs `processBlock` whenever the block fills, while counting the message length in bits across
 * two 32-bit words. `digest` appends the padding and the 64-bit length, processes the last one or
 * two blocks and writes the five chaining words out as 20 big-endian bytes. Once finished,
 * repeated `digest` calls return the same bytes without padding again, until `reset` restores the
 * initial state. Both `update` and `digest` throw `CodecException` unless
 * `BufferPool.allowRenegotiation` is set.
 */
package app.text;

/**
 * SHA-1 message digest.
 */
public class Sha1Digest extends Factory2 {

    /**
     * Chaining words; `reset`, `processBlock` and the output loop use only indexes 0 to 4.
     */
    public int[] hashState;
    public int bufferOffset = 0;
    public byte[] buffer = new byte[64];
    /**
     * Together these form the message length in bits as a 64-bit value, high word first; `update`
     * adds 8 per byte despite the names.
     */
    public int byteCountHigh = 0;
    public int byteCountLow = 0;
    public boolean finished = false;
    public static final int[] K_CONSTANTS = {
            0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xca62c1d6
    };
    /**
     * Message schedule, rebuilt from the buffer on every `processBlock` call.
     */
    public int[] w = new int[80];

    public Sha1Digest() {
        this.hashState = new int[20];
        this.bufferOffset = 0;
        this.buffer = new byte[64];
        this.byteCountHigh = 0;
        this.byteCountLow = 0;
        this.finished = false;
        this.w = new int[80];
        this.digestLength = 160;
        reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies all state, including a partly filled buffer, so the clone can continue hashing
        // independently of this object.
        Sha1Digest clone = new Sha1Digest();
        for (int i = 0; i < 20; i++) {
            clone.hashState[i] = this.hashState[i];
        }
        clone.bufferOffset = this.bufferOffset;
        for (int i = 0; i < this.buffer.length; i++) {
            clone.buffer[i] = this.buffer[i];
        }
        clone.byteCountHigh = this.byteCountHigh;
        clone.byteCountLow = this.byteCountLow;
        clone.finished = this.finished;
        for (int i = 0; i < this.w.length; ++i) {
            clone.w[i] = this.w[i];
        }
        return clone;
    }

    public final void processBlock() {
        int i = 0;
        while (i < 16) {
            // Big-endian load of four bytes per word; the masks stop negative bytes from
            // sign-extending, e.g. bytes `0x01`, `0x02`, `0x03`, `0x80` give `0x01020380`.
            this.w[i] = (((this.buffer[i * 4] << 24) & 0xff000000) | ((this.buffer[(i * 4) + 1] << 16) & 0x00ff0000)
                    | ((this.buffer[(i * 4) + 2] << 8) & 0x0000ff00) | (this.buffer[(i * 4) + 3] & 0x000000ff));
            i++;
        }
        for (i = 16; i < 80; i++) {
            int tempVal = this.w[i - 3] ^ this.w[i - 8] ^ this.w[i - 14] ^ this.w[i - 16];
            // Rotate left by one bit.
            this.w[i] = (tempVal << 1) | (tempVal >>> 31);
        }
        int a = this.hashState[0];
        int b = this.hashState[1];
        int c = this.hashState[2];
        int d = this.hashState[3];
        int e = this.hashState[4];
        // Four stages of 20 rounds each use the choose, parity, majority and parity functions, in
        // that order, each with its own `K_CONSTANTS` entry.
        for (i = 0; i < 20; i++) {
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (~b & d)) + e + this.w[i] + K_CONSTANTS[0];
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; i < 40; i++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + this.w[i] + K_CONSTANTS[1];
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; i < 60; i++) {
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (b & d) | (c & d)) + e + this.w[i] + K_CONSTANTS[2];
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; i < 80; i++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + this.w[i] + K_CONSTANTS[3];
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        // Additions wrap modulo 2^32 through Java `int` overflow, as SHA-1 requires.
        this.hashState[0] += a;
        this.hashState[1] += b;
        this.hashState[2] += c;
        this.hashState[3] += d;
        this.hashState[4] += e;
        this.bufferOffset = 0;
    }

    @Override
    public byte[] digest() {
        if (!BufferPool.allowRenegotiation) {
            throw new CodecException(702, IntTripleFormatter.packInts(0, 19, 66));
        }
        if (!this.finished) {
            // Past offset 55 there is no room for `0x80` plus the 8 length bytes. For example, at
            // offset 60, `0x80` goes to byte 60, bytes 61–63 are zeroed, that block is processed,
            // then a fresh block is zeroed up to byte 56.
            if (this.bufferOffset > 55) {
                this.buffer[this.bufferOffset++] = (byte) 0x80;
                while (this.bufferOffset < 64) {
                    this.buffer[this.bufferOffset++] = 0x0;
                }
                processBlock();
                while (this.bufferOffset < 56) {
                    this.buffer[this.bufferOffset++] = 0x0;
                }
            } else {
                this.buffer[this.bufferOffset++] = (byte) 0x80;
                while (this.bufferOffset < 56) {
                    this.buffer[this.bufferOffset++] = 0x0;
                }
            }
            // Length is written big-endian into bytes 56–63; for a 3-byte message, `byteCountLow`
            // is 24, so byte 63 is `0x18`.
            this.buffer[56] = (byte) (this.byteCountHigh >>> 24);
            this.buffer[57] = (byte) (this.byteCountHigh >>> 16);
            this.buffer[58] = (byte) (this.byteCountHigh >>> 8);
            this.buffer[59] = (byte) this.byteCountHigh;
            this.buffer[60] = (byte) (this.byteCountLow >>> 24);
            this.buffer[61] = (byte) (this.byteCountLow >>> 16);
            this.buffer[62] = (byte) (this.byteCountLow >>> 8);
            this.buffer[63] = (byte) this.byteCountLow;
            processBlock();
            // Buffer and counters are wiped after the final block, but `hashState` is kept so
            // later `digest` calls can rebuild the output.
            for (int i = 0; i < 64; i++) {
                this.buffer[i] = 0;
            }
            this.byteCountHigh = 0;
            this.byteCountLow = 0;
            this.finished = true;
        }
        this.digestOutput = new byte[20];
        for (int i = 0; i < 20; i++) {
            // Byte `i` comes from word `i / 4`, shifted right by `(3 - i % 4) * 8`; e.g. `i = 5`
            // takes word 1 shifted by 16.
            this.digestOutput[i] = (byte) (this.hashState[i >>> 2] >>> ((3 - (i & 3)) * 8));
        }
        return digestOutput;
    }

    @Override
    public void reset() {
        // Restores the SHA-1 initial chaining values and clears `finished`; old buffer bytes are
        // simply overwritten as new input arrives.
        this.byteCountLow = 0;
        this.byteCountHigh = 0;
        this.bufferOffset = 0;
        this.hashState[0] = 0x67452301;
        this.hashState[1] = 0xefcdab89;
        this.hashState[2] = 0x98badcfe;
        this.hashState[3] = 0x10325476;
        this.hashState[4] = 0xc3d2e1f0;
        this.finished = false;
    }

    @Override
    public void update(byte[] input, int offset, int count) {
        if (!BufferPool.allowRenegotiation) {
            throw new CodecException(702, IntTripleFormatter.packInts(19, 19, 87));
        }
        if (null == input) {
            throw new IllegalOptionException(IntTripleFormatter.packInts(38, 4, 74));
        }
        // Copies at most the free space of the block each pass; e.g. 100 bytes into an empty
        // buffer gives a 64-byte block that is processed, then 36 bytes buffered.
        while (count > 0) {
            int amount = Math.min(count, 64 - this.bufferOffset);
            System.arraycopy(input, offset, this.buffer, this.bufferOffset, amount);
            offset += amount;
            count -= amount;
            this.bufferOffset += amount;
            // Carry into the high word when the low bit counter wraps
            if (this.byteCountLow < 0 && (this.byteCountLow + (amount * 8)) >= 0) {
                this.byteCountHigh++;
                if (this.byteCountHigh == 0) {
                    break;
                }
            }
            this.byteCountLow += amount * 8;
            // A full block is processed right away, so `bufferOffset` is never left at 64 between
            // calls, which `digest`'s padding relies on.
            if (this.bufferOffset == 64) {
                processBlock();
            }
        }
    }


}
