/*
 * Extends Cipher2 with a setter and a getter for a byte array.
 */
package app.text;

public
interface
  ByteContainer
  extends
    app.text.Cipher2
 {

 public void setData( byte[] data );

 public byte[] getData();

 }
