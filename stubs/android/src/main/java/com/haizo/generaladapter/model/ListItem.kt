// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.model

/**
 * A row of a [com.haizo.generaladapter.adapter.GeneralBindingListAdapter]; its type picks the
 * layout and view holder.
 */
interface ListItem {
    var listItemType: ListItemType?
}
