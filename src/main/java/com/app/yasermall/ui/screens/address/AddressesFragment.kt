/*
 * Lists the user's saved addresses and lets them delete, edit or add one. onViewCreated sets up
 * the toolbar, view model and list, then loads addresses through AddressViewModel when connected.
 * The observer switches between the list and an empty state and keeps the loaded list in
 * addressResponses. Adapter callbacks either delete through the view model or open
 * AddAddressActivity for editing, and the add buttons open MapAddressActivity. An EditDataEventBus
 * event reloads the list; the bus is registered in onStart and unregistered in onDestroy.
 */
package com.app.yasermall.ui.screens.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentAddressesBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.AddressActionsCallback
import com.app.yasermall.ui.screens.address.data.AddressViewModel
import com.app.yasermall.ui.screens.address.data.AddressViewModelFactory
import com.app.yasermall.ui.screens.address.data.EditDataEventBus
import com.app.yasermall.ui.screens.address.data.adapter.AddressesAdapter
import com.app.yasermall.ui.screens.address.data.model.AddressData
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.mapAddress.MapAddressActivity
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressesFragment : BaseFragment(), AddressActionsCallback {

    private val addressesAdapter: AddressesAdapter by lazy {
        AddressesAdapter(requireContext(), this)
    }
    /**
     * Set in onCreateView and dereferenced with !! throughout, so it must not be used before the
     * view is inflated.
     */
    private var binding: FragmentAddressesBinding? = null
    private lateinit var addressViewModel: AddressViewModel
    private val dialogManager: DialogManager by lazy {
        DialogManager(requireContext())
    }
    /**
     * The last list handed to showProductsData. It stays null until the first load completes, and
     * deleteAddress removes entries from it.
     */
    private var addressResponses: ArrayList<AddressResponse>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Must be assigned before getAddresses runs, since reading a lateinit before assignment
        // throws.
        addressViewModel =
            getViewModel(AddressViewModel::class.java, AddressViewModelFactory())
        setupRecyclerView()
        // Without a connection no request is made here, and the connectivity override below only
        // toggles a snackbar.
        if (isConnected()) {
            getAddresses()
        }
    }

    private fun setupToolbar() {
        // Needed so that onOptionsItemSelected receives the toolbar's home button.
        setHasOptionsMenu(true)
        val toolbar = binding!!.customToolbar.toolbar
        UiUtils.setupToolbar(
            requireContext(),
            toolbar,
            R.drawable.ic_back,
            false,
            true
        )
        binding!!.customToolbar.titleTV.text = getString(R.string.addresses_label)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding!!.baseRecyclerView.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = addressesAdapter
        val dividerItemDecoration =
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // context is nullable here. If the drawable can't be resolved, the decoration keeps its
        // default divider.
        val drawable = context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.divider_shape
            )
        }
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAddressesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun getAddresses() {
        // The spinner is shown here and hidden only once a non-LOADING resource arrives, whether
        // the call succeeded or failed.
        binding!!.progressLayout.root.visibility = View.VISIBLE
        addressViewModel.getAddresses().observe(viewLifecycleOwner) { resource: Resource<*>? ->
            if (resource != null && resource.status !== Status.LOADING) {
                // A SUCCESS that carries null data is treated as a failure and shows
                // resource.error.
                if (resource.status == Status.SUCCESS && resource.data != null) {
                    val data = (resource.data as AddressData)
                    showProductsData(data.addressResponseData)
                } else {
                    SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
                }
                binding!!.progressLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty list shows the empty layout, with its button relabelled to add an address.
     * Otherwise the list and the bottom add button appear. In both cases the visible button gets
     * the add-address click listener.
     */
    private fun showProductsData(result: ArrayList<AddressResponse>?) {
        addressResponses = result
        if (!result.isNullOrEmpty()) {
            binding!!.emptyLayout.root.visibility = View.GONE
            binding!!.noteAddressTV.visibility = View.GONE
            binding!!.addressesLayout.visibility = View.VISIBLE
            binding!!.emptyLayout.emptyTextTV.visibility = View.GONE
            addressesAdapter.updateItemsData(result)
            binding!!.addressBtn.visibility = View.VISIBLE
            onClickOnAddAddress(binding!!.addressBtn)
        } else {
            binding!!.addressesLayout.visibility = View.GONE
            binding!!.noteAddressTV.visibility = View.VISIBLE
            binding!!.emptyLayout.root.visibility = View.VISIBLE
            binding!!.emptyLayout.emptyIV.visibility = View.GONE
            binding!!.emptyLayout.emptyTextTV.visibility = View.VISIBLE
            binding!!.emptyLayout.emptyTextTV.text = getString(R.string.no_address_label)
            binding!!.emptyLayout.addToCartBtn.text = getString(R.string.add_address_btn_label)
            onClickOnAddAddress(binding!!.emptyLayout.addToCartBtn)
        }
    }

    /**
     * Both add buttons are routed here, and each call replaces the button's previous click
     * listener.
     */
    private fun onClickOnAddAddress(btn: AppCompatButton) {
        btn.setOnClickListener {
            MapAddressActivity.startMapAddressActivity(requireContext(), null)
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
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }


    override fun deleteAddress(addressResponse: AddressResponse) {
        dialogManager.showProgressDialog()
        val addressId = addressResponse.id
        if (addressId != null) {
            // On success the address is removed from addressResponses by equality and the whole
            // adapter is redrawn. On failure the list is left unchanged and an error snackbar is
            // shown.
            addressViewModel.deleteAddress(addressId)
                ?.observe(viewLifecycleOwner) { resource: Resource<*>? ->
                    if (resource != null && resource.status !== Status.LOADING) {
                        if (resource.status == Status.SUCCESS && resource.data != null) {
                            addressResponses!!.remove(addressResponse)
                            addressesAdapter.notifyDataSetChanged()
                        } else {
                            SnackbarManager.showErrorSnackbar(binding!!.container, resource.error)
                        }
                        // Dismissed after both success and failure, but never while the resource
                        // is still LOADING.
                        dialogManager.dismissProgressDialog()
                    }
                }
        }
    }

    /**
     * Passes the tapped address, so AddAddressActivity builds AddAddressFragment from it instead
     * of from a blank AddressResponse.
     */
    override fun editAddress(addressResponse: AddressResponse) {
        AddAddressActivity.startAddAddressActivity(
            requireContext(),
            addressResponse
        )
    }

    /**
     * Runs on the main thread, as the observer and view updates require. It reloads the list
     * whenever an EditDataEventBus is posted and the device is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditDataEventBus) {
        if (isConnected()) {
            getAddresses()
        }
    }

    /**
     * registerEventBus runs on every onStart, but unregisterEventBus runs only here. The
     * subscription therefore stays active while the fragment is stopped behind another screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    /**
     * Only toggles the offline snackbar. Regaining a connection does not refetch the addresses.
     */
    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    companion object {
        const val TAG = "AddressesFragment"
        fun newInstance(): AddressesFragment {
            return AddressesFragment()
        }
    }
}
