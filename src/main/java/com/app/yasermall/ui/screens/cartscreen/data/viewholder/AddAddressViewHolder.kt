/*
 * Binds the add-address row of the checkout bottom sheet. It shows nothing from the
 * AddressResponse it receives and only turns a tap anywhere on the row into
 * CheckoutBottomSheetActions.addAddress(), which requires a non-null callback.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import com.app.yasermall.databinding.AddAddressLayoutBinding
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class AddAddressViewHolder(
    private val binding: AddAddressLayoutBinding,
    private val actionCallback: CheckoutBottomSheetActions?,
) : BaseBindingViewHolder<AddressResponse>(binding, actionCallback) {
    override fun onBind(listItem: AddressResponse) {
        binding.root.setOnClickListener {
            actionCallback!!.addAddress()
        }
    }
}
