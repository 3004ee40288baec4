// Stand-in for the device push service: written from the app's calls; the service reports itself unavailable.
package com.huawei.hms.api;

import android.content.Context;

/** The service is never installed here, so the app takes its other push path. */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
