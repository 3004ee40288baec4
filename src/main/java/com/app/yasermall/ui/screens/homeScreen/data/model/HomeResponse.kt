/*
 * Gson maps the home endpoint's JSON into this class. Only ads_popup is nullable, so a response
 * that omits that key leaves it null.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import com.app.yasermall.ui.screens.category.data.model.Category
import com.google.gson.annotations.SerializedName

data class HomeResponse(
    var cart: Double,
    var banners: ArrayList<Banner>,
    var ads: ArrayList<Banner>,
    var modules: ArrayList<ProductModule>,
    var categories: ArrayList<Category>,
    @SerializedName("ads_popup")
    var adsPopup: ArrayList<Banner>? = null
)
