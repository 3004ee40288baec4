/*
 * Shows cart products in a list where every row is the same cart cell bound to a
 * CartProductViewHolder. Click actions go to the given CartsActions callback, and an order-history
 * flag is handed to each holder when it is created.
 */
package com.app.yasermall.ui.screens.cartscreen

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.app.yasermall.R
import com.app.yasermall.databinding.CartCellBinding
import com.app.yasermall.ui.base.BaseRecyclerAdapter
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CartsActions
import com.app.yasermall.ui.screens.cartscreen.data.viewholder.CartProductViewHolder
import com.app.yasermall.ui.screens.homeScreen.data.model.Product

class CartsAdapter(context: Context, private var actionCallback: CartsActions?) :
    BaseRecyclerAdapter<Product, BaseRecyclerViewHolder<Product, *>>(context) {

    /**
     * Read only when a view holder is created, so it must be set before the list lays out its
     * rows; holders that already exist keep the value they were built with.
     */
    var isOrderHistory: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Product, *> {
        // viewType is ignored, so every row inflates cart_cell no matter what the item is.
        val binding = DataBindingUtil.inflate<CartCellBinding>(inflater, R.layout.cart_cell, parent, false)
        // Every holder gets the same callback, which may be null, so a null callback reaches every
        // row.
        return CartProductViewHolder(actionCallback, binding, isOrderHistory)
    }

    override fun onBind(holder: BaseRecyclerViewHolder<Product, *>, item: Product) {
        // The holder does all the binding; the adapter adds nothing per item.
        holder.onBind(item)
    }
}
