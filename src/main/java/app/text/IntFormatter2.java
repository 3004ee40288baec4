package app.text;

import nts.ErrorText;

public class IntFormatter2 {

    public static String build(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatInts2(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String formatInts4(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String makeHeading(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
