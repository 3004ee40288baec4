/*
 * Abstract Factory2 subclass holding a byte array, empty by default, which setBytes replaces with
 * a clone of its argument.
 */
package app.text;

public
abstract
 class
   Factory3
    extends app.text.Factory2
 {
 public byte[] bytes = new byte[0];

 public void setBytes( byte[] value ) throws app.text.CodecException2
   {
     this.bytes = ((byte[])(value.clone()));
   }

 }
