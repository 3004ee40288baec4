/*
 * Implements the Warning interface as a fixed high-severity warning whose ID is
 * ErrorIds.INSTALLER_TAG and whose message text comes from ErrorText.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.Warning;

public final class TlsWarning implements Warning {
    @Override
    public String getID() {
        return ErrorIds.INSTALLER_TAG;
    }

    @Override
    public String getMessage() {
        return ErrorText.textFromIndexesB(84, 41, 103);
    }

    @Override
    public Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }
}
