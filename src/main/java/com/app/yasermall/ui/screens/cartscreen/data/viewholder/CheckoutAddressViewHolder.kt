/*
 * Binds a saved AddressResponse as a selectable row in the checkout bottom sheet. It shows the
 * address name on the radio button, a detailed address built by Utils.getAddressDetailed, and an
 * optional mobile line. A tap sends the address to CheckoutBottomSheetActions.selectAddress, which
 * requires a non-null callback.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import androidx.core.view.isVisible

import com.app.yasermall.R
import com.app.yasermall.databinding.CheckoutAddressRowLayoutBinding
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class CheckoutAddressViewHolder(
    private val binding: CheckoutAddressRowLayoutBinding,
    private val actionCallback: CheckoutBottomSheetActions?
) : BaseBindingViewHolder<AddressResponse>(binding, actionCallback) {
    override fun onBind(listItem: AddressResponse) {
        binding.arrowIV.isVisible = true
        binding.selectAddressRB.text = listItem.addressName
        binding.addressDetailsTV.text = Utils.getAddressDetailed(context,listItem)
        // Both null and empty phone numbers hide the mobile line, so a recycled row never shows a
        // stale number.
        if(!listItem.phoneNumber.isNullOrEmpty()) {
            binding.phoneTV.isVisible = true
            binding.phoneTV.text = context.getString(R.string.mobile_label, listItem.phoneNumber)
        } else {
            binding.phoneTV.isVisible = false
        }
        // The background is always the unselected style; this row keeps no selection state of its
        // own.
        binding.parentView.background = TintUtils.getDrawable(context,R.drawable.unselected_checkout_radio_option_background)
        binding.root.setOnClickListener {
            actionCallback!!.selectAddress(listItem)
        }
    }
}
