/*
 * Renders one product option as a title above a horizontal list of choice chips. If a chosen chip
 * has a related option, a second row of chips is built by hand beneath the list. The holder passes
 * itself to the list adapter as the action callback, so chip taps come back into selectMainRadio,
 * which flips the selection flags and rebinds the list. A rebound chip that is selected and
 * related then calls mainItemSelected, which fills the secondary row. Picks in either row reach
 * the outer callback through changePrice.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.yasermall.R
import com.app.yasermall.databinding.MainRadioOptionLayoutBinding
import com.app.yasermall.ui.screens.bottomSheetScreens.data.listeners.OptionActions
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOption
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductOptionValue
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

/**
 * When showChangeBtn is true, the option is shown read-only with grey text. The flag is also
 * handed to the adapter once, in init.
 */
class MainRadioOptionViewHolder(
    private val binding: MainRadioOptionLayoutBinding,
    private val actionCallback: OptionActions?,
    var showChangeBtn: Boolean = false,
) :
    BaseBindingViewHolder<ProductOption>(
        binding, actionCallback
    ), OptionActions {


    /**
     * These hold the item last passed to onBind, so later callbacks can read it and change its
     * values in place.
     */
    var productOption: ProductOption? = null
    var productOptionValue: ArrayList<ProductOptionValue>? = null
    /**
     * Passing this as the callback routes the chip holders' selectMainRadio and mainItemSelected
     * calls back to this holder.
     */
    private val adapterBinding by lazy {
        GeneralBindingListAdapter(
            context,
            this
        )
    }

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@MainRadioOptionViewHolder.context, LinearLayoutManager.HORIZONTAL, false)

            // Adds spacing around each chip in the horizontal list.
            addItemDecoration(
                ItemPaddingDecoration(20, 20, 16, 16, 0, 16, null)
            )
            adapter = adapterBinding
            // Runs from init, so the adapter gets the constructor's showChangeBtn value. Changing
            // the field later does not reach the adapter.
            adapterBinding.setExtraParams(showChangeBtn)
        }
    }

    override fun onBind(listItem: ProductOption) {
        productOption = listItem
        productOptionValue = listItem.productOptionValue
        binding.titleOptionLayout.titleOptionTV.text = listItem.name
        // Rebinding the chips lets a chip that is already selected and related call
        // mainItemSelected, which fills the secondary row.
        adapterBinding.updateList(productOptionValue)
        isItemHasExtraCharge()

        if (showChangeBtn) {
            binding.titleOptionLayout.titleOptionTV.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gray_10
                )
            )
        }

    }


    /**
     * The tapped chip is toggled and every other chip is cleared. For example, with A selected and
     * B not: tapping A leaves both unselected, and tapping B leaves only B selected.
     */
    override fun selectMainRadio(listItem: ProductOptionValue) {
        productOptionValue!!.forEach {
            if (listItem.id == it.id) {
                it.isSelected = !listItem.isSelected!!
            } else {
                it.isSelected = false
            }
        }
        // A full refresh rebinds every chip, so each chip's styling matches its new flag.
        adapterBinding.notifyDataSetChanged()


        productOption?.let {
            actionCallback!!.changePrice(it, listItem)
        }
        // A related chip that is now selected keeps the secondary row, which the rebind above
        // fills. A deselected related chip, or any unrelated chip, hides the row.
        if (listItem.relatedOption!!) {
            if (!listItem.isSelected!!) binding.secondaryOptionLayout.visibility = View.GONE
        } else {
            binding.secondaryOptionLayout.visibility = View.GONE
        }


        // The note shows the tapped chip's price whenever that price is non-zero, whichever way
        // the chip was toggled.
        if (listItem.price != 0.0) {
            binding.titleOptionLayout.hintNoteTV.isVisible = true
            binding.titleOptionLayout.hintNoteTV.text = context.getString(
                R.string.jd_extra_charge_key, listItem.price.toString()
            )
        } else {
            binding.titleOptionLayout.hintNoteTV.isVisible = false
        }
    }

    /**
     * Called from a chip holder during binding. The first entry of the value's optionValue list
     * becomes the secondary option, and its values become the secondary chips.
     */
    override fun mainItemSelected(listItem: ProductOptionValue) {
        super.mainItemSelected(listItem)

        binding.secondaryOptionLayout.visibility = View.VISIBLE
        binding.titleSecondaryOptionLayout.titleOptionTV.text = listItem.name

        if (showChangeBtn) {
            binding.titleSecondaryOptionLayout.titleOptionTV.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gray_10
                )
            )
        }

        showSecondaryData(
            listItem.optionValue!![0],
            listItem.optionValue!![0].productOptionValue!!,
            binding.secondaryOptionLV
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showSecondaryData(
        productOption: ProductOption,
        productOptionValue: ArrayList<ProductOptionValue>,
        secondaryOptionLV: LinearLayout
    ) {
        // The row is cleared and rebuilt in full on every call, so its views always match the
        // selection flags.
        secondaryOptionLV.removeAllViews()
        for (i in productOptionValue.indices) {
            val inflater =
                LayoutInflater.from(context)
            val currentLayout =
                inflater.inflate(R.layout.radio_option_layout, secondaryOptionLV, false)
                        as LinearLayout


            val radioTV =
                currentLayout.findViewById<AppCompatTextView>(R.id.radioTV)
            // Each secondary chip is a 60dp square with a 20dp margin on each side.
            val height: Int = UiUtils.dpToPx(context, 60)
            val width: Int = UiUtils.dpToPx(context, 60)
            val layoutParams = LinearLayout.LayoutParams(width, height)
            layoutParams.setMarginEnd(UiUtils.dpToPx(context, 20))
            layoutParams.setMarginStart(UiUtils.dpToPx(context, 20))
            radioTV.text = productOptionValue[i].name
            changeLayout(currentLayout, radioTV, productOptionValue[i].isSelected!!)
            // A click toggles this value, clears its siblings, redraws the row through recursion
            // and reports the price for the secondary option.
            currentLayout.setOnClickListener {
                productOptionValue.forEach {
                    if (productOptionValue[i].id == it.id)
                        it.isSelected = !productOptionValue[i].isSelected!!
                    else
                        it.isSelected = false
                }
                showSecondaryData(productOption, productOptionValue, secondaryOptionLV)
                actionCallback!!.changePrice(
                    productOption,
                    productOptionValue[i]
                )
            }

            secondaryOptionLV.addView(currentLayout, layoutParams)
        }
    }

    /**
     * A selected chip gets the selected shape, or its disabled variant in read-only mode, with
     * white text. An unselected chip gets the plain shape with grey or dark text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeLayout(
        currentLayout: LinearLayout, radioTV: AppCompatTextView, isSelected: Boolean
    ) {

        if (isSelected) {
            currentLayout.background =
                TintUtils.getDrawable(
                    context,
                    if (showChangeBtn) R.drawable.options_radio_disabled_selected_shape else R.drawable.options_radio_selected_shape
                )

            radioTV.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
        } else {
            currentLayout.background = TintUtils.getDrawable(
                context, R.drawable.options_radio_shape
            )

            radioTV.setTextColor(
                ContextCompat.getColor(
                    context, if (showChangeBtn) R.color.gray_10 else R.color.light_black_color
                )
            )
        }
    }


    /**
     * Shows a general extra-charge note when any value of the base class's listItem has a non-zero
     * price. Otherwise the note is hidden.
     */
    private fun isItemHasExtraCharge() {
        val dataHaveExtraCharge = listItem.productOptionValue!!.any { it.price != 0.0 }
        if (dataHaveExtraCharge) {
            binding.titleOptionLayout.hintNoteTV.isVisible = true
            binding.titleOptionLayout.hintNoteTV.text = context.getString(R.string.extra_charge_key)

        } else
            binding.titleOptionLayout.hintNoteTV.isVisible = false
    }
}
