package com.alrovan.ipworks3ds.sdk;

/**
 * Told of each device check that failed during initialize.
 */
public interface SecurityEventListener {
    void alarm(Severity severity, SecurityEvent event);

    enum Severity {
        LOW,
        MEDIUM,
        HIGH
    }

    enum SecurityEvent {
        ROOT,
        TAMPERED,
        INSTALLED_FROM_UNTRUSTED_STORE,
        HOOK,
        EMULATOR,
        DEBUGGING,
        DEBUG_ENABLED
    }
}
