/*
 * Shows a bottom sheet listing the date entries of a SlotsOption received through fragment
 * arguments, and posts the chosen TimeSlots on the default EventBus before closing. Callers go
 * through show, which packs the option into the arguments bundle. onViewCreated then reads it back
 * and fills the adapter.
 */
package com.app.yasermall.ui.screens.cartscreen.bottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.app.yasermall.R
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.cartscreen.data.model.DateTimeSlotsEventBus
import com.app.yasermall.ui.screens.cartscreen.data.model.SlotsOption
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlots
import org.greenrobot.eventbus.EventBus

class DateSlotsBottomSheet : BaseListBottomSheet() {

    private var slotsOption: SlotsOption?= null



    /**
     * getExtras must run before showDateSlots, because showDateSlots reads the slotsOption that
     * getExtras fills in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getExtras()

        showDateSlots()
    }

    private fun getExtras() {

        arguments?.let {

            // From API 33 the typed getParcelable is used. Older releases use the deprecated
            // untyped call with a safe cast, so a stored value of another type gives null instead
            // of throwing.
            slotsOption = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SLOTS_OPTION_KET,SlotsOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SLOTS_OPTION_KET) as? SlotsOption
            }

        }
    }



    override fun setupViews() {
        super.setupViews()

        binding.bottomSheetTitleTV.text = getString(R.string.select_date_label)


    }

    private fun showDateSlots() {

        // If slotsOption, its dateTime or its timeslots is null, null is passed to updateList.
        adapter.updateList(slotsOption?.dateTime?.timeslots)
    }

    override fun onDateSelect(timeSlots: TimeSlots) {
        super.onDateSelect(timeSlots)

        // Posts the picked date with a null time. The event is posted before dismiss is called.
        EventBus.getDefault().post(DateTimeSlotsEventBus(timeSlots,null,true))
        dismiss()
    }


    companion object {

        private const val TAG = "SlotsBottomSheet"
        private const val SLOTS_OPTION_KET = "SlotsOption"


        @JvmStatic
        fun show(context: Context, slotsOption: SlotsOption?){
            BaseFragment.showDialog(context, newInstance(slotsOption),TAG)
        }

        private fun newInstance(slotsOption: SlotsOption?): DateSlotsBottomSheet {
            val dateSlotsBottomSheet = DateSlotsBottomSheet()
            // A null slotsOption is still stored under the key, so getExtras later reads back
            // null.
            val arguments = bundleOf(
                SLOTS_OPTION_KET to slotsOption
            )
            dateSlotsBottomSheet.arguments = arguments
            return dateSlotsBottomSheet
        }
    }
}
