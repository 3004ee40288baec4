package com.alrovan.ipworks3ds.sdk.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The challenge screens' toolbar (R.id.sdkToolbarView): a title and the cancel button. */
public class SDKToolbarLayout extends LinearLayout {
    /** The cancel button of the toolbar last built; the challenge screen clears it in onDestroy. */
    public static Button る;
    public final TextView title;
    public final Button cancelButton;

    public SDKToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        addView(cancelButton);
        る = cancelButton;
    }

    public static Button getCancelButton() {
        return る;
    }

    /** height is the theme's actionBarSize as TypedValue.data (a complex dimension). */
    public void setActionBarHeight(int height) {
        setMinimumHeight(TypedValue.complexToDimensionPixelSize(height, getResources().getDisplayMetrics()));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    public void setCancelButtonTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setTitleFontSize(int size) {
        title.setTextSize(size);
    }

    public void setTitleTypeface(Typeface typeface) {
        title.setTypeface(typeface);
    }

    public void setCancelButtonTextTypeface(Typeface typeface) {
        cancelButton.setTypeface(typeface);
    }

    public void setCancelButtonPadding(int left, int top, int right, int bottom) {
        cancelButton.setPadding(left, top, right, bottom);
    }
}
