// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.provider;

import com.oppwa.mobile.connect.payment.PaymentParams;

/** One submitted payment; no redirect is ever needed, so it is SYNC. */
public class Transaction {

    public Transaction(PaymentParams paymentParams) {
    }

    public TransactionType getTransactionType() {
        return TransactionType.SYNC;
    }

    public String getRedirectUrl() {
        return null;
    }
}
