package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown when a call needs initialize to have run first.
 */
public class SDKNotInitializedException extends RuntimeException {
    public SDKNotInitializedException(String message) {
        super(message);
    }
}
