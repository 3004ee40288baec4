/*
 * Shows one suggested replacement product as a row with a single action button: the price header,
 * a quantity and a total are filled in through a SuggestProductDataHelper, and the button reports
 * the chosen product back through ProductActions.replaceProduct. The quantity comes from the
 * holder's constructor rather than from the bound item, so every product bound by one holder shows
 * the same quantity.
 */
package com.app.yasermall.ui.screens.replaceProduct.data.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.ProductRowWithActionsBinding
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.replaceProduct.data.ProductResponse
import com.app.yasermall.ui.screens.replaceProduct.data.SuggestProductDataHelper
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class SuggestReplacementProductViewHolder(
    private val binding: ProductRowWithActionsBinding,
    private val actionCallback: ProductActions?,
    var quantity: Double
) : BaseBindingViewHolder<ProductResponse>(binding, actionCallback) {
        /**
         * Created on first use in onBind and reused for every later bind of this holder.
         */
        private val productHelper by lazy {
            SuggestProductDataHelper(
                context,
                actionCallback,
            )
        }
    override fun onBind(listItem: ProductResponse) {
        productHelper.showProductDataHeader(binding.productBaseRowLayout, listItem)
        productHelper.showPrice(
            binding.productBaseRowLayout.productRowHeader.priceLayout,
            Utils.formatDecimalNumber(listItem.price),
            listItem.discountPrice,
            listItem.weightUnit
        )
       // The discounted price takes precedence over the regular price when computing the total
       val total= if (listItem.discountPrice!=null)listItem.discountPrice?.times(quantity)else listItem.price?.times(quantity)
        // The total is null only when the chosen price is null, for example a missing discount
        // price with a missing regular price; a price of 10 with a discount price of 8 and a
        // quantity of 2 gives 16.
        if (total!=null) {
            productHelper.showTotal(
                binding.productBaseRowLayout.totalPriceLayout,
                Utils.formatDecimalNumber(total)
            )
        }else
            binding.productBaseRowLayout.totalPriceLayout.root.visibility =View.GONE
        // Shows the holder's own quantity, not a value read from listItem.
        productHelper.showQuantity(binding.productBaseRowLayout.productRowHeader.qtyLayout,quantity)
        setupActionButtonLayout(listItem)

    }

    private fun setupActionButtonLayout(listItem: ProductResponse) {
        // Text, background and color are set again on every bind, so a recycled row gets the same
        // look each time.
        binding.actionBtn.text = context.getString(R.string.replace_item_label)
        binding.actionBtn.setBackgroundResource(R.drawable.login_enabled)
        binding.actionBtn.setTextColor(ContextCompat.getColor(context, R.color.white))

        // The listener is replaced on each bind, so a click passes the item currently shown, not
        // one from an earlier bind.
        binding.actionBtn.setOnClickListener {
            actionCallback?.replaceProduct(listItem)
        }

    }

}
