/*
 * Gson model of a category list reply, whose guest flag, error code and categories are all
 * nullable when absent.
 */
package com.app.yasermall.ui.screens.category.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CategoriesResponse {
    @SerializedName("guest_status")
    var guestStatus: Boolean? = null

    @SerializedName("error")
    var error: Int? = null

    @SerializedName("categories")
    var categories: ArrayList<Category>?=null
}
