/*
 * Shows the available product sort options as a radio list in a bottom sheet and broadcasts the
 * one the user picks. show builds the sheet through newInstance, which stores the option list and
 * the current selection in the fragment arguments. onViewCreated reads them back and then calls
 * setupViews and createRadioButton. Each radio button keeps its list index in its tag. When the
 * checked button changes, that index leads back to the ProductSort, which is posted as a
 * SortEventBus on the default EventBus before the sheet dismisses itself.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.app.yasermall.R
import com.app.yasermall.databinding.SortDialogWindowBinding
import com.app.yasermall.ui.base.BaseBottomSheetFragment
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.product.data.model.ProductSort
import com.app.yasermall.utils.eventbus.SortEventBus
import org.greenrobot.eventbus.EventBus

/**
 * Class Shows sort order bottom sheet
 *
 */
class SortBottomSheet() : BaseBottomSheetFragment() {

    /**
     * Set from the arguments in onViewCreated, and read by index when building buttons and when
     * handling a check change.
     */
    private var productSorts: ArrayList<ProductSort>? = null
    /**
     * The sort that was active when the sheet opened; it decides which button starts checked.
     */
    private var selectedPro: ProductSort? = null
    private lateinit var binding: SortDialogWindowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SortDialogWindowBinding.inflate(createThemedInflater(inflater), container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Falls back to an empty list when newInstance stored a null list, which happens when
            // show is called with the default null list.
            productSorts =
                requireArguments().getParcelableArrayList(PRODUCT_SORT) ?: ArrayList()
            selectedPro = requireArguments().getParcelable(SELECTED_PRODUCT_SORT)
        }

        setupViews()
        createRadioButton()
    }

    /**
     * Setup the close click listener and the dialog title
     */
    private fun setupViews() {
        binding.headerLayout.bottomSheetClose.setOnClickListener { this.dismiss() }
        binding.headerLayout.dialogTitleTV.text = getString(R.string.sort_by_label)

    }

    /**
     * Create radio button of sort order
     */
    private fun createRadioButton() {
        val radioGroup: RadioGroup = binding.sortTypeRadioGroup
        for (i in productSorts!!.indices) {
            val radioButton: RadioButton = LayoutInflater.from(context)
                .inflate(
                    R.layout.sort_radio_button_layout,
                    radioGroup,
                    false
                ) as RadioButton
            radioButton.text = productSorts!![i].text
            // The id is offset from the index, so index 2 gets id 102. The listener finds the view
            // by this id and then reads the tag.
            radioButton.id = i + 100
            // The listener casts this tag back to Int to index productSorts.
            radioButton.tag = i
            // With no selection the first option is checked. Otherwise matching uses text, not
            // identity.
            if (selectedPro == null) {
                if (i == 0) radioButton.isChecked = true
            } else {
                if (productSorts!![i].text == selectedPro!!.text) {
                    radioButton.isChecked = true
                }
            }
            // Checked state is set before the listener is attached below, so the preselection
            // posts no event and does not dismiss.
            radioGroup.addView(radioButton)
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View>(checkedId) as RadioButton
            val sortProductEventBus = productSorts!![rb.tag as Int]
            EventBus.getDefault().post(SortEventBus(sortProductEventBus))
            dismiss()
        }
    }

    companion object {

        //sort product on dialog
        private const val PRODUCT_SORT = "sortProducts"
        private const val SELECTED_PRODUCT_SORT = "selectedSortProducts"
        private const val TAG = "SortBottomSheet"

        @JvmStatic
        fun show(
            context: Context, selectedPro: ProductSort?, productSorts: ArrayList<ProductSort>? = null
        ) {
            BaseFragment.showDialog(context, newInstance(selectedPro, productSorts), TAG)
        }

        private fun newInstance(
            selectedPro: ProductSort?, productSorts: ArrayList<ProductSort>? = null
        ): SortBottomSheet {
            val frag = SortBottomSheet()
            val b = Bundle()
            // The list and the selection are stored under the keys that onViewCreated reads.
            b.putParcelableArrayList(PRODUCT_SORT, productSorts)
            b.putParcelable(SELECTED_PRODUCT_SORT, selectedPro)
            frag.arguments = b
            return frag
        }

    }

}
