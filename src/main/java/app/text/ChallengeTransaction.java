/*
 * Implements the SDK Transaction on top of the shared session held by SdkInstance.INSTANCE.
 * getAuthenticationRequestParameters builds the request data from session commands once and caches
 * it in authParams. doChallenge sends the challenge parameters and timeout to the session,
 * verifies the challenge, and only then starts the challenge activity. close clears the cache,
 * dismisses the loading dialog and closes the session. The loading dialog is created lazily,
 * either by getProgressView or by doChallenge's UI-thread runnable, and both share it through
 * progressDialog.
 */
package app.text;
import nts.ErrorText;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.alrovan.ipworks3ds.sdk.AuthenticationRequestParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeStatusReceiver;
import com.alrovan.ipworks3ds.sdk.Transaction;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.Objects;

public class ChallengeTransaction implements Transaction {
    public final String sdkReferenceId;
    public final String sdkTransactionId;
    /**
     * Cache filled on the first getAuthenticationRequestParameters call; close sets it to null so
     * the next call rebuilds it from the session.
     */
    public AuthRequestData authParams;
    /**
     * Both getProgressView and doChallenge create the dialog only when this is null, so a dialog
     * already handed to a caller is the one shown during doChallenge.
     */
    public LoadingDialog progressDialog;

    public ChallengeTransaction(String sdkTransactionId, String sdkReferenceId) {
        this.sdkTransactionId = sdkTransactionId;
        this.sdkReferenceId = sdkReferenceId;
    }

    /**
     * Maps the engine's UI type code to a ChallengeType: "01" is TEXT, "02" SINGLE_SELECT, "03"
     * MULTI_SELECT, "04" OOB and "05" HTML. With no engine the code is "", which, like any other
     * unmatched code, is logged and gives INVALID.
     */
    public static ChallengeType getUiType() {
        ChallengeRequest session = SdkInstance.INSTANCE.getSession();
        String acsUiType = (session.engine == null)
                ? ""
                : session.engine.core.uiType.getText();
        if ("01".equals(acsUiType))
            return ChallengeType.TEXT;
        if ("02".equals(acsUiType))
            return ChallengeType.SINGLE_SELECT;
        if ("03".equals(acsUiType))
            return ChallengeType.MULTI_SELECT;
        if ("04".equals(acsUiType))
            return ChallengeType.OOB;
        if ("05".equals(acsUiType))
            return ChallengeType.HTML;

        SdkInstance.INSTANCE.logError(ErrorText.decodeStringB(306, 16, 88) + acsUiType);
        return ChallengeType.INVALID;
    }

    @Override
    public void close() {
        SdkInstance.INSTANCE.logWarning(ErrorText.decodeStringB(288, 18, 80));
        this.authParams = null;

        // Close any loading dialog views
        if (progressDialog != null) progressDialog.dismiss();
        // Cleared so the next doChallenge or getProgressView builds a fresh dialog for whatever
        // activity it is given.
        progressDialog = null;

        // Close the current session
        SdkInstance.INSTANCE.getSession().close();
    }

