/*
 * Groups a named product list into one adapter row of the hot-deals view type.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import androidx.annotation.Keep
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import java.util.ArrayList

@Keep
data class ProductModule(
    var id: String = "",
    var name: String = "",
    var products: ArrayList<Product> = ArrayList()
) :
    ListItem {
    /**
     * Unlike Product, this is a plain stored value that callers may reassign.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_HOT_DEALS
}
