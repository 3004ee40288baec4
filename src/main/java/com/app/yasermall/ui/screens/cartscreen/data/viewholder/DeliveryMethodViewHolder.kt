/*
 * Binds a DeliveryMethodType into a checkout radio option. Text and selection styling are left to
 * CheckoutRadioOptionHelper, which receives name and notes, then isSelected and isEnabled. The
 * holder itself only gates taps.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import com.app.yasermall.databinding.CheckoutRadioOptionLayoutBinding
import com.app.yasermall.ui.screens.cartscreen.data.CheckoutRadioOptionHelper
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutActions
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class DeliveryMethodViewHolder(
    private val binding: CheckoutRadioOptionLayoutBinding,
    private val actionCallback: CheckoutActions?
) : BaseBindingViewHolder<DeliveryMethodType>(binding,actionCallback) {

    override fun onBind(listItem: DeliveryMethodType) {
        CheckoutRadioOptionHelper.updateRadioOptionData(binding,listItem.name, listItem.notes)
        CheckoutRadioOptionHelper.updateRadioOptionSelection(binding,listItem.isSelected, listItem.isEnabled)
        binding.root.setOnClickListener {
            // Taps on disabled methods do nothing, so a disabled option can never be selected from
            // this row.
            if(listItem.isEnabled) {
                actionCallback?.selectDeliveryMethodType(listItem)

            }

        }
    }


}
