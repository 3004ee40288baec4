/*
 * Wipes the host and port of the given holder's address spec.
 */
package app.text;

public class SessionCloser extends SpecHolder {
    public static void closeSession(SpecHolder holder) {
        AddressEntry spec = holder.spec;
        spec.host.wipe();
        spec.port.wipe();
    }
}
