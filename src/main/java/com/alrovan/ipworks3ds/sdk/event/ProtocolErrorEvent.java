package com.alrovan.ipworks3ds.sdk.event;

import app.text.ErrorInfo;

/**
 * A challenge that ended with an error message from the other side or the engine.
 */
public class ProtocolErrorEvent {
    public final String sdkTransactionID;
    public final ErrorInfo errorMessage;

    public ProtocolErrorEvent(String sdkTransactionID, ErrorInfo errorMessage) {
        this.sdkTransactionID = sdkTransactionID;
        this.errorMessage = errorMessage;
    }

    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    public ErrorInfo getErrorMessage() {
        return errorMessage;
    }
}
