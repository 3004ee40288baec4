// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.exception;

public class PaymentException extends Exception {

    private final PaymentError error;

    public PaymentException(PaymentError error) {
        super(error.getErrorMessage());
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }
}
