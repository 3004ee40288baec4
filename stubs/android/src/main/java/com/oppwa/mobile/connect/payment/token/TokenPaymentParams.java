// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.payment.token;

import com.oppwa.mobile.connect.payment.PaymentParams;

/** Pays with a card saved earlier, named by its token. */
public class TokenPaymentParams extends PaymentParams {

    public TokenPaymentParams(String checkoutId, String tokenId, String paymentBrand) {
    }
}
