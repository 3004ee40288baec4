package app.text;

import nts.ErrorText;

/**
 * An {@link Hmac} constructed with a fixed, encoded name.
 */
public class PresetHmac extends Hmac {

    /**
     * Constructs the instance.
     * @throws CodecException2
     */
	public PresetHmac() throws CodecException2 {
		// The name is decoded at runtime from the given string, offset, length and key rather than
		// written out.
		super(ErrorText.xorDecode("WMG557", 0, 6, 2), null);
	}

    public PresetHmac(byte[] bytes) throws CodecException2
    {
        super(ErrorText.xorDecode("-%W", 0, 3, 99), bytes);
    }

}
