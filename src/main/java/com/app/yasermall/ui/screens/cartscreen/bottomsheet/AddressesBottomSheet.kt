/*
 * Shows the saved addresses passed in through fragment arguments as a list in a bottom sheet, with
 * one extra "add address" entry appended at the end. show builds the sheet and its arguments.
 * onViewCreated then reads the list, wires the close button and title, attaches the adapter and
 * pushes the list into it. Picking an address or the add entry posts a SelectedAddressEventBus on
 * the default EventBus and dismisses the sheet, so the caller learns the result through that event
 * rather than a return value.
 */
package com.app.yasermall.ui.screens.cartscreen.bottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.databinding.AddressesBottomSheetLayoutBinding
import com.app.yasermall.ui.base.BaseBottomSheetFragment
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.app.yasermall.ui.screens.cartscreen.data.model.SelectedAddressEventBus
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import org.greenrobot.eventbus.EventBus

class AddressesBottomSheet : BaseBottomSheetFragment(), CheckoutBottomSheetActions {

    lateinit var binding: AddressesBottomSheetLayoutBinding
    /**
     * Lazy, so it is built on first access in setupRecyclerView once the fragment has a context;
     * this sheet is handed in as the CheckoutBottomSheetActions implementation.
     */
    val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    /**
     * Filled from arguments and mutated in place by addAddAddressItem. It is null when no list was
     * passed, and then nothing is appended and null reaches updateList.
     */
    private var addressResponses: ArrayList<AddressResponse>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddressesBottomSheetLayoutBinding.inflate(
            createThemedInflater(inflater),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before showAddresses, which reads and appends to addressResponses.
        getExtras()
        setupViews()
        setupRecyclerView()
        showAddresses()
    }

    private fun getExtras() {
        // Android 13 (TIRAMISU) and later use the typed getParcelableArrayList; older versions
        // fall back to the untyped overload.
        addressResponses = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(
                    ADDRESS_RESPONSES_KET,
                    AddressResponse::class.java
                )
            } else {
                args.getParcelableArrayList(ADDRESS_RESPONSES_KET)
            }
        }

    }

    private fun showAddresses() {
        addAddAddressItem()
        adapter.updateList(
            addressResponses
        )
    }

    // Keeps a single "add address" entry at the end of the list
    private fun addAddAddressItem() {
        val addAddress = prepareAddAddress()

        // contains and remove compare with equals, so whether an earlier add entry is found
        // depends on how AddressResponse defines equality. Removing it first keeps the entry last
        // if showAddresses runs again.
        if (addressResponses?.contains(addAddress) == true) {
            addressResponses?.remove(addAddress)
        }
        addressResponses?.add(addAddress)
    }

    private fun prepareAddAddress(): AddressResponse {
        val addressModel = AddressResponse()
        // Only this fixed id is set on the add entry; every other field keeps its default value.
        addressModel.id = "emptyAddressId"
        return addressModel
    }


    private fun setupRecyclerView() {
        binding.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddressesBottomSheet.context)
            addItemDecoration(
                ItemPaddingDecoration(0, 10, 0)
            )
            adapter = this@AddressesBottomSheet.adapter
        }
    }


    private fun setupViews() {
        binding.headerLayout.bottomSheetClose.setOnClickListener {
            dismiss()
        }

        binding.bottomSheetTitleTV.text = getString(R.string.saved_addresses_label)
    }

    override fun selectAddress(addressResponse: AddressResponse) {
        super.selectAddress(addressResponse)
        val selectedAddressEventBus = SelectedAddressEventBus()
        selectedAddressEventBus.addressResponse = addressResponse
        // Posted before dismiss, so subscribers receive the chosen address from this sheet.
        EventBus.getDefault().post(selectedAddressEventBus)
        dismiss()
    }

    override fun addAddress() {
        super.addAddress()
        val selectedAddressEventBus = SelectedAddressEventBus()
        // Only isAddNewAddress is set, so receivers see no addressResponse for this event.
        selectedAddressEventBus.isAddNewAddress = true
        EventBus.getDefault().post(selectedAddressEventBus)
        dismiss()
    }

    companion object {
        private const val TAG = "AddressesBottomSheet"
        private const val ADDRESS_RESPONSES_KET = "addressResponses"


        /**
         * Private, so show is the only way shown here to open the sheet with its arguments.
         */
        private fun newInstance(addressResponses: ArrayList<AddressResponse>): AddressesBottomSheet {
            val addressesBottomSheet = AddressesBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ADDRESS_RESPONSES_KET, addressResponses)
            addressesBottomSheet.arguments = bundle
            return addressesBottomSheet
        }


        @JvmStatic
        fun show(
            context: Context,
            addressResponses: ArrayList<AddressResponse>
        ) {
            BaseFragment.showDialog(
                context,
                newInstance(addressResponses),
                TAG
            )
        }

    }

}
