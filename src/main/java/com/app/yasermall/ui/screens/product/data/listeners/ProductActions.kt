/*
 * Declares the callbacks a product screen's logic uses to report back to its view: wishlist state,
 * loaded product data, progress visibility, reorder, refund and replacement outcomes, and API
 * failures. Every method has an empty default body, so an implementer overrides only the events it
 * handles.
 */
package com.app.yasermall.ui.screens.product.data.listeners

import com.app.yasermall.data.network.models.Error
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.replaceProduct.data.ProductOrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.ProductResponse
import com.app.yasermall.ui.screens.replaceProduct.data.ProductsOrderList
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface ProductActions : BaseActionCallback {
    fun wishListStatus(isAdded: Boolean) {}
    /**
     * Both ids default to null, so a caller that shows a plain product, not one taken from an
     * order, passes only the product.
     */
    fun productData(
        product: Product,
        orderProductId: String? = null,
        orderId: String? = null) {}
    fun showProductData(product: Product) {}
    fun showHideProgressLayout(showProgress: Boolean) {}
    fun reorderProduct(product: Product) {}
    fun showUnavailableItems(productsOrderList: ProductsOrderList) {}
    fun productRefunded(orderProductId: String? = null, orderId: String? = null) {}
    fun refundProductOrder(product: ProductOrderResponse) {}
    fun replaceProductOrder(product: ProductOrderResponse) {}
    fun replaceProduct(product: ProductResponse) {}
    fun productReplaced(orderProductId: String? = null, orderId: String? = null) {}
    fun failedAPI(error: Error?) {}
}
