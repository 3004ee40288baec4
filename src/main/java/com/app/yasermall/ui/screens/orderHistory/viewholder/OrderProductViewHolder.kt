/*
 * Binds one product line of a past order into a cell: name, image, unit and total price, quantity
 * with a label picked from the product's weight flags, and a note line built from its options. The
 * holder gets the order's status id when it is created. onBind compares that id against a set of
 * order statuses, and for those it shows a reorder button that passes the product to the
 * ProductActions callback. The note and replacement views are set to GONE before they are filled,
 * so a reused holder does not show the previous row's note.
 */
package com.app.yasermall.ui.screens.orderHistory.viewholder

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.ProductOrderCellBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.OptionType
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderStatus
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.loadCenterCropImage
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

/**
 * orderStatusId only decides in onBind whether reorder is offered; with a null actionCallback the
 * reorder click does nothing.
 */
open class OrderProductViewHolder(private val binding: ProductOrderCellBinding, private val actionCallback: ProductActions?
, private var orderStatusId: Int)
    : BaseBindingViewHolder<Product>(binding, actionCallback) {

    override fun onBind(item: Product) {
        binding.replacementTV.visibility = GONE
        binding.productTV.text = item.name
        // Uses the full image when present and falls back to the thumbnail when image is null.
        binding.productIV.loadCenterCropImage(item.image ?: item.thumb)
        // The amount goes into the jod_label string through toString, so a price of 2.5 is shown
        // as "2.5" inside that label.
        binding.priceTV.text = getContext().getString(R.string.jod_label, item.price.toString())
        binding.totalPriceTV.text = getContext().getString(R.string.jod_label, item.total.toString())
        binding.qtyTV.text = item.quantity.toString()
        binding.noteTV.visibility = GONE
        item.options?.let {
            isItemHasExtraCharge(it)
        }
        binding.productTV.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black_color))
        binding.priceLabelTV.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black_color))
        binding.priceTV.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black_color))
        binding.qtyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black_color))
        binding.qtyTV.setTextColor(ContextCompat.getColor(getContext(), R.color.light_black_color))
        binding.noteTV.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_color))
        binding.totalPriceLayout.visibility =  VISIBLE
        binding.outOfStockTV.visibility = GONE
        // If weight is null or isQuantity is true, the label is qty. Only isQuantity false with
        // weightInOptions false gives the weight label. A null flag inside a non-null weight
        // throws through the !! operators.
        if (item.weight != null) {
            binding.qtyLabel.text = if (!item.weight?.isQuantity!!) {
                if (item.weight?.weightInOptions!!)
                    getContext().getString(R.string.qty_label)
                else
                    getContext().getString(R.string.weight_cart_label)
            } else
                getContext().getString(R.string.qty_label)
        } else {
            binding.qtyLabel.text = getContext().getString(R.string.qty_label)
        }
        // The reorder button is turned on only for the statuses compared here.
        if(OrderStatus.Complete.id == orderStatusId || OrderStatus.DELIVERED.id == orderStatusId
            || OrderStatus.PROCESSED.id == orderStatusId || OrderStatus.PROCESSED.id == orderStatusId){
            reorderProduct(item)
        }

    }
    /**
     * Flags an extra charge if any value of any option has a non-zero price. Flags a note if a
     * text-area option has non-empty text. If neither is found, noteTV stays GONE from onBind.
     */
    private fun isItemHasExtraCharge(options: ArrayList<ProductOption>){
        var isExtra = false
        var hasNote = false
        if(options.isNotEmpty()) {
            options.forEach {
                if(it.productOptionValue != null) {
                    for (productOptionValue in it.productOptionValue!!) {
                        if (productOptionValue.price != 0.0) {
                            // Extra Charges
                            isExtra = true
                            // This break leaves only the loop over this option's values, and the
                            // outer forEach goes on so notes are still found.
                            break
                        }
                    }
                }
                if(OptionType.TEXT_AREA_TYPE.id == it.type && !TextUtils.isEmpty(it.value)){
                    // Note
                    hasNote = true
                }
            }
        }

        if(isExtra && hasNote){
            binding.noteTV.visibility = VISIBLE
            binding.noteTV.text = getContext().getString(R.string.extra_charges_apply_note_label)
        } else if(isExtra){
            binding.noteTV.visibility = VISIBLE
            binding.noteTV.text = getContext().getString(R.string.extra_charges_apply_label)
        } else if(hasNote){
            binding.noteTV.visibility = VISIBLE
            binding.noteTV.text = getContext().getString(R.string.note_available_label)
        }
    }

    private fun reorderProduct(item: Product){
        binding.reorderBtn.visibility = VISIBLE
        binding.reorderBtn.setOnClickListener {
            // The product reaches the callback only when Utils.isClickAllowed() returns true.
            if(Utils.isClickAllowed()){
                actionCallback?.reorderProduct(item)
            }
        }

    }

}
