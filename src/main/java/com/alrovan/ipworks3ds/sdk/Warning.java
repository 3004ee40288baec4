package com.alrovan.ipworks3ds.sdk;

/**
 * A finding of the device checks run by initialize.
 */
public interface Warning {
    String getID();

    String getMessage();

    Severity getSeverity();

    enum Severity {
        LOW,
        MEDIUM,
        HIGH
    }
}
