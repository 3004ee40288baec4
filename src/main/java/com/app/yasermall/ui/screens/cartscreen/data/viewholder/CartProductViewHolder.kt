/*
 * Binds one cart product row, showing the name, the full image (or the thumb if there is none),
 * the unit price and total in the jod_label format, and the quantity. Edit and delete taps go to
 * the optional CartsActions callback, so with no callback they do nothing. Each bind resets the
 * note, colours, row click and visibilities left over from a recycled row. The stock flag then
 * picks either the red out-of-stock layout or the normal one, and the options set the note text.
 */
package com.app.yasermall.ui.screens.cartscreen.data.viewholder

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.app.yasermall.R
import com.app.yasermall.databinding.CartCellBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.bottomSheetScreens.OptionType
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CartsActions
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.utils.loadCenterCropImage
import com.app.yasermall.utils.Utils

import java.util.ArrayList

/**
 * isOrderHistory is read on each bind, so a change to it applies from the next onBind.
 */
class CartProductViewHolder(
  private var actionCallback: CartsActions?,
  dataBinding: CartCellBinding,
  var isOrderHistory: Boolean
) : BaseRecyclerViewHolder<Product, CartCellBinding>(dataBinding) {

  override fun onBind(item: Product) {
    binding.productTV.text = item.name

    binding.productIV.loadCenterCropImage(item.image ?: item.thumb)
    binding.priceTV.text = context.getString(R.string.jod_label, item.price.toString())

    binding.totalPriceTV.text = context.getString(R.string.jod_label, item.total)
    binding.qtyTV.text = item.quantity.toString()

    binding.cartActionLayout.editItemIV.setOnClickListener {
      actionCallback?.editProduct(item)
    }
    binding.cartActionLayout.deleteItemIV.setOnClickListener {
      actionCallback?.deleteProduct(item)
    }
    // The note view is hidden first and shown again only when an option calls for it.
    binding.noteTV.visibility = View.GONE
    // With null options the note stays hidden.
    item.options?.let {
      isItemHasExtraCharge(it)
    }
    when {
      // Only an explicit false counts as out of stock, and a null stock uses the normal branch.
      // Here the total and the edit icon are hidden, but delete stays available.
      item.stock != null && !item.stock!! -> {
        val color = ContextCompat.getColor(context, R.color.red)
        binding.productTV.setTextColor(color)
        binding.priceLabelTV.setTextColor(color)
        binding.priceTV.setTextColor(color)
        binding.qtyLabel.setTextColor(color)
        binding.qtyTV.setTextColor(color)
        binding.noteTV.setTextColor(color)
        binding.outOfStockTV.isVisible = true
        binding.cartActionLayout.editItemIV.isVisible = false
        binding.totalPriceLayout.isVisible = false
        // This listener is set only for out-of-stock items and is cleared in the other branch.
        binding.root.setOnClickListener {
          // The tap opens the product's sub-category screen only when Utils.isClickAllowed()
          // passes and a sub-category exists; otherwise it does nothing.
          if(Utils.isClickAllowed() && !item.stock!! && item.subCategory != null) {
              CategoryTabActivity.startCategoryTabActivity(context, item.subCategory!!.id, item.subCategory!!.name,false)
          }
          }
      }
      else -> {
        val color = ContextCompat.getColor(context, R.color.light_black_color)
        binding.productTV.setTextColor(color)
        binding.priceLabelTV.setTextColor(color)
        binding.priceTV.setTextColor(color)
        binding.qtyLabel.setTextColor(color)
        binding.qtyTV.setTextColor(color)
        binding.noteTV.setTextColor(ContextCompat.getColor(context, R.color.secondary_color))
        binding.root.setOnClickListener(null)
        binding.totalPriceLayout.isVisible = true
        binding.outOfStockTV.isVisible = false
        binding.cartActionLayout.editItemIV.isVisible = true
      }
    }
    // This hides the whole edit/delete row, whichever stock branch ran above.
    if(isOrderHistory) {
      binding.cartActionLayout.root.isVisible = false
    }
    // If either flag is set the row shows the quantity label, otherwise the weight label. With no
    // weight the label text is left as it is.
    if(item.weight!=null) {
      binding.qtyLabel.text = if (item.weight?.isQuantity!! || item.weight?.weightInOptions!!) context.getString(
        R.string.qty_label
      ) else context.getString(R.string.weight_cart_label)
    }
  }
  /**
   * Sets two flags over all options, then shows at most one of three note texts. For example, a
   * value priced 1.5 together with a filled text-area option gives extra_charges_apply_note_label.
   */
  private fun isItemHasExtraCharge(options: ArrayList<ProductOption>) {
    var isOptionHasExtraCharge = false
    var isNoteAvailable = false
    options.forEach {
      // Any value priced other than 0.0, negative prices included, counts as an extra charge. A
      // null value list counts as none.
      if (it.productOptionValue?.any { item ->
          return@any (item.price != 0.0)
        } == true) {
        isOptionHasExtraCharge = true
      }
      if (OptionType.TEXT_AREA_TYPE.id == it.type) {
        if (!TextUtils.isEmpty(it.value)) {
          isNoteAvailable = true
        }
      }
    }
    if (isOptionHasExtraCharge && isNoteAvailable) {
      binding.noteTV.visibility = View.VISIBLE
      binding.noteTV.text = context.getString(R.string.extra_charges_apply_note_label)
    } else if (isOptionHasExtraCharge) {
      binding.noteTV.visibility = View.VISIBLE
      binding.noteTV.text = context.getString(R.string.extra_charges_apply_label)
    } else if (isNoteAvailable) {
      binding.noteTV.visibility = View.VISIBLE
      binding.noteTV.text = context.getString(R.string.note_available_label)
    }
  }
}
