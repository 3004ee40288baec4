package nts;

import app.text.CodecException;

/**
 * The proxy rules of the system settings and the host lists a connection is matched against.
 */
public class EndpointSettings {

    public static boolean readFlagSetting(boolean enabled) {
        return enabled;
    }

    /** The system property names are hidden strings of the SDK. */
    public static String readSystemProperty(boolean enabled) {
        throw new CodecException("proxy property name absent");
    }

    public static boolean matchesExclusionList(String host, int port, Object list) {
        throw new CodecException("proxy property name absent");
    }

    /**
     * Whether host (or host:port) is one of the entries of list, separated by ';', ',' or
     * blanks; an entry starting with '*' matches the hosts that end with the rest of it.
     */
    public static boolean matchesHostList(String list, String host, int port, Object extra) {
        if (list == null) {
            return false;
        }
        for (String entry : list.split("[;,\\s]+")) {
            if (entry.length() > 0 && (entry.equalsIgnoreCase(host) || entry.equalsIgnoreCase(host + ":" + port)
                    || entry.startsWith("*") && host.toLowerCase().endsWith(entry.substring(1).toLowerCase()))) {
                return true;
            }
        }
        return false;
    }
}
