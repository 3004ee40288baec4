/*
 * Compiles a regex with mapped flag bits and wraps each matcher in a RegexScanner.
 */
package app.text;

import java.util.regex.Pattern;

public class RegexPattern {
    public Pattern pattern = null;
    public int flags=0;

    public RegexPattern(String s, int flags) {

        // Bit 1 maps to DOTALL, 2 to MULTILINE and 4 to CASE_INSENSITIVE, so 5 gives DOTALL plus
        // CASE_INSENSITIVE; other bits are ignored.
        if ((flags & 1) == 1) {
            this.flags |= Pattern.DOTALL;
        }
        if ((flags & 2) == 2) {
            this.flags |= Pattern.MULTILINE;
        }
        if ((flags & 4) == 4) {
            this.flags |= Pattern.CASE_INSENSITIVE;
        }
        pattern = Pattern.compile(s, this.flags);
    }

    public RegexScanner matcher(String s) {

        return new RegexScanner(s,pattern.matcher(s));
    }
}
