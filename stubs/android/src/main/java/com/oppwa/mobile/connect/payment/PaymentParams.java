// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.payment;

/** Parameters shared by every way of paying; only the return URL is kept. */
public abstract class PaymentParams {

    private String shopperResultUrl;

    public String getShopperResultUrl() {
        return shopperResultUrl;
    }

    public void setShopperResultUrl(String shopperResultUrl) {
        this.shopperResultUrl = shopperResultUrl;
    }
}
