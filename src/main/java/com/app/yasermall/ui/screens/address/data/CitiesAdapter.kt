/*
 * Lists City items in a RecyclerView, creating a CityViewHolder for every view type and letting
 * the holder bind its own item. The one cityAction is given to every holder, so any row can report
 * a chosen city back to the same owner.
 */
package com.app.yasermall.ui.screens.address.data

import android.content.Context
import android.view.ViewGroup

import com.app.yasermall.ui.base.BaseRecyclerAdapter
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.address.data.model.City
import com.app.yasermall.ui.screens.address.data.viewholder.CityViewHolder

class CitiesAdapter(context: Context,var cityAction: CityAction)
    : BaseRecyclerAdapter<City, BaseRecyclerViewHolder<City,*>>(context){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<City,*> {
        return CityViewHolder(inflater, parent,cityAction)
    }

    override fun onBind(holder: BaseRecyclerViewHolder<City, *>, item: City) {
        holder.onBind(item)
    }

}
