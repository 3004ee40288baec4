package app.text;

import android.app.Activity;
import com.alrovan.ipworks3ds.sdk.AuthenticationRequestParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeStatusReceiver;
import com.alrovan.ipworks3ds.sdk.ConfigParameters;
import com.alrovan.ipworks3ds.sdk.Transaction;
import com.alrovan.ipworks3ds.sdk.event.CompletionEvent;
import com.alrovan.ipworks3ds.sdk.event.ProtocolErrorEvent;
import com.alrovan.ipworks3ds.sdk.event.RuntimeErrorEvent;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: the SDK's public calls in the order a payment SDK makes them, each
 * printing what it returns or throws. Left out of the test run; run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    Transaction transaction;

    static Object call(String name, Callable<?> step) {
        try {
            Object result = step.call();
            System.out.println(name + " -> " + result);
            return result;
        } catch (Throwable t) {
            System.out.println(name + " threw " + t + (t.getCause() == null ? "" : ", caused by " + t.getCause()));
            return null;
        }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigParameters config = new ConfigParameters.Builder().build();
        call("initialize", () -> {
            ThreeDsService.DEFAULT.initialize(activity, config, "en-US", null, null, null);
            return "done";
        });
        transaction = (Transaction) call("createTransaction", () -> ThreeDsService.DEFAULT.createTransaction("A000000003", "2.2.0"));
        call("getAuthenticationRequestParameters", () -> {
            AuthenticationRequestParameters p = transaction.getAuthenticationRequestParameters();
            return p.getSDKTransactionID() + " " + p.getSDKEphemeralPublicKey();
        });
        ChallengeParameters challenge = new ChallengeParameters();
        challenge.set3DSServerTransactionID("8a880dc0-d2d2-4067-bcb1-b08d1690b26e");
        challenge.setAcsTransactionID("d7c1ee99-9478-44a6-b1f2-391e29c6b340");
        challenge.setAcsSignedContent("");
        challenge.setThreeDSRequestorAppURL("yasermall://3ds");
        call("doChallenge", () -> {
            transaction.doChallenge(activity, challenge, new ChallengeStatusReceiver() {
                public void completed(CompletionEvent e) { System.out.println("  completed"); }
                public void cancelled() { System.out.println("  cancelled"); }
                public void timedout() { System.out.println("  timed out"); }
                public void protocolError(ProtocolErrorEvent e) { System.out.println("  protocol error " + e.getErrorMessage()); }
                public void runtimeError(RuntimeErrorEvent e) { System.out.println("  runtime error " + e.getErrorCode() + " " + e.getErrorMessage()); }
            }, 5);
            return "started";
        });
        call("getWarnings", () -> ThreeDsService.DEFAULT.getWarnings());
        call("cleanup", () -> {
            ThreeDsService.DEFAULT.cleanup(activity);
            return "done";
        });
    }
}
