/*
 * Wraps a ChallengeStatusReceiver and forwards each challenge callback to it when it is non-null.
 * Protocol errors, runtime errors and timeouts are logged through SdkInstance before forwarding. A
 * NullPointerException raised while forwarding is logged and swallowed, so a faulty delegate never
 * propagates that exception to the caller.
 */
package app.text;
import nts.ErrorText;

import com.alrovan.ipworks3ds.sdk.ChallengeStatusReceiver;
import com.alrovan.ipworks3ds.sdk.event.CompletionEvent;
import com.alrovan.ipworks3ds.sdk.event.ProtocolErrorEvent;
import com.alrovan.ipworks3ds.sdk.event.RuntimeErrorEvent;

public class ChallengeStatusForwarder implements ChallengeStatusReceiver {
   /**
    * Target of every callback; it can be null, in which case events are dropped after any logging.
    */
   public ChallengeStatusReceiver delegate;

   public ChallengeStatusForwarder(ChallengeStatusReceiver receiver) {
      this.delegate = receiver;
   }

   public void cancelled() {
      try {
         ChallengeStatusReceiver receiver = this.delegate;
         if (receiver != null) {
            receiver.cancelled();
         }
      } catch (NullPointerException e) {
         SdkInstance.INSTANCE.logInfo(e.getMessage());
      }

   }

   public void completed(CompletionEvent event) {
      try {
         ChallengeStatusReceiver receiver = this.delegate;
         if (receiver != null) {
            receiver.completed(event);
         }
      } catch (NullPointerException e) {
         SdkInstance.INSTANCE.logInfo(e.getMessage());
      }

   }

   public void protocolError(ProtocolErrorEvent event) {
      // The log line is written before the delegate is called, so it appears even when no delegate
      // is set.
      SdkInstance.INSTANCE.logInfo(ErrorText.decodeChunk(8, 15, 49) + event.getErrorMessage());

      try {
         ChallengeStatusReceiver receiver = this.delegate;
         if (receiver != null) {
            receiver.protocolError(event);
         }
      } catch (NullPointerException e) {
         SdkInstance.INSTANCE.logInfo(e.getMessage());
      }

   }

   public void runtimeError(RuntimeErrorEvent event) {
      // The log includes both the error code and the message from the event.
      SdkInstance.INSTANCE.logInfo(ErrorText.decodeChunk(23, 13, 27) + event.getErrorCode() + ": " + event.getErrorMessage());

      try {
         ChallengeStatusReceiver receiver = this.delegate;
         if (receiver != null) {
            receiver.runtimeError(event);
         }
      } catch (NullPointerException e) {
         SdkInstance.INSTANCE.logInfo(e.getMessage());
      }

   }

   public void timedout() {
      SdkInstance.INSTANCE.logInfo(ErrorText.decodeChunk(0, 8, 88));

      try {
         ChallengeStatusReceiver receiver = this.delegate;
         if (receiver != null) {
            receiver.timedout();
         }
      } catch (NullPointerException e) {
         SdkInstance.INSTANCE.logInfo(e.getMessage());
      }

   }
}
