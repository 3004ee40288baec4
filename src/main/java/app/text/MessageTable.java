package app.text;

import nts.ErrorText;

public class MessageTable {

    public static String lookup(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

    public static String text(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
