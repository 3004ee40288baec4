/*
 * Fixed warning for the SDK's Warning interface: severity HIGH, id ErrorIds.PACKAGE_TAG, and a
 * message from ErrorText's table.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.Warning;

public final class SdkWarning implements Warning
{
    @Override
    public final Severity getSeverity() {
        return Severity.HIGH;
    }

    @Override
    public final String getID() {
        return ErrorIds.PACKAGE_TAG;
    }

    @Override
    public final String getMessage() {
        return ErrorText.textFromIndexesB(20, 21, 125);
    }
}
