/*
 * Fixed Warning implementation: the ID comes from ErrorIds.DEVICE_TAG, the message from ErrorText,
 * and the severity is always HIGH.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.Warning;

public final class HighSeverityWarning implements Warning {
   @Override
   public String getID() {
      return ErrorIds.DEVICE_TAG;
   }

   @Override
   public String getMessage() {
      return ErrorText.textFromIndexesB(159, 42, 54);
   }

   @Override
   public Warning.Severity getSeverity() {
      return Severity.HIGH;
   }
}
