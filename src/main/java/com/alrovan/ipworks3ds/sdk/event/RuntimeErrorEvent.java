package com.alrovan.ipworks3ds.sdk.event;

/**
 * A challenge that ended with an error inside the SDK; SdkRuntimeErrorEvent implements it.
 */
public interface RuntimeErrorEvent {
    String getErrorCode();

    String getErrorMessage();
}
