package com.alrovan.ipworks3ds.sdk.customization;

import java.util.HashMap;
import java.util.Map;

/**
 * Label look by label type. A type without its own value returns null, and the caller then uses
 * the heading value (INFO_HEADER) or the common one; a negative alignment leaves the default.
 */
public class LabelCustomization extends Customization {

    public final Map<UiCustomization.LabelType, Integer> textFontSizes = new HashMap<>();
    public final Map<UiCustomization.LabelType, String> textFontNames = new HashMap<>();
    public final Map<UiCustomization.LabelType, String> textColors = new HashMap<>();
    public final Map<UiCustomization.LabelType, String> backgroundColors = new HashMap<>();
    /**
     * Start, top, end and bottom, added to the view's own padding.
     */
    public final Map<UiCustomization.LabelType, int[]> paddings = new HashMap<>();
    public String headingTextColor;
    public String headingTextFontName;
    public int headingTextFontSize = 0;
    public int headingTextAlignment = -1;

    public Integer getTextFontSize(UiCustomization.LabelType labelType) {
        return textFontSizes.get(labelType);
    }

    public String getTextFontName(UiCustomization.LabelType labelType) {
        return textFontNames.get(labelType);
    }

    public String getTextColor(UiCustomization.LabelType labelType) {
        return textColors.get(labelType);
    }

    public String getBackgroundColor(UiCustomization.LabelType labelType) {
        return backgroundColors.get(labelType);
    }

    public int[] getPadding(UiCustomization.LabelType labelType) {
        return paddings.get(labelType);
    }

    public String getHeadingTextColor() {
        return headingTextColor;
    }

    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    public int getHeadingTextAlignment() {
        return headingTextAlignment;
    }
}
