package com.alrovan.ipworks3ds.sdk.customization;

import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;

import nts.ErrorText;

/**
 * Base class defining common customization attributes
 */
public class Customization {

    public String textFontName;
    public int textFontSize=0;
    public String textColor;

    /**
     * Returns the color to use for texts in the corresponding UI components. Returns null if no value is set so the default value for that environment will be used
     * @return the text color in Hexadecimal format of RRGGBB, e.g, "#000000"
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * Returns the font name to use for texts in the corresponding UI components. Returns null if no value is set so the default value for that environment will be used
     * @return the text font name
     */
    public String getTextFontName() {
        return textFontName;
    }

    /**
     * Returns the font size to use for texts in the corresponding UI components, in size. 0 if no value is set so the default value for that environment will be used
     * @return the text font size
     */
    public int getTextFontSize() {
        return textFontSize;
    }

    /**
     * Sets the color to use for texts in the corresponding UI components
     * @param textColor the text color in hex e.g "#000000"
     */
    public void setTextColor(String textColor) throws InvalidInputException {
        // The color is stored as given; validateColor is not applied here, so null or a value
        // without a leading # is accepted.
        this.textColor = textColor;
    }

    /**
     * Checks that the string is not null or empty and starts with #
     */
    public static void validateColor(String hexString) {
        if(hexString == null || hexString.isEmpty() || hexString.charAt(0) != '#')
            throw new InvalidInputException(ErrorText.textFromIndexesA(51, 36, 115) , null);
    }

    /**
     * Sets the font name to use for texts in the corresponding UI components.
     * The name must be an implementation specific name. It is up to the
     * implementation to refer to the font correctly or to revert to default
     * @param textFontName the implementation specific name of the font
     */
    public void setTextFontName(String textFontName) throws InvalidInputException {
        // The name is stored as given, without calling validateFontName, so null and "" are
        // accepted here.
        this.textFontName = textFontName;
    }

    /**
     * Checks if font name is valid.
     */
    public void validateFontName(String fontName){
        if (fontName == null || fontName.length() == 0)
            throw new InvalidInputException(ErrorText.textFromIndexesA(27, 24, 122) , null);
    }

    /**
     * Sets the font size to use for texts in the corresponding UI components, in size.
     * @param textFontSize the text font size
     */
    public void setTextFontSize(int textFontSize) throws InvalidInputException {
        // Validation runs before assignment, so a rejected size leaves the previous value in
        // place; 0 passes and means the default.
        validateFontSize(textFontSize);
        this.textFontSize = textFontSize;
    }

    /**
     * Checks if font size is valid.
     * @throws InvalidInputException when the font size is negative
     */
    public void validateFontSize(int fontSize){
        if (fontSize < 0)
            throw new InvalidInputException(ErrorText.textFromIndexesA(0, 27, 116) , null);
    }
}
