/*
 * Wraps each product web-service call in an anonymous NetworkBoundResource and returns its
 * asLiveData() result, which callers observe for the outcome. Every method overrides only
 * createCall, uses one type for both of the resource's type arguments, and shares appExecutors
 * from BaseRepository. Arguments go through as given, nulls included, and the request objects are
 * built inside createCall rather than when the method is called. ProductViewModel forwards to
 * these methods one for one.
 */
package com.app.yasermall.ui.screens.product.data

import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.replaceProduct.data.ProductsOrderList
import com.app.yasermall.ui.screens.replaceProduct.data.ReplaceProductRequest
import com.app.yasermall.ui.screens.replaceProduct.data.UnavailableItemsRequest

class ProductRepository : BaseRepository() {

    fun getProductInfo(productID: String) = object : NetworkBoundResource<Product, Product>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.getProductInfo(productID)
    }.asLiveData()

    /**
     * sort and order may be null and reach the service unchanged; page picks which page of special
     * products is fetched.
     */
    fun getSpecialProduct(sort: String?, order: String?, page: Int) = object : NetworkBoundResource<ProductsList, ProductsList>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.getSpecialProduct(sort, order, page)
    }.asLiveData()

    fun getUnavailableItems(orderID: String?) = object : NetworkBoundResource<ProductsOrderList, ProductsOrderList>(appExecutors) {
        // A null orderID is wrapped as it is, so the request object is still sent.
        override fun createCall() = WebServiceManager.myWebServices.getUnavailableItems(UnavailableItemsRequest(orderID))
    }.asLiveData()

    /**
     * Refund: only the order line and order ids are sent.
     */
    fun deleteProductItem(orderProductId: String?, orderId: String?) = object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
        // Only the order line and order ids are filled in ReplaceProductRequest here, against five
        // values in replaceProductItem.
        override fun createCall() = WebServiceManager.myWebServices.deleteProductItem(ReplaceProductRequest(orderProductId, orderId))
    }.asLiveData()

    fun replaceProductItem(orderProductId: String?, orderId: String?, productId: String?, replaceItemRequest: ReplaceItemRequest?) = object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
        // A null replaceItemRequest sends null for both quantity and options, while the three ids
        // are still sent.
        override fun createCall() = WebServiceManager.myWebServices.replaceProductItem(
            ReplaceProductRequest(orderProductId, orderId, productId, replaceItemRequest?.quantity, replaceItemRequest?.options))
    }.asLiveData()
}
