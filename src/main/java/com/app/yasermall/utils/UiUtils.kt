package com.app.yasermall.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.ui.kotlin.getThemedContext
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.math.roundToInt

object UiUtils {

    @JvmStatic
    fun getLightThemedContext(context: Context): Context {
        return context.getThemedContext(R.style.Theme_MyApp_Light)
    }

    fun enableDisableGreenBtn(
        context: Context,
        btn: AppCompatButton,
        disableBtn: Boolean
    ) {
        // The flag is inverted here: passing disableBtn = true gives the disabled background and
        // grey text and also turns clicks off.
        enabledDisabledButton(context, btn, !disableBtn, R.drawable.green_btn_background)
    }

    fun enabledDisabledButton(context: Context, button: AppCompatButton, isEnabled: Boolean, resEnableId: Int) {
        button.isEnabled = isEnabled
        updateButtonTextAndColor(context, button, isEnabled, resEnableId)
    }

    /**
     * Unlike the overload above, clickability and look are set separately, so a button can stay
     * clickable while drawn as disabled, or the reverse.
     */
    fun enabledDisabledButton(
        context: Context,
        button: AppCompatButton,
        isEnabledClick: Boolean,
        disableBtn: Boolean
    ) {
        button.isEnabled = isEnabledClick
        updateButtonTextAndColor(context, button, !disableBtn, R.drawable.green_btn_background)
    }

    fun enabledDisabledBlueButton(
        context: Context,
        button: AppCompatButton,
        isEnabledClick: Boolean,
        disableBtn: Boolean
    ) {
        button.isEnabled = isEnabledClick
        updateButtonTextAndColor(context, button, !disableBtn, R.drawable.add_to_cart_btn_background)
    }

    /**
     * Every disabled button shares one background regardless of resEnableId; only the enabled
     * state uses the caller's drawable.
     */
    private fun updateButtonTextAndColor(context: Context, button: AppCompatButton, isEnabled: Boolean, resEnableId:Int) {
        updateButtonTextAndColor(
            button,
            if (isEnabled) {
                resEnableId
            } else {
                R.drawable.add_to_cart_btn_background_disable
            },
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.white else R.color.disabled_text_color
            )
        )
    }

    fun updateButtonTextAndColor(button: AppCompatButton, resId: Int, color: Int) {
        button.setBackgroundResource(resId)
        button.setTextColor(color)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Rounds to the nearest pixel rather than truncating; on a density of 2.625, 10dp gives
        // 26.25 and returns 26, while 3dp gives 7.875 and returns 8.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            displayMetrics
        ).roundToInt()
    }

    fun setFullScreenAndShowStatusBar(activity: Activity) {
        val window = activity.window
        // Flags are OR-ed onto the current ones so any visibility flags already set are kept;
        // content is laid out behind the status bar, which itself stays visible.
        window?.decorView?.apply {
            // Use the existing status bar
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Sets up toolbar, and returns [ActionBar] associated with it.
     *
     *
     * @param context                  A current context.
     * @param toolbar                  A toolbar that will be used as ActionBar.
     * @param navigationIconResId      A resource id for navigation icon.
     * @param titleEnabled             True if a title should be enabled. False otherwise.
     * @param isDisplayHomeAsUpEnabled True if to display home as up enabled. False otherwise.
     *
     * @return Associated [ActionBar]
     */
    fun setupToolbar(
        context: Context,
        toolbar: Toolbar,
        @DrawableRes navigationIconResId: Int = 0,
        titleEnabled: Boolean = true,
        isDisplayHomeAsUpEnabled: Boolean = true
    ): ActionBar? {
        // Throws a NullPointerException when the context is not an AppCompatActivity, such as an
        // application or wrapped context.
        val activity = (if (context is AppCompatActivity) context else null)!!

        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled)
        actionBar?.setDisplayShowTitleEnabled(titleEnabled)

        // Zero means no icon was given, so the theme's default up indicator is kept.
        if (navigationIconResId != 0) {
            actionBar?.setHomeAsUpIndicator(navigationIconResId)
        }
        return actionBar
    }

    fun bitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        // below line is use to generate a drawable.
        val vectorDrawable: Drawable = ContextCompat.getDrawable(context, vectorResId)!!

        // below line is use to set bounds to our vector drawable.
        vectorDrawable.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )

        // below line is use to create a bitmap for our
        // drawable which we have added.
        val bitmap: Bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // below line is use to add bitmap in our canvas.
        val canvas = Canvas(bitmap)

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas)

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun setTextColorSpannableString(context: Context, text: String, subString: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        // Only the first occurrence is coloured. If subString is absent, the text is returned
        // without any colour span.
        val startIndex = text.indexOf(subString)
        if (startIndex >= 0) spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)), startIndex,
            startIndex + subString.length, 0)
        return spannable
    }

    fun updateFilters(editText: AppCompatEditText, maxLength: Int) {
        // Replaces every existing filter on the field, not just an earlier length limit.
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(maxLength)
        editText.filters = filterArray
    }
}
