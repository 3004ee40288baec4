/*
 * Gson model of one category that is also a ListItem, so it can be placed in a general adapter
 * list. Its sub-categories nest as the same type.
 */
package com.app.yasermall.ui.screens.category.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class Category: ListItem {

    /**
     * Reading name or path before Gson has set them throws, so replies must include both fields.
     */
    @SerializedName("name")
    lateinit var name:String

    @SerializedName("path")
    lateinit var path:String

    @SerializedName("icon")
    var icon:String? =null

    @SerializedName("image")
    var image:String? =null

    @SerializedName("sub_category")
    var subCategory: List<Category>? =null

    @SerializedName("child_status")
    var childStatus: Boolean? = null

    /**
     * Each instance starts as ITEM_CATEGORY, which marks it as a category row.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_CATEGORY


}
