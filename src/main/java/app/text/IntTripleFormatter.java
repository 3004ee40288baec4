package app.text;

import nts.ErrorText;

public class IntTripleFormatter {

    public static String buildInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String concatInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String encodeInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String packInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String renderInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String stackInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String toIntText(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
