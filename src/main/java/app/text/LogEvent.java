/*
 * Event carrying its source plus a byte array payload, which is null until assigned.
 */
package app.text;

import java.util.EventObject;

public class LogEvent extends EventObject {
   public byte[] data = null;

   public LogEvent(Object source) {
      super(source);
   }
}
