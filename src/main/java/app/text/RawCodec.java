package app.text;

import nts.ErrorText;

/**
 * {@link Hmac} subclass created from a fixed string and a <code>null</code> second argument.
 */

public class RawCodec extends Hmac {

    
    /**
     * Class constructor.
     *
     * @throws CodecException2 Thrown by the base class constructor.
     */
    public RawCodec() throws CodecException2 {
        super(ErrorText.xorDecode("", 0, 9, 97), null);
    }
    
}
