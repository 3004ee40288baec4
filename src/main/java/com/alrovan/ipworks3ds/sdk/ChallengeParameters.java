package com.alrovan.ipworks3ds.sdk;

/**
 * Values from the authentication response that doChallenge passes to the engine.
 */
public class ChallengeParameters {
    public String threeDSServerTransactionID;
    public String acsTransactionID;
    public String acsSignedContent;
    public String threeDSRequestorAppURL;
    /**
     * The whole authentication response; when set, doChallenge sends it instead of the three
     * values above.
     */
    public String threeDSServerAuthResponse;

    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }

    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    public String getThreeDSServerAuthResponse() {
        return threeDSServerAuthResponse;
    }

    public void setThreeDSServerAuthResponse(String threeDSServerAuthResponse) {
        this.threeDSServerAuthResponse = threeDSServerAuthResponse;
    }
}
