/*
 * Base view holder built on a data-binding object: the binding's root becomes the item view, and
 * the binding plus that view's context are kept for the subclass's onBind.
 */
package com.app.yasermall.ui.base

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewHolder<T : Any?, V : ViewDataBinding>
/**
 * @param dataBinding   the inflated view to bind its data
 */
(dataBinding: V) : RecyclerView.ViewHolder(dataBinding.root) {
    val binding: V

    protected val context: Context

    abstract fun onBind(item: T)

    init {
        this.context = itemView.context
        this.binding = dataBinding
    }
}
