/*
 * Holds the search-history response, whose keyword strings setKeywords1 turns into Keyword list
 * items.
 */
package com.app.yasermall.ui.screens.search.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

data class SearchHistoryResult(
  var keyword: ArrayList<String>? = null
) {


  /**
   * Starts empty and stays empty until setKeywords1 runs.
   */
  var keywords: ArrayList<Keyword> = ArrayList()

  // Wraps every non-empty history keyword as a list item
  fun setKeywords1() {
    // keyword must be set before this call, because the !! throws if it is null.
    for (k in keyword!!){
      // Empty strings are dropped, so ["shoes", "", "bag"] yields two Keyword items.
      if (k.length>0){
        keywords.add(Keyword(k))
      }
    }

  }

  class Keyword(var keywordText: String) : ListItem {
    override var listItemType: ListItemType? = ListItemTypes.ITEM_SEARCH_HISTORY
  }
}
