/*
 * List-style product cell, the same as the grid cell but with the list layout binding. Field
 * binding goes through ProductBaseHelper, and a tap on the wishlist icon posts a
 * ProductActionEventBus so that a subscriber performs the wishlist change and refreshes the row.
 */
package com.app.yasermall.ui.screens.category.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.app.yasermall.R
import com.app.yasermall.databinding.ListProductCellBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.utils.ProductBaseHelper
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import org.greenrobot.eventbus.EventBus

class ProductViewListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseRecyclerViewHolder<Product, ListProductCellBinding>(
        DataBindingUtil.inflate(inflater, R.layout.list_product_cell, parent, false)
    ) {

    override fun onBind(item: Product) {
        ProductBaseHelper.onBind(context, binding, item)
        binding.imageLayout.addToWishlistIV.setOnClickListener {
            // Setting callAPI to true makes a subscriber such as DealsFragment call the add or
            // remove endpoint before it syncs the cell's wishlist status.
            EventBus.getDefault().post(ProductActionEventBus(item, callAPI = true))
        }
    }
}
