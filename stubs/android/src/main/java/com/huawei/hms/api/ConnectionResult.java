// Stand-in for the device push service: written from the app's calls; the service reports itself unavailable.
package com.huawei.hms.api;

/** Availability codes; only SUCCESS means the service can be used. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
