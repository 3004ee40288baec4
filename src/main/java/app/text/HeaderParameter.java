package app.text;

import java.util.Vector;

public class HeaderParameter {
    public boolean quoted = false;
    public String name, rawName, value, rawValue;

    public HeaderParameter(String n, String v) {
        name = n;
        value = v;
    }

    /**
     * end is exclusive. At most one quote is removed from each side. Example: `  "abc"  ` with
     * both flags set gives abc, and a lone `"` gives "".
     */
    public static String trimAndUnquote(char[] buf, int begin, int end, boolean trim, boolean unQuote) {
        //trim optional leading and trailing LWSP
        if (trim) {
            while (begin < end && Character.isWhitespace(buf[begin])) begin++;
            while (end > begin && Character.isWhitespace(buf[end - 1])) end--;
        }
        //trim optional surrounding double quotes
        if (unQuote) {
            if (begin < end && buf[begin] == '\"') begin++;
            if (begin < end && buf[end - 1] == '\"') end--;
        }
        return new String(buf, begin, end - begin);
    }

    @Override
    public String toString() {
        return MessageBuilder.appendTwo(new StringBuilder().append(name).append("=\""), value, "\"");
    }

    /**
     * Names match case-insensitively and the first match wins. A missing name gives "", the same
     * as an empty value. name must not be null.
     */
    public static String findValue(Vector params, String name) {
        for (int i = 0; i < params.size(); i++) {
            HeaderParameter nvp = (HeaderParameter) params.elementAt(i);
            if (name.equalsIgnoreCase(nvp.name))
                return nvp.value;
        }
        //did not find the parameter
        return "";
    }
}
