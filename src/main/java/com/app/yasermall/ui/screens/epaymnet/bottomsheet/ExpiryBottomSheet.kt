/*
 * Bottom sheet list for picking a card's expiry month or year. show builds the sheet through
 * newInstance, which stores the option list, the current selection and the year flag in the
 * fragment arguments; onViewCreated reads them back, sets the title, marks the matching option and
 * fills the adapter. A pick is posted on EventBus as ExpiryDataEventBus and the sheet closes, so
 * the caller learns the choice by subscribing rather than through a return value.
 */
package com.app.yasermall.ui.screens.epaymnet.bottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.app.yasermall.R
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.cartscreen.bottomsheet.BaseListBottomSheet
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryData
import com.app.yasermall.ui.screens.epaymnet.data.model.ExpiryDataEventBus
import org.greenrobot.eventbus.EventBus

class ExpiryBottomSheet : BaseListBottomSheet() {

    private var expiryData: ArrayList<ExpiryData>? = null
    private var selectedExpiryDate: ExpiryData? = null
    private var isExpiryYear: Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, since the title, the selection marks and the list all use
        // the fields filled here.
        getExtras()
        updateTitleText()
        // Mark the option that matches the currently selected value
        expiryData?.forEach { expiryOption ->
            expiryOption.isSelected = selectedExpiryDate?.value == expiryOption.value
        }
        showExpiryData()
    }

    private fun getExtras() {
        expiryData = arguments?.let {
            // API 33 and later use the typed getter; older versions use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(EXPIRY_OPTION_KEY, ExpiryData::class.java)
            } else {
                it.getParcelableArrayList(EXPIRY_OPTION_KEY)
            }
        }
        selectedExpiryDate = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SELECTED_EXPIRY_DATE_OPTION_KEY, ExpiryData::class.java)
            } else {
                // The safe cast yields null instead of throwing if the stored object is not
                // ExpiryData.
                it.getParcelable(SELECTED_EXPIRY_DATE_OPTION_KEY) as? ExpiryData?
            }
        }
        // Stays null only when there are no arguments, which the title then treats as a month
        // picker.
        isExpiryYear = arguments?.getBoolean(IS_EXPIRY_YEAR_KEY, false)
    }

    override fun updateTitleText() {
        super.updateTitleText()
        binding.bottomSheetTitleTV.text = getString(
            if (isExpiryYear == true) R.string.select_expiry_year_label else R.string.select_expiry_month_label
        )
    }

    private fun showExpiryData() {
        adapter.updateList(expiryData)
    }

    override fun selectedExpiryData(expiryData: ExpiryData?) {
        super.selectedExpiryData(expiryData)
        // The choice, possibly null, goes to whatever is subscribed to ExpiryDataEventBus; the
        // sheet is dismissed after posting.
        EventBus.getDefault().post(ExpiryDataEventBus(expiryData))
        dismiss()
    }

    companion object {
        private const val TAG = "ExpiryBottomSheet"

        /**
         * These keys tie newInstance's writes to getExtras's reads; renaming one side breaks the
         * other.
         */
        private const val EXPIRY_OPTION_KEY = "ExpiryData"
        private const val SELECTED_EXPIRY_DATE_OPTION_KEY = "selectedExpiryDate"
        private const val IS_EXPIRY_YEAR_KEY = "isExpiryYear"

        @JvmStatic
        fun show(
            context: Context,
            expiryData: ArrayList<ExpiryData>?,
            isExpiryYear: Boolean = false,
            selectedExpiryDate: ExpiryData? = null
        ) {
            BaseFragment.showDialog(
                context, ExpiryBottomSheet.newInstance(expiryData, isExpiryYear, selectedExpiryDate), TAG
            )
        }

        private fun newInstance(
            expiryData: ArrayList<ExpiryData>?,
            isExpiryYear: Boolean = false,
            selectedExpiryDate: ExpiryData? = null
        ): ExpiryBottomSheet {
            val args = Bundle()
            val fragment = ExpiryBottomSheet()
            args.putParcelableArrayList(EXPIRY_OPTION_KEY, expiryData)
            args.putParcelable(SELECTED_EXPIRY_DATE_OPTION_KEY, selectedExpiryDate)
            args.putBoolean(IS_EXPIRY_YEAR_KEY, isExpiryYear)
            fragment.arguments = args
            return fragment

        }

    }

}
