/*
 * Holds the arguments of one pending SSL or connection event and delivers it to a BaseFileStream.
 * dispatch runs under the stream's lock, reads and clears eventType, calls the matching target
 * method, and then wakes every thread waiting on that lock.
 */
package app.text;

import nts.BaseFileStream;

public class SslEventDispatch {
   public String serverName;
   public String certSubject;
   public String certIssuer;
   public Object argument;
   /**
    * Selects the event in dispatch; it is reset to 0 on each dispatch, and 0 or any unknown value
    * delivers nothing.
    */
   public int eventType;
   public boolean[] flags;
   public byte[] certData;
   public CodecException error;
   public String sslStatus;
   public Object owner;
   public BaseFileStream target;
   public Object lock;

   public SslEventDispatch(BaseFileStream target) {
      this.target = target;
      // The lock is shared with the target, so dispatch serialises with other code synchronised on
      // it.
      this.lock = target.lock;
   }

   public void dispatch() {
      synchronized(this.lock) {
         int type = this.eventType;
         this.eventType = 0;
         switch(type) {
         case 2:
            this.target.fireSSLStatus(this.sslStatus);
            break;
         case 3:
            this.target.fireSSLServerAuthentication(this.certData, this.certSubject, this.certIssuer, this.sslStatus, this.flags);
            break;
         case 4:
            this.target.onConnectResult(this.error);
            break;
         case 5:
            this.target.onConnectFailed(this.error);
            break;
         case 6:
            BaseFileStream stream = this.target;
            CodecException failure = this.error;
            Object currentOwner = this.owner;
            Object currentArgument = this.argument;
            // The event is dropped if the stream's transport socket is no longer the one recorded
            // as owner.
            if (stream.transport.socket != currentOwner) {
               break;
            }

            if (failure != null) {
               stream.recordError((Exception)failure);
               stream.notifyOperationResult(StringDecoder.formatInts(4508, 22, 13), stream.lastError);
            } else {
               stream.notifyOperationResult(StringDecoder.formatInts(4530, 23, 14), stream.lastError);
            }

            stream.finishTransportError(failure, currentOwner, currentArgument, true);
            break;
         case 7:
            this.target.notifyOperationResult(this.serverName, this.error);
            break;
         case 8:
            this.target.onAuthenticationComplete(this.error);
            break;
         default:
            break;
         }

         // Runs even when nothing was delivered, so waiters always wake after a dispatch.
         this.lock.notifyAll();
      }
   }
}
