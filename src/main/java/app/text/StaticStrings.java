/*
 * Runs an ErrorText.xorDecode call when the class loads; getText returns the result of another
 * such call.
 */
package app.text;

import nts.ErrorText;

public abstract class StaticStrings extends Placeholder {
	static  {
		ErrorText.xorDecode("", 0, 10, 78);
	}

	public static String getText() {
		return ErrorText.xorDecode("", 10, 38, 52);
	}
}
