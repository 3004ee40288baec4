// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.model

import androidx.annotation.LayoutRes
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

/**
 * Binds a view holder class to the layout it is inflated from; the name is for reading only.
 */
class ListItemType(
    val viewHolderClass: Class<out BaseBindingViewHolder<*>>,
    @param:LayoutRes val layoutResId: Int,
    val name: String
)
