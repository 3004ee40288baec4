// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.payment;

/** What the server knows of a checkout; the app reads the path to ask for the payment status. */
public class CheckoutInfo {

    private final String resourcePath;

    public CheckoutInfo(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }
}
