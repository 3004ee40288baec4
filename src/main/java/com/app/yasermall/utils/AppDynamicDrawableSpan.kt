/*
 * Draws a drawable resource inline in text in place of the spanned characters. Its size comes from
 * the given width and height, or else from the drawable's intrinsic size. getSize and draw both go
 * through cachedDrawable, which loads the drawable and sets its bounds on first use. It loads it
 * again whenever the weak reference has been cleared, so sizing and drawing read the same bounds
 * rectangle.
 */
package com.app.yasermall.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.appcompat.content.res.AppCompatResources
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention

class AppDynamicDrawableSpan(
    private val context: Context,
    private val resourceId: Int,
    private val verticalAlignment: Int = AlignmentType.ALIGN_CENTER,
    private val iconWidth: Int? = null,
    private val iconHeight: Int? = null
) : ReplacementSpan() {

    /**
     * Weak, so the drawable can be collected between layouts; cachedDrawable rebuilds it when
     * get() returns null.
     */
    private var mDrawableRef: WeakReference<Drawable?>? = null

    private fun getDrawable(): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, resourceId)

        // An explicit width or height wins over the intrinsic one on its own axis; e.g. iconWidth
        // 24 with no iconHeight on a 48x48 drawable gives bounds 0,0,24,48.
        drawable?.setBounds(
            0, 0, iconWidth ?: drawable?.intrinsicWidth
            ?: 0, iconHeight ?: drawable?.intrinsicHeight ?: 0
        )

        return drawable
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        val d = cachedDrawable ?: return 0

        val rect = d.bounds

        // Makes the line reserve the full icon height above the baseline and nothing below it;
        // e.g. a 30px-high icon gives an ascent and top of -30.
        fm?.let {
            fm.ascent = -rect.bottom
            fm.descent = 0

            fm.top = fm.ascent
            fm.bottom = 0
        }

        // The advance width is the right edge of the bounds, which equals the icon width because
        // the bounds start at 0.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = cachedDrawable ?: return
        canvas.save()

        // This default placement is kept for ALIGN_BOTTOM: the icon's bottom sits on the line's
        // bottom.
        var transY = bottom - b.bounds.bottom

        when (verticalAlignment) {
            AlignmentType.ALIGN_BASELINE -> {
                // Lifts the icon by the descent so its bottom rests on the baseline; e.g. bottom
                // 40, icon height 20 and descent 5 give 15.
                transY -= paint.fontMetricsInt.descent
            }
            // This offset is measured from top. For example, top 0, bottom 40 and
            // height 20 give 10.
            AlignmentType.ALIGN_CENTER -> transY = top + (bottom - top) / 2 - b.bounds.height() / 2
        }

        // The save and restore around this keep the translation from shifting later drawing on the
        // same canvas.
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    private val cachedDrawable: Drawable?
        get() {
            var d = mDrawableRef?.get()
            if (d == null) {
                d = getDrawable()
                mDrawableRef = WeakReference(d)
            }
            return d
        }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignmentType {
        companion object {
            const val ALIGN_BOTTOM = 0
            const val ALIGN_BASELINE = 1
            const val ALIGN_CENTER = 2
        }
    }
}
