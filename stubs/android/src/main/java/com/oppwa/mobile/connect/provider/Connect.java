// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.provider;

public final class Connect {

    private Connect() {
    }

    /** Which payment server a provider would talk to. */
    public enum ProviderMode {
        TEST,
        LIVE
    }
}
