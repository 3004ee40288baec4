// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.interfaces

import android.view.View
import com.haizo.generaladapter.model.ListItem

/**
 * Base of the app's row callbacks; the click hook does nothing unless a callback overrides it.
 */
interface BaseActionCallback {
    fun onItemClicked(view: View, listItem: ListItem, position: Int, bwCallback: BackwardActionCallback) {}
}
