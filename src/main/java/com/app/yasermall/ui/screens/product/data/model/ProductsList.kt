/*
 * Gson model of one page of a product listing: the products plus current page, page count, total,
 * banners and sort options, each of those left null when the response omits it.
 */
package com.app.yasermall.ui.screens.product.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.google.gson.annotations.SerializedName

class ProductsList(val products: ArrayList<Product>) {

    @SerializedName("current_page")
    var currentPage: Int? = null

    @SerializedName("no_pages")
    var pagesCount: Int? = null

    @SerializedName("product_total")
    var productTotal: String? = null

    @SerializedName("banners")
    var banners: Banner? = null

    @SerializedName("sorts")
    var sorts: ArrayList<ProductSort>? = null
}
