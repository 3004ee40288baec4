/*
 * Binds one row of an expiry choice list. A selected item shows a check icon and a secondary-color
 * label, and any other item shows a light black label. A tap only passes the item to
 * selectedExpiryData, so the row's look changes only when it is bound again with an updated
 * isSelected.
 */
package com.app.yasermall.ui.screens.epaymnet.data.viewholder

import android.view.View
import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutBottomSheetRowBinding
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryData
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class ExpiryDataViewHolder(
    private val binding : CheckoutBottomSheetRowBinding,
    private val actionCallback: CheckoutBottomSheetActions?
)
    :BaseBindingViewHolder<ExpiryData>(binding, actionCallback) {
        override fun onBind(listItem: ExpiryData) {
            binding.labelTV.text = listItem.name

            // Both branches set the icon and the color, so a recycled row never keeps the previous
            // item's look.
            if (listItem.isSelected) {
                binding.selectedIV.visibility = View.VISIBLE
                binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.secondary_color))
            } else {
                binding.selectedIV.visibility = View.GONE
                binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.light_black))
            }

            binding.root.setOnClickListener {
                actionCallback?.selectedExpiryData(listItem)
            }
        }

}
