/*
 * Binds a product grid cell and lets its wishlist icon add or remove the product. Each bind first
 * clears observers left from an earlier request. A tap then calls the view model's add or remove
 * method and observes the returned LiveData with the fragment as lifecycle owner. On a successful
 * result with data, it switches the icon, updates the item's wishlistStatus and passes the item to
 * the callback's notifyItem. Add and remove requests share one LiveData field, so their observers
 * can be removed before the next request starts.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.GridProductCellBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult
import com.app.yasermall.utils.ProductBaseHelper
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class ProductViewHolder(
    private val binding: GridProductCellBinding,
    private var actionCallback: CategoryActions?,
    var homeViewModel: BaseViewModel,
    var baseFragment: BaseFragment) :
    BaseBindingViewHolder<Product>(binding, actionCallback) {


    /**
     * Holds the LiveData of the latest add or remove request, so a new request replaces the old
     * one here.
     */
    private var addToWishList: LiveData<Resource<WishlistResult>>? = null

    override fun onBind(listItem: Product) {
        // Drops observers from a request started for the item this holder showed before, so a late
        // result cannot change the new item's icon.
        removeAddressesObservers()
        ProductBaseHelper.onBind(context, binding, listItem)

        binding.imageLayout.addToWishlistIV.setOnClickListener {
            // wishlistStatus and productId must be non-null here; false sends an add request and
            // true sends a remove request.
            if (!listItem.wishlistStatus!!) addToWishList(listItem.productId!!)
            else removeToWishList(listItem.productId!!)
        }
    }

    private fun addToWishList(productID: String) {
        removeAddressesObservers()
        addToWishList = homeViewModel.addToWishList(WishlistRequest(productID))
        addToWishList?.observe(
            baseFragment as LifecycleOwner,
            Observer { resource ->

                if (resource == null || resource.status === Status.LOADING) {
                    // Loading and null emissions are skipped, and non-success results fall through
                    // without changing the icon.
                    return@Observer
                }

                if (resource.status === Status.SUCCESS) {
                    if (resource.data != null) {
                        ProductBaseHelper.changeIconOnToWishlist(context,binding.imageLayout.addToWishlistIV,true)
                        listItem.wishlistStatus = true
                        actionCallback?.notifyItem(listItem)
                    }
                }
            }
        )
    }

    private fun removeToWishList(productID: String) {
        removeAddressesObservers()
        addToWishList = homeViewModel.removeToWishList(productID)
        addToWishList?.observe(
            baseFragment as LifecycleOwner,
            Observer { resource ->

                if (resource == null || resource.status === Status.LOADING) {
                    return@Observer
                }

                if (resource.status === Status.SUCCESS) {
                    if (resource.data != null) {

                        ProductBaseHelper.changeIconOnToWishlist(context,binding.imageLayout.addToWishlistIV,false)
                        listItem.wishlistStatus = false
                        actionCallback?.notifyItem(listItem)
                    }
                }
            }
        )
    }

    /**
     * Does nothing when no request exists or it has no observers; otherwise removes the observers
     * tied to the fragment.
     */
    private fun removeAddressesObservers() {
        if (addToWishList != null) {
            if (addToWishList!!.hasObservers()) {
                addToWishList!!.removeObservers(baseFragment as LifecycleOwner)
            }
        }
    }
}
