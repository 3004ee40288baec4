// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.exception;

public class PaymentError {

    private final String errorMessage;

    public PaymentError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
