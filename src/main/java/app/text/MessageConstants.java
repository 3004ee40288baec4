/*
 * Holds three text constants built once at class load with ErrorText.buildText. Their ranges run
 * back to back from 13859: titlePrefix, then the twenty-one pieces of longDescription, then
 * footerText from 15129, where the last piece ends.
 */
package app.text;

import nts.ErrorText;

public final class MessageConstants {

	public static final String titlePrefix = ErrorText.buildText(13859, 10, 0);
	public static final String longDescription = ErrorText.buildText(13869, 28, 94)
			+ ErrorText.buildText(13897, 65, 28)
			+ ErrorText.buildText(13962, 65, 15)
			+ ErrorText.buildText(14027, 65, 43)
			+ ErrorText.buildText(14092, 65, 58)
			+ ErrorText.buildText(14157, 65, 43)
			+ ErrorText.buildText(14222, 65, 82)
			+ ErrorText.buildText(14287, 65, 80)
			+ ErrorText.buildText(14352, 65, 19)
			+ ErrorText.buildText(14417, 65, 102)
			+ ErrorText.buildText(14482, 65, 5)
			+ ErrorText.buildText(14547, 65, 13)
			+ ErrorText.buildText(14612, 65, 2)
			+ ErrorText.buildText(14677, 65, 22)
			+ ErrorText.buildText(14742, 65, 9)
			+ ErrorText.buildText(14807, 65, 103)
			+ ErrorText.buildText(14872, 65, 112)
			+ ErrorText.buildText(14937, 65, 13)
			+ ErrorText.buildText(15002, 65, 6)
			+ ErrorText.buildText(15067, 37, 105)
			+ ErrorText.buildText(15104, 25, 112);
	public static final String footerText = ErrorText.buildText(15129, 1202, 68);
}
