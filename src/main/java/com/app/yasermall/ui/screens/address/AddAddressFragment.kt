/*
 * Backs a form for creating or editing a delivery address: one AddressResponse object gathers
 * everything the user types, taps or picks, and the same object is posted by addAddress when the
 * button is pressed. Text watchers, the address type tabs, the default checkbox, the area popup
 * and the country request each write into that object and then re-check checkFieldsAreFilled to
 * refresh the submit button. init must run after onCreateView has set binding, since almost every
 * step dereferences it with !!. A small non-interactive map previews the saved coordinates, and
 * tapping it hands the current address to MapAddressActivity.
 */
package com.app.yasermall.ui.screens.address

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentAddAddressBinding
import com.app.yasermall.databinding.ListPopupWindowLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.AddressViewModel
import com.app.yasermall.ui.screens.address.data.AddressViewModelFactory
import com.app.yasermall.ui.screens.address.data.CitiesAdapter
import com.app.yasermall.ui.screens.address.data.CityAction
import com.app.yasermall.ui.screens.address.data.EditDataEventBus
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.model.City
import com.app.yasermall.ui.screens.address.data.model.CountryData
import com.app.yasermall.ui.screens.address.mapAddress.MapAddressActivity
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.TintUtils
import com.app.yasermall.utils.UiUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.greenrobot.eventbus.EventBus

class AddAddressFragment : BaseFragment(), CityAction {

    /**
     * Set in onCreateView and read with !! everywhere else, so view helpers must only run while
     * the view exists.
     */
    private var binding: FragmentAddAddressBinding? = null

    private var dialogManage: DialogManager? = null

    /**
     * Single shared model for the form; it starts empty, and init replaces it when an "address"
     * argument was passed.
     */
    private var addressResponse: AddressResponse = AddressResponse()

    private lateinit var addressViewModel: AddressViewModel

    private var listPopupWindow: PopupWindow? = null

    /**
     * Inflated lazily on the first tap on the area field and reused for every later popup.
     */
    var bindingPopWindow: ListPopupWindowLayoutBinding? = null

    // map code
    private var mMap: GoogleMap? = null
    /**
     * Zoom level used for the preview camera; it is a float because newLatLngZoom takes a float.
     */
    private var defaultZoom = 18f
    private var latLngString: String? = null

    /**
     * Gestures and zoom controls are turned off so the map acts as a fixed preview, and the only
     * way to change the location is the clickable overlay.
     */
    private val callback = OnMapReadyCallback { googleMap ->

        mMap = googleMap
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isZoomGesturesEnabled = false
        mMap?.uiSettings?.isScrollGesturesEnabled = false

        updateLocationUI()
    }

    private fun initMap() {

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)

