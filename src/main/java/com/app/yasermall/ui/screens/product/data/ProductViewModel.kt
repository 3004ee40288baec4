/*
 * Exposes the product repository's five calls to screens one for one, adding no logic: each method
 * returns the repository's LiveData unchanged.
 */
package com.app.yasermall.ui.screens.product.data

import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest

/**
 * The same repository instance also goes to BaseViewModel, so both work over one object.
 */
class ProductViewModel(private val productRepository: ProductRepository) : BaseViewModel(productRepository) {

    fun getProductInfo(productID: String) = productRepository.getProductInfo(productID)

    fun getSpecialProduct(sort: String?, order: String?, page: Int) = productRepository.getSpecialProduct(sort, order, page)

    fun getUnavailableItems(orderID: String?) = productRepository.getUnavailableItems(orderID)

    fun deleteProductItem(orderProductId: String?, orderId: String?) = productRepository.deleteProductItem(orderProductId, orderId)

    fun replaceProductItem(orderProductId: String?, orderId: String?, productId: String?, replaceItemRequest: ReplaceItemRequest?) =
        productRepository.replaceProductItem(orderProductId, orderId, productId, replaceItemRequest)
}
