/*
 * Wraps the top banner list and its hosting fragment as one list entry tagged ITEM_BANNER.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import androidx.fragment.app.Fragment
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class BannerSection(
    var list: ArrayList<Banner>,
    val fragment: Fragment
) : ListItem {
    override var listItemType: ListItemType? = ListItemTypes.ITEM_BANNER
}
