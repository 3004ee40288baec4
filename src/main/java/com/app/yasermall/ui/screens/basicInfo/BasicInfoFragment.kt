/*
 * Shows the details returned by getMyAccount as read-only fields and reloads them on demand.
 * onCreateView inflates the binding, and onViewCreated then sets up the toolbar and field labels,
 * obtains the BasicInfoViewModel and fetches the details if online. A successful fetch fills the
 * fields and caches the BasicInfo, which the toolbar's edit button hands to BasicInfoActivity in
 * edit mode. An EditDataEventBus event triggers the fetch again, and connectivity changes show or
 * dismiss a network snackbar.
 */
package com.app.yasermall.ui.screens.basicInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentBasicInfoBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.EditDataEventBus
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModel
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModelFactory
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicInfoFragment : BaseFragment() {
    private var binding: FragmentBasicInfoBinding? = null
    private lateinit var basicInfoViewModel: BasicInfoViewModel
    /**
     * Last successfully loaded details. It stays null until a fetch succeeds, so the edit button
     * does nothing before then.
     */
    private var basicInfo: BasicInfo? = null

    companion object {
        const val TAG = "BasicInfoFragment"

        fun newInstance(): BasicInfoFragment = BasicInfoFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initView()
        basicInfoViewModel = getViewModel(
            BasicInfoViewModel::class.java,
            BasicInfoViewModelFactory()
        )
        // When offline nothing is fetched here, and the fields stay empty until an
        // EditDataEventBus event arrives while connected.
        if (isConnected())
            getMyAccount()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )
        binding!!.customToolbar.titleTV.text = getString(R.string.basic_information_label)

        binding!!.customToolbar.editTV.setOnClickListener {
            if (basicInfo != null)
                BasicInfoActivity.startBasicInfoActivity(requireContext(), true, basicInfo!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBasicInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun initView() {
        binding!!.firstNameLayout.basicInfoLabel.text = getString(R.string.first_name_label)
        binding!!.lastNameLayout.basicInfoLabel.text = getString(R.string.last_name_label)
        binding!!.phoneNumberLayout.basicInfoLabel.text = getString(R.string.phone_number_label)
        binding!!.emailLayout.basicInfoLabel.text = getString(R.string.email_label)
        binding!!.dateOfBirthLayout.basicInfoLabel.text = getString(R.string.date_of_birth_label)
    }

    private fun getMyAccount() {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        // A null value or a LOADING status is skipped, which leaves the progress layout visible.
        // Any other status ends the wait: SUCCESS with data fills the fields, while SUCCESS
        // without data or any other status shows the error snackbar.
        basicInfoViewModel.getMyAccount().observe(viewLifecycleOwner, Observer {
            if (it != null && it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS && it.data != null) {
                    showBasicInfo(it.data)
                } else
                    SnackbarManager.showErrorSnackbar(binding!!.container, it.error)
                binding!!.progressLayout.root.visibility = View.GONE
            }
        })
    }

    private fun showBasicInfo(basicInfo: BasicInfo) {
        // Cached so the toolbar edit button can pass the current values to the edit screen.
        this.basicInfo = basicInfo
        handleText(binding!!.firstNameLayout.basicInfoTV, basicInfo.firstname)
        handleText(binding!!.lastNameLayout.basicInfoTV, basicInfo.lastname)
        handleText(binding!!.phoneNumberLayout.basicInfoTV, basicInfo.telephone)
        handleText(binding!!.emailLayout.basicInfoTV, basicInfo.email)
        handleText(binding!!.dateOfBirthLayout.basicInfoTV, basicInfo.dateOfBirth)

    }

    /**
     * Disabling the field and removing its focus makes the edit text behave as a label the user
     * cannot type into; a null value leaves the field empty.
     */
    private fun handleText(basicInfoTV: AppCompatEditText, basicInfo: String?) {
        basicInfoTV.setText(basicInfo)
        basicInfoTV.isEnabled = false
        basicInfoTV.isFocusable = false
    }

    /**
     * Delivered on the main thread, so getMyAccount can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditDataEventBus) {
        if (isConnected())
            getMyAccount()
    }

    /**
     * Registration happens in onStart and removal in onDestroy, so events are still delivered
     * while the fragment is stopped but not yet destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back icon arrives as android.R.id.home. It is consumed here and forwarded
        // to the activity's back handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // The call is skipped when the fragment is detached, since requireActivity would throw in
        // that state.
        if (activity != null)
            requireActivity().onBackPressed()
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        // The network snackbar is shown on the container while offline and dismissed once
        // connectivity returns.
        if (!isConnected)   //No internet connection
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        else
            SnackbarManager.dismissNetwrokSnackbar()
    }
}
