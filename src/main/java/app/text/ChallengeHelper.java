/*
 * Four static methods, each passing an empty string and its three int arguments unchanged to the
 * statically imported xorDecode and returning its result.
 */
package app.text;

import static nts.ErrorText.xorDecode;

public class ChallengeHelper {

    /**
     * All four methods have identical bodies and differ only in name.
     */
    public static String textFromIndexesA(int i1, int i2, int i3) {
        return xorDecode("", i1, i2, i3);
    }

    public static String textFromIndexesB(int i1, int i2, int i3) {
        return xorDecode("", i1, i2, i3);
    }

    public static String textFromIndexesC(int i1, int i2, int i3) {
        return xorDecode("", i1, i2, i3);
    }

    public static String textFromIndexesD(int i1, int i2, int i3) {
        return xorDecode("", i1, i2, i3);
    }

}
