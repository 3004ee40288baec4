package app.text;

import nts.ErrorText;

/**
 * Hmac whose algorithm name is fixed by the decoded string; only the key bytes vary.
 */
public class PresetHmac extends Hmac
{
    public PresetHmac(byte[] bytes) throws CodecException2
    {
        super(ErrorText.xorDecode("-%W", 0, 3, 99), bytes);
    }
}
