/*
 * Holds a product option but binds nothing. onBind leaves the inflated fallback layout untouched,
 * so every item of this type shows the same static row.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import com.app.yasermall.databinding.ItemFallbackTypeLayoutBinding
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class FallbackViewHolder(private val binding:ItemFallbackTypeLayoutBinding, private val actionCallback: BaseActionCallback?): BaseBindingViewHolder<ProductOption>(binding, actionCallback){
    override fun onBind(listItem: ProductOption) {

    }
}
