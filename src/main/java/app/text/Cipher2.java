/*
 * Contract for a cipher that is fed in chunks, finished with a last input and asked whether it is
 * done.
 */
package app.text;

public abstract interface Cipher2
{
  public abstract int processBytes(byte[] input, int inOffset, int length, byte[] output, int outOffset)
    throws Exception;
  
  public abstract byte[] finish(byte[] input, int offset, int length)
    throws Exception;
  
  public abstract boolean isDone();
}
