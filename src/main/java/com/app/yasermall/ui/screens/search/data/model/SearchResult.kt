/*
 * Suggestion response whose search_data entries are list items typed ITEM_SEARCH.
 */
package com.app.yasermall.ui.screens.search.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class SearchResult{

  /**
   * Stays null when the response has no search_data, so readers must check it before use.
   */
  @SerializedName( "search_data") var searchData: ArrayList<Search>? = null

  class Search:ListItem {
    @SerializedName( "name") var name:String?= null
    @SerializedName( "product_id") var productId:String?= null

    /**
     * Fixed type, so every Search entry reports ITEM_SEARCH.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_SEARCH
  }

}
