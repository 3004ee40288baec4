/*
 * Binds a Product in the checkout order summary as an image only. No name, price or click handling
 * is set here.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import com.app.yasermall.databinding.CheckoutProductItemBinding
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutActions
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.utils.GlideImageUtils
import com.app.yasermall.utils.UiUtils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class OrderSummeryItemViewHolder(
    private val binding: CheckoutProductItemBinding,
    private val actionCallback: CheckoutActions?
) : BaseBindingViewHolder<Product>(binding, actionCallback) {
    override fun onBind(listItem: Product) {
        // Loads the full image, or the thumbnail when it is null, center-cropped with corners
        // rounded to 8dp converted to pixels.
        GlideImageUtils.setImageCenterCrop(context,listItem.image?:listItem.thumb,imageView = binding.productIV,rounded = UiUtils.dpToPx(context, 8))
    }
}
