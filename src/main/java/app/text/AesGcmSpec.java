package app.text;

import nts.BaseCipher;
import nts.Codecs;

/**
 * Cipher specification with two stream ciphers sharing a GcmState:
 * CtrCipher encrypts and computes a tag on finish,
 * CbcCipher decrypts and checks the expected tag on finish.
 */
public class AesGcmSpec extends AbstractCipherSpec {

    public AesGcmSpec() throws CodecException2 {
        encryptParams = new KeySpec2[] { new KeySpec2(128, 128, 0) };
        decryptParams = new KeySpec2[] { new KeySpec2(128, 256, 8) };
        macParams = new KeySpec2[] { new KeySpec2(96, 128, 8) };
        keyBits = 256;
        blockBits = 128;
        ivBits = 128;
        // Sets a 96-bit key size. createCipher passes this value as the tag size, so tags are 12
        // bytes.
        setKeySize(96);
    }

    /** Creates an encrypting cipher from key, IV and second key buffers. */
    @Override
    public ByteContainer createCipher(byte[] key, byte[] iv, byte[] macKey) throws CodecException2 {
        // The fourth argument, keySize, becomes CtrCipher's tag size in bits.
        return new CtrCipher(key, iv, macKey, keySize, ivBits);
    }

    @Override
    public void generateKey() throws CodecException2 {
        // The key is always 12 random bytes, which matches the 96 set in the constructor.
        setKey(Codecs.randomBytes(12));
    }

    /** Generates a random IV of keyBits / 8 bytes. */
    @Override
    public void generateIv() throws CodecException2 {
        // Uses keyBits rather than ivBits, so the generated IV is 256 / 8 = 32 bytes.
        byte[] buf = Codecs.randomBytes(keyBits / 8);
        setIv(buf);
    }

    /** Creates a decrypting cipher that checks the given expected tag. */
    @Override
    public ByteContainer createCipherWithIv(byte[] key, byte[] iv, byte[] paramIv, byte[] paramKey) throws CodecException2 {
        return new CbcCipher(key, iv, paramIv, paramKey, keySize, ivBits);
    }

    /**
     * Encrypting cipher; on finish it extracts a tag of ctrKeyBits / 8 bytes
     * into the state, returned by getData.
     */
    public class CtrCipher extends CipherMode implements ByteContainer {

        public byte[] ctrIv = null;
        public GcmState ctrState = new GcmState();
        public byte[] ctrKey = null;
        public int ctrKeyBits = 96;

        /**
         * The first argument is only expanded into ctrState.levels. The IV and cryptKey are stored
         * and loaded into the state later, in processBlocks.
         */
        public CtrCipher(byte[] key, byte[] iv, byte[] cryptKey, int is, int itemSize)
                throws CodecException2 {
            super(iv, 16, 16, 1, 1, itemSize);
            this.initialized = true;
            this.streaming = true;
            ctrState.levels = new int[64];
            this.ctrIv = iv;
            this.ctrKey = cryptKey;
            this.ctrKeyBits = is;
            ctrState.depth = AesCore.expandKey(key, 0, key.length, ctrState.levels,
                    new int[64]);
        }

        @Override
        public void init(byte[] iv, byte[] cryptKey, int keyBits) throws CodecException2 {
            this.ctrIv = iv;
            this.ctrKey = cryptKey;
            this.ctrKeyBits = keyBits;
        }

        @Override
        public void encryptBlock() throws Exception {
            counter = processBlocks(counter);
        }

        /** Encrypts; loads IV and key first unless the state is already at outPos 2. */
        public byte[] processBlocks(byte[] in) throws Exception {
            // At outPos 2 the state is already loaded. Reloading IV and key would restart the
            // stream, so later calls continue the same keystream.
            if (ctrState.outPos != 2) {
                AesGcm.prepare(ctrState);
                AesGcm.loadIv(ctrState, ctrIv);
                AesGcm.loadAad(ctrState, ctrKey);
            }

            byte[] out = new byte[in.length];
            // The argument order here is (in, out) with true. CbcCipher passes (out, in) with
            // false.
            AesGcm.crypt(ctrState, in, out, true);
            return out;
        }

