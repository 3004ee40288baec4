/*
 * Base RecyclerView adapter that keeps items in a nullable list and pairs each change with the
 * matching notify call, so only affected rows animate. Binding passes the non-null item for the
 * position to onBind, then runs pending data bindings at once. The insert helpers create the list
 * lazily, while updateItemsData replaces it with the caller's list. Positions come from indexOf,
 * which relies on the items' equals.
 */
package com.app.yasermall.ui.base

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

abstract class BaseRecyclerAdapter<T : Any, V : BaseRecyclerViewHolder<T, *>>(context: Context) : RecyclerView.Adapter<V>() {
    /**
     * Null until the first insert or updateItemsData; getItemCount treats null as empty.
     */
    var items: MutableList<T>? = null
        private set
    protected var recyclerView: RecyclerView? = null
        private set
    val context: Context
    protected val inflater: LayoutInflater


    override fun onBindViewHolder(holder: V, position: Int) {
        val item = getItem(position)
            ?: throw IllegalArgumentException("item in pos=$position must not be null in list=$items")
        onBind(holder, item)
        // Running pending bindings now keeps the row from being drawn with stale data until the
        // next frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    abstract fun onBind(holder: V, item: T)

    @JvmOverloads
    protected fun showHideItem(show: Boolean, item: T, keepLastPos: Boolean = false) {
        if (items == null) {
            items = ArrayList()
        }
        var index = indexOf(item)
        if (index != RecyclerView.NO_POSITION) {
            // removing the item
            items?.removeAt(index)
            // When the item returns to the same index, the removal is not announced, so the row
            // updates in place.
            if (!show || !keepLastPos) {
                notifyItemRemoved(index)
            }
        }
        if (show) {
            val notifyItemChanged: Boolean = keepLastPos && (index != RecyclerView.NO_POSITION)
            if (!notifyItemChanged) {
                index = itemCount
            }
            items?.add(index, item)
            if (notifyItemChanged) {
                notifyItemChanged(index)
            } else {
                notifyItemInserted(index)
            }
        }
    }

    @JvmOverloads
    protected fun showItemInPos(show: Boolean, pos: Int, item: T, fallbackToLastItem: Boolean = true) {
        var pos = pos
        if (items == null) {
            items = java.util.ArrayList()
        }
        var index: Int = indexOf(item)
        if (index != RecyclerView.NO_POSITION) {
            // removing the item
            items!!.removeAt(index)
            if (!show || pos != index) {
                notifyItemRemoved(index)
            }
        }
        if (show) {
            if (fallbackToLastItem && pos > itemCount) {
                pos = itemCount
            }
            items!!.add(pos, item)
            // A pos equal to the old index counts as a change. index is -1 when the item was
            // absent, so a new item is always an insert.
            if (pos == index) {
                notifyItemChanged(pos)
            } else {
                notifyItemInserted(pos)
            }
        }
    }

    //region setters and getters only

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun <T : RecyclerView.ViewHolder?> findViewHolder(pos: Int): T? {
        // Null when the adapter is not attached or the position has no laid-out holder.
        return recyclerView?.findViewHolderForAdapterPosition(pos) as? T
    }

    fun getItem(pos: Int): T? {
        // Out-of-range positions give null, which onBindViewHolder turns into an exception.
        return if (pos >= 0 && pos < itemCount) items?.get(pos) else null
    }

    val isEmptyData: Boolean
        get() = itemCount == 0

    fun addItemsData(updated: Collection<T>) {
        addItemsData(updated, itemCount)
    }

    fun addItemsData(updated: Collection<T>, atPos: Int) {
        // An empty collection changes nothing. An out-of-range atPos, e.g. -1 or 10 in a 6-item
        // list, appends at 6.
        if (updated.isNotEmpty()) {
            if (items == null) {
                items = ArrayList()
            }
            var pos = atPos
            if (pos < 0 || pos > itemCount) {
                pos = itemCount
            }
            items!!.addAll(pos, updated)
            notifyItemRangeInserted(pos, updated.size)
        }
    }

    fun deleteItemData(item: T): Boolean {
        val position = indexOf(item)
        if (position != RecyclerView.NO_POSITION) {
            items!!.removeAt(position)
            notifyItemRemoved(position)
            return true
        }
        return false
    }

    fun deleteItemsData(fromPos: Int, toPos: Int): Boolean {
        // Removes the half-open range fromPos until toPos, e.g. 2 to 5 removes three items; a
        // range past the end throws from subList.
        val count = toPos - fromPos
        if (count > 0) {
            if (items.isNullOrEmpty()) return false
            items!!.subList(fromPos, toPos).clear()
            notifyItemRangeRemoved(fromPos, count)
            return true
        }
        return false
    }

    fun updateItemData(item: T, justNotify: Boolean) {
        val index = indexOf(item)
        if (index != RecyclerView.NO_POSITION) {
            // With justNotify, the stored object is kept and only the row is rebound; an item not
            // found by equals is ignored either way.
            if (!justNotify) items?.set(index, item)
            notifyItemChanged(index)
        }
    }


    fun updateItemsData(data: MutableList<T>?) {
        // The list is used as given, and notifyDataSetChanged redraws everything without item
        // animations.
        items = data
        notifyDataSetChanged()
    }

    fun indexOf(item: T): Int {
        // -1 when the list is null or has no equal item, matching RecyclerView.NO_POSITION.
        return items?.indexOf(item) ?: -1
    } //endregion

    companion object {
        const val FOOTER_PROGRESS_VIEW_TYPE = -100000
        const val FALLBACK_VIEW_TYPE = -100001
    }

    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }
}
