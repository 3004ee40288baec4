/*
 * Event carrying its source plus an optional name string, which is null until set.
 */
package app.text;

import java.util.EventObject;

public class DataEvent extends EventObject {
   public String name = null;

   public DataEvent(Object source) {
      super(source);
   }
}
