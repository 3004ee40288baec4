/*
 * Pairs an order's original product with its replacement, read by Gson from old_product and
 * replaced_product.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.google.gson.annotations.SerializedName

class ReplacedItems(
    oldProduct: Product? = null,
    replacedProduct: Product? = null
) {

	@SerializedName("old_product") var oldProduct: Product? =oldProduct

	@SerializedName("replaced_product") var replacedProduct: Product? =replacedProduct

}
