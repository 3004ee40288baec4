/*
 * Draws one time-slot row in the checkout bottom sheet: its title, plus a check icon and text
 * colour that follow the item's isSelected flag. Taps go to
 * CheckoutBottomSheetActions.onTimeSelect, throttled by Utils.isClickAllowed. The holder never
 * changes the selection itself, so a new choice only appears once the list is rebound with updated
 * items.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutBottomSheetRowBinding
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlot
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class TimeSlotViewHolder(
    private val binding: CheckoutBottomSheetRowBinding,
    private val actionCallback: CheckoutBottomSheetActions?

) : BaseBindingViewHolder<TimeSlot>(binding, actionCallback) {

    override fun onBind(listItem: TimeSlot) {
        binding.labelTV.text = listItem.title
        updateView(listItem.isSelected)

        binding.root.setOnClickListener {
            // Taps are dropped whenever Utils.isClickAllowed returns false.
            if (Utils.isClickAllowed())
                // The callback is asserted non-null here, so a holder built with a null
                // actionCallback throws NullPointerException when tapped.
                actionCallback!!.onTimeSelect(listItem)
        }
    }

    /**
     * Both branches set the icon visibility and the text colour, so a recycled row never keeps the
     * previous item's look.
     */
    private fun updateView(isSelected:Boolean) {
        if (isSelected) {
            binding.selectedIV.visibility = View.VISIBLE
            binding.labelTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.secondary_color
                )
            );
        } else {
            binding.selectedIV.visibility = View.GONE
            binding.labelTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.light_black
                )
            );
        }
    }
}
