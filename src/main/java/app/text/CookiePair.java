package app.text;

import java.util.Vector;

/**
 * One name=value element of a cookie header; a starred element carries a charset and language
 * and a percent-encoded value.
 */
public class CookiePair {
    public String name;
    public String value;
    public String charset = "";
    public String language = "";
    public boolean encoded;

    public CookiePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** The chars from start up to end, trimmed if asked, and without surrounding quotes if asked. */
    public static String extractToken(char[] chars, int start, int end, boolean trim, boolean unquote) {
        String token = new String(chars, start, end - start);
        if (trim) {
            token = token.trim();
        }
        if (unquote && token.length() >= 2 && token.charAt(0) == '"' && token.charAt(token.length() - 1) == '"') {
            token = token.substring(1, token.length() - 1);
        }
        return token;
    }

    /** The value of the first element named name (in any case), or "". */
    public static String findValue(Vector elements, String name) {
        for (int i = 0; i < elements.size(); i++) {
            CookiePair pair = (CookiePair) elements.elementAt(i);
            if (name.equalsIgnoreCase(pair.name)) {
                return pair.value;
            }
        }
        return "";
    }
}
