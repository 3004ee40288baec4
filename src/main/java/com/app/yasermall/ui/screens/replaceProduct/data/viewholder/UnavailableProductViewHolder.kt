/*
 * Binds an unavailable order item as a row with replace and refund buttons. The product details
 * come from the nested productResponse, while quantity, total and options come from the order item
 * itself. Each button hands the whole order item to its ProductActions callback.
 */
package com.app.yasermall.ui.screens.replaceProduct.data.viewholder

import com.app.yasermall.databinding.UnavailableProductRowBinding
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.replaceProduct.data.ProductOrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.SuggestProductDataHelper
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class UnavailableProductViewHolder(
    private val binding: UnavailableProductRowBinding,
    private val actionCallback: ProductActions?
) :
    BaseBindingViewHolder<ProductOrderResponse>(binding,actionCallback) {

    private val productHelper by lazy {
        SuggestProductDataHelper(
            context,
            actionCallback,
        )
    }
    override fun onBind(productOrderResponse: ProductOrderResponse) {
        // The quantity comes from the order item, not from a shared value on the holder.
        productHelper.showQuantity(binding.productBaseRowLayout.productRowHeader.qtyLayout,productOrderResponse.quantity)
        // When productResponse is null, the price, discount and weight unit are all passed on as
        // null.
        productHelper.showPrice(binding.productBaseRowLayout.productRowHeader.priceLayout,Utils.formatDecimalNumber(productOrderResponse.productResponse?.price),productOrderResponse.productResponse?.discountPrice,productOrderResponse.productResponse?.weightUnit)
        // Uses the order's stored totalPrice rather than computing price times quantity.
        productHelper.showTotal(binding.productBaseRowLayout.totalPriceLayout,Utils.formatDecimalNumber(productOrderResponse.totalPrice))
        productHelper.showProductDataHeader(binding.productBaseRowLayout,productOrderResponse.productResponse)
        productHelper.showOrderProductOption(binding.productBaseRowLayout,productOrderResponse.options)

        setupReplaceButtonLayout(productOrderResponse)

        setupRefundButtonLayout(productOrderResponse)
        // Applies pending data-binding changes right away, so the row shows the new item before it
        // is laid out.
        binding.executePendingBindings()
    }
    private fun setupReplaceButtonLayout(listItem: ProductOrderResponse) {
        // Both listeners are set again on every bind, so they always pass the item currently
        // shown.
        binding.replaceBtn.setOnClickListener { actionCallback?.replaceProductOrder(listItem) }
    }
    private fun setupRefundButtonLayout(listItem: ProductOrderResponse) {
        binding.refundBtn.setOnClickListener { actionCallback?.refundProductOrder(listItem) }

    }



}
