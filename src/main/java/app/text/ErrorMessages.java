package app.text;

import nts.ErrorText;

public class ErrorMessages {

    public static String buildTriple(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String decodeStringA(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String decodeStringA(String text, int i1, int i2, int i3) {
        return ErrorText.xorDecode(text, i1, i2, i3);
    }

    public static String decodeStringB(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String decodeStringC(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String decodeStringD(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String decodeText(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatIntTripleA(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatIntTripleB(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatIntTripleC(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatInts(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatIntsSecondary(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatTriple2(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String joinTriple(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String renderTriple(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
