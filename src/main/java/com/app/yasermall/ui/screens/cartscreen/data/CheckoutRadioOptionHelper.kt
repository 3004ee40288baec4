/*
 * Fills and styles one checkout radio-option row held in a CheckoutRadioOptionLayoutBinding.
 * updateRadioOptionData sets the label and the note, hides whichever one is empty, and resets the
 * row to unchecked. The public updateRadioOptionSelection then sets the enabled state, the checked
 * state, the background and the text colours. A null binding makes every method return at once.
 */
package com.app.yasermall.ui.screens.cartscreen.data

import android.view.View
import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutRadioOptionLayoutBinding

object CheckoutRadioOptionHelper {

    fun updateRadioOptionData(binding: CheckoutRadioOptionLayoutBinding?, radioOptionText: String? = null, note: String?= null){
        if(binding== null) return
        if(!radioOptionText.isNullOrEmpty()){
            binding.optionRadioTV.visibility = View.VISIBLE
            binding.optionRadioTV.text = radioOptionText
        }else{
            binding.optionRadioTV.visibility = View.GONE
        }
        if(!note.isNullOrEmpty()){
            binding.noteTV.visibility = View.VISIBLE
            binding.noteTV.text = note
        }else{
            binding.noteTV.visibility = View.GONE
        }
        // A one-argument call resolves to the private overload because it leaves fewer defaults
        // unfilled. New data therefore always starts unchecked, with black and cyan text.
        updateRadioOptionSelection(binding)

    }
    private fun updateRadioOptionSelection(binding: CheckoutRadioOptionLayoutBinding?, isSelected: Boolean = false){
        if(binding== null) return
        binding.optionRB.isChecked = isSelected
        binding.root.setBackgroundResource(
            if (isSelected) R.drawable.selected_checkout_radio_option_gradiant_background else R.drawable.unselected_checkout_radio_option_background
        )
        binding.optionRadioTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
        binding.noteTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.cyan_4_color))
    }

    /**
     * When called with only a binding, isEnabled defaults to false and the row is greyed out. In
     * that case the radio's checked state is left untouched. When the row is enabled, the
     * two-argument call goes to the private overload.
     */
    fun updateRadioOptionSelection(binding: CheckoutRadioOptionLayoutBinding?, isSelected: Boolean = false, isEnabled: Boolean = false){
        if(binding== null) return
        binding.optionRB.isEnabled = isEnabled
        if(isEnabled)
            updateRadioOptionSelection(binding, isSelected)
        else{
            binding.noteTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray85_color))
            binding.optionRadioTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray85_color))
            binding.root.setBackgroundResource(R.drawable.disable_selected_radio_button_background)
        }
    }
}
