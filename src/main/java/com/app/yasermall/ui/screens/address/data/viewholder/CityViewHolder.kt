/*
 * Inflates its own city row from R.layout.city_cell_layout and shows the city name; tapping the
 * name hands that City to CityAction.dismissPopup.
 */
package com.app.yasermall.ui.screens.address.data.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.app.yasermall.R
import com.app.yasermall.databinding.CityCellLayoutBinding
import com.app.yasermall.ui.base.BaseRecyclerViewHolder
import com.app.yasermall.ui.screens.address.data.CityAction
import com.app.yasermall.ui.screens.address.data.model.City

class CityViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    var cityAction: CityAction
) :
    BaseRecyclerViewHolder<City, CityCellLayoutBinding>(
        DataBindingUtil.inflate(
            inflater,
            R.layout.city_cell_layout,
            parent,
            false
        )
    ) {
    override fun onBind(item: City) {
        binding.cityTV.text = item.name
        binding.cityTV.setOnClickListener { cityAction.dismissPopup(item) }
    }
}
