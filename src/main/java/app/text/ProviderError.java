package app.text;

import nts.ErrorText;

public class ProviderError extends Hmac {
   public ProviderError() throws CryptoException {
      super(ErrorText.xorDecode("\u0011\u000b\u0001sts", 0, 6, 68), null);
   }
}