    @Override
    public void doChallenge(final Activity activity, final ChallengeParameters challengeParameters, ChallengeStatusReceiver challengeStatusReceiver, int challengeTimeout) throws InvalidInputException, SDKRuntimeException {
        // Timeouts below 5 are rejected before any handler or dialog is set up; for example, 4
        // throws and 5 is accepted.
        if (challengeTimeout < 5) {
            throw new InvalidInputException(ErrorText.decodeStringB(90, 48, 107));
        }

        // Forward errors to the challenge status receiver
        SdkInstance.INSTANCE.errorHandler = new ChallengeStatusForwarder(challengeStatusReceiver);

        try {
            // Show loading screen
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This runs on the UI thread and builds the dialog with the same settings as
                    // getProgressView if none exists yet.
                    if (progressDialog == null) {
                        SdkInstance.INSTANCE.logWarning(ErrorText.decodeStringB(262, 26, 110));
                        DialogSettings settings = SdkInstance.INSTANCE.dialogSettings;
                        LoadingDialog dialog = new LoadingDialog(activity);
                        dialog.setDelaySeconds(2);
                        dialog.opaque = settings.secondaryFlag;
                        dialog.dimBackground = settings.primaryFlag;
                        dialog.logoName = sdkTransactionId;
                        dialog.customLayout = true;
                        progressDialog = dialog;
                    }
                    progressDialog.show();
                }
            });

            // Commands go in a fixed order: the requestor app URL first, then either the three
            // challenge fields or the server auth response, and the timeout last.
            try {
                // Retrieve the current session
                ChallengeRequest chal = SdkInstance.INSTANCE.getSession();
                String authParamsResponse = challengeParameters.getThreeDSServerAuthResponse();

                // Send challenge parameters to the session
                chal.sendCommand(ErrorText.decodeStringB(138, 15, 81) + Objects.toString(challengeParameters.getThreeDSRequestorAppURL(), ""));

                // Send AuthParams response if present
                if (authParamsResponse == null || authParamsResponse.length() == 0) {
                    // Send over ChallengeParameters if no AuthParams response present
                    chal.sendCommand(ErrorText.decodeStringB(153, 17, 50) + Objects.toString(challengeParameters.getAcsTransactionID(), ""));
                    chal.sendCommand(ErrorText.decodeStringB(170, 20, 11) + Objects.toString(challengeParameters.get3DSServerTransactionID(), ""));
                    chal.sendCommand(ErrorText.decodeStringB(190, 17, 19) + Objects.toString(challengeParameters.getAcsSignedContent(), ""));
                    // In this branch engine.send is still called, with null, so the engine
                    // receives a send call in both branches.
                    if (chal.engine != null) {
                        chal.engine.send((String) null);
                    }
                } else {
                    // Send AuthParams Response
                    if (chal.engine != null) {
                        chal.engine.send(authParamsResponse);
                    }
                }

                // Set Challenge Timeout
                chal.sendCommand(ErrorText.decodeStringB(207, 14, 124) + challengeTimeout);
            } catch (SdkException e) {
                // On failure the error is logged and passed to reportError, while the handler
                // installed above forwards errors to the status receiver. The method then returns,
                // the finally block still dismisses the dialog, and no activity is started.
                SdkInstance.INSTANCE.logInfo(ErrorText.decodeStringB(221, 41, 8) + e.toString());
                SdkInstance.INSTANCE.reportError(e);
                return;
            }

            // A failed verification also returns early; only when both the commands and the
            // verification succeed does control reach startActivity after the finally block.
            boolean verified = ChallengeActivity.verifyChallenge((Handler) null);
            if (!verified) return;

        } finally {
            // Remove loading screen
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissal is posted to the UI thread; the reference is kept, so
                    // getProgressView returns the same dialog and close can dismiss it again.
                    if (progressDialog != null) progressDialog.dismiss();
                }
            });
        }

        // Start new challenge activity
        activity.startActivity(ErrorText.createChallengeIntent(activity));
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() throws SDKRuntimeException {
        // The parameters are built only once, and later calls return the cached object until close
        // clears it.
        if (authParams == null) {
            // Generate auth request parameters from the current session
            ChallengeRequest chal = SdkInstance.INSTANCE.getSession();
            // Later reads still check for a null engine and use empty strings in that case.
            chal.ensureEngine();

            String state, threeDSServerTransID, acsTransID, sdkTransID, deviceData, sdkStatus;
            try {
                // The reference id is sent before connect, and the three transaction and device
                // values are read after it. Any SdkException is logged and rethrown wrapped in a
                // WrappedSdkException.
                chal.sendCommand(ErrorText.decodeStringB(0, 16, 77) + sdkReferenceId);
                chal.connect(sdkTransactionId);
                sdkStatus = (chal.engine == null) ? "" : chal.engine.getSessionInfo();
                threeDSServerTransID = chal.sendCommand(ErrorText.decodeStringB(16, 10, 121));
                acsTransID = chal.sendCommand(ErrorText.decodeStringB(26, 21, 84));
                deviceData = chal.sendCommand(ErrorText.decodeStringB(47, 18, 3));
            } catch (SdkException e) {
                SdkInstance.INSTANCE.logInfo(ErrorText.decodeStringB(65, 25, 94) + e.toString());
                throw new WrappedSdkException(e);
            }
            state = chal.getState();
            sdkTransID = (chal.engine == null) ? "" : chal.engine.core.getSessionId();

            // Create and insert new AuthRequestData
            authParams = new AuthRequestData(state, threeDSServerTransID, acsTransID, sdkTransID, deviceData, sdkReferenceId, sdkStatus);
        }
        return authParams;
    }

    @Override
    public ProgressDialog getProgressView(Activity activity) throws InvalidInputException {
        // Same construction as the runnable in doChallenge, but it runs on the caller's thread and
        // shows nothing; the dialog is only returned.
        if (progressDialog == null) {
            SdkInstance.INSTANCE.logWarning(ErrorText.decodeStringB(262, 26, 110));
            DialogSettings settings = SdkInstance.INSTANCE.dialogSettings;
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setDelaySeconds(2);
            dialog.opaque = settings.secondaryFlag;
            dialog.dimBackground = settings.primaryFlag;
            dialog.logoName = sdkTransactionId;
            dialog.customLayout = true;
            progressDialog = dialog;
        }
        return progressDialog;
    }
}
