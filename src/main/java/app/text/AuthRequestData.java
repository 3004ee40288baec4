package app.text;

import com.alrovan.ipworks3ds.sdk.AuthenticationRequestParameters;

/**
 * The values of one authentication request, as ChallengeTransaction reads them from the session:
 * the transaction id (the one the challenge events carry), two engine replies, the session id,
 * the device data, the message version (createTransaction's second argument) and the session info
 * (the ephemeral key that negotiateSession makes).
 */
public class AuthRequestData implements AuthenticationRequestParameters {
    public final String transactionId;
    public final String appId;
    public final String referenceNumber;
    public final String sessionId;
    public final String deviceData;
    public final String messageVersion;
    public final String ephemeralPublicKey;

    public AuthRequestData(String transactionId, String appId, String referenceNumber, String sessionId, String deviceData, String messageVersion, String ephemeralPublicKey) {
        this.transactionId = transactionId;
        this.appId = appId;
        this.referenceNumber = referenceNumber;
        this.sessionId = sessionId;
        this.deviceData = deviceData;
        this.messageVersion = messageVersion;
        this.ephemeralPublicKey = ephemeralPublicKey;
    }

    @Override
    public String getSDKTransactionID() {
        return transactionId;
    }

    @Override
    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public String getSDKEphemeralPublicKey() {
        return ephemeralPublicKey;
    }

    @Override
    public String getSDKAppID() {
        return appId;
    }

    @Override
    public String getSDKReferenceNumber() {
        return referenceNumber;
    }

    @Override
    public String getMessageVersion() {
        return messageVersion;
    }
}
