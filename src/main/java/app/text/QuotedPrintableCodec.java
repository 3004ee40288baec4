package app.text;

import nts.ErrorText;

/** HMAC over a fixed digest algorithm. */
public class QuotedPrintableCodec extends Hmac {

	public QuotedPrintableCodec() throws CodecException2 {
		super(ErrorText.xorDecode("", 0, 6, 102), null); 
	}

}
