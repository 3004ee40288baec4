package com.alrovan.ipworks3ds.sdk.customization;

/**
 * Toolbar look: title, cancel button text and background color.
 */
public class ToolbarCustomization extends Customization {

    public String headerText;
    public String buttonText;
    public String backgroundColor;

    public String getHeaderText() {
        return headerText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
