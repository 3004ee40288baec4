/*
 * Binds a product option's note field. It shows the note_label title and the option's stored text.
 * Unless the row is locked (showChangeBtn set and no weight), it attaches a TextWatcher that
 * passes the field's text to actionCallback.getNote on every change. The watcher is detached
 * before setText and attached after it, so loading a recycled row's text does not report a change.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.TextareaOptionLayoutBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class TextAreaOptionViewHolder(private val binding: TextareaOptionLayoutBinding,
                               private val actionCallback: OptionActions?,
                               var showChangeBtn: Boolean
) : BaseBindingViewHolder<ProductOption>(binding, actionCallback) {

    /**
     * Kept so the watcher from the previous bind can be removed when this holder is reused.
     */
    private var textWatcher: TextWatcher? = null

    override fun onBind(listItem: ProductOption) {
        binding.titleOptionLayout.titleTV.text = context.getString(R.string.note_label)
        // Removing the old watcher first stops the previous item's listener from firing with this
        // item's text.
        textWatcher?.let { binding.textAreaET.removeTextChangedListener(it) }
        textWatcher = null
        binding.textAreaET.setText(listItem.value)
        // In the locked branch textWatcher stays null, so nothing is reported for this row.
        if (showChangeBtn && listItem.weight == null) {
            binding.root.isEnabled = false
            binding.textAreaET.isEnabled = false
            binding.titleOptionLayout.titleTV
                .setTextColor(ContextCompat.getColor(context, R.color.gray_10))
        } else {
            textWatcher = setTextWatcher(listItem)
            binding.textAreaET.addTextChangedListener(textWatcher)
        }
    }

    private fun setTextWatcher(listItem: ProductOption): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text of the field, not just the changed range in s, on
                // each keystroke.
                actionCallback!!.getNote(listItem, binding.textAreaET.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {
            }
        }
    }


}
