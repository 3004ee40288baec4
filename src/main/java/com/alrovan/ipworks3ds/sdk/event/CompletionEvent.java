package com.alrovan.ipworks3ds.sdk.event;

/**
 * A challenge that ended with a transaction status.
 */
public class CompletionEvent {
    public final String sdkTransactionID;
    public final String transactionStatus;

    public CompletionEvent(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }

    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
