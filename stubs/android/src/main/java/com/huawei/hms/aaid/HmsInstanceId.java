// Stand-in for the device push service: written from the app's calls; the service reports itself unavailable.
package com.huawei.hms.aaid;

import android.content.Context;

/** Hands out push tokens; with no service there is no token, so getToken returns null. */
public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
