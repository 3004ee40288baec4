package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown when an argument is missing or out of range.
 */
public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message) {
        super(message);
    }

    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
