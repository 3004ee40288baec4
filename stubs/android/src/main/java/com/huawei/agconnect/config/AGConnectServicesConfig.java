// Stand-in for the device push service: written from the app's calls; the service reports itself unavailable.
package com.huawei.agconnect.config;

import android.content.Context;

/** Reads the service's config file; none is shipped, so every value is null. */
public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
