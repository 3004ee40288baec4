package app.text;

import nts.ErrorText;

public class CodecConfig {

    public static String getLocalizedString(int i1, int i2, int i3) {
        return ErrorText.xorDecode("", i1, i2, i3);
    }

}
