/*
 * Runs product order API calls through ProductViewModel and reports each outcome to
 * ProductActions. Each method asks the view model for a LiveData of Resource, observes it with the
 * fragment as lifecycle owner, skips null and LOADING emissions, and sends SUCCESS with non-null
 * data to a specific callback and anything else to failedAPI. It extends SuggestProductDataHelper
 * with the fragment's context, so the same object can also fill product views. With a null view
 * model, the calls do nothing.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions

class SuggestProductHelper(
    private val baseFragment: BaseFragment,
    private var productViewModel: ProductViewModel? = null,
    private val productActions: ProductActions
): SuggestProductDataHelper(baseFragment.context, productActions){

    private var getUnavailableItemsLive: LiveData<Resource<ProductsOrderList>>? = null
    private var deleteProductItemLive: LiveData<Resource<GeneralResponse>>? = null
    private var replaceProductItemLive: LiveData<Resource<GeneralResponse>>? = null

    fun getUnavailableItems(orderID: String? = null) {
        getUnavailableItemsLive =
            productViewModel?.getUnavailableItems(orderID)
        getUnavailableItemsLive?.observe(baseFragment, Observer {
            it ?: return@Observer
            // LOADING emissions are ignored; only a finished state triggers a callback.
            if (it.status != Status.LOADING) {
                // A SUCCESS that carries null data is still reported through failedAPI, together
                // with the resource's error.
                if(it.status == Status.SUCCESS && it.data != null){
                    productActions.showUnavailableItems(it.data)
                }else productActions.failedAPI(it.error)
            }
        })
    }

    fun deleteProductItem(orderProductId: String? = null, orderId: String? = null) {
        deleteProductItemLive =
            productViewModel?.deleteProductItem(orderProductId, orderId)
        deleteProductItemLive?.observe(baseFragment, Observer {
            it ?: return@Observer
            if (it.status != Status.LOADING) {
                if(it.status == Status.SUCCESS && it.data != null){
                    // The callback receives the ids passed in, not values from the response; the
                    // body only has to be non-null.
                    productActions.productRefunded(orderProductId, orderId)
                }else productActions.failedAPI(it.error)
            }
        })
    }


    fun replaceProductItem(
        orderProductId: String? = null,
        orderId: String? = null,
        productId: String? = null,
        replaceItemRequest: ReplaceItemRequest? = null
    ) {
        replaceProductItemLive =
            productViewModel?.replaceProductItem(orderProductId, orderId, productId,replaceItemRequest)
        replaceProductItemLive?.observe(baseFragment, Observer {
            it ?: return@Observer
            if (it.status != Status.LOADING) {
                if(it.status == Status.SUCCESS && it.data != null){
                    // The replacement is likewise reported with the caller's ids rather than
                    // anything from the response.
                    productActions.productReplaced(orderProductId, orderId)
                }else productActions.failedAPI(it.error)
            }
        })
    }

    fun getProductById(
        productId: String,
        orderProductId: String? = null,
        orderId: String? = null
    ){
        // Unlike the other calls, this LiveData is not kept in a field; only the fragment
        // lifecycle holds the observer.
        productViewModel?.getProductById(productId)?.observe(baseFragment, Observer { res ->
            res ?: return@Observer
            if (res.status != Status.LOADING) {
                if(res.status == Status.SUCCESS && res.data != null){
                    // The order ids pass through unchanged so the receiver can link the loaded
                    // product to its order line.
                    productActions.productData(res.data, orderProductId, orderId)
                }else productActions.failedAPI(res.error)
            }
        })
    }
}