        onLocationClick()
    }

    /**
     * The current addressResponse, including anything typed so far, is passed to the map screen,
     * and the host activity is finished so this form does not remain underneath it.
     */
    private fun onLocationClick() {
        binding?.mapClickableLayout?.setOnClickListener {
            MapAddressActivity.startMapAddressActivity(requireContext(), addressResponse)
            requireActivity().finish()
        }
    }

    /**
     * Returns early if the map callback has not fired yet, so nothing is drawn before the map
     * exists.
     */
    private fun updateLocationUI() {
        if (mMap == null) {
            return
        }
        latLngString = addressResponse.latlng
        if (!latLngString.isNullOrEmpty()) {
            // The stored value is a comma-separated pair, for example "30.05, 31.23", which splits
            // and trims to latitude 30.05 and longitude 31.23.
            val latLng = latLngString?.split(",")
            val latitude = latLng?.get(0)?.trim()?.toDouble()
            val longitude = latLng?.get(1)?.trim()?.toDouble()

            // A null part of the pair falls back to 0.0.
            val position = LatLng(latitude?: 0.0, longitude?: 0.0)

            // The marker is placed at the parsed position, where the camera is then moved.
            mMap?.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(UiUtils.bitmapFromVector(mContext, R.drawable.ic_location_pin))
            )
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, defaultZoom))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is set up before init so the title is in place before the form is filled.
        setupToolbar()
        init()

        // The country request runs only when online; offline, countryId stays 0 and
        // checkFieldsAreFilled keeps returning false.
        if (isConnected()) {
            getCountry()
        }
    }

    private fun init() {

        if (arguments != null) {
            // The argument is written only by newInstance, which puts it only for a non-null
            // address, so a missing bundle or key both leave an empty AddressResponse.
            addressResponse = if (requireArguments().containsKey("address")) {
                requireArguments().getParcelable<AddressResponse>("address")!!
            } else {
                AddressResponse()
            }
        }

        dialogManage = DialogManager(requireContext())

        addressViewModel = getViewModel(AddressViewModel::class.java, AddressViewModelFactory() as ViewModelProvider.Factory)

        // Listeners are attached before the model is bound and before showAddressData sets the
        // checkbox, so those first writes also go through the listeners.
        addTextChangedListeners()
        binding!!.addressResponse = addressResponse

        onClicksAddAddress()

        defaultAddress()
        // Sets the submit button's starting state from the loaded model; a new, empty address
        // gives false from checkFieldsAreFilled.
        UiUtils.enableDisableGreenBtn(
            requireContext(),
            binding?.addAddressBtn!!,
            !checkFieldsAreFilled()
        )

        chooseAddressType()

        showAddressData()

        initMap()
    }

    private fun addTextChangedListeners() {
        binding!!.nameET.addTextChangedListener(setTextWatcher())
        binding!!.streetET.addTextChangedListener(setTextWatcher())
        binding!!.buildingNumberET.addTextChangedListener(setTextWatcher())
        binding!!.floorNumberET.addTextChangedListener(setTextWatcher())
        binding!!.mobileNumberET.addTextChangedListener(setTextWatcher())
    }

    private fun showAddressData() {

        binding!!.defualtAddressCB.isChecked = addressResponse.defaultAddress
        addressResponse.addressType?.let { showAddressType(it) }

    }

    private fun setupToolbar() {
        // 1. Set up options menu
        setHasOptionsMenu(true)

        // 2. Set up the toolbar
        UiUtils.setupToolbar(
            requireContext(),
            binding?.customToolbar?.toolbar!!,
            R.drawable.ic_back,
            false,
            true
        )

        binding!!.customToolbar.titleTV.text = getString(R.string.add_address_label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAddAddressBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Each call builds a new watcher object; all five fields share identical logic.
     */
    private fun setTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            /**
             * Every keystroke in any field copies all five trimmed values back into the model, so
             * the model never lags behind the screen.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addressResponse.addressName = binding!!.nameET.getTrimmedText()
                addressResponse.street = binding!!.streetET.getTrimmedText()
                addressResponse.buildingNumber = binding!!.buildingNumberET.getTrimmedText()
                addressResponse.floorNumber = binding!!.floorNumberET.getTrimmedText()
                addressResponse.phoneNumber = binding!!.mobileNumberET.getTrimmedText()

                UiUtils.enableDisableGreenBtn(
                    requireContext(),
                    binding?.addAddressBtn!!,
                    !checkFieldsAreFilled()
                )
            }
        }
    }

    /**
     * Zero in zoneId, countryId or addressType means "not chosen yet". zoneId is set only by
     * dismissPopup, countryId only by getCountry, and addressType only by the type tabs or the
     * loaded address. The default flag is not part of the check.
     */
    private fun checkFieldsAreFilled(): Boolean {
        return !TextUtils.isEmpty(addressResponse.addressName)
                && addressResponse.zoneId != 0
                && !TextUtils.isEmpty(addressResponse.street)
                && !TextUtils.isEmpty(addressResponse.buildingNumber)
                && !TextUtils.isEmpty(addressResponse.floorNumber)
                && !TextUtils.isEmpty(addressResponse.phoneNumber)
                && addressResponse.countryId != 0
                && addressResponse.addressType != 0
    }

    private fun TextView.getTrimmedText(): String {
        return if (text != null) {
            // Trimming drops every character up to and including the space, so control characters
            // go too; for example "  12\t" becomes "12".
            this.text.toString().trim { it <= ' ' }
        } else {
            ""
        }
    }

    private fun getCountry() {
        dialogManage!!.showProgressDialog()
        // LOADING emissions and null resources are ignored, so the progress dialog stays up until
        // a SUCCESS or an error arrives.
        addressViewModel.getCountry()?.observe(viewLifecycleOwner) { resource: Resource<CountryData?>? ->
            if (resource == null || resource.status == Status.LOADING) {
                return@observe
            }

            if (resource.status == Status.SUCCESS && resource.data != null) {


                // Only the first country in the list is used. It fills the city field and the
                // model, and its cities become the choices for the area popup.
                val country = resource.data!!.countryData

                // With an empty list, nothing is set and the dialog is still dismissed below,
                // leaving countryId at 0 and the form incomplete.
                if (country!!.isNotEmpty()) {

                    binding!!.cityET.setText(country[0].name)
                    clicksOnArea(country[0].cities)
                    addressResponse.countryId = country[0].countryId
                    addressResponse.country = country[0].name

                    UiUtils.enableDisableGreenBtn(
                        requireContext(),
                        binding?.addAddressBtn!!,
                        !checkFieldsAreFilled()
                    )
                }

            } else {
                // Any non-success result, including a SUCCESS that has null data, shows the error
                // carried by the resource.
                SnackbarManager.showErrorSnackbar(
                    binding?.container!!,
                    resource.error
                )
            }

            dialogManage!!.dismissProgressDialog()
        }
    }

    private fun clicksOnArea(cities: ArrayList<City>?) {
        // The cities list from the country response is captured by the listener; until getCountry
        // succeeds, tapping the area field does nothing.
        binding!!.areaET.setOnClickListener {
            if (bindingPopWindow == null) bindingPopWindow = ListPopupWindowLayoutBinding.inflate(layoutInflater)
            cities?.let { initPopupListView(it) }
        }
    }

    //Show pop-up list of cities
    private fun initPopupListView(cities: ArrayList<City>) {

        // The window is created once, using the area field's width measured at that first tap, and
        // is reused for later taps.
        if (listPopupWindow == null) {
            listPopupWindow = PopupWindow(bindingPopWindow!!.root,
                binding!!.areaET.measuredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        listPopupWindow?.apply {
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            isOutsideTouchable = true
        }

        // A fresh adapter is built on every tap. The fragment hands itself to it as the CityAction
        // that receives the chosen city.
        val citiesAdapter = CitiesAdapter(requireContext(), this@AddAddressFragment)

        citiesAdapter.updateItemsData(cities)
        citiesAdapter.notifyDataSetChanged()

        bindingPopWindow!!.rcvFilterCountry.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        bindingPopWindow!!.rcvFilterCountry.adapter = citiesAdapter

        listPopupWindow?.showAsDropDown(binding!!.areaET)


    }

    //Set city to edit text
    override fun dismissPopup(city: City) {
        // Both the visible area name and the model's city and zoneId come from the chosen City,
        // which makes zoneId non-zero for the completeness check.
        listPopupWindow?.dismiss()
        binding!!.areaET.setText(city.name)
        addressResponse.city = city.name
        addressResponse.zoneId = city.zoneId

        UiUtils.enableDisableGreenBtn(
            requireContext(),
            binding?.addAddressBtn!!,
            !checkFieldsAreFilled()
        )
    }

    private fun onClicksAddAddress() {
        // When offline the tap is ignored without any message. The snackbar from
        // onNetworkConnectivityChanged is the only feedback.
        binding!!.addAddressBtn.setOnClickListener {
            if (isConnected()) {
                // The progress dialog is shown when the button is tapped, while the request runs.
                dialogManage!!.showProgressDialog()

                // Each tap starts a new request and a new observer on viewLifecycleOwner, so
                // repeated taps while one is pending send the address again.
                addressViewModel.addAddress(addressResponse)?.observe(viewLifecycleOwner) { resource: Resource<Any?>? ->
                    if (resource == null || resource.status == Status.LOADING) {
                        return@observe
                    }

                    // Success requires non-null data. The activity is finished first, then
                    // EditDataEventBus is posted to any other subscriber of the default bus.
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        requireActivity().finish()
                        EventBus.getDefault().post(EditDataEventBus())
                    } else {
                        SnackbarManager.showErrorSnackbar(
                            binding?.container!!,
                            resource.error
                        )
                    }

                    // Reached for both the success and the error path.
                    dialogManage!!.dismissProgressDialog()
                }
            }
        }
    }

    /**
     * The codes written here are 1 for home, 2 for work and 3 for other, matching showAddressType.
     */
    private fun chooseAddressType() {

        binding!!.homeTV.setOnClickListener {
            changeWorkTypeLayout(binding?.homeTV!!, true)
            changeWorkTypeLayout(binding?.workTV!!, false)
            changeWorkTypeLayout(binding?.otherTV!!, false)
            addressResponse.addressType = 1
            UiUtils.enableDisableGreenBtn(requireContext(), binding?.addAddressBtn!!, !checkFieldsAreFilled())
        }

        binding!!.workTV.setOnClickListener {
            changeWorkTypeLayout(binding?.homeTV!!, false)
            changeWorkTypeLayout(binding?.workTV!!, true)
            changeWorkTypeLayout(binding?.otherTV!!, false)
            addressResponse.addressType = 2
            UiUtils.enableDisableGreenBtn(requireContext(), binding?.addAddressBtn!!, !checkFieldsAreFilled())

        }

        binding!!.otherTV.setOnClickListener {
            changeWorkTypeLayout(binding?.homeTV!!, false)
            changeWorkTypeLayout(binding?.workTV!!, false)
            changeWorkTypeLayout(binding?.otherTV!!, true)
            addressResponse.addressType = 3
            UiUtils.enableDisableGreenBtn(requireContext(), binding?.addAddressBtn!!, !checkFieldsAreFilled())
        }
    }

    /**
     * Restores the tab styling for a loaded address. Codes other than 1 to 3 leave all three tabs
     * as the layout drew them.
     */
    private fun showAddressType(addressType: Int) {
        when (addressType) {
            1 -> {
                changeWorkTypeLayout(binding?.homeTV!!, true)
                changeWorkTypeLayout(binding?.workTV!!, false)
                changeWorkTypeLayout(binding?.otherTV!!, false)
            }

            2 -> {
                changeWorkTypeLayout(binding?.homeTV!!, false)
                changeWorkTypeLayout(binding?.workTV!!, true)
                changeWorkTypeLayout(binding?.otherTV!!, false)
            }

            3 -> {
                changeWorkTypeLayout(binding?.homeTV!!, false)
                changeWorkTypeLayout(binding?.workTV!!, false)
                changeWorkTypeLayout(binding?.otherTV!!, true)
            }
        }
    }

    /**
     * The selected tab gets the enabled background and the secondary color, and the others get the
     * disabled drawable and text color.
     */
    private fun changeWorkTypeLayout(textView: AppCompatTextView, isSelected: Boolean) {

        textView.background = if (isSelected) {
            TintUtils.getDrawable(requireContext(), R.drawable.address_type_enable)
        } else {
            TintUtils.getDrawable(requireContext(), R.drawable.address_type_disable)
        }

        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.secondary_color else R.color.disabled_text_color
            )
        )
    }

    private fun defaultAddress() {

        // Toggling the checkbox only updates the model's flag. The button is refreshed here too,
        // though the flag does not affect checkFieldsAreFilled.
        binding!!.defualtAddressCB.setOnCheckedChangeListener { _, isChecked ->
            addressResponse.defaultAddress = isChecked

            UiUtils.enableDisableGreenBtn(
                requireContext(),
                binding?.addAddressBtn!!,
                !checkFieldsAreFilled()
            )
        }
    }

    /**
     * Offline shows a persistent network snackbar on the container, and reconnecting dismisses it.
     * This does not retry getCountry.
     */
    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding?.container!!)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    companion object {
        /**
         * Constant name under which the fragment can be tagged.
         */
        const val TAG = "AddAddressFragment"

        /**
         * With a null address no arguments bundle is set, and init then starts from a new
         * AddressResponse, so the form opens empty.
         */
        fun newInstance(addressResponseResponse: AddressResponse?): AddAddressFragment {

            val addAddressFragment = AddAddressFragment()

            addressResponseResponse?.let {
                val bundle = Bundle().apply {
                    putParcelable("address", addressResponseResponse)
                }
                addAddressFragment.arguments = bundle
            }

            return addAddressFragment
        }
    }
}
