/*
 * Binds one saved address into a list cell: its name, a detail line built by
 * Utils.getAddressDetailed from the context and the whole item, and a default badge. The cell's
 * edit and delete icons are then routed to the AddressActionsCallback given at construction.
 */
package com.app.yasermall.ui.screens.address.data.viewholder

import android.view.View

import com.app.yasermall.databinding.AddressCellLayoutBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.address.data.AddressActionsCallback
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.utils.Utils

class AddressViewHolder constructor(
    private var actionCallback: AddressActionsCallback?,
    dataBinding: AddressCellLayoutBinding
) : BaseRecyclerViewHolder<AddressResponse, AddressCellLayoutBinding>(dataBinding) {
    override fun onBind(item: AddressResponse) {
        binding.addressTV.text = item.addressName
        binding.addressDetailsTV.text = Utils.getAddressDetailed(context, item)
        // GONE rather than INVISIBLE, so non-default cells reserve no space for the badge.
        binding.defaultAddressTV.visibility =
            if (item.defaultAddress) View.VISIBLE else View.GONE


        // The listeners capture this item, so a recycled cell reports whichever address it was
        // bound to last.
        binding.cartActionLayout.editItemIV.setOnClickListener { actionCallback!!.editAddress(item) }
        binding.cartActionLayout.deleteItemIV.setOnClickListener { actionCallback!!.deleteAddress(item) }
    }
}
