/*
 * Renders one product module as a titled horizontal row and keeps its products in step with
 * wishlist changes. onBind stores the module's products and passes them to the adapter. The
 * view-all tap sends deals modules to the deals tab through an event. For every other type it
 * opens the view-all screen with the module id and name.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.databinding.HorizontalRowLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductModule
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductsModuleType
import com.app.yasermall.ui.screens.viewallscreen.ViewAllActivity
import com.app.yasermall.utils.eventbus.ViewAllEventBus
import org.greenrobot.eventbus.EventBus

class MainHorizontalViewHolder(
    private val viewDataBinding: HorizontalRowLayoutBinding,
    actionCallback: CategoryActions?, var homeViewModel: BaseViewModel,
    var baseFragment: BaseFragment
) :
    HorizontalBaseViewHolder<ProductModule>(viewDataBinding, actionCallback, homeViewModel, baseFragment) {

    /**
     * Kept from the last bind so notifyItem can find the changed product.
     */
    private var products: ArrayList<Product>? = null

    override fun onBind(listItem: ProductModule) {

        viewDataBinding.titleLabelTV.text = listItem.name
        products = listItem.products
        adapterBinding.updateList(products)

        viewDataBinding.viewAllTV.setOnClickListener {
            // The type is resolved at tap time from the module id. Any type other than DEALS falls
            // into else.
            val type = ProductsModuleType.from(listItem.id)

            when (type) {
                ProductsModuleType.DEALS -> EventBus.getDefault().post(ViewAllEventBus(HomeTabs.DEALS))
                else -> ViewAllActivity.startViewAllActivity(context, listItem.id, listItem.name)

            }

        }


    }

    /**
     * Runs the parent handling first. It then copies the incoming wishlist flag onto the entry
     * with the same productId, refreshes the adapter, and stops at the first match.
     */
    override fun notifyItem(listItem: Product) {
        super.notifyItem(listItem)
        // The entry is updated only when contains finds the product by equals and the loop then
        // finds one with the same productId.
        if (products?.contains(listItem)!!) {
            for (i in products!!.indices) {
                if (listItem.productId == products!![i].productId) {
                    products!![i].wishlistStatus = listItem.wishlistStatus
                    adapterBinding.notifyDataSetChanged()
                    return
                }
            }
        }
    }
}
