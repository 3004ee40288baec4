/*
 * Wraps the top category list as one list entry tagged ITEM_TOP_CATEGORIES; unlike the banner
 * sections, it holds no fragment.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import com.app.yasermall.ui.screens.category.data.model.Category
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class CategorySection(
    var list: ArrayList<Category>
) : ListItem {
    override var listItemType: ListItemType? = ListItemTypes.ITEM_TOP_CATEGORIES
}
