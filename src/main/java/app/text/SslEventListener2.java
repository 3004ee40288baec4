/*
 * Extends SslEventListener with callbacks that carry codes, names, values, headers, flags,
 * authentication details and state changes as separate arguments.
 */
package app.text;

public interface SslEventListener2 extends SslEventListener {
   void notifyCode(int code);

   void notifyHeader(String name, int code, String value);

   void notifyPair(String name, String value);

   void notifyAuthentication(String name, String value, String subject, String issuer, String status, boolean enabled);

   void notifyFlags(String name, boolean[] flags);

   void notifyMessage(int code, String message);

   void notifyState(int state);

   void notifyNamedCode(int code, String name);

   void notifyTriple(String name, int code, String value);
}
