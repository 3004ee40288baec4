package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown when the SDK fails inside; WrappedSdkException carries an engine error in it.
 */
public class SDKRuntimeException extends RuntimeException {
    public SDKRuntimeException(String message) {
        super(message);
    }

    public SDKRuntimeException(Throwable cause) {
        super(cause);
    }
}
