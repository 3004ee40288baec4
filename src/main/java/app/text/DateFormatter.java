package app.text;

import java.util.Date;

/**
 * Formats and parses the dates that the stores report. The SDK's date
 * patterns are hidden and absent from this tree, so each step throws.
 */
public class DateFormatter {
    public static final String PATTERNS_ABSENT = "date pattern table absent";

    // index of the pattern in the absent table
    public static final int alternateFormat5 = 5;

    public static String formatDate(Date date, int format) {
        throw new CodecException(PATTERNS_ABSENT);
    }

    public String format2(int format) {
        return formatDate(new Date(), format);
    }

    public static Date parse(String text) {
        throw new CodecException(PATTERNS_ABSENT);
    }
}
