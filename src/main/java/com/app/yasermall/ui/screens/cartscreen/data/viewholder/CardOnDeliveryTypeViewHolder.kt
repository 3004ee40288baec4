/*
 * Renders one card-on-delivery choice as a row in the checkout bottom sheet: an icon loaded
 * through GlideImageUtils, the name as the label, and a check mark with highlight color when the
 * item is selected. A tap hands the item back through CheckoutBottomSheetActions. The selected
 * state is read from the CardOnDeliveryType model, so the row only changes look after it is
 * rebound.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import android.view.View

import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutBottomSheetRowBinding
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.ui.screens.cartscreen.data.model.CardOnDeliveryType
import com.app.yasermall.utils.GlideImageUtils
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class CardOnDeliveryTypeViewHolder(
    private val binding: CheckoutBottomSheetRowBinding,
    private val actionCallback: CheckoutBottomSheetActions?
) : BaseBindingViewHolder<CardOnDeliveryType>(binding, actionCallback) {

        override fun onBind(listItem: CardOnDeliveryType) {
            GlideImageUtils.setImage(context,listItem.iconUrl,imageView = binding.iconIV)
            binding.iconIV.visibility = View.VISIBLE
            binding.labelTV.text = listItem.name
            // Both branches set visibility and color, so a recycled row never keeps the previous
            // item's selected look.
            if (listItem.isSelected) {
                binding.selectedIV.visibility = View.VISIBLE
                binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.secondary_color))
            } else {
                binding.selectedIV.visibility = View.GONE
                binding.labelTV.setTextColor(ContextCompat.getColor(context, R.color.light_black))
            }
            binding.root.setOnClickListener {
                // The tap is forwarded only when Utils.isClickAllowed() returns true, and is
                // dropped silently if there is no callback.
                if ( Utils.isClickAllowed()) {
                    actionCallback?.selectCardOnDelivery(listItem)
                }
            }
        }
    }
