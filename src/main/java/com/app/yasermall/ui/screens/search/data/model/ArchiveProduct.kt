package com.app.yasermall.ui.screens.search.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sends the field as product_name.
 */
class ArchiveProduct( @SerializedName("product_name")  var productName: String)
