/*
 * Stream cipher built on nts.BaseCipher, whose key stream comes from a ChaChaEngine set up in the
 * constructor with buffer, input and sequence. Each processBlock call transforms the counter with
 * the engine's state and work arrays into the key stream, then advances the engine's offset, which
 * wraps back to 0 on reaching 64.
 */
package app.text;

public
  class
    ChaCha20Cipher
      extends nts.BaseCipher
   {
   public ChaChaEngine digestState;

   public ChaCha20Cipher( byte[] buffer, byte[] input, int inOffset, int length, long sequence )
     {
       super(
             input,
             64,
             64,
             inOffset,
             length,
             64
             );

       this.digestState = new ChaChaEngine();
       this.digestState.init( buffer, input, sequence );
       this.streaming = true;
       this.initialized = true;
     }

   public void processBlock() throws Exception
     {
       //encrypt block to generate new key stream block
       app.text.ChaChaEngine cipher = this.digestState;
       app.text.ChaChaEngine.transform( this.counter, cipher.state, cipher.work, cipher.keyStream, cipher.offset );
       cipher.offset += this.counter.length;
       cipher.offset %= 64;//zero out at end of output block
     }

   }
