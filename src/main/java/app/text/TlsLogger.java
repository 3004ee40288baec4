/*
 * Callback interface for status codes, messages with a source, and named events with detail and a
 * code.
 */
package app.text;

public interface TlsLogger {
   void onStatus(int code, String text);

   void onMessage(String source, String text);

   void onEvent(String name, String detail, int code);
}
