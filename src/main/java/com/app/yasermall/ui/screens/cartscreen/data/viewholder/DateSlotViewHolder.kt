/*
 * Shows one delivery date as a bottom-sheet row. The label is formatted by Utils.getDateSlotRow
 * from the TimeSlots date. Selection styling comes from the model's isSelected flag through
 * updateView. A tap passes the whole TimeSlots to onDateSelect when Utils.isClickAllowed() permits
 * it.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import android.view.View

import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutBottomSheetRowBinding
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlots
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class DateSlotViewHolder(
    private val binding: CheckoutBottomSheetRowBinding,
    private val actionCallback: CheckoutBottomSheetActions?
) : BaseBindingViewHolder<TimeSlots>(binding, actionCallback) {
    override fun onBind(listItem: TimeSlots) {
        binding.labelTV.text = Utils.getDateSlotRow(listItem.date)
        updateView(listItem.isSelected)
        binding.root.setOnClickListener {
            if(Utils.isClickAllowed()) {
                // The callback must be non-null here; the new selection is only drawn after the
                // list rebinds.
                actionCallback!!.onDateSelect(listItem)
            }
        }
    }
    /**
     * Sets both the check mark and the label color in each branch, so recycled rows are fully
     * reset.
     */
    private fun updateView(isSelected: Boolean) {
        if (isSelected) {
            binding.selectedIV.visibility = View.VISIBLE
            binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.secondary_color))
        } else {
            binding.selectedIV.visibility = View.GONE
            binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.light_black))
        }
    }
}
