package com.alrovan.ipworks3ds.sdk.customization;

/**
 * Button look; a negative corner radius, a height of 0 and null padding leave the defaults.
 */
public class ButtonCustomization extends Customization {

    public String backgroundColor;
    public int cornerRadius = -1;
    public int height = 0;
    /**
     * Start, top, end and bottom.
     */
    public int[] padding;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int[] getPadding() {
        return padding;
    }
}
