/*
 * Builds styled text by chaining calls that attach spans to one SpannableStringBuilder seeded with
 * mainText, and each call returns the builder itself. Most apply methods find their range through
 * SpanText, which searches the current text. Because of that, text added by append, replace or
 * bold can be styled by later calls. build hands back that same SpannableStringBuilder rather than
 * a copy, so calls made after build still change it.
 */
package com.app.yasermall.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.DrawableRes

class AppSpannableStringBuilder(private val mainText: CharSequence) {

    /**
     * Every call mutates this one instance.
     */
    private val spannableString = SpannableStringBuilder(mainText)

    /**
     * Like every target-based apply method, this needs target to occur in the current text and
     * styles only its first occurrence.
     */
    fun applyBold(target: CharSequence): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyColor(target: CharSequence, color: Int): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    /**
     * proportion scales the font relative to the surrounding text; e.g. 1.5f renders at 150%.
     */
    fun applyLargeText(target: CharSequence, proportion: Float): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                RelativeSizeSpan(proportion),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyUnderline(target: CharSequence): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyItalic(target: CharSequence): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                StyleSpan(Typeface.ITALIC),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyStrikeThrough(target: CharSequence): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                StrikethroughSpan(),
                startIndex, endIndex,
                0
            )
        }

        return this
    }

    fun applyFont(target: CharSequence, typeface: Typeface?): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                // the typeface itself needs API 28; before it, only its style is applied
                if (typeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TypefaceSpan(typeface)
                else StyleSpan(typeface?.style ?: Typeface.NORMAL),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return this
    }

    fun applyHighlight(target: CharSequence, color: Int): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                BackgroundColorSpan(color),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    /**
     * The size is fixed at half of the surrounding text.
     */
    fun applySmallText(target: CharSequence): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                RelativeSizeSpan(0.5f),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyUrl(target: CharSequence, url: String?): AppSpannableStringBuilder {
        SpanText(target).apply {
            spannableString.setSpan(
                URLSpan(url),
                startIndex,
                endIndex,
                0
            )
        }

        return this
    }

    fun applyClickable(
        textView: TextView?,
        target: CharSequence,
        clickableSpan: ClickableSpan
    ): AppSpannableStringBuilder {
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan; with
        // a null view the span is still set, but this call enables no clicks.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        SpanText(target).apply {
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return this

    }

    /**
     * Takes explicit indices for ranges that a content search can't reach, such as a repeated word
     * after its first occurrence.
     */
    fun applyClickable(
        textView: TextView?,
        start: Int,
        end: Int,
        clickableSpan: ClickableSpan
    ): AppSpannableStringBuilder {
        textView?.movementMethod = LinkMovementMethod.getInstance()
        spannableString.setSpan(
            clickableSpan, start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return this

    }

    fun applyDrawableSpan(
        context: Context, @DrawableRes resId: Int, width: Int? = null,
        height: Int? = null, target: CharSequence = ""
    ): AppSpannableStringBuilder {
        // A resId of 0 adds no span and leaves the text unchanged.
        if (resId != 0) {
            // The default range is the last character of mainText, which the icon replaces. It is
            // measured on the original text, not on text appended since; e.g. a mainText "Pay " of
            // length 4 gives 3..4.
            var start = mainText.length - 1
            var end = mainText.length
            // A blank target keeps the default range, so only non-blank text is searched.
            if (target.isNotBlank()) {
                SpanText(target).apply {
                    start = startIndex
                    end = endIndex
                }
            }

            spannableString.setSpan(
                AppDynamicDrawableSpan(
                    context, resId,
                    iconWidth = width, iconHeight = height
                ),
                start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return this
    }

    /**
     * SpannableStringBuilder moves or trims spans that are already set as the text shifts.
     */
    fun replace(start: Int, end: Int, text: CharSequence): AppSpannableStringBuilder {
        spannableString.replace(start, end, text)

        return this
    }

    fun append(target: CharSequence): AppSpannableStringBuilder {
        spannableString.append(target)

        return this
    }

    /**
     * Appends target and bolds exactly the appended range; e.g. a current length of 5 plus "Hi"
     * gives 5..7.
     */
    fun bold(target: CharSequence): AppSpannableStringBuilder {
        spannableString.apply {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = this.length
            this.append(target)
            // INCLUSIVE_EXCLUSIVE lets text inserted later at the range's start join the bold
            // span, but not text appended after its end.
            setSpan(
                boldSpan, start, length,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return this
    }

    fun build(): SpannableStringBuilder {
        return spannableString
    }

    // Range of the first occurrence of the text in the built string
    private inner class SpanText(text: CharSequence) {
        /**
         * indexOf runs on the builder, so the range reflects edits made so far, and the result is
         * -1 when the text is absent. E.g. "Total 50, was 50" with target "50" always yields 6..8.
         */
        val startIndex = spannableString.indexOf(text.toString())
        /**
         * The same search is repeated and the target's length is added, so endIndex is one past
         * the last matched character.
         */
        val endIndex = spannableString.indexOf(text.toString()) + text.length
    }

}
