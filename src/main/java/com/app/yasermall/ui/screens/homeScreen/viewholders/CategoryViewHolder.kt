/*
 * Binds one category cell by showing its name and a rounded, center-cropped image, and handles
 * taps on the cell. A tap opens the category tab screen only when the network check passes. It
 * passes the category's path as the id, along with its name and child flag. Otherwise it posts a
 * network event on the default EventBus, for whichever subscriber handles the offline case.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.databinding.CategoryCellBinding
import com.app.yasermall.ui.screens.category.CategoryTabActivity
import com.app.yasermall.ui.screens.category.data.model.Category
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.utils.Utils
import com.app.yasermall.utils.eventbus.NetwrokEventBus
import com.app.yasermall.utils.loadCenterCropRoundedImage
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder
import org.greenrobot.eventbus.EventBus

class CategoryViewHolder(private val binding: CategoryCellBinding, private val actionCallback: CategoryActions?) :
    BaseBindingViewHolder<Category>(binding, actionCallback) {
    override fun onBind(listItem: Category) {
        binding.categoryTV.text = listItem.name
        binding.categoryIV.loadCenterCropRoundedImage(listItem.image)

        // The listener is reset on every bind, so a tap uses the item currently bound to this
        // recycled cell.
        binding.categoryLayout.setOnClickListener {
            if (Utils.isNetworkConnected(context))
                CategoryTabActivity.startCategoryTabActivity(
                    context = context,
                    categoryId = listItem.path,
                    categoryName = listItem.name,
                    hasSubCategory = listItem.childStatus
                )
            else EventBus.getDefault().post(NetwrokEventBus())
        }


        // Applies pending data-binding changes right away instead of on the next frame, so a
        // recycled cell does not briefly show old values.
        binding.executePendingBindings()
    }
}
