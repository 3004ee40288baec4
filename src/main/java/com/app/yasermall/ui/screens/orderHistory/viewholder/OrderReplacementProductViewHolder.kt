/*
 * Binds a product exactly like OrderProductViewHolder and then reveals the replacement label. The
 * parent hides that label on every bind, so it appears only in rows bound through this subclass.
 */
package com.app.yasermall.ui.screens.orderHistory.viewholder

import android.view.View.VISIBLE

import com.app.yasermall.R
import com.app.yasermall.databinding.ProductOrderCellBinding
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions

class OrderReplacementProductViewHolder(private val binding: ProductOrderCellBinding, private val actionCallback: ProductActions?, var orderStatusId: Int)
    : OrderProductViewHolder(binding, actionCallback, orderStatusId) {


    override fun onBind(item: Product) {
        super.onBind(item)
        binding.replacementTV.visibility = VISIBLE
        binding.replacementTV.text = getContext().getString(R.string.replacement_label)
    }

}
