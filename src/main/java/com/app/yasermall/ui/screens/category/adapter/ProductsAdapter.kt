/*
 * Displays products in a RecyclerView and mixes normal product cells with ad banners.
 * getItemViewType marks any product with a non-null banner as an ad. onCreateViewHolder then
 * creates an ad holder or, depending on isListView, a list or grid product holder. onBind hands ad
 * holders the banner and other holders the product. onBindViewHolder stretches ads across every
 * grid column.
 */
package com.app.yasermall.ui.screens.category.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.yasermall.ui.base.BaseRecyclerAdapter
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.category.viewHolders.AdsViewHolder
import com.app.yasermall.ui.screens.category.viewHolders.ProductGridViewHolder
import com.app.yasermall.ui.screens.category.viewHolders.ProductViewListViewHolder
import com.app.yasermall.ui.screens.homeScreen.data.model.Product

class ProductsAdapter(context: Context) :
    BaseRecyclerAdapter<Product, BaseRecyclerViewHolder<Product, *>>(context) {
    private val NORMAL_VIEW_TYPE = 0x01
    private val ADS_VIEW_TYPE = 0x02
    /**
     * Read when holders are created, and RecyclerView reuses holders by view type, so after a
     * change only newly created holders use the other layout.
     */
    var isListView = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<Product, *> {
        return when (viewType) {
            ADS_VIEW_TYPE -> return AdsViewHolder(inflater, parent)
            else -> {
                if (isListView) {
                    ProductViewListViewHolder(
                        inflater,
                        parent
                    )
                } else {
                    ProductGridViewHolder(
                        inflater,
                        parent
                    )
                }
            }
        }
    }

    override fun onBind(holder: BaseRecyclerViewHolder<Product, *>, item: Product) {
        if (holder is AdsViewHolder) {
            // Ad holders get the banner rather than the product; the banner was non-null when the
            // view type was chosen, so this normally binds.
            item.banner?.let {
                holder.onBind(it)
            }
        } else {
            holder.onBind(item)
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<Product, *>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Ads span the full width of the staggered grid
        if (holder is AdsViewHolder && !isListView) {
            // In grid mode the RecyclerView must use a StaggeredGridLayoutManager, or this cast
            // fails.
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

    override fun getItemViewType(position: Int): Int {
        val product = getItem(position)
        return if (isAdsViewType(product))
            ADS_VIEW_TYPE
        else {
            NORMAL_VIEW_TYPE
        }
    }

    /**
     * The item at a valid position must be non-null, since !! throws otherwise.
     */
    private fun isAdsViewType(product: Product?) = product!!.banner != null
}