        /** Encrypts the given range and stores the extracted tag in the state. */
        @Override
        public byte[] finish(byte[] out, int outOffset, int outLength) throws Exception {
            // The range must fit in the array. The check does not look at negative offsets or
            // lengths.
            if (outOffset + outLength > out.length) {
                throw new Exception(StringDecoder.formatIntsAlt(0, 58, 29));
            }

            byte[] buf = new byte[outLength];
            byte[] finalBlock = new byte[outLength];

            System.arraycopy(out, outOffset, finalBlock, 0, outLength);
            buf = processBlocks(finalBlock);

            // The tag is ctrKeyBits / 8 bytes: 96 bits gives 12 bytes. It is taken after the last
            // data has been processed.
            byte[] iv = new byte[ctrKeyBits / 8];
            AesGcm.extract(ctrState, iv);

            // keep the tag for getData
            ctrState.tmp = iv;

            return buf;
        }

        /** Returns the tag computed by finish. */
        @Override
        public byte[] getData() {
            return ctrState.tmp;
        }

        /** Ignored; the tag is computed on finish. */
        @Override
        public void setData(byte[] iv) {
        }
    }

    /**
     * Decrypting cipher; on finish it extracts the tag from the state and
     * compares it with the expected tag cbcMac.
     */
    public class CbcCipher extends BaseCipher implements ByteContainer {

        public byte[] cbcIv = null;
        public GcmState cbcState = new GcmState();
        public byte[] cbcKey = null;
        public byte[] cbcMac = null;
        public int cbcKeyBits = 96;

        /**
         * The argument named iv feeds key expansion and the one named key becomes cbcIv. Callers
         * must pass them in this order.
         */
        public CbcCipher(byte[] iv, byte[] key, byte[] paramIv, byte[] paramKey, int is,
                int itemSize) throws CodecException2 {
            super(key, 16, 16, 1, 1, itemSize);
            this.initialized = true;
            this.streaming = true;
            cbcState.levels = new int[64];
            this.cbcIv = key;
            this.cbcKey = paramIv;
            // paramKey is the expected tag that finish compares against.
            this.cbcMac = paramKey;
            this.cbcKeyBits = is;
            cbcState.depth = AesCore.expandKey(iv, 0, iv.length, cbcState.levels,
                    new int[64]);
        }

        /** Sets IV, key, expected tag and tag size. */
        @Override
        public void init(byte[] Iv, byte[] key, byte[] macKey, int n) throws CodecException2 {
            this.cbcIv = Iv;
            this.cbcKey = key;
            this.cbcMac = macKey;
            this.cbcKeyBits = n;
        }

        @Override
        public void processBlock() throws Exception {
            counter = processBlocks(counter);
        }

        /**
         * Decrypts; loads IV and key first unless the state is already at outPos 2.
         */
        public byte[] processBlocks(byte[] in) throws Exception {
            if (cbcState.outPos != 2) {
                AesGcm.prepare(cbcState);
                AesGcm.loadIv(cbcState, cbcIv);
                AesGcm.loadAad(cbcState, cbcKey);
            }

            byte[] out = new byte[in.length];
            // The buffers are passed as (out, in) with false, in the opposite order to the
            // encrypting call.
            AesGcm.crypt(cbcState, out, in, false);
            return out;
        }

        /** Decrypts the given range and checks the tag against the expected one. */
        @Override
        public byte[] finish(byte[] out, int outOff, int outLen) throws Exception {
            if (outOff + outLen > out.length) {
                throw new Exception(StringDecoder.formatIntsAlt(58, 58, 25));
            }

            // an expected tag is required unless cbcKeyBits is 0
            if (cbcMac.length <= 0 && cbcKeyBits != 0) {
                throw new CodecException(StringDecoder.formatIntsAlt(116, 22, 92));
            }

            String msg = StringDecoder.formatIntsAlt(138, 38, 85);

            // The expected tag length must equal cbcKeyBits / 8, for example 12 bytes at 96 bits.
            // A mismatch is reported with the same error as a wrong tag.
            if (cbcKeyBits / 8 != cbcMac.length) {
                throw new CodecException(2001, msg);
            }

            byte[] in = new byte[outLen];
            System.arraycopy(out, outOff, in, 0, outLen);

            // Decryption has to finish before extract, so the tag reflects all of the data.
            byte[] buf = processBlocks(in);

            // verify the tag
            byte[] mac = new byte[cbcMac.length];
            AesGcm.extract(cbcState, mac);
            // Every byte is compared before the result is checked. The decrypted output is
            // returned only if the whole tag matches.
            int diff = 0;
            for (int i = 0; i < cbcMac.length; i++) {
                diff |= mac[i] ^ cbcMac[i];
            }
            if (diff != 0) {
                throw new CodecException(2001, msg);
            }

            return buf;
        }

        @Override
        public byte[] getData() {
            return cbcMac;
        }

        @Override
        public void setData(byte[] finalBlock) {
            // Replaces the expected tag that finish checks.
            this.cbcMac = finalBlock;
        }
    }
}
