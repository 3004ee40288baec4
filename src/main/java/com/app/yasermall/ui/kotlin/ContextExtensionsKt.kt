/*
 * Adds Context shortcuts for colors, drawables, dimensions, themes and dp conversion, delegating
 * to ContextCompat, TintUtils and UiUtils. It also has helpers that find the Activity behind a
 * Context. The JvmName sets the Java class name to ContextExtensionsKt.
 */
@file:JvmName("ContextExtensionsKt")

package com.app.yasermall.ui.kotlin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun Context.getDrawableCompat(@DrawableRes resId: Int) = TintUtils.getDrawable(this, resId)

fun Context.getTintedDrawableCompat(@DrawableRes resId: Int, @ColorInt vararg color: Int) = TintUtils.getTintedDrawable(this, resId, *color)

fun Context.getColorFromAttr(colorAttr: Int) = TintUtils.getColorFromAttr(this, colorAttr)

fun Context.getDimen(dimenId: Int) = resources.getDimensionPixelSize(dimenId)

fun Context.getThemedContext(themeResId: Int): Context = ContextThemeWrapper(this, themeResId)

fun Context.dpToPx(dp: Int) = UiUtils.dpToPx(this, dp)

/**
 * Rounds an odd pixel count up by one: 3 becomes 4, 4 stays 4, and -3 becomes -2.
 */
fun Context.dpToPxEven(dp: Int): Int {
    var px = dpToPx(dp)
    if (px % 2 != 0) {
        px++
    }
    return px
}

/**
 * Throws NullPointerException when getActivity finds no Activity.
 */
fun Context.requireActivity(): Activity = getActivity()!!

/**
 * Looks through at most one ContextWrapper layer, so an Activity wrapped twice yields null.
 */
fun Context.getActivity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext as? Activity

fun Context.getAppCompatActivity(): AppCompatActivity? = this as? AppCompatActivity ?: (this as? ContextWrapper)?.baseContext as? AppCompatActivity

/**
 * Returns false when no Activity is found.
 */
fun Context.isActivityDestroyed(): Boolean = getActivity()?.isDestroyed == true || getActivity()?.isFinishing == true
