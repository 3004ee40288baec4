/*
 * Callback contract for clicks in the search lists.
 */
package com.app.yasermall.ui.screens.search.data.listeners

import android.view.View
import com.haizo.generaladapter.interfaces.BackwardActionCallback
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.model.ListItem

interface SearchActions : BaseActionCallback {
  /**
   * Has an empty default body, so implementers only have to supply onClickOnHistoryItem.
   */
  fun archiveSuggestedProduct(productName: String) {}
  fun onClickOnHistoryItem(historyText:String)
  /**
   * Only forwards to the BaseActionCallback default, with every argument unchanged.
   */
  override fun onItemClicked(view: View, listItem: ListItem, position: Int, bwCallback: BackwardActionCallback) {
    super.onItemClicked(view, listItem, position, bwCallback)
  }
}
