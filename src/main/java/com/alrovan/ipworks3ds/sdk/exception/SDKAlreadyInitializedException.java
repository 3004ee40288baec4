package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown by initialize when called again before cleanup.
 */
public class SDKAlreadyInitializedException extends RuntimeException {
}
