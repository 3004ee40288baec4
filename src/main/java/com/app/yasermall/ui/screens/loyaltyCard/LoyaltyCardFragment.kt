/*
 * Shows the customer's loyalty card: name, phone, QR image and highlighted points balance.
 * onCreateView inflates the binding that the other methods read through binding!!, so they must
 * run after it. onViewCreated then sets up the toolbar, obtains BasicInfoViewModel and, only while
 * connected, calls getMyAccount. getMyAccount shows the progress layout and observes the account
 * LiveData on the view lifecycle, sending a successful result to showData and any other final
 * result to an error snackbar. Connectivity changes show or dismiss a network snackbar.
 */
package com.app.yasermall.ui.screens.loyaltyCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentLoyaltyCardBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.kotlin.getColorCompat
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModel
import com.app.yasermall.ui.screens.basicInfo.data.BasicInfoViewModelFactory
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo
import com.app.yasermall.utils.AppSpannableStringBuilder
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.loadImage

class LoyaltyCardFragment : BaseFragment() {

    private lateinit var basicInfoViewModel: BasicInfoViewModel
    /**
     * Null until onCreateView runs, so any access before that throws on the !! operator.
     */
    private var binding: FragmentLoyaltyCardBinding? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        basicInfoViewModel = getViewModel(
            BasicInfoViewModel::class.java,
            BasicInfoViewModelFactory() as ViewModelProvider.Factory
        );
        // When offline, no request is made here, and onNetworkConnectivityChanged only toggles the
        // snackbar without retrying the fetch.
        if (isConnected()) {
            getMyAccount()
        }

    }

    private fun setupToolbar() {
        // Needed so onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )
        binding!!.customToolbar.titleTV.text =
            getString(R.string.loyalty_card_label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoyaltyCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar back icon arrives as android.R.id.home and is routed to the activity's
            // back handling.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    private fun onBackPressed() {
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    private fun getMyAccount() {
        binding!!.progressLayout.root.visibility = View.VISIBLE
        basicInfoViewModel.getMyAccount()?.observe(viewLifecycleOwner,
            Observer { resource: Resource<BasicInfo?>? ->
                if (resource != null && resource.status != Status.LOADING) {
                    // A SUCCESS with null data is treated like a failure and shown through the
                    // error snackbar.
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        showData(resource.data!!)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
                    }
                    binding!!.progressLayout.root.visibility = View.GONE
                }
            })
    }

    private fun showData(myAccount: BasicInfo) {
    binding!!.customerNameTV.text = "${myAccount.firstname} ${myAccount.lastname}"

    binding!!.phoneNumberTV.text = myAccount.telephone

    binding!!.scanIV.loadImage(myAccount.QRCode)

    // The balance text is put into the string resource, then the same text is passed to
    // applyColor. For example, a balance of 120 is inserted as "120", and that substring gets the
    // secondary colour.
    val yourPoint = getString(R.string.your_points, "${myAccount.balance}")

    // Highlight the balance figure inside the points text
    binding!!.yourPointTV.text = AppSpannableStringBuilder(yourPoint)
        .applyColor(
            "${myAccount.balance}",
            mContext.getColorCompat(R.color.secondary_color)
        ).build()
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    companion object {
        const val TAG = "LoyaltyCardFragment"
        fun newInstance(): LoyaltyCardFragment {
            return LoyaltyCardFragment()
        }
    }


}
