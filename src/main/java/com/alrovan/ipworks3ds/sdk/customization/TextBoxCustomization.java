package com.alrovan.ipworks3ds.sdk.customization;

/**
 * Text box look; a negative border width or corner radius leaves the default.
 */
public class TextBoxCustomization extends Customization {

    public String borderColor;
    public int borderWidth = -1;
    public int cornerRadius = -1;

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
