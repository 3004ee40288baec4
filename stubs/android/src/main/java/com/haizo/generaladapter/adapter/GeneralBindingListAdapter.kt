// Stand-in for the generaladapter library: a small working replacement written from the app's calls.
package com.haizo.generaladapter.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder
import java.lang.reflect.Constructor

/**
 * One adapter for every row kind: each item's [ListItemType] names the layout to inflate with data
 * binding and the view holder class, which is built reflectively from (binding, actionCallback,
 * extra params...). Constructors are matched by parameter type; a single array extra is spread
 * into its elements and extras past the constructor's parameters are ignored. Rows inflate from
 * their parent's context, so the context argument is not kept.
 */
class GeneralBindingListAdapter(
    context: Context?,
    private val actionCallback: BaseActionCallback?
) : RecyclerView.Adapter<BaseBindingViewHolder<*>>() {

    private var items: List<ListItem?> = emptyList()
    private val viewTypes = ArrayList<ListItemType>()
    private var itemWidth: Int? = null
    private var loadMoreListener: ((page: Int) -> Unit)? = null
    private var pageSize = 10
    private var threshold = 0

    /** Values passed to each new view holder after its binding and callback. */
    var extraParams: Array<out Any?>? = null

    // A different JVM name keeps it apart from the extraParams setter.
    @JvmName("putExtraParams")
    fun setExtraParams(vararg params: Any?) {
        extraParams = params
    }

    /** Shows the given list; the adapter keeps the list itself, so later notify calls see edits. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<ListItem?>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Calls the listener with the next page number when a row [threshold] rows before the end is
     * bound and the list holds whole pages of [pageSize]; a null listener or enabled = false
     * turns it off.
     */
    fun setupLoadMore(
        listener: ((page: Int) -> Unit)?,
        enabled: Boolean = true,
        pageSize: Int = 10,
        threshold: Int = 0
    ) {
        loadMoreListener = if (enabled) listener else null
        this.pageSize = pageSize
        this.threshold = threshold
    }

    /** Sizes every row so that [itemsCount] rows fit across the screen width. */
    fun setItemsToFitInScreen(context: Context, itemsCount: Float) {
        itemWidth = (context.resources.displayMetrics.widthPixels / itemsCount).toInt()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = checkNotNull(items[position]?.listItemType) { "No listItemType for row $position" }
        val index = viewTypes.indexOf(type)
        if (index >= 0) return index
        viewTypes.add(type)
        return viewTypes.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        val type = viewTypes[viewType]
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), type.layoutResId, parent, false
        )
        itemWidth?.let { width ->
            binding.root.layoutParams = binding.root.layoutParams?.apply { this.width = width }
                ?: RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val extras = extraParams.let { if (it?.size == 1 && it[0] is Array<*>) it[0] as Array<*> else it }
        val args = listOf(binding, actionCallback) + (extras?.toList() ?: emptyList())
        for (constructor in type.viewHolderClass.constructors.sortedByDescending { it.parameterCount }) {
            convert(constructor, args)?.let { return constructor.newInstance(*it) as BaseBindingViewHolder<*> }
        }
        throw IllegalStateException(
            "No constructor of ${type.viewHolderClass.name} fits (binding, callback, extras) for ${type.name}"
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        val item = items[position] as ListItem
        (holder as BaseBindingViewHolder<ListItem>).listItem = item
        holder.onBind(item)
        if (position == itemCount - 1 - threshold && itemCount % pageSize == 0) {
            loadMoreListener?.invoke(itemCount / pageSize + 1)
        }
    }

    /** The arguments for [constructor] from the front of [args], or null when they don't fit. */
    private fun convert(constructor: Constructor<*>, args: List<Any?>): Array<Any?>? {
        val types = constructor.parameterTypes
        if (constructor.isSynthetic || types.size < 2 || types.size > args.size) return null
        val converted = arrayOfNulls<Any?>(types.size)
        for ((i, type) in types.withIndex()) {
            val arg = args[i]
            converted[i] = when {
                !type.isPrimitive -> if (arg == null || type.isInstance(arg)) arg else return null
                type == Boolean::class.javaPrimitiveType -> arg as? Boolean ?: return null
                arg !is Number -> return null
                type == Int::class.javaPrimitiveType -> arg.toInt()
                type == Long::class.javaPrimitiveType -> arg.toLong()
                type == Float::class.javaPrimitiveType -> arg.toFloat()
                type == Double::class.javaPrimitiveType -> arg.toDouble()
                else -> return null
            }
        }
        return converted
    }
}
