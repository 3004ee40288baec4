/*
 * Binds a product option into a checkbox row: the title shows the option name, and showChangeBtn
 * chooses between a grayed, disabled row and an active checkbox whose toggles send the option's
 * first value to changePrice.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder

import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.CheckboxOptionLayoutBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class CheckBoxViewHolder(
    private val binding: CheckboxOptionLayoutBinding,
    private val actionCallback: OptionActions?,
    var showChangeBtn: Boolean
) : BaseBindingViewHolder<ProductOption>(
    binding,
    actionCallback
) {
    override fun onBind(listItem: ProductOption) {

        binding.titleOptionLayout.titleOptionTV.text = listItem.name

        // When true, the root and checkbox are disabled and the hint and title turn gray_10.
        if(showChangeBtn){
            binding.root.isEnabled = false
            binding.checkBox.isEnabled = false
            binding.hintOptionLayout.hintOptionTV.setTextColor(ContextCompat.getColor(context,
                R.color.gray_10))
            binding.titleOptionLayout.titleOptionTV.setTextColor(ContextCompat.getColor(context,
                R.color.gray_10))
        }else {
            // Fires on check and uncheck alike. A null or empty value list reports nothing;
            // otherwise only element 0 is passed, so actionCallback must be non-null here.
            binding.checkBox.setOnCheckedChangeListener { _, _ ->
                if (listItem.productOptionValue!=null && listItem.productOptionValue!!.isNotEmpty()) {
                    listItem.productOptionValue?.get(0)
                        ?.let { actionCallback!!.changePrice(listItem,it) }
                }
            }
        }
    }
}
