/*
 * Keeps a stack of CodeLengthState frames, with top caching the last one; getValue and setValue
 * act on top's limit or, when the stack is empty, on defaultValue.
 */
package app.text;

import java.util.Vector;

public class NodeStack {
   public Vector frames = new Vector();
   public CodeLengthState top = null;
   public int defaultValue = 0;

   public void push(int kind) {
      // Kinds other than 0 and 1 are ignored without pushing.
      if (kind == 0 || kind == 1) {
         this.frames.add(new CodeLengthState(kind));
         this.top = (CodeLengthState)this.frames.get(this.frames.size() - 1);
      }

   }

   public boolean hasTop() {
      return this.top != null;
   }

   public void pop() {
      if (this.frames.size() > 0) {
         this.frames.removeElementAt(this.frames.size() - 1);
         if (this.frames.size() > 0) {
            this.top = (CodeLengthState)this.frames.get(this.frames.size() - 1);
         } else {
            this.top = null;
         }

         if (this.top == null) {
            // Emptying the stack resets the fallback value to 4.
            this.defaultValue = 4;
         }
      }

   }

   public int getValue() {
      return this.top == null ? this.defaultValue : this.top.limit;
   }

   public void increment() {
      // Requires a pushed frame, since top is null otherwise.
      ++this.top.count;
   }

   public void setValue(int value) {
      if (this.top != null) {
         this.top.limit = value;
      } else {
         this.defaultValue = value;
      }

   }
}
