package app.text;

public class ProviderError extends Hmac {
   public ProviderError() throws CryptoException {
      super(ChallengeHelper.xorDecode("\u0011\u000b\u0001sts", 0, 6, 68), null);
   }
}
