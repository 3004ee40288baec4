/*
 * A fixed warning, reported with a constant identifier, a looked-up message text and high
 * severity.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.Warning;

public final class ProtocolWarning implements Warning {
   @Override
   public String getID() {
      return ErrorIds.SIGNATURE_TAG;
   }

   @Override
   public String getMessage() {
      return ErrorText.textFromIndexesB(41, 43, 94);
   }

   @Override
   public Severity getSeverity() {
      return Severity.HIGH;
   }
}
