/*
 * Wraps a KeyContainer whose state field serves as the status, plus two TextBuffer slots; reset
 * clears all three and zeroes the status, while copyFrom copies only the container and leaves the
 * slots untouched.
 */
package app.text;

public class CompoundState extends Model {
   public KeyContainer resultState = new KeyContainer();
   public TextBuffer leftSlot = new TextBuffer();
   public TextBuffer rightSlot = new TextBuffer();

   @Override
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   /**
    * Pending until an encoded key is present.
    */
   public boolean hasPending() {
      return !this.resultState.hasEncodedKey();
   }

   public void setStatus(int status) {
      this.resultState.state = status;
   }

   public int getStatus() {
      return this.resultState.state;
   }

   /**
    * Idle means the container has neither its required keys nor an encoded key.
    */
   public boolean isIdle() {
      return !this.resultState.hasRequiredKeys() && !this.resultState.hasEncodedKey();
   }

   public void resetSlots() {
      this.leftSlot.wipe();
      this.rightSlot.wipe();
   }

   public void reset() {
      this.resultState.reset();
      this.leftSlot.clear();
      this.rightSlot.clear();
      this.setStatus(0);
   }

   public void applyResult(KeyContainer result, boolean flag) {
      this.resultState.copyFrom(result, flag);
   }

   public void copyFrom(CompoundState other) {
      this.resultState.copyFrom(other.resultState, false);
   }
}
