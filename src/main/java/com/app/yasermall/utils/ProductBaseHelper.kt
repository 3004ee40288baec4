/*
 * Binds a Product into a grid or a list product cell: name, thumbnail, wishlist icon, price,
 * discount badge, unit label, the add-to-cart button and a tap that opens the product screen. The
 * two onBind overloads follow the same steps and differ mainly in how prices are shown. The grid
 * always hides the old price and hides the badge when the rate is zero. The list shows the
 * struck-through old price and the badge whenever a special price exists. Both need wishlistStatus
 * set, and discountRate set when formattedSpecial is non-empty, or the !! throws.
 */
package com.app.yasermall.utils

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.GridProductCellBinding
import com.app.yasermall.databinding.ListProductCellBinding
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.ui.screens.product.ProductHelper

object ProductBaseHelper {

    fun onBind(context : Context , binding: GridProductCellBinding, listItem : Product){
        binding.productTV.text = listItem.name
        binding.imageLayout.productIV.loadImage(listItem.thumb)
        changeIconOnToWishlist(context , binding.imageLayout.addToWishlistIV, listItem.wishlistStatus!!)
        // Hidden before the branch because neither grid branch shows the old price.
        binding.priceLayout.oldPriceTV.visibility = View.GONE
        if (!TextUtils.isEmpty(listItem.formattedSpecial)) {
            binding.priceLayout.priceTV.setTextColor(ContextCompat.getColor(context, R.color.red))
            // A special price with a zero rate, e.g. formattedSpecial "8.50" and discountRate 0,
            // still gets the red price but no percentage badge.
            binding.imageLayout.discountTV.visibility = if (listItem.discountRate == 0) View.GONE else View.VISIBLE
            binding.imageLayout.discountTV.text = context.getString(R.string.percentage_label, listItem.discountRate!!.toString())
            binding.priceLayout.priceTV.text = context.getString(R.string.jod_label, listItem.formattedSpecial.toString())
        } else {
            // Each branch sets colour, badge and price on the same views, so nothing from an
            // earlier bind of this binding is left over.
            binding.priceLayout.priceTV.setTextColor(ContextCompat.getColor(context, R.color.light_black_color))
            binding.imageLayout.discountTV.visibility = View.GONE
            binding.priceLayout.priceTV.text = context.getString(R.string.jod_label, listItem.price.toString())
        }
        // The last argument is true here and false in the list overload; ProductHelper decides
        // what it changes on the button.
        ProductHelper.handleAddToCartButton(context, binding.addToCartLayout.addToCartBtn, listItem, true)
        binding.imageLayout.imageLayout.setOnClickListener {
            // Only the image area opens the product; a null productId makes the tap do nothing.
            listItem.productId?.let { it1 -> ProductActivity.startProductActivity(context, it1) }
        }
        // A unit of only spaces counts as empty, so the label is hidden; when shown, the untrimmed
        // unit goes into unit_label.
        if(listItem.weight != null && !TextUtils.isEmpty(listItem.weight?.unit?.trim())) {
            binding.priceLayout.priceLabelTV.visibility = View.VISIBLE
            binding.priceLayout.priceLabelTV.text = context.getString(R.string.unit_label, listItem.weight?.unit)
        } else {
            binding.priceLayout.priceLabelTV.visibility = View.GONE
        }
        // Only the grid overload resets the cell background to white.
        Utils.changeBackgroundColorShape(binding.parentLayout, ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Sets the view's background, not its image source, to the active or inactive drawable.
     */
    fun changeIconOnToWishlist(context : Context ,  addToWishlistIV : AppCompatImageView , wishlistStatus : Boolean){
        addToWishlistIV.background = TintUtils.getDrawable(
            context,
            if (wishlistStatus) R.drawable.ic_add_to_wishlist_active
            else R.drawable.ic_add_to_wishlist_inactive
        )
    }



    fun onBind(context : Context , binding: ListProductCellBinding, listItem : Product){
        binding.productTV.text = listItem.name
        binding.imageLayout.productIV.loadImage(listItem.thumb)
        changeIconOnToWishlist(context , binding.imageLayout.addToWishlistIV, listItem.wishlistStatus!!)
        // Unlike the grid, the badge is shown for any discountRate, including 0.
        if (!TextUtils.isEmpty(listItem.formattedSpecial)) {
            binding.priceLayout.oldPriceTV.visibility = View.VISIBLE
            binding.priceLayout.priceTV.setTextColor(ContextCompat.getColor(context, R.color.red))
            binding.imageLayout.discountTV.visibility = View.VISIBLE
            binding.imageLayout.discountTV.text = context.getString(R.string.percentage_label, listItem.discountRate!!.toString())
            binding.priceLayout.priceTV.text = context.getString(R.string.jod_label, listItem.formattedSpecial)
            binding.priceLayout.oldPriceTV.text = context.getString(R.string.jod_label, listItem.price.toString())
            // Strikes through the regular price, which now sits beside the special one.
            binding.priceLayout.oldPriceTV.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.priceLayout.oldPriceTV.visibility = View.GONE
            binding.priceLayout.priceTV.setTextColor(ContextCompat.getColor(context, R.color.light_black_color))
            binding.imageLayout.discountTV.visibility = View.GONE
            binding.priceLayout.priceTV.text = context.getString(R.string.jod_label, listItem.price.toString())
        }
        ProductHelper.handleAddToCartButton(context, binding.addToCartLayout.addToCartBtn, listItem, false)
        binding.imageLayout.imageLayout.setOnClickListener {
            listItem.productId?.let { it1 -> ProductActivity.startProductActivity(context, it1) }
        }
        if(listItem.weight != null && !TextUtils.isEmpty(listItem.weight?.unit?.trim())) {
            binding.priceLayout.priceLabelTV.visibility = View.VISIBLE
            binding.priceLayout.priceLabelTV.text = context.getString(R.string.unit_label, listItem.weight?.unit)
        } else {
            binding.priceLayout.priceLabelTV.visibility = View.GONE
        }
    }
}
