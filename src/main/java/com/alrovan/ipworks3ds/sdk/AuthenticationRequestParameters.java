package com.alrovan.ipworks3ds.sdk;

/**
 * The values a payment SDK puts into its authentication request; AuthRequestData implements it.
 */
public interface AuthenticationRequestParameters {
    String getSDKTransactionID();

    String getDeviceData();

    String getSDKEphemeralPublicKey();

    String getSDKAppID();

    String getSDKReferenceNumber();

    String getMessageVersion();
}
