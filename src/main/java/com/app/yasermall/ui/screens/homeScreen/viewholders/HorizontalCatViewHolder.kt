/*
 * Builds the top-categories row. It sets a fixed title from resources and gives the section's
 * category list to the inherited horizontal adapter. Its view-all link posts an event asking to
 * switch to the categories tab rather than opening a screen itself.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.R
import com.app.yasermall.databinding.HorizontalRowLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.homeScreen.data.model.CategorySection
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeTabs
import com.app.yasermall.utils.eventbus.ViewAllEventBus
import org.greenrobot.eventbus.EventBus

class HorizontalCatViewHolder(
    private val viewDataBinding: HorizontalRowLayoutBinding,
    private val actionCallback: CategoryActions?, var homeViewModel: BaseViewModel,
    var baseFragment: BaseFragment
) :
    HorizontalBaseViewHolder<CategorySection>(viewDataBinding, actionCallback, homeViewModel, baseFragment) {

    override fun onBind(listItem: CategorySection) {

        viewDataBinding.titleLabelTV.text = context.getString(R.string.top_categories_label)

        adapterBinding.updateList(listItem.list)

        viewDataBinding.viewAllTV.setOnClickListener {
            // The event takes effect only if some component is registered on the default bus to
            // receive it.
            EventBus.getDefault().post(ViewAllEventBus(HomeTabs.CATEGORIES))
        }


    }
}
