package app.text;

import nts.ErrorText;

public class IntFormatter {

    public static String describeTriple(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatTriple(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
