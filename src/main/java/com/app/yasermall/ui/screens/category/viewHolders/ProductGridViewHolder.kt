/*
 * Grid-style product cell that delegates all field binding to ProductBaseHelper. It posts a
 * ProductActionEventBus on the default EventBus when the wishlist icon is tapped, and leaves the
 * wishlist request and the status change to whichever subscriber handles that event.
 */
package com.app.yasermall.ui.screens.category.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.GridProductCellBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.utils.ProductBaseHelper
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import org.greenrobot.eventbus.EventBus

class ProductGridViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseRecyclerViewHolder<Product, GridProductCellBinding>(
        DataBindingUtil.inflate(inflater, R.layout.grid_product_cell, parent, false)
    ) {

    override fun onBind(item: Product) {
        ProductBaseHelper.onBind(context, binding, item)
        binding.imageLayout.addToWishlistIV.setOnClickListener {
            // callAPI true asks the subscriber to send the wishlist request. DealsFragment, for
            // example, adds or removes the item only when this is set, and it syncs the local row
            // either way.
            EventBus.getDefault().post(ProductActionEventBus(item, callAPI = true))
        }
    }
}
