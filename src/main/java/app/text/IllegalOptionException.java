package app.text;

import nts.ErrorText;

/**
 * Thrown when an invalid option string is received.
 */

public class IllegalOptionException extends IllegalArgumentException {

    /**
     * Class constructor.
     *
     * @param mode The invalid setting, included in the message.
     */
    public IllegalOptionException(String mode) {
        super(ErrorText.xorDecode("", 0, 10, 71) + mode + ErrorText.xorDecode("", 10, 16, 117));
    }


}
