/*
 * Derives outputLen bytes from a secret and a seed in the layout of the TLS 1.0 pseudo-random
 * function. The secret is split into two halves, each half drives its own HMAC expansion over the
 * seed, and the two streams are XORed. When BufferPool.providerEnabled is set, the whole
 * computation is instead handed to platform classes that are located and called by reflection.
 */
package app.text;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Tls10Prf {
    /**
     * encryptSplit passes this field as the mode, so on that path reflectiveCrypt's equality test
     * always takes its first branch.
     */
    public static int platformMode = 0;

    public static byte[] encryptSplit(byte[] data, byte[] key, int outputLen) throws CodecException2 {
        if (BufferPool.providerEnabled) {
            return reflectiveCrypt(data, key, outputLen, platformMode);
        }

        int originalLen = data.length;
        // Both halves are rounded up and taken from opposite ends, so they overlap on odd lengths.
        // A 5-byte secret gives bytes 0 to 2 and 2 to 4, while a 4-byte secret gives 0 to 1 and 2
        // to 3.
        int halfLen = (int) Math.ceil((double) originalLen / 2.0);
        byte[] part1 = new byte[halfLen];
        byte[] part2 = new byte[halfLen];

        System.arraycopy(data, 0, part1, 0, halfLen);
        System.arraycopy(data, originalLen - halfLen, part2, 0, halfLen);

        PrfFirstHalfHmac factory1 = new PrfFirstHalfHmac(part1);
        PrfSecondHalfHmac factory2 = new PrfSecondHalfHmac(part2);

        byte[] stream1 = generateKeystream(factory1, key, outputLen);
        byte[] stream2 = generateKeystream(factory2, key, outputLen);

        byte[] result = new byte[stream1.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (stream1[i] ^ stream2[i]);
        }
        return result;
    }

    /**
     * input holds the running value A in its first keyBits/8 bytes, with the seed after it. Each
     * round replaces A with transform(A) and emits transform(A followed by seed). The transform
     * output length must equal keyBits/8 so that A fills exactly that leading slot.
     */
    public static byte[] generateKeystream(Factory3 factory, byte[] seed, int requiredLen) throws CodecException2 {
        byte[] result = new byte[requiredLen];
        byte[] state = seed;
        int writePos = 0;
        int remaining = requiredLen;
        int blockSize = factory.keyBits / 8;
        byte[] input = new byte[state.length + blockSize];
        System.arraycopy(state, 0, input, blockSize, state.length);

        while (remaining > 0) {
            // Cloning keeps state separate from the array that transform returns.
            state = factory.transform(state).clone();
            System.arraycopy(state, 0, input, 0, state.length);

            byte[] transformed = factory.transform(input).clone();
            // The last block is cut short: for 48 bytes with a 20-byte transform, the rounds copy
            // 20, 20 and 8 bytes. A length of 0 makes no transform calls at all.
            int copyLen = Math.min(transformed.length, remaining);
            System.arraycopy(transformed, 0, result, writePos, copyLen);
            writePos += copyLen;
            remaining -= copyLen;
        }
        return result;
    }

    /**
     * Builds a factory object and creates a provider from data, an empty string and key as the
     * only element of a byte array array. It initializes the factory with that provider and lets
     * the crypt method fill result in place. Any reflective failure becomes a CodecException2
     * carrying only the original message.
     */
    public static byte[] reflectiveCrypt(byte[] data, byte[] key, int resultLen, int platformMode) throws CodecException2 {
        byte[] result = new byte[resultLen];
        try {
            Class<?> factoryClass = Class.forName(IntTripleFormatter.stackInts(64, 55, 0));
            Constructor<?> ctor = factoryClass.getConstructor();
            Object factoryInstance = ctor.newInstance();

            Class<?> selectorClass = Class.forName(IntTripleFormatter.stackInts(119, 36, 116));
            Class<?> providerClass = Class.forName(IntTripleFormatter.stackInts(155, 50, 43));
            Method initMethod = factoryClass.getDeclaredMethod(IntTripleFormatter.stackInts(205, 19, 29), providerClass);

            Object providerField = new Object();
            Method createMethod;

            if (platformMode == Tls10Prf.platformMode) {
                Field f1 = selectorClass.getDeclaredField(IntTripleFormatter.stackInts(224, 6, 67));
                providerField = f1.get(null);
                Class<?> specClass = Class.forName(IntTripleFormatter.stackInts(230, 57, 109));
                createMethod = specClass.getMethod(IntTripleFormatter.stackInts(287, 5, 102), byte[].class, String.class, byte[][].class);
            } else {
                Field f1 = selectorClass.getDeclaredField(IntTripleFormatter.stackInts(292, 6, 51));
                Object selector = f1.get(null);

                Class<?> enumClass = Class.forName(IntTripleFormatter.stackInts(298, 43, 43));
                Object[] enumConstants = enumClass.getEnumConstants();
                Class<?> helperClass = Class.forName(IntTripleFormatter.stackInts(341, 64, 66));
                Method selectMethod = helperClass.getMethod(IntTripleFormatter.stackInts(405, 7, 124), enumClass);

                createMethod = helperClass.getMethod(IntTripleFormatter.stackInts(412, 5, 106), byte[].class, String.class, byte[][].class);
                if (platformMode == 1) {
                    providerField = selectMethod.invoke(selector, enumConstants[0]);
                } else if (platformMode == 2) {
                    providerField = selectMethod.invoke(selector, enumConstants[1]);
                }
            }

            Object provider = createMethod.invoke(providerField, data, "", new byte[][]{key});
            Object instance = initMethod.invoke(factoryInstance, provider);

            Class<?> classCrypt = Class.forName(IntTripleFormatter.stackInts(417, 37, 36));
            Method methodCrypt = classCrypt.getMethod(IntTripleFormatter.stackInts(454, 13, 7), byte[].class);
            methodCrypt.invoke(instance, new Object[]{result});

            return result;
        } catch (Exception e) {
            throw new CodecException2(e.getMessage());
        }
    }
}
