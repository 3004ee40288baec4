package app.text;

import nts.ErrorText;

public class IntFormats {

    public static String formatTripleR(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
