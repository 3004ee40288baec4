/*
 * Shows one product option as a row with minus and plus buttons. The buttons step either a numeric
 * weight between its min and max by a fixed step, or a position through the option's list of
 * values. onBind first resets the selection with setSelectValue and then calls handleView, which
 * reads that selection to pick the button icons, the shown value and the click listeners. Each
 * click changes selectedValue or selectedPos, calls handleView again and reports the choice
 * through actionCallback.changePrice. When showChangeBtn is set and the option has no weight, the
 * row is greyed out and its controls are disabled after handleView has drawn it.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder

import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.SelectOptionLayoutBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.homeScreen.data.model.Weight
import com.app.yasermall.utils.TintUtils
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class SelectOptionViewHolder(
    private val binding: SelectOptionLayoutBinding,
    private val actionCallback: OptionActions?,
    var showChangeBtn: Boolean
) :
    BaseBindingViewHolder<ProductOption>(binding, actionCallback) {

    /**
     * Index into productOptionValue for value-list options. setSelectValue sets it back to 0 on
     * each bind that has values.
     */
    private var selectedPos = 0

    /**
     * Current weight for weight options. Only setSelectValue assigns it on bind, and only when the
     * option has a weight.
     */
    private var selectedValue: Double? = null

    override fun onBind(listItem: ProductOption) {
        binding.titleOptionLayout.titleOptionTV.text = listItem.name
        setSelectValue()
        handleView()

        // This runs after handleView, so it overrides the icons and listeners that handleView set
        // for a value-list option.
        if (showChangeBtn && listItem.weight == null) {
            binding.titleOptionLayout.titleOptionTV
                .setTextColor(ContextCompat.getColor(context, R.color.gray_10))
            binding.valueTV.isEnabled = false
            binding.plusIB.isEnabled = false
            binding.minusIB.isEnabled = false
            binding.valueTV
                .setTextColor(ContextCompat.getColor(context, R.color.gray_10))
            binding.plusIB.background =
                TintUtils.getDrawable(context, R.drawable.ic_plus)
        }
    }

    private fun handleView() {
        // The minus icon is inactive at min or with no value. For example, with min 1.0 and value
        // 1.0 it shows ic_minus.
        if (listItem.weight != null) {
            // Weight-based option: step the numeric value between min and max
            binding.minusIB
                .setBackground(
                    TintUtils.getDrawable(
                        context,
                        if (selectedValue == null || selectedValue == listItem.weight!!.min)
                            R.drawable.ic_minus
                        else R.drawable.ic_minus_active
                    )
                )
            binding.plusIB
                .setBackground(
                    TintUtils.getDrawable(
                        context,
                        if (selectedValue != listItem.weight!!.max)
                            R.drawable.ic_plus_active
                        else R.drawable.ic_plus
                    )
                )
            // Double.toString is used here, so 2.0 shows as "2.0".
            binding.valueTV.text = selectedValue.toString()
            // The listeners are set again on each redraw, and each click reads the current
            // listItem.weight.
            binding.minusIB.setOnClickListener { minusData(listItem.weight!!) }
            binding.plusIB.setOnClickListener { plusData(listItem.weight!!) }
        } else {
            // Value-list option: step through the option values by position
            if (!listItem.productOptionValue.isNullOrEmpty()) {
                binding.minusIB
                    .setBackground(
                        TintUtils.getDrawable(
                            context,
                            if (selectedPos == 0) R.drawable.ic_minus
                            else R.drawable.ic_minus_active
                        )
                    )
                binding.plusIB
                    .setBackground(
                        TintUtils.getDrawable(
                            context,
                            if (selectedPos == listItem.productOptionValue?.size?.minus(1)) R.drawable.ic_plus
                            else R.drawable.ic_plus_active
                        )
                    )

                binding.valueTV.text = listItem.productOptionValue?.get(selectedPos)?.name

                // This runs on every handleView call, both on bind and after each minus or plus
                // click, and sends the value at the current position.
                listItem.productOptionValue?.get(selectedPos)?.let {
                    actionCallback?.sendMinWeight(listItem, it)
                }

                binding.minusIB.setOnClickListener { minusData() }
                binding.plusIB.setOnClickListener { plusData() }
            }
        }
    }

    private fun setSelectValue() {
        if (listItem.weight != null) {
            // Falls back to min when no value is stored. For example, value null with min 1.0
            // gives 1.0.
            selectedValue = listItem.weight!!.value ?: listItem.weight!!.min
        } else {
            if (!listItem.productOptionValue.isNullOrEmpty()) {
                selectedPos = 0
            }
        }
    }

    private fun minusData(weight: Weight) {
        // No step down at or below min. For example, with min 1.0 and value 1.0 it returns
        // unchanged.
        if (selectedValue == null || (weight.min != null && selectedValue!! <= weight.min!!))
            return
        else {
            // Starts from the displayed text, not from selectedValue, then clamps to min. For
            // example, 1.2 minus a step of 0.5 gives 0.7, which becomes 1.0 when min is 1.0.
            selectedValue = binding.valueTV.text.toString().toDouble() - weight.step!!
            weight.min?.let { selectedValue = maxOf(selectedValue!!, it) }
            handleView()
            // A price change is reported only when weightInOptions is present. The new value is
            // redrawn either way.
            weight.weightInOptions?.let {
                actionCallback!!.changePrice(listItem, selectedValue!!, it)
            }
        }
    }

    private fun plusData(weight: Weight) {
        // A step that overshoots max is capped at max. For example, 2.8 plus 0.5 gives 3.0
        // when max is 3.0.
        if (selectedValue != null && selectedValue!! < weight.max!!) {
            selectedValue = minOf(binding.valueTV.text.toString().toDouble() + weight.step!!, weight.max!!)
            handleView()
            weight.weightInOptions?.let {
                actionCallback!!.changePrice(listItem, selectedValue!!, it)
            }
        }
    }

    /**
     * handleView runs even at position 0, so a click there still redraws and calls sendMinWeight
     * again.
     */
    private fun minusData() {
        if (selectedPos != 0) {
            selectedPos -= 1
            // changePrice gets the newly selected value object and true, unlike the weight path,
            // which passes a number.
            actionCallback!!.changePrice(listItem, listItem.productOptionValue!![selectedPos], true)
        }
        handleView()

    }

    private fun plusData() {
        // Stops at the last index. For example, with 3 values, plus does nothing once selectedPos
        // is 2.
        if (selectedPos != listItem.productOptionValue?.size?.minus(1)) {
            selectedPos += 1
            actionCallback!!.changePrice(listItem, listItem.productOptionValue!![selectedPos], true)
        }
        handleView()
    }


}
