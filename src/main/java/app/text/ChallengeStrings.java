/*
 * Holds three string constants, each built once at class load from ErrorText.buildText calls.
 */
package app.text;

import nts.ErrorText;

public final class ChallengeStrings {

	public static final String strA = ErrorText.buildText(16331, 10, 73);
	/**
	 * strB joins 20 pieces. Each piece's first argument is the previous one plus its second
	 * argument, continuing from strA (16331 + 10 = 16341) and ending at 17773, where strC begins.
	 */
	public static final String strB = ErrorText.buildText(16341, 28, 111) + ErrorText.buildText(16369, 77, 30) +
			ErrorText.buildText(16446, 77, 80) + ErrorText.buildText(16523, 77, 115) + ErrorText.buildText(16600, 77, 79) +
			ErrorText.buildText(16677, 77, 26) + ErrorText.buildText(16754, 77, 4) + ErrorText.buildText(16831, 77, 103) +
			ErrorText.buildText(16908, 77, 8) + ErrorText.buildText(16985, 77, 53) + ErrorText.buildText(17062, 77, 99) +
			ErrorText.buildText(17139, 77, 39) + ErrorText.buildText(17216, 77, 116) + ErrorText.buildText(17293, 77, 98) +
			ErrorText.buildText(17370, 77, 32) + ErrorText.buildText(17447, 77, 81) + ErrorText.buildText(17524, 77, 75) +
			ErrorText.buildText(17601, 77, 44) + ErrorText.buildText(17678, 69, 18) + ErrorText.buildText(17747, 26, 38);
	public static final String strC = ErrorText.buildText(17773, 1626, 36);
}
