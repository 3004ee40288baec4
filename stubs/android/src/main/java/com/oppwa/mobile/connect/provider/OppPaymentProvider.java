// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.CheckoutInfo;

/**
 * Answers checkout-info requests from the checkout id alone and fails every submitted transaction
 * (no payment is taken), unless a test has called setTestTransactionsSucceed(true). Callbacks come
 * on the main looper.
 */
public class OppPaymentProvider {

    private static volatile boolean testTransactionsSucceed = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OppPaymentProvider(Context context, Connect.ProviderMode providerMode) {
    }

    /** For tests only: makes submitted transactions complete instead of failing. */
    public static void setTestTransactionsSucceed(boolean succeed) {
        testTransactionsSucceed = succeed;
    }

    /** No 3-D Secure challenge is ever shown, so the listener is not kept. */
    public void setThreeDSWorkflowListener(ThreeDSWorkflowListener threeDSWorkflowListener) {
    }

    public void requestCheckoutInfo(String checkoutId, ITransactionListener listener) throws PaymentException {
        CheckoutInfo checkoutInfo = new CheckoutInfo("/checkouts/" + checkoutId + "/payment");
        mainHandler.post(() -> listener.paymentConfigRequestSucceeded(checkoutInfo));
    }

    public void submitTransaction(Transaction transaction, ITransactionListener listener) throws PaymentException {
        if (testTransactionsSucceed) {
            mainHandler.post(() -> listener.transactionCompleted(transaction));
        } else {
            PaymentError error = new PaymentError("The payment was not processed.");
            mainHandler.post(() -> listener.transactionFailed(transaction, error));
        }
    }
}
