/*
 * Shows a bottom sheet of the time slots held in the selectedTimeSlots of a SlotsOption received
 * through fragment arguments, or an empty-state message when there are none. Choosing a time posts
 * a DateTimeSlotsEventBus on the default EventBus with both the selected date entry and the chosen
 * TimeSlot, then closes the sheet. Callers use show, which places the option in the arguments.
 * onViewCreated reads it back with getExtras before showTimeSlots fills the list.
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
import com.app.yasermall.ui.screens.cartscreen.data.model.TimeSlot
import org.greenrobot.eventbus.EventBus

class TimeSlotsBottomSheet : BaseListBottomSheet() {

    private var slotsOption: SlotsOption?= null

   /**
    * Holds the slots chosen by showTimeSlots and stays null until that method runs.
    */
   private var slots: ArrayList<TimeSlot>?= null




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getExtras()

        showTimeSlots()
    }

    private fun getExtras() {

        arguments?.let {

            // API 33 and later use the typed lookup. Older releases fall back to the deprecated
            // call with a safe cast, which yields null on a type mismatch.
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

        binding.bottomSheetTitleTV.text = getString(R.string.select_time_label)


    }

    private fun showTimeSlots() {

        // A null anywhere in this chain leaves slots null.
        slots = slotsOption?.selectedTimeSlots?.slots

        // Null and empty lists both take the else branch. For example, a date with zero slots
        // hides the recycler and shows the no-time-slots message. A date with three slots hides
        // the empty layout and lists all three.
        if (!slots.isNullOrEmpty()) {
            binding.emptyTextLayout.root.visibility = View.GONE
            binding.baseRecyclerView.root.visibility = View.VISIBLE

            adapter.updateList(slots)

        } else {

            binding.baseRecyclerView.root.visibility = View.GONE

            binding.emptyTextLayout.root.visibility = View.VISIBLE
            binding.emptyTextLayout.emptyTextTV.text = getString(R.string.no_time_slots_available_label)
        }

    }

    override fun onTimeSelect(timeSlot: TimeSlot) {
        super.onTimeSelect(timeSlot)

        // Pairs the date entry from selectedTimeSlots, which may be null, with the tapped slot.
        EventBus.getDefault().post(
            DateTimeSlotsEventBus(
                slotsOption?.selectedTimeSlots, timeSlot
            )
        )

        dismiss()
    }


    companion object {

        private const val TAG = "TimeSlotsBottomSheet"
        private const val SLOTS_OPTION_KET = "SlotsOption"


        @JvmStatic
        fun show(context: Context, slotsOption: SlotsOption?){
            BaseFragment.showDialog(context, newInstance(slotsOption),TAG)
        }

        /**
         * A null slotsOption is still put into the bundle, so getExtras reads back null.
         */
        private fun newInstance(slotsOption: SlotsOption?): TimeSlotsBottomSheet {
            val dateSlotsBottomSheet = TimeSlotsBottomSheet()
            val arguments = bundleOf(
                SLOTS_OPTION_KET to slotsOption
            )
            dateSlotsBottomSheet.arguments = arguments
            return dateSlotsBottomSheet
        }
    }
}
