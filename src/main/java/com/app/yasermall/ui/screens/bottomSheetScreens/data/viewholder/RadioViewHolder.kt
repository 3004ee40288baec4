/*
 * Binds one option value as a chip inside the horizontal list of MainRadioOptionViewHolder. A chip
 * that is selected and has a related option reports itself through mainItemSelected while binding,
 * so the parent can show the secondary row. In read-only mode the chip is disabled and styled
 * grey. Otherwise a tap forwards the value to selectMainRadio.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.RadioOptionLayoutBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOptionValue
import com.app.yasermall.utils.TintUtils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class RadioViewHolder(
    private val binding: RadioOptionLayoutBinding,
    private val actionCallback: OptionActions?, var showChangeBtn: Boolean = false
) :
    BaseBindingViewHolder<ProductOptionValue>(
        binding, actionCallback
    ) {
    override fun onBind(listItem: ProductOptionValue) {

        binding.radioTV.text = listItem.name
        // This runs on every bind, including the full refresh after a tap, so the secondary row is
        // shown again each time the list is rebound.
        if (listItem.isSelected!!) {
            if (listItem.relatedOption!!)
                actionCallback!!.mainItemSelected(listItem)

        }
        // A disabled layout takes no clicks, and the early return skips both the normal styling
        // and the click listener.
        if (showChangeBtn) {
            binding.radioLayout.isEnabled = false
            changeDisabledLayout(listItem.isSelected!!)
            return
        }
        changeLayout(listItem.isSelected!!)
        // The parent changes the flags and calls notifyDataSetChanged, which rebinds this chip
        // with its new state.
        binding.radioLayout.setOnClickListener {
            actionCallback!!.selectMainRadio(listItem)
        }

    }

    /**
     * Selected chips get the selected shape with white text, and others get the plain shape with
     * dark text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeLayout(isSelected: Boolean) {
        if (isSelected) {
            binding.radioLayout.background =
                TintUtils.getDrawable(
                    context, R.drawable.options_radio_selected_shape
                )
            binding.radioTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {

            binding.radioLayout.background =
                TintUtils.getDrawable(
                    context, R.drawable.options_radio_shape
                )

            binding.radioTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.light_black_color
                )
            )
        }
    }

    /**
     * Read-only styling: a selected chip uses the disabled-selected shape with white text, and
     * others use the plain shape with grey text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeDisabledLayout(isSelected: Boolean) {
        if (isSelected) {
            binding.radioLayout.background =
                TintUtils.getDrawable(
                    context, R.drawable.options_radio_disabled_selected_shape
                )

            binding.radioTV.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        } else {
            binding.radioLayout.background = TintUtils.getDrawable(
                context, R.drawable.options_radio_shape
            )
            binding.radioTV.setTextColor(
                ContextCompat.getColor(
                    context,R.color.gray_10
                ))
        }
    }
}
