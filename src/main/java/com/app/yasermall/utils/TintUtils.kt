/*
 * Loads drawables through AppCompatResources, tints copies of them, resolves theme colors and
 * builds two-state selectors. getTintedDrawable falls back to getAccentColor, which resolves
 * through getColorFromAttr; setImageResTint always passes its own color. getSelectorDrawable takes
 * its state from StateListDrawableStates.
 */
package com.app.yasermall.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object TintUtils {

    enum class StateListDrawableStates(val state: Int) {
        /**
         * android.R.attr.state_checked is the only state offered.
         */
        CHECKED(android.R.attr.state_checked)
    }

    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

    /**
     * A mutated copy tinted with the first color given, or with the theme's accent color when none
     * is given.
     */
    fun getTintedDrawable(context: Context, @DrawableRes resId: Int, @ColorInt vararg color: Int): Drawable? {
        // mutate gives this drawable its own state, so tinting it leaves other drawables from the
        // same resource untouched; a missing resource returns null.
        val drawable = getDrawable(context, resId)?.mutate() ?: return null
        val wrapped = DrawableCompat.wrap(drawable)
        // Only the first vararg color counts: getTintedDrawable(c, r) uses the accent color, and
        // getTintedDrawable(c, r, red, blue) uses red.
        DrawableCompat.setTint(wrapped, color.firstOrNull() ?: getAccentColor(context))
        return wrapped
    }

    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // With resolveRefs true, an attribute pointing at a color resource leaves its id in
        // resourceId and is read through ContextCompat; a literal color sits in data with
        // resourceId 0; an attribute the theme lacks leaves both at 0, giving color 0.
        return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
    }

    @ColorInt
    fun getAccentColor(context: Context): Int {
        return getColorFromAttr(context, androidx.appcompat.R.attr.colorAccent)
    }

    /**
     * Shows selectedRes in the given state and normalRes otherwise.
     */
    fun getSelectorDrawable(
        context: Context,
        state: StateListDrawableStates,
        @DrawableRes normalRes: Int,
        @DrawableRes selectedRes: Int
    ): Drawable? {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(state.state), getDrawable(context, selectedRes))
        // StateListDrawable uses the first entry that matches, and the empty set matches every
        // state, so the checked entry must be added first; swapped, normalRes would always show.
        stateListDrawable.addState(intArrayOf(), getDrawable(context, normalRes))
        return stateListDrawable
    }

    fun setImageResTint(imageView: ImageView, @DrawableRes iconRes: Int, @ColorInt color: Int) {
        imageView.setImageDrawable(getTintedDrawable(imageView.context, iconRes, color))
    }
}
