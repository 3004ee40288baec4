// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads every row by the given dp on each side. The first row's leading edge and the last row's
 * trailing edge may take their own dp (null keeps the side value); leading/trailing follow the
 * orientation, which null reads from the layout manager.
 */
class ItemPaddingDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val firstItemEdge: Int?,
    private val lastItemEdge: Int?,
    private val orientation: Int?
) : RecyclerView.ItemDecoration() {

    constructor(all: Int) : this(all, all, all, all, null, null, null)

    constructor(horizontal: Int, vertical: Int, edge: Int) :
            this(horizontal, vertical, horizontal, vertical, edge, edge, null)

    constructor(left: Int, top: Int, right: Int, bottom: Int) :
            this(left, top, right, bottom, null, null, null)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = parent.resources.displayMetrics.density
        fun px(dp: Int) = (dp * density).toInt()
        outRect.set(px(left), px(top), px(right), px(bottom))
        val horizontal = (orientation ?: (parent.layoutManager as? LinearLayoutManager)?.orientation) ==
                RecyclerView.HORIZONTAL
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) firstItemEdge?.let { if (horizontal) outRect.left = px(it) else outRect.top = px(it) }
        if (position == state.itemCount - 1) {
            lastItemEdge?.let { if (horizontal) outRect.right = px(it) else outRect.bottom = px(it) }
        }
    }
}
