/*
 * Shows AddressResponse items in a RecyclerView using data-bound address_cell_layout rows.
 * onCreateViewHolder inflates a new AddressCellLayoutBinding for every view type and wraps it in
 * an AddressViewHolder with the shared addressActionsCallback. Edit and delete actions from any
 * row therefore reach the same listener. onBind just hands each item to its holder.
 */
package com.app.yasermall.ui.screens.address.data.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.app.yasermall.R
import com.app.yasermall.databinding.AddressCellLayoutBinding
import com.app.yasermall.ui.base.BaseRecyclerAdapter
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.address.data.AddressActionsCallback
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.viewholder.AddressViewHolder

class AddressesAdapter(context: Context,var addressActionsCallback: AddressActionsCallback) :
    BaseRecyclerAdapter<AddressResponse, BaseRecyclerViewHolder<AddressResponse,*>>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<AddressResponse,*> {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return AddressViewHolder(addressActionsCallback,
            DataBindingUtil.inflate<AddressCellLayoutBinding>(inflater, R.layout.address_cell_layout, parent, false)
        )
    }


    override fun onBind(holder: BaseRecyclerViewHolder<AddressResponse, *>, item: AddressResponse) {
        holder.onBind(item)
    }

}
