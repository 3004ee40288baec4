/*
 * A text view that applies the app's text appearance when the layout sets no textStyle, only on
 * API 23 and above.
 */
package com.app.yasermall.utils.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.yasermall.R

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
       context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle)).apply {
           // Index 0 is textStyle, the only attribute requested, and setTextAppearance(int) needs
           // API 23.
           if (!this.hasValue(0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               setTextAppearance(R.style.AppTextAppearance)
           }
           this.recycle()
       }
    }
}
