/*
 * Hmac preset that passes a fixed decoded string and a null byte array to its superclass.
 */
package app.text;

import nts.ErrorText;

public class DefaultConfig extends Hmac {
   public DefaultConfig() throws CodecException2 {
      super(ErrorText.xorDecode("", 0, 6, 57), (byte[])null);
   }
}
