package app.text;

import nts.BaseCipher;

public class IdeaCipher extends BaseCipher {

    public short[] subkeys = new short[6 * 8 + 4];

    /**
     * Creates the cipher. For key words 3 and 4 the expanded key is used as is;
     * otherwise the inverse key schedule is built from it.
     *
     * @param rawKey the raw key
     * @param iv the initialization vector
     */
    public IdeaCipher(byte[] rawKey, byte[] iv, int cipherMode, int paddingMode, int paddingLength) {

        super(iv, 8, 8, cipherMode, paddingMode, paddingLength);

        int check = mode;
        int next = 4;

        // With 3 or 4 key words the forward schedule is used as is; otherwise the inverse schedule
        // is built.
        if ((check == 4) || (check == 3))
        {
            IdeaSpec.expandKey(rawKey, subkeys);
        }
        else {
            short[] out = subkeys;
            short[] key = new short[6 * 8 + 4];
            IdeaSpec.expandKey(rawKey, key);

            //  The last round's keys are inverted into the output transformation slots
            out[48] = IdeaSpec.mulInverse(key[0]);
            // Additive keys are inverted as negation modulo 2^16.
            out[49] = (short) (-key[1] & 0xFFFF);
            out[50] = (short) (-key[2] & 0xFFFF);
            out[51] = IdeaSpec.mulInverse(key[3]);

            //  Remaining rounds are inverted in reverse order
            for (int j = 42; j >= 0; j -= 6)
            {
                out[j + 4] = key[next++];
                out[j + 5] = key[next++];
                out[j] = IdeaSpec.mulInverse(key[next++]);
                // In the middle rounds the two additive keys swap places; the first and last
                // rounds keep their order.
                if (j > 0) {
                    out[j + 2] = (short) (-key[next++] & 0xFFFF);
                    out[j + 1] = (short) (-key[next++] & 0xFFFF);
                }
                else {
                    out[1] = (short) (-key[next++] & 0xFFFF);
                    out[2] = (short) (-key[next++] & 0xFFFF);
                }
                out[j + 3] = IdeaSpec.mulInverse(key[next++]);
            }
        }

        initialized = true;
    }


    @Override
    public void processBlock() throws Exception {
        IdeaSpec.cipherBlock(counter, subkeys);
    }
}
