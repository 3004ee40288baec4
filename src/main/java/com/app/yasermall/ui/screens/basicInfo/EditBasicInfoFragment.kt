/*
 * Edits the signed-in user's basic details. A BasicInfo record is read from the fragment arguments
 * and its values are put into editable rows. The date of birth can only be picked through a
 * DatePicker dialog. On save, the field texts are copied back into that record and sent through
 * BasicInfoViewModel. On success the hosting activity finishes and an EditDataEventBus is posted.
 * The binding is created in onCreateView and every later step dereferences it with !!, so
 * onCreateView must run first, and basicInfo must be read before initView fills the rows.
 */
package com.app.yasermall.ui.screens.basicInfo

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.DateOfBirthDialogBinding
import com.app.yasermall.databinding.FragmentBasicInfoBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.EditDataEventBus
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModel
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModelFactory
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class EditBasicInfoFragment : BaseFragment() {

    private lateinit var basicInfoViewModel: BasicInfoViewModel
    /**
     * Assigned in onCreateView; every later access uses !!, so touching it before the view exists
     * throws.
     */
    private var binding: FragmentBasicInfoBinding? = null
    private val dialogManager by lazy { DialogManager(requireContext()) }
    /**
     * The record being edited; the date dialog and the save action write their values straight
     * into this instance.
     */
    private var basicInfo: BasicInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // With no arguments basicInfo stays null and the rows are filled with empty text;
        // arguments without the "basicInfo" key make the !! throw.
        arguments?.let {
            basicInfo = it.getParcelable<BasicInfo>("basicInfo")!!
        }
        // The view model is only used by the save click, which cannot fire before onViewCreated
        // returns, so wiring the views before obtaining it is harmless.
        initView()
        basicInfoViewModel = getViewModel(BasicInfoViewModel::class.java,
                                          BasicInfoViewModelFactory())
    }

    private fun setupToolbar() {
        // Needed so the toolbar's home arrow is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
                context = requireContext(),
                toolbar = binding!!.customToolbar.toolbar,
                navigationIconResId = R.drawable.ic_back,
                titleEnabled = false,
                isDisplayHomeAsUpEnabled = true,
        )
        // The title goes into the custom TextView because the toolbar's own title is turned off
        // above.
        binding!!.customToolbar.titleTV.text = getString(R.string.basic_information_label)
        binding!!.customToolbar.editTV.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBasicInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun initView() {
        binding!!.firstNameLayout.basicInfoLabel.text = getString(R.string.first_name_label)
        binding!!.lastNameLayout.basicInfoLabel.text = getString(R.string.last_name_label)
        binding!!.phoneNumberLayout.basicInfoLabel.text = getString(R.string.phone_number_label)
        binding!!.emailLayout.basicInfoLabel.text = getString(R.string.email_label)
        binding!!.dateOfBirthLayout.basicInfoLabel.text = getString(R.string.date_of_birth_label)
        binding!!.saveBtn.visibility = View.VISIBLE
        showBasicInfo()
        binding!!.saveBtn.setOnClickListener {
            editMyAccount()
        }
    }

    /**
     * Only four rows are copied back; the phone row is hidden in showBasicInfo, so the phone value
     * in basicInfo is left as it came.
     */
    private fun editMyAccount() {
        basicInfo?.firstname = binding?.firstNameLayout!!.basicInfoTV.text.toString()
        basicInfo?.lastname = binding?.lastNameLayout!!.basicInfoTV.text.toString()
        basicInfo?.email = binding?.emailLayout!!.basicInfoTV.text.toString()
        basicInfo?.dateOfBirth = binding?.dateOfBirthLayout!!.basicInfoTV.text.toString()
        dialogManager.showProgressDialog()
        basicInfo?.let {
            // LOADING keeps the progress dialog up. SUCCESS with data closes the screen, and
            // SUCCESS without data shows resource.error. Any other status also dismisses the
            // dialog and shows resource.error.
            basicInfoViewModel.editMyAccount(it)?.observe(viewLifecycleOwner, Observer { resource ->
                if (resource != null) {
                    when (resource.status) {
                        Status.LOADING -> {
                            return@Observer
                        }
                        Status.SUCCESS -> {
                            dialogManager.dismissProgressDialog()
                            if (resource.data != null) {
                                //back
                                requireActivity().finish()
                                // finish() only schedules the activity's destruction, so this post
                                // still runs and lets subscribers reload the edited data.
                                EventBus.getDefault().post(EditDataEventBus())
                            } else {
                                SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
                            }
                        }
                        else -> {
                            dialogManager.dismissProgressDialog()
                            SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
                        }
                    }
                }
            })
        }
    }

    private fun showBasicInfo() {
        handleText(binding!!.firstNameLayout.basicInfoTV, basicInfo?.firstname)
        handleText(binding!!.lastNameLayout.basicInfoTV, basicInfo?.lastname)
        binding!!.phoneNumberLayout.root.visibility = View.GONE
        handleText(binding!!.emailLayout.basicInfoTV, basicInfo?.email)
        handleText(binding!!.dateOfBirthLayout.basicInfoTV, basicInfo?.dateOfBirth)
        //block edittext and display birth day dialog
        binding!!.dateOfBirthLayout.basicInfoTV.isFocusable = false
        // Not focusable, so a tap opens no keyboard; clickable, so the tap reaches the listener
        // that opens the date dialog.
        binding!!.dateOfBirthLayout.basicInfoTV.isClickable = true
        onClickOnDate()
    }

    private fun handleText(basicInfoTV: AppCompatEditText, basicInfo: String?) {
        // A null value leaves the field empty, since TextView treats null text as empty.
        basicInfoTV.setText(basicInfo)
    }

    private fun onClickOnDate() {
        binding!!.dateOfBirthLayout.basicInfoTV.setOnClickListener {
            showDatesDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // Guards a detached fragment, where requireActivity would throw.
        if (activity != null)
            requireActivity().onBackPressed()
    }

    /**
     * The dialog cannot be cancelled, so the OK button is its only exit. Each tap on the date row
     * inflates a new picker, starting at the stored birthday.
     */
    private fun showDatesDialog() {
        val context = UiUtils.getLightThemedContext(requireContext())
        val dateBinding = DataBindingUtil.inflate<DateOfBirthDialogBinding>(LayoutInflater.from(
                context), R.layout.date_of_birth_dialog, null, false)
        // The picker is bounded by the Utils limits, so a date outside them cannot be chosen.
        dateBinding.birthdayDB.maxDate = Utils.setMaxBirthday()
        dateBinding.birthdayDB.minDate = Utils.setMinBirthday()
        //set current birthday
        setBirthDay(dateBinding.birthdayDB, basicInfo!!.dateOfBirth)

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dateBinding.root)
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        // Stretches the dialog to full screen width while its height follows the picker layout.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT)
        dateBinding.okBtn.setOnClickListener {
            val birthday = getBirthday(dateBinding)
            binding!!.dateOfBirthLayout.basicInfoTV.setText(birthday)
            // Also stored in basicInfo, so reopening the dialog starts from the newly picked date
            // before anything is saved.
            basicInfo!!.dateOfBirth = birthday
            dialog.dismiss()
        }
    }

    /**
     * For example, a picker showing year 1990, month index 4 and day 7 yields "1990-05-07".
     */
    private fun getBirthday(dateBinding: DateOfBirthDialogBinding): String {
        val birthOfDate: String
        //date
        val year = dateBinding.birthdayDB.year
        val month = dateBinding.birthdayDB.month
        val day = dateBinding.birthdayDB.dayOfMonth
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // DatePicker months are zero-based, matching GregorianCalendar, so month passes through
        // unchanged. The calendar is built at local midnight of the picked day and formatted in
        // the same zone, so the picked date is printed in any zone.
        val calendar = GregorianCalendar(year, month, day)
        dateFormat.timeZone = calendar.timeZone
        birthOfDate = dateFormat.format((calendar).time)
        return birthOfDate
    }

    /**
     * A null or empty value leaves the picker on its default date. Otherwise the string is parsed
     * as yyyy-MM-dd: "1990-05-07" becomes updateDate(1990, 4, 7). Text that does not match this
     * pattern makes parse throw a ParseException.
     */
    private fun setBirthDay(datePicker: DatePicker, dateOfBirt: String?) {
        if (!TextUtils.isEmpty(dateOfBirt)) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val calendar: Calendar = GregorianCalendar()
            calendar.time = dateFormat.parse(dateOfBirt)
            datePicker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                                  calendar[Calendar.DAY_OF_MONTH])
        }
    }

    companion object {
        const val TAG = "EditBasicInfoFragment"

        /**
         * The "basicInfo" key must match the one read in onViewCreated, or the !! there throws.
         */
        fun newInstance(basicInfo: BasicInfo): EditBasicInfoFragment {
            val args = Bundle()
            args.putParcelable("basicInfo", basicInfo)
            val fragment = EditBasicInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
