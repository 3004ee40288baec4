/*
 * Gson target for a response holding a list of ordered products and a total kept as a string.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import com.google.gson.annotations.SerializedName

class ProductsOrderList {
    @SerializedName("items")
    var items: ArrayList<ProductOrderResponse>? = null

    @SerializedName("total")
    var total: String? = null
}
