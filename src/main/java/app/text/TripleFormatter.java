package app.text;

import nts.ErrorText;

public class TripleFormatter {

    public static String decodeStringA(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatIntTripleE(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
