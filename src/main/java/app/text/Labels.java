/*
 * Holds three constant strings: a label, a long description and a prefix. Each is assembled once,
 * at class load, from ErrorText.buildText calls.
 */
package app.text;

import nts.ErrorText;

public final class Labels {
    public static final String LABEL = ErrorText.buildText(7043, 10, 120);
    /**
     * The description joins many buildText segments in order. Each call's first argument equals
     * the previous call's first plus second argument (7043+10 = 7053, 7053+28 = 7081, then steps
     * of 65). Reordering or dropping a segment therefore changes the text.
     */
    public static final String DESCRIPTION = (ErrorText.buildText(7053, 28, 8) + ErrorText.buildText(7081, 65, 121) + ErrorText.buildText(7146, 65, 60) + ErrorText.buildText(7211, 65, 42) + ErrorText.buildText(7276, 65, 92) + ErrorText.buildText(7341, 65, 41) + ErrorText.buildText(7406, 65, 9) + ErrorText.buildText(7471, 65, 41) + ErrorText.buildText(7536, 65, 112) + ErrorText.buildText(7601, 65, 39) + ErrorText.buildText(7666, 65, 37) + ErrorText.buildText(7731, 65, 82) + ErrorText.buildText(7796, 65, 4) + ErrorText.buildText(7861, 65, 30) + ErrorText.buildText(7926, 65, 81) + ErrorText.buildText(7991, 65, 78) + ErrorText.buildText(8056, 65, 87) + ErrorText.buildText(8121, 65, 32) + ErrorText.buildText(8186, 65, 23) + ErrorText.buildText(8251, 65, 121) + ErrorText.buildText(8316, 65, 34) + ErrorText.buildText(8381, 65, 33) + ErrorText.buildText(8446, 65, 110) + ErrorText.buildText(8511, 65, 103) + ErrorText.buildText(8576, 65, 4) + ErrorText.buildText(8641, 65, 59) + ErrorText.buildText(8706, 65, 82) + ErrorText.buildText(8771, 49, 70) + ErrorText.buildText(8820, 26, 99));
    /**
     * The prefix continues the same sequence at 8846 = 8820 + 26.
     */
    public static final String PREFIX = ErrorText.buildText(8846, 2034, 34);
}
